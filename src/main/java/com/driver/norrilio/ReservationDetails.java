/*
 * Shows one reserved trip to the driver and moves it through its stages: driving to the customer,
 * waiting, picked up, dropped off and completed, with reset, no-show, chat and logout on the side.
 * onViewCreated loads the trip with GetReservationDetail, and RestApiCallPost replies come back
 * through onResponse to the handler. Stage updates sent with RestApiCallJobStatus return through
 * onResponseJob to mHandlerJobstatus. When the server does not confirm a stage, mHandlerJobstatus
 * stores it in a local table and starts TripStatusService. Live location streams measure the
 * distance to the pickup or drop-off point, colour a label, play voice prompts and gate the
 * buttons, whose text and visibility hold the trip's current stage.
 */
package com.driver.norrilio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.driver.RestApiCall.RestApiCallJobStatus;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallListenerJobStatus;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.ChatClientManager;
import com.driver.chat.MainChatActivity;
import com.driver.chat.PresetChatMessages;
import com.driver.chat.listeners.TaskCompletionListener;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.Dialog_No_Show;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.dto.signature.SignatureRequest;
import com.driver.dto.signature.SignatureRequest_Table;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.SignatureFirebaseDispatcherService;
import com.driver.ui.BaseFragmentForTabActivity;
import com.driver.ui.dialog.Dialog_Map;
import com.driver.utils.NorriLioPreferences;
import com.google.android.gms.location.LocationRequest;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.torvira.serviceIntervalCall.TripStatusService;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Fragment for a single trip. It is its own click listener and receives replies from both REST
 * call types, and each reply carries the page id that picks the handler case that parses it.
 */
public class ReservationDetails extends BaseFragmentForTabActivity implements OnClickListener,
        RestApiCallListener, RestApiCallListenerJobStatus {
    /**
     * Set to true each time onResume runs; nothing in this class sets it back to false.
     */
    public static boolean ISHAS = false;
    /**
     * Assigned this fragment in onViewCreated and not cleared anywhere in this class, so it refers
     * to the instance whose view was created last.
     */
    public static ReservationDetails obj;
    /**
     * Copy of the signature field of the details reply; the reset button empties it.
     */
    public String signature;
    /**
     * Drop-off address with its parenthesised part removed, handed to the map and navigation
     * intents by the bottom navigate button.
     */
    public String strNewDropAddress;
    /**
     * Pickup address with its parenthesised part removed, built by the top navigate button and by
     * the Driving_To_Customer press.
     */
    public String strNewPickAddress;
    /**
     * Injected in onCreateView and handed to every RestApiCallPost and RestApiCallJobStatus, so no
     * request can go out before injection has run.
     */
    @Inject
    OkHttpClient okHttpClient;
    /**
     * Created in initial; onResume copies its position into strCurrentLat and strCurrentLng
     * whenever it reports that it can get a location.
     */
    public GPSTracker mGpsTracker;
    /**
     * Read from the allowNoShow preference, default 0. With 0 the no-show button asks the base
     * over chat and is relabelled Request_No_Show; any other value opens Dialog_No_Show and is
     * passed to it.
     */
    int noShowAllowed;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    int secondsLeft;
    private ImageView ivFaceMask;
    /**
     * Holds every location subscription. The reset reply calls clear, which stops the streams but
     * keeps the container usable for new ones; onDestroy calls dispose, after which RxJava
     * disposes anything added at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Built in onCreateView from the application context and used for the last known position and
     * for both live distance streams.
     */
    private ReactiveLocationProvider locationProvider;
    /**
     * Latest location reading that passed the mock check, or null until one arrives. Button
     * handlers test it before measuring distance, while addCurrentLocation reads it without any
     * null test.
     */
    private Location currentLocation;
    /**
     * Job id from the RESERVED_JOB_ID argument; it keys every request, the local signature rows
     * and the local job status rows.
     */
    private String strReservedJobId;
    /**
     * Job type from the RESERVED_JOB_TYPE argument; any value other than exactly two spaces hides
     * the extra phone rows in onViewCreated.
     */
    private String strReservedJobType;
    private LinearLayout linear_one;
    private RelativeLayout relative_AttendantPhone;
    private RelativeLayout relative_AltPhone;
    private RelativeLayout relative_PuPhone;
    private RelativeLayout relative_FacilityPhone;
    private ImageView Line_AttendantPhone;
    private ImageView Line_AltPhone;
    private ImageView Line_PuPhone;
    private ImageView Line_FacilityPhone;
    /**
     * Local job status store, opened and closed around each fallback write in mHandlerJobstatus.
     */
    private DatabaseMethod mDataBaseMethod;
    private Button btnJobCompleted, btnCustomerPickedUp, btnCustomerAlreadyDroppedOff,
            btnDrivingToCustomerAndWaitingForCustomer, btnReadyToDropOff, btnNoShow,
            btnSignature, btnSignature1;
    private Button btnReset, login_close, logout;
    private ImageView chatWithBase;
    private RelativeLayout relative_two, dropOffLayout;
    private TextView txtTripNumber, txtMemberName, txtMemberPhone, txtAltMemberPhone,
            txtMemberPuPhone, txtFacilityPhone, txtStatus, txtVehicle, txtPickUpAddress,
            txtDropOffAddress, txtAppointementDate, txtAppointementTime, txtTripDistanceTime,
            txtNumPassengers, txtCarSeats, txtSpecialNeeds, txtDirections, txtAttendant,
            txtCustomerDistance;
    private ScrollView scroll_view;
    private ImageView btn_navigate_top, btn_navigate_bottom;
    private TextView txtFare, txtDeliveryName, txtDeliveryPhone, txtDropOffPhone;
    /**
     * Waiting countdown. It is static, so one timer is shared by every instance of this fragment;
     * onPause cancels it and sets it to null, and most buttons cancel it before they act.
     */
    private static TimerTaskCountDown timerTaskAutoPause;
    /**
     * Shows the remaining waiting time as mm : ss; onPause and each tick save its text so a later
     * details reply can restart the count.
     */
    private TextView countdownTimer;
    /**
     * Raw body of the reply being handled; both handlers overwrite it with the message body before
     * they parse.
     */
    private String response;
    /**
     * Driver latitude and longitude as text, sent as loglatitude and loglongitude. onResume fills
     * them from the GPS tracker and the Driving_To_Customer press fills them from currentLocation.
     */
    private String strCurrentLat;
    private String strCurrentLng;
    private String TAG = getClass().getName();
    /**
     * Trip fields copied from the data object of the details reply; the views, the dial listeners
     * and the navigation intents all read them.
     */
    private String pickupaddress, mtm_tripno, noofpassanger, Name, ContactNo,
            logpickup, logdropoff, DropAddress, altContactNo, facilityContactNo,
            attendent, delivery_name, puContactNo, dropoffContactNo,
            requestedcar, BaseNote, carSeatsRequired, trip_distance, Fare,
            PickZip, DropZip, pickupbetween, mtmJobTimer = "", status,
            pudropoffContactNo;
    /**
     * Full appointment date and time from the details reply, split into the separate date and time
     * labels.
     */
    private String reservationDateTime;
    /**
     * id comes from the details reply, strTripStatus from the stored local job status row, and
     * status1 is the status that was sent with the job status call now being answered.
     */
    private String id, strTripStatus, status1;
    /**
     * allowCalling comes from preferences with default -1, and only 0 blocks dialing. A nonzero
     * distrestrictions makes the stage buttons refuse, or turn red, while the driver is outside
     * distanceLimit.
     */
    private int allowCalling, distrestrictions;
    /**
     * Pickup and drop-off coordinates as text, empty until the details reply arrives. While empty,
     * the location filters drop every reading and the stage buttons only show a wait toast.
     */
    private String pickLat = "";
    private String pickLang = "";
    private String dropoflat = "";
    private String dropoflang = "";
    /**
     * Radius in kilometres; every check multiplies it by 1000 to compare with metres, so 0.4 means
     * 400 m. The details reply replaces it through optDouble, which yields NaN for a missing key,
     * and then every comparison against it is false.
     */
    private double distanceLimit = 0.4;
    /**
     * Set when the driver first comes within distanceLimit of the point; only after that can the
     * matching going-away alarm fire.
     */
    private boolean isEnteredIntoCustomerPickedUpLocation, isEnteredIntoCustomerDroppedOffLocation;
    private ProgressDialog dialog;
    /**
     * Distances in metres, one per accepted reading, used to detect the driver moving away from a
     * point. They grow for the life of the stream and only the reset button clears them.
     */
    private ArrayList<Double> distanceArrayListDropOff = new ArrayList<Double>();
    private ArrayList<Double> distanceArrayListPickedUp = new ArrayList<Double>();
    /**
     * Empty means the customer has not been picked up. The pick-up step sets it to the
     * Customer_Dropped_Off string, which the drop-off button requires before it does anything.
     */
    private String strCustomerPickedup = "";
    /**
     * Delayed task that presses the waiting button 20 seconds after the driver first enters the
     * pickup radius; onDestroy removes it so it cannot run on a dead view.
     */
    private Handler handlerForAutoPressWaitingForCustomer;
    private Runnable runnableForAutoPressWaitingForCustomer;
    /**
     * Subscription of the pickup stream. It is disposed at pick-up so pickup tracking stops, and
     * callers test for null or disposed so a second pickup stream is not started on top of a live
     * one.
     */
    private Disposable pickUpDispossable;
    /**
     * Set just before the drop-off post. The successful reply then clicks btnJobCompleted, and
     * this flag mutes that click's button sound and keeps the completion reply from leaving the
     * screen.
     */
    private boolean isJobCompletedClickedByPressingDropOff;
    protected PowerManager.WakeLock mWakeLock;
    /**
     * High accuracy readings requested every 100 ms; both live distance streams use this request.
     */
    LocationRequest request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(100);
    /**
     * App preferences file holding driver ids, domain, theme, the saved job and the saved
     * countdown text.
     */
    private SharedPreferences preferences;
    /**
     * No-show dialog, created by the no-show button or when the countdown ends, and dismissed by
     * the no-show reply or by the cancelNoshow click.
     */
    private Dialog_No_Show mDialog_No_Show;
    /**
     * One player for all voice prompts. playAudio releases it and builds a new one, so a new
     * prompt cuts off the one playing; onStop frees it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Once true, checkForMockLocation returns true for every later reading, so both streams ignore
     * all readings from then on, mock or not.
     */
    private boolean dialogShown;
    /**
     * Number of local job status rows found for the current job, reset to 0 before each lookup.
     */
    private int coloumCount;
    /**
     * Static waiting time in milliseconds. get_millis sets the full length and each tick stores
     * what is left, so a timer started later by the waiting button runs from whichever value was
     * written last.
     */
    private static long millisUntillFinished;
    /**
     * Once-only prompt flags: isAlreadyPlayed for nearing drop-off, isAlreadyPlayed2 for nearing
     * pickup, and two for leaving a point without pressing its button. The reset reply clears all
     * four.
     */
    boolean isAlreadyPlayed, isAlreadyPlayed2, isAlreadyPlayedDontForgetToDrop, isAlreadyPlayedDontForgetToPickedUp;
    /**
     * Registered for the facemask_pic local broadcast in onViewCreated and removed in onDestroy;
     * it runs the same pick-up step as pressing the button while it reads Customer_Picked_Up.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            strCustomerPickedup = getString(R.string.Customer_Dropped_Off);
            btnDrivingToCustomerAndWaitingForCustomer.setClickable(false);
            btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.GONE);
            btnCustomerPickedUp.setText(getString(R.string.Customer_Picked_Up));
            btnCustomerPickedUp.setVisibility(View.VISIBLE);
            Utils.saveTimerState(preferences, "00 : 00");
            txtCustomerDistance.setVisibility(View.GONE);
            // Sends status 5 with page 3 through the job status call, so the reply lands in
            // mHandlerJobstatus case 3, which scrolls to the drop-off section on success.
            updateStatusForWaitingForCustomer("5", "logpickup_datetime", 3);
            // Stops only the pickup stream, so its alarms cannot fire after pick-up, before the
            // drop-off stream takes over.
            if (pickUpDispossable != null && !pickUpDispossable.isDisposed()) {
                pickUpDispossable.dispose();
                isEnteredIntoCustomerPickedUpLocation = false;
            }
            getDistanceFromCustomerDropOffLocation();
        }
    };
    private ArrayList<TimerNoShow> noShowArrayList = new ArrayList<>();

    /**
     * Parses the replies of RestApiCallPost on this handler's thread; msg.what is the page id
     * chosen when the request was sent and msg.obj is the reply body.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            switch (msg.what) {
                // Logout reply: only the exact message Logged out successfully closes the activity
                // and opens LoginActivity; any other message, or a body that is not JSON, shows
                // Please Try Later.
                case 0:
                    try {
                        JSONObject object = new JSONObject(response);
                        String message = object.getString("message");
                        if (message.equals("Logged out successfully")) {
                            getActivity().finish();
                            Intent intent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.getAlertDialog(getActivity(), "Please Try Later.", new Handler()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.getAlertDialog(getActivity(), "Please Try Later.", new Handler()).show();
                    }
                    break;
                // Details reply: copies the data object into fields and views and rebuilds the
                // button stage from logpickup and logdropoff. A reply without a data key changes
                // nothing.
                case 1:

                    try {

                        JSONObject object1 = new JSONObject(response);
                        if (object1.has("data")) {
                            try {
                                JSONObject jobj = object1.getJSONObject("data");

                                // optString yields an empty string for a missing key, which keeps
                                // the location filters closed, while each getString below throws
                                // for a missing key and ends the parse at that point.
                                pickLat = jobj.optString("pick_up_latitude");
                                pickLang = jobj.optString("pick_up_longitude");
                                dropoflat = jobj.optString("dropoflat");
                                dropoflang = jobj.optString("dropoflang");
                                distanceLimit = jobj.optDouble("distance_limit");
                                // The id is saved as the current reserved job so other parts of
                                // the app reading that preference see this trip.
                                id = jobj.getString("id");
                                //Save the current reserved job id
                                Utils.setReservedJobId(preferences, id);
                                // The date is the first 10 characters and the time everything from
                                // index 11, so index 10 is skipped as a separator. A value shorter
                                // than 10 characters throws StringIndexOutOfBoundsException, which
                                // only the outer catch takes, leaving the rest of the screen
                                // unfilled.
                                reservationDateTime = jobj.getString("reservationDateTime");
                                // Appointment Date
                                String s1 = reservationDateTime.substring(0, 10);
                                // Appointment Time
                                String s2 = reservationDateTime.substring(11, reservationDateTime.length());
                                pudropoffContactNo = jobj.getString("pudropoffContactNo");
                                requestedcar = jobj.getString("requestedcar");
                                BaseNote = jobj.getString("BaseNote");
                                // Read and dropped, this call and the two later ones still require
                                // the key to exist; a missing one throws and ends the parse.
                                jobj.getString("DriverNote");
                                ContactNo = jobj.getString("ContactNo");
                                pickupaddress = jobj.getString("pickupaddress");
                                DropAddress = jobj.getString("DropAddress");
                                noofpassanger = jobj.getString("noofpassanger");
                                logpickup = jobj.getString("logpickup");
                                logdropoff = jobj.getString("logdropoff");
                                signature = jobj.getString("signature");
                                Name = jobj.getString("Name");
                                jobj.getString("reservationDate");
                                jobj.getString("reservationTime");
                                status = jobj.getString("status");
                                altContactNo = jobj.getString("altContactNo");
                                facilityContactNo = jobj.getString("facilityContactNo");
                                attendent = jobj.getString("attendent");
                                carSeatsRequired = jobj.getString("carSeatsRequired");
                                trip_distance = jobj.getString("trip_distance");
                                mtm_tripno = jobj.getString("mtm_tripno");
                                puContactNo = jobj.getString("puContactNo");
                                dropoffContactNo = jobj.getString("dropoffContactNo");
                                delivery_name = jobj.getString("delivery_name");
                                Fare = jobj.getString("Fare");
                                PickZip = jobj.getString("PickZip");
                                DropZip = jobj.getString("DropZip");
                                pickupbetween = jobj.getString("pickupbetween");
                                mtmJobTimer = jobj.getString("mtmJobTimer");
                                // Runs before the stage logic so the signature buttons already
                                // reflect local signature rows when the drop-off and completion
                                // gates read them.
                                setSignatureButtonStatus();
                                // A trip whose status is No Show leaves the screen, restarts the
                                // activity's service and clears the saved job id and type; the
                                // code below still fills the views.
                                if (status.equalsIgnoreCase("No Show")) {
                                    goBack();
                                    ((DriverReservation) getActivity())
                                            .start_service();
                                    Utils.setReservedJobId(preferences, "");
                                    Utils.setReservedJobType(preferences, "");
                                }

                                // Sets the full waiting time from mtmJobTimer, or one minute when
                                // it is empty: "1" gives 60000 ms and "2.30" gives 150000 ms.
                                if (!mtmJobTimer.equalsIgnoreCase("")) {
                                    get_millis(mtmJobTimer);


                                } else {

                                    get_millis("1");
                                }

                                // Every text field below shows N/A when its value is empty, so an
                                // empty server value never leaves a stale label behind.
                                if (!mtm_tripno.equalsIgnoreCase("")) {
                                    txtTripNumber.setText(mtm_tripno);
                                } else {
                                    txtTripNumber.setText("N/A");
                                }
                                if (!Name.equalsIgnoreCase("")) {
                                    txtMemberName.setText(Name);
                                } else {
                                    txtMemberName.setText("N/A");
                                }
                                if (!ContactNo.equalsIgnoreCase("")) {
                                    txtMemberPhone.setText(ContactNo);

                                    // Underlining marks the number as tappable. The listener reads
                                    // the field when tapped, so a later details reply changes the
                                    // number that is dialed.
                                    txtMemberPhone.setPaintFlags(txtMemberPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);
                                    // The number must pass stringContainsNumber first; otherwise
                                    // only the not_valid_phone_number toast appears.
                                    txtMemberPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(ContactNo)) {
                                                // allowCalling 0 shows a notice instead of dialing;
                                                // any other value opens the dialer with the number
                                                // filled in through ACTION_DIAL, which does not
                                                // place the call.
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + ContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    txtMemberPhone.setText("N/A");
                                }

                                // Alternate member number: same underline, validity and
                                // allowCalling rules as the member phone.
                                if (!altContactNo.equalsIgnoreCase("")) {
                                    txtAltMemberPhone.setText(altContactNo);
                                    txtAltMemberPhone.setPaintFlags(txtAltMemberPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);

                                    txtAltMemberPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(altContactNo)) {
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + altContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    txtAltMemberPhone.setText("N/A");

                                }


                                // Facility number: same underline, validity and allowCalling rules
                                // as the member phone.
                                if (!facilityContactNo.equalsIgnoreCase("")) {
                                    txtFacilityPhone.setText(facilityContactNo);
                                    txtFacilityPhone.setPaintFlags(txtFacilityPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);

                                    txtFacilityPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(facilityContactNo)) {
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + facilityContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    txtFacilityPhone.setText("N/A");
                                }


                                if (!status.equalsIgnoreCase("")) {
                                    txtStatus.setText(status);
                                } else {
                                    txtStatus.setText("N/A");
                                }

                                // Pickup address and zip are joined with one space; an empty zip
                                // shows the address alone and an empty address shows N/A whatever
                                // the zip is.
                                if (!pickupaddress.equalsIgnoreCase("")) {
                                    if (!PickZip.equalsIgnoreCase("")) {
                                        txtPickUpAddress.setText(String.format("%s %s", pickupaddress, PickZip));
                                    } else {
                                        txtPickUpAddress.setText(pickupaddress);
                                    }
                                } else {
                                    txtPickUpAddress.setText("N/A");
                                }


                                // Same joining for the drop-off address; the zip test is written
                                // the other way round but gives the same result as the pickup
                                // rule.
                                if (!DropAddress.equalsIgnoreCase("")) {
                                    if (DropZip.equalsIgnoreCase("")) {
                                        txtDropOffAddress.setText(DropAddress);
                                    } else {
                                        txtDropOffAddress.setText(String.format("%s %s", DropAddress, DropZip));
                                    }
                                } else {
                                    txtDropOffAddress.setText("N/A");
                                }


                                // Empty date or time parts show N/A.
                                if (!s1.equalsIgnoreCase("")) {
                                    txtAppointementDate.setText(s1);
                                } else {
                                    txtAppointementDate.setText("N/A");
                                }


                                if (!s2.equalsIgnoreCase("")) {
                                    txtAppointementTime.setText(s2);
                                } else {
                                    txtAppointementTime.setText("N/A");
                                }

                                if (!trip_distance.equalsIgnoreCase("")) {
                                    txtTripDistanceTime.setText(trip_distance);
                                } else {
                                    txtTripDistanceTime.setText("N/A");
                                }

                                if (!noofpassanger.equalsIgnoreCase("")) {
                                    txtNumPassengers.setText(noofpassanger);
                                } else {
                                    txtNumPassengers.setText("N/A");
                                }

                                if (!carSeatsRequired.equalsIgnoreCase("")) {
                                    txtCarSeats.setText(carSeatsRequired);
                                } else {
                                    txtCarSeats.setText("N/A");
                                }

                                if (!attendent.equalsIgnoreCase("")) {
                                    txtAttendant.setText(attendent);
                                } else {
                                    txtAttendant.setText("N/A");
                                }

                                // logpickup mirrors the last stage code sent from this screen: 2
                                // after the driving press, 8 after the waiting press and 5 after
                                // pick-up, while 1 and 11 leave the first button on
                                // Driving_To_Customer. The button text always names the next
                                // press.
                                if (!logpickup.equalsIgnoreCase("1") && !logpickup.equalsIgnoreCase("11")) {
                                    if (logpickup.equalsIgnoreCase("2")) {
                                        btnDrivingToCustomerAndWaitingForCustomer.setText(R.string.Waiting_For_Customer);
                                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                        // With distance restrictions on, the waiting button starts
                                        // red; the pickup stream turns it plain once the driver is
                                        // within range.
                                        if (distrestrictions != 0) {
                                            btnDrivingToCustomerAndWaitingForCustomer
                                                    .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.red));
                                        }
                                        // Restarts the pickup stream so the distance label, the
                                        // approach prompt and the auto-press resume after a
                                        // reload.
                                        getDistanceFromCustomerLocation();
                                    } else if (logpickup.equalsIgnoreCase("8")) {
                                        btnDrivingToCustomerAndWaitingForCustomer.setText(getString(R.string.Customer_Picked_Up));
                                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                        getDistanceFromCustomerLocation();
                                        // Restores a countdown saved by onPause or onTick. The
                                        // first part goes through HOURS.toMinutes, which
                                        // multiplies by 60, so "03 : 20" gives 3 × 60 + 20 = 200
                                        // s, started as 200000 ms. "00 : 00" means nothing to
                                        // restore.
                                        String timerTime = Utils.getTimerState(preferences);
                                        if (!timerTime.equals("00 : 00")) {
                                            String[] chunks = timerTime.split(":");
                                            if (chunks.length == 2) {
                                                long timeValue = (TimeUnit.HOURS.toMinutes(Integer.parseInt(chunks[0].replace(" ", "")))
                                                        + Integer.parseInt(chunks[1].replace(" ", "")));
                                                // The text was just set to Customer_Picked_Up, so
                                                // this test holds and the timer starts with its
                                                // label shown.
                                                if (btnDrivingToCustomerAndWaitingForCustomer.
                                                        getText().toString().equalsIgnoreCase(getString(R.string.Customer_Picked_Up))) {
                                                    timerTaskAutoPause = new TimerTaskCountDown(timeValue * 1000, 1000);
                                                    timerTaskAutoPause.start();
                                                    countdownTimer.setVisibility(View.VISIBLE);
                                                } else {
                                                    countdownTimer.setVisibility(View.GONE);
                                                }
                                            }
                                        }

                                    } else if (logpickup.equalsIgnoreCase("5")) {
                                        // Stage 5 means picked up: the first button hides and the
                                        // picked-up marker shows. The drop-off stream starts only
                                        // while logdropoff is 0.
                                        btnCustomerPickedUp.setText(getString(R.string.Customer_Picked_Up));
                                        btnCustomerPickedUp.setVisibility(View.VISIBLE);
                                        btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.GONE);
                                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                        txtCustomerDistance.setVisibility(View.GONE);

                                        if (logdropoff.equalsIgnoreCase("0")) {
                                            getDistanceFromCustomerDropOffLocation();
                                        }


                                    } else {
                                        // Any other stage code is treated as picked up and always
                                        // starts the drop-off stream.
                                        btnCustomerPickedUp.setText(getString(R.string.Customer_Picked_Up));
                                        btnCustomerPickedUp.setVisibility(View.VISIBLE);
                                        btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.GONE);
                                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                        txtCustomerDistance.setVisibility(View.GONE);
                                        getDistanceFromCustomerDropOffLocation();
                                    }
                                } else {
                                    // Not started: the first button reads Driving_To_Customer and
                                    // its voice prompt plays on every load in this stage.
                                    btnDrivingToCustomerAndWaitingForCustomer.setText(getString(R.string.Driving_To_Customer));
                                    playAudio(R.raw.drivingtocustomers);
                                    btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                }

                                // logdropoff 1 means drop-off was already logged, so the done
                                // button replaces the ready button and the distance label hides.
                                if (logdropoff.equalsIgnoreCase("1")) {
                                    txtCustomerDistance.setVisibility(View.GONE);
                                    btnCustomerAlreadyDroppedOff.setVisibility(View.VISIBLE);
                                    btnReadyToDropOff.setVisibility(View.GONE);
                                } else {
                                    btnCustomerAlreadyDroppedOff.setVisibility(View.GONE);
                                    btnReadyToDropOff.setVisibility(View.VISIBLE);
                                }

                                if (!requestedcar.equalsIgnoreCase("")) {
                                    txtVehicle.setText(requestedcar);
                                } else {
                                    txtVehicle.setText("N/A");
                                }

                                if (!pickupbetween.equalsIgnoreCase("")) {
                                    txtDirections.setText(pickupbetween);
                                } else {
                                    txtDirections.setText("N/A");
                                }

                                if (!BaseNote.equalsIgnoreCase("")) {
                                    txtSpecialNeeds.setText(BaseNote);
                                } else {
                                    txtSpecialNeeds.setText("N/A");
                                }


                                if (!puContactNo.equalsIgnoreCase("")) {
                                    txtMemberPuPhone.setText(puContactNo);
                                    txtMemberPuPhone.setPaintFlags(txtMemberPuPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);

                                    txtMemberPuPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(puContactNo)) {
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + puContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    txtMemberPuPhone.setText("N/A");
                                }


                                // Fare is shown after a dollar sign and a space, so 12.50 becomes
                                // $ 12.50.
                                if (!Fare.equalsIgnoreCase("")) {
                                    txtFare.setText(String.format("$ %s", Fare));
                                } else {
                                    txtFare.setText("N/A");
                                }


                                // Delivery number: same underline, validity and allowCalling rules
                                // as the member phone.
                                if (!pudropoffContactNo.equalsIgnoreCase("")) {
                                    txtDeliveryPhone.setText(pudropoffContactNo);
                                    txtDeliveryPhone.setPaintFlags(txtDeliveryPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);

                                    txtDeliveryPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(pudropoffContactNo)) {
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + pudropoffContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    txtDeliveryPhone.setText("N/A");
                                }

                                if (!delivery_name.equalsIgnoreCase("")) {
                                    txtDeliveryName.setText(delivery_name);
                                } else {
                                    txtDeliveryName.setText("N/A");
                                }


                                // Drop-off number: same underline, validity and allowCalling rules
                                // as the member phone.
                                if (!dropoffContactNo.equalsIgnoreCase("")) {
                                    txtDropOffPhone.setText(dropoffContactNo);
                                    txtDropOffPhone.setPaintFlags(txtDropOffPhone.getPaintFlags()
                                            | Paint.UNDERLINE_TEXT_FLAG);

                                    txtDropOffPhone.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //Call the Number of Member
                                            if (Utils.stringContainsNumber(dropoffContactNo)) {
                                                if (allowCalling == 0) {
                                                    Utils.showCustomDialog(getActivity(),
                                                            getActivity().
                                                                    getString(R.string.call_feature_not_available), true);
                                                } else {
                                                    Uri uri = Uri.parse("tel:" + dropoffContactNo);
                                                    Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                                    startActivity(call);
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getActivity().
                                                                getString(R.string.not_valid_phone_number),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    txtDropOffPhone.setText("N/A");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        JSONObject object1 = new JSONObject(response);
                        String message = (object1.getString("message"));
                        if (message.equals("success")) {
                            btnCustomerPickedUp.setText(getString(R.string.Customer_Picked_Up));
                            btnSignature.setVisibility(View.VISIBLE);
                            Log.e("log1", "log1");
                            btnSignature1.setVisibility(View.GONE);
                            btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.GONE);
                            getDistanceFromCustomerDropOffLocation();
                        }
                        Log.i("PICK_UP_RESPONSE", response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Drop-off reply from the ADD_RESERVATION post. Page 3 reaches this case only
                // through onResponse; page 3 from a job status call goes to mHandlerJobstatus
                // instead.
                case 3:
                    try {
                        JSONObject json = new JSONObject(response);
                        String status = json.getString("message");

                        if (status.equalsIgnoreCase("Success")) {
                            // Programmatic click on the completion button. Its gates still check
                            // pick-up, drop-off and signature before status 6 is sent, and
                            // isJobCompletedClickedByPressingDropOff keeps it silent.
                            btnJobCompleted.performClick();
                            txtCustomerDistance.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reset reply: success repeats the on-screen reset, clears the prompt flags, stops
                // every stream, scrolls to the top and reloads the details, which restart the
                // right stream for the new stage.
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        if (message.equals("success")) {
                            Utils.saveTimerState(preferences, "00 : 00");
                            Toast.makeText(getActivity().getApplicationContext(), R.string.Job_Reset_Successfully, Toast.LENGTH_SHORT).show();
                            isAlreadyPlayed = isAlreadyPlayed2 = false;
                            // clear keeps compositeDisposable usable for the streams that the
                            // reload starts, whereas dispose would make it dispose them on
                            // arrival.
                            if (compositeDisposable != null) {
                                compositeDisposable.clear();
                            }
                            isAlreadyPlayedDontForgetToDrop = false;
                            isAlreadyPlayedDontForgetToPickedUp = false;
                            btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                            btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.VISIBLE);
                            btnReadyToDropOff.setVisibility(View.VISIBLE);
                            btnCustomerPickedUp.setVisibility(View.GONE);
                            btnCustomerAlreadyDroppedOff.setVisibility(View.GONE);
                            btnSignature.setVisibility(View.VISIBLE);
                            Log.e("log5", "log5");
                            btnSignature1.setVisibility(View.GONE);
                            strCustomerPickedup = "";
                            txtCustomerDistance.setVisibility(View.GONE);
                            scroll_view.smoothScrollTo(0, 0);
                            if (timerTaskAutoPause != null) {
                                timerTaskAutoPause.cancel();
                            }
                            GetReservationDetail();
                        } else if (message.equals("Cancelled")) {
                            // A cancelled trip opens Trip_Canceled_Dialog with its addresses,
                            // pickup time and trip id, then leaves the screen.
                            String DropAddress = jsonObject.getString("DropAddress");
                            String pickupaddress = jsonObject.getString("pickupaddress");
                            String PickUpTime = jsonObject.getString("picktime");
                            String tripid = jsonObject.getString("tripid");
                            Intent ii = new Intent(getActivity(), Trip_Canceled_Dialog.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ii.putExtra("HAS", "HAS");
                            ii.putExtra("DROP_ADDRESS", DropAddress);
                            ii.putExtra("PICK_ADDRESS", pickupaddress);
                            ii.putExtra("PICK_TIME", PickUpTime);
                            ii.putExtra("JOB_ID", tripid);
                            startActivity(ii);
                            getActivity().onBackPressed();

                        }
                        Log.i("DROP_OFF_RESPONSE", response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // No-show reply; here the key is status, and only the exact value Success
                // dismisses the dialog and leaves the screen.
                case 5:
                    try {
                        JSONObject object1 = new JSONObject(response);
                        String message = (object1.getString("status"));
                        if (message.equals("Success")) {
                            mDialog_No_Show.dismiss();
                            getActivity().onBackPressed();

                        }
                        Log.i("DROP_OFF_RESPONSE", response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Completed-trip reply from updateStatusFor_CompletedTrip. An empty jobStatus does
                // nothing further, and Cancelled opens the cancelled-trip dialog without leaving
                // the screen.
                case 13:
                    try {

                        JSONObject object1 = new JSONObject(response);


                        String jobStatus = object1.getString("jobStatus");
                        if (jobStatus.equalsIgnoreCase("")) {
                            object1.getString("message");
                        } else if (jobStatus.equalsIgnoreCase("Cancelled")) {

                            String DropAddress = object1.getString("DropAddress");
                            String pickupaddress = object1.optString("pickupaddress");
                            String PickUpTime = object1.getString("picktime");
                            String tripid = object1.getString("tripid");
                            Intent ii = new Intent(getActivity(), Trip_Canceled_Dialog.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ii.putExtra("HAS", "HAS");
                            ii.putExtra("DROP_ADDRESS", DropAddress);
                            ii.putExtra("PICK_ADDRESS", pickupaddress);
                            ii.putExtra("PICK_TIME", PickUpTime);
                            ii.putExtra("JOB_ID", tripid);
                            startActivity(ii);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }

    };


    /**
     * Injection happens here, before onViewCreated reads sharedPrefsHelper and before any request
     * uses okHttpClient.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((AppController) getActivity().getApplicationContext()).getComponent().inject(this);
        locationProvider = new ReactiveLocationProvider(getActivity().getApplicationContext());
        View v = inflater.inflate(R.layout.screen_reservation_details, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        clientManager = AppController.getChatClientManager();

        // Registered before the trip loads, so a facemask_pic broadcast can move the trip to
        // picked up at any time while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(broadcastReceiver, new IntentFilter("facemask_pic"));
        // These preference flags are read before initial, which uses noShowAllowed to label the
        // no-show button.
        distrestrictions = sharedPrefsHelper.get("distrestrictions", 0);
        allowCalling = sharedPrefsHelper.get("allowCalling", -1);
        noShowAllowed = sharedPrefsHelper.get("allowNoShow", 0);

        dialog = new ProgressDialog(getActivity());
        // The static reference is set before the trip loads, so other code reaching obj sees this
        // instance from here on.
        obj = this;

        preferences = getActivity().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        // Binds every view; each later line that touches a view depends on this call coming first.
        initial(view);

        // An empty theme gives the default dark background here; onResume applies the full theme
        // rules again.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }


        // Without arguments the job id and type stay null.
        if (getArguments() != null) {
            Bundle extras = getArguments();
            strReservedJobId = extras.getString("RESERVED_JOB_ID");
            strReservedJobType = extras.getString("RESERVED_JOB_TYPE");
        }

        // Reads the layout's starting visibility: when the picked-up button starts hidden,
        // strCustomerPickedup gets the Customer_Dropped_Off string, the same value the pick-up
        // step sets.
        if (!(btnCustomerPickedUp.getVisibility() == View.VISIBLE)) {
            strCustomerPickedup = getString(R.string.Customer_Dropped_Off);
        }
        // Any job type other than exactly two spaces hides the attendant, alternate, pickup and
        // facility phone rows together with their divider lines.
        if (!strReservedJobType.equalsIgnoreCase("  ")) {
            relative_AltPhone.setVisibility(View.GONE);
            relative_AttendantPhone.setVisibility(View.GONE);
            relative_PuPhone.setVisibility(View.GONE);
            relative_FacilityPhone.setVisibility(View.GONE);
            Line_AttendantPhone.setVisibility(View.GONE);
            Line_AltPhone.setVisibility(View.GONE);
            Line_PuPhone.setVisibility(View.GONE);
            Line_FacilityPhone.setVisibility(View.GONE);
        }

        // Without either location permission the method returns here, so neither the last known
        // position nor the trip details are requested.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.
                permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.
                checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Seeds currentLocation with the last known position and saves it, so the buttons can work
        // before the live stream reports; this reading skips the mock check.
        locationProvider.getLastKnownLocation()

                .subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Location location) {
                        currentLocation = location;
                        saveCurrentLatLong(preferences, location);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Requests the trip details with page 1; the reply fills the screen and starts the stream
        // that fits the current stage.
        GetReservationDetail();
    }

    /**
     * Any local SignatureRequest row for this job counts as signed: btnSignature1 shows and
     * btnSignature hides, the pair that the drop-off and completion gates test.
     */
    private void setSignatureButtonStatus() {

        List<SignatureRequest> mList = SQLite.select().
                from(SignatureRequest.class).where(SignatureRequest_Table.id.eq(strReservedJobId)).queryList();

        if (mList.size() > 0) {
            btnSignature.setVisibility(View.GONE);
            btnSignature1.setVisibility(View.VISIBLE);
            Log.e("size of signature list", mList.size() + "");
        } else {
            Log.e("size of signature list", "NO SIGN");
            btnSignature1.setVisibility(View.GONE);
            btnSignature.setVisibility(View.VISIBLE);
            Log.e("log4", "log4");
        }
    }


    //Initialing the Variables
    private void initial(View view) {
        // Every clickable view gets this fragment as its listener, so onClick dispatches by view
        // id.
        mDataBaseMethod = new DatabaseMethod(getActivity());
        countdownTimer = view.findViewById(R.id.countdownTimer);
        linear_one = view.findViewById(R.id.linear_one);
        txtFare = view.findViewById(R.id.txtFare);
        txtDeliveryName = view.findViewById(R.id.txtDeliveryName);
        txtDeliveryPhone = view.findViewById(R.id.txtDeliveryPhone);
        txtDropOffPhone = view.findViewById(R.id.txtDropOffPhone);
        txtCustomerDistance = view.findViewById(R.id.txtCustomerDistance);
        btn_navigate_top = view.findViewById(R.id.btn_navigate_top);
        btn_navigate_top.setOnClickListener(this);
        btn_navigate_bottom = view.findViewById(R.id.btn_navigate_bottom);
        btn_navigate_bottom.setOnClickListener(this);
        btnSignature1 = view.findViewById(R.id.btnSignature1);
        btnSignature1.setOnClickListener(this);
        relative_AttendantPhone = view.findViewById(R.id.relative_AttendantPhone);
        relative_AltPhone = view.findViewById(R.id.relative_AltPhone);
        relative_PuPhone = view.findViewById(R.id.relative_PuPhone);
        relative_FacilityPhone = view.findViewById(R.id.relative_FacilityPhone);
        relative_two = view.findViewById(R.id.relative_two);
        dropOffLayout = view.findViewById(R.id.dropOffLayout);
        Line_AttendantPhone = view.findViewById(R.id.Line_AttendantPhone);
        Line_AltPhone = view.findViewById(R.id.Line_AltPhone);
        Line_PuPhone = view.findViewById(R.id.Line_PuPhone);
        Line_FacilityPhone = view.findViewById(R.id.Line_FacilityPhone);
        chatWithBase = view.findViewById(R.id.chatWithBase);
        chatWithBase.setOnClickListener(this);
        logout = view.findViewById(R.id.logout);
        logout.setOnClickListener(this);
        login_close = view.findViewById(R.id.login_close);
        login_close.setOnClickListener(this);
        btnCustomerPickedUp = view.findViewById(R.id.btnCustomerPickedUp);
        btnCustomerPickedUp.setOnClickListener(this);
        btnCustomerAlreadyDroppedOff = view.findViewById(R.id.btnCustomerAlreadyDroppedOff);
        btnCustomerAlreadyDroppedOff.setOnClickListener(this);
        btnDrivingToCustomerAndWaitingForCustomer = view.findViewById(R.id.btnDrivingToCustomerAndWaitingForCustomer);
        btnDrivingToCustomerAndWaitingForCustomer.setOnClickListener(this);
        btnReadyToDropOff = view.findViewById(R.id.btnReadyToDropOff);
        btnReadyToDropOff.setOnClickListener(this);
        btnSignature = view.findViewById(R.id.btnSignature);
        btnSignature.setOnClickListener(this);
        btnReset = view.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(this);
        btnNoShow = view.findViewById(R.id.btnNoShow);
        btnNoShow.setOnClickListener(this);
        btnJobCompleted = view.findViewById(R.id.btnJobCompleted);
        btnJobCompleted.setOnClickListener(this);
        ((Button) view.findViewById(R.id.btnJobClose)).setOnClickListener(this);
        txtTripNumber = view.findViewById(R.id.txtTripNumber);
        txtMemberName = view.findViewById(R.id.txtMemberName);
        txtMemberPhone = view.findViewById(R.id.txtMemberPhone);
        txtAltMemberPhone = view.findViewById(R.id.txtAltMemberPhone);
        txtMemberPuPhone = view.findViewById(R.id.txtMemberPuPhone);
        txtFacilityPhone = view.findViewById(R.id.txtFacilityPhone);
        txtStatus = view.findViewById(R.id.txtStatus);
        txtVehicle = view.findViewById(R.id.txtVehicle);
        txtPickUpAddress = view.findViewById(R.id.txtPickUpAddress);
        txtDropOffAddress = view.findViewById(R.id.txtDropOffAddress);
        txtAppointementDate = view.findViewById(R.id.txtAppointementDate);
        txtAppointementTime = view.findViewById(R.id.txtAppointementTime);
        txtTripDistanceTime = view.findViewById(R.id.txtTripDistanceTime);
        txtNumPassengers = view.findViewById(R.id.txtNumPassengers);
        txtCarSeats = view.findViewById(R.id.txtCarSeats);
        txtSpecialNeeds = view.findViewById(R.id.txtSpecialNeeds);
        txtDirections = view.findViewById(R.id.txtDirections);
        txtAttendant = view.findViewById(R.id.txtAttendant);
        scroll_view = view.findViewById(R.id.scroll_view);
        mGpsTracker = new GPSTracker(getActivity());
        // noShowAllowed must already be read when this runs; 0 relabels the button
        // Request_No_Show.
        if (noShowAllowed == 0) {
            btnNoShow.setText(R.string.Request_No_Show);
        }
    }

    /**
     * Starts the pickup stream only while the first button reads Waiting_For_Customer or
     * Driving_To_Customer; in any other stage the call does nothing.
     */
    private void getDistanceFromCustomerLocation() {
        try {
            if (btnDrivingToCustomerAndWaitingForCustomer.getText().toString().
                    equalsIgnoreCase(getString(R.string.Waiting_For_Customer)) ||
                    btnDrivingToCustomerAndWaitingForCustomer.getText().toString().
                            equalsIgnoreCase(getString(R.string.Driving_To_Customer))) {
                locationProvider
                        .getUpdatedLocation(request)

                        .filter(new Predicate<Location>() {
                            @Override
                            public boolean test(@NonNull Location location) throws Exception {
                                // Drops every reading until the details reply has set the pickup
                                // coordinates, so Double.valueOf below never sees an empty string.
                                return !pickLang.isEmpty() && !pickLat.isEmpty();
                            }
                        })
                        .subscribe(new Observer<Location>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept apart so the pick-up step can stop this stream alone
                                // without ending the drop-off stream.
                                pickUpDispossable = d;
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(Location location) {
                                // Mock readings, and every reading after the mock warning has
                                // shown, end here without touching the screen.
                                if (checkForMockLocation(location)) {
                                    return;
                                }
                                currentLocation = location;
                                txtCustomerDistance.setVisibility(View.VISIBLE);
                                // Locale.US keeps a decimal point: 123.456 m shows as the Pick_Up
                                // text, 123.46 and the mtrs_away text.
                                txtCustomerDistance.setText(String.format(Locale.US, "%s %.2f %s", getString(R.string.Pick_Up),
                                        getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                                Double.valueOf(pickLat), Double.valueOf(pickLang)), getString(R.string.mtrs_away)));

                                // First entry into the radius plays the approach prompt once,
                                // marks the area as entered and schedules the auto-press.
                                if (!isAlreadyPlayed2 && getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(pickLat), Double.valueOf(pickLang)) < distanceLimit * 1000) {
                                    playAudio(R.raw.about_to_reach_pickup_location);
                                    isAlreadyPlayed2 = true;
                                    isEnteredIntoCustomerPickedUpLocation = true;
                                    handlerForAutoPressWaitingForCustomer = new Handler();
                                    runnableForAutoPressWaitingForCustomer = new Runnable() {
                                        @Override
                                        public void run() {
                                            // After 20 s the press happens only if the button is
                                            // still visible and still reads Waiting_For_Customer;
                                            // the prompt sound plays then and the click itself
                                            // follows one second later, at 21 s.
                                            if (btnDrivingToCustomerAndWaitingForCustomer.getVisibility() == View.VISIBLE &&
                                                    btnDrivingToCustomerAndWaitingForCustomer.getText().toString().
                                                            equalsIgnoreCase(getString(R.string.Waiting_For_Customer))) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Log.e(TAG, "AUTO_CLICKED");
                                                        btnDrivingToCustomerAndWaitingForCustomer.performClick();
                                                    }
                                                }, 1000);

                                                playAudio(R.raw.button);
                                            }
                                        }
                                    };
                                    // The 20000 ms delay gives the driver time to press the button
                                    // by hand before the automatic press.
                                    handlerForAutoPressWaitingForCustomer.postDelayed(runnableForAutoPressWaitingForCustomer, 20000);
                                }


                                // Colour bands: green inside the limit, yellow between the limit
                                // and 300 m, red beyond. With a limit of 0.2 km, 250 m is yellow;
                                // with 0.4 km the yellow band is empty, since nothing is both over
                                // 400 m and under 300 m.
                                if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(pickLat), Double.valueOf(pickLang)) < distanceLimit * 1000) {
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green));
                                    // Inside the radius the waiting button becomes clickable and
                                    // loses its red background.
                                    btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                    btnDrivingToCustomerAndWaitingForCustomer
                                            .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plain_button));
                                } else if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(pickLat),
                                        Double.valueOf(pickLang)) > distanceLimit * 1000 && getDistanceInMetersNative(location.getLatitude(),
                                        location.getLongitude(), Double.valueOf(pickLat), Double.valueOf(pickLang)) < 300) {
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow));

                                } else {
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));

                                }


                                // Each accepted reading's distance is appended for the going-away
                                // check.
                                distanceArrayListPickedUp.add(getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(pickLat), Double.valueOf(pickLang)));


                                // The going-away alarm is checked only while waiting is logged
                                // (the button reads Customer_Picked_Up), after entering the
                                // radius, beyond 100 m, and with more than six samples, so every
                                // lookup back to size minus 6 is in range.
                                if ((btnDrivingToCustomerAndWaitingForCustomer.getText().toString().equalsIgnoreCase(getString(R.string.Customer_Picked_Up))) &&
                                        (btnDrivingToCustomerAndWaitingForCustomer.getVisibility() == View.VISIBLE)
                                        && isEnteredIntoCustomerPickedUpLocation && getDistanceInMetersNative(location.getLatitude(),
                                        location.getLongitude(), Double.valueOf(pickLat), Double.valueOf(pickLang)) > 100 &&
                                        distanceArrayListPickedUp.size() > 6) {

                                    Log.d("DID_YOU", "" + isAlreadyPlayedDontForgetToPickedUp +
                                            "" + (distanceArrayListPickedUp.get(distanceArrayListPickedUp.size() - 1) > distanceArrayListPickedUp
                                            .get(distanceArrayListPickedUp.size() - 2)) + " " +
                                            (distanceArrayListPickedUp.get(distanceArrayListPickedUp.size() - 3) > distanceArrayListPickedUp
                                                    .get(distanceArrayListPickedUp.size() - 4)) + " " + (distanceArrayListPickedUp.get(distanceArrayListPickedUp.size() - 5) <
                                            distanceArrayListPickedUp.get(distanceArrayListPickedUp.size() - 6)));

                                    checkToAlarmUserForPressingPickUpButton(distanceArrayListPickedUp);
                                }

                                // Each accepted reading is saved to preferences as the current
                                // position.
                                if (preferences != null) {
                                    saveCurrentLatLong(preferences, location);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A stream error subscribes again from the start, which passes the
                                // stage test again first.
                                getDistanceFromCustomerLocation();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (IllegalStateException exception) {
            // An IllegalStateException while subscribing also retries at once.
            exception.printStackTrace();
            getDistanceFromCustomerLocation();
        }
    }

    /**
     * Fires once when the last six distances fell and then rose: with 150, 140, 130, 135, 140, 145
     * from oldest to newest, 145 > 140, 135 > 130 and 140 < 150 all hold, so the prompt plays and
     * the flag blocks repeats.
     */
    private void checkToAlarmUserForPressingPickUpButton(ArrayList<Double> distanceArrayList) {
        if (isAlreadyPlayedDontForgetToPickedUp == false && distanceArrayList.get(distanceArrayList.size() - 1) > distanceArrayList
                .get(distanceArrayList.size() - 2) && distanceArrayList.get(distanceArrayList.size() - 3) > distanceArrayList
                .get(distanceArrayList.size() - 4) && distanceArrayList.get(distanceArrayList.size() - 5) <
                distanceArrayList.get(distanceArrayList.size() - 6)) {
            playAudio(R.raw.goingawayfrompickuplocationwithoutpressingbutton);
            isAlreadyPlayedDontForgetToPickedUp = true;
        }
    }

    /**
     * Same six-sample test as the pickup alarm, applied to drop-off distances and with its own
     * once-only flag.
     */
    private void checkToAlarmUserForPressingDropOffButton(ArrayList<Double> distanceArrayList) {

        if (isAlreadyPlayedDontForgetToDrop == false && distanceArrayList.get(distanceArrayList.size() - 1) > distanceArrayList
                .get(distanceArrayList.size() - 2) && distanceArrayList.get(distanceArrayList.size() - 3) > distanceArrayList
                .get(distanceArrayList.size() - 4) && distanceArrayList.get(distanceArrayList.size() - 5) <
                distanceArrayList.get(distanceArrayList.size() - 6)) {
            playAudio(R.raw.going_away_from_drop_off_location);
            isAlreadyPlayedDontForgetToDrop = true;
        }
    }

    /**
     * Starts the drop-off stream only once btnCustomerPickedUp reads Customer_Picked_Up. This
     * subscription is not kept on its own, so it stops only with compositeDisposable.
     */
    private void getDistanceFromCustomerDropOffLocation() {
        try {
            if (btnCustomerPickedUp.getText().toString().equalsIgnoreCase(getString(R.string.Customer_Picked_Up))) {
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.
                        permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.
                        checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationProvider
                        .getUpdatedLocation(request)

                        .filter(new Predicate<Location>() {
                            @Override
                            public boolean test(@NonNull Location location) throws Exception {
                                // Waits for the drop-off coordinates from the details reply before
                                // any distance is computed.
                                return !dropoflat.isEmpty() && !dropoflang.isEmpty();
                            }
                        })
                        .subscribe(new Observer<Location>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(Location location) {
                                if (checkForMockLocation(location)) {
                                    return;
                                }
                                currentLocation = location;
                                txtCustomerDistance.setVisibility(View.VISIBLE);
                                txtCustomerDistance.setText(String.format(Locale.US, "%s %.2f %s", getString(R.string.Drop_Off),
                                        getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                                Double.valueOf(dropoflat), Double.valueOf(dropoflang)), getString(R.string.mtrs_away)));

                                // Inside the radius the ready button turns plain and clickable;
                                // the approach prompt plays once, and only while drop-off is not
                                // yet logged, which also marks the area as entered.
                                if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(dropoflat), Double.valueOf(dropoflang)) < distanceLimit * 1000) {
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green));
                                    btnReadyToDropOff.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plain_button));
                                    btnReadyToDropOff.setClickable(true);
                                    if (btnCustomerAlreadyDroppedOff.getVisibility() == View.GONE &&
                                            btnReadyToDropOff.getVisibility() == View.VISIBLE && !isAlreadyPlayed) {
                                        playAudio(R.raw.about_to_reach_dropoff);
                                        isAlreadyPlayed = true;
                                        isEnteredIntoCustomerDroppedOffLocation = true;

                                    }
                                } else if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(dropoflat),
                                        Double.valueOf(dropoflang)) > distanceLimit * 1000 && getDistanceInMetersNative(location.getLatitude(),
                                        location.getLongitude(), Double.valueOf(dropoflat), Double.valueOf(dropoflang)) < 300) {
                                    // Outside the radius the label turns yellow up to 300 m and
                                    // red beyond, and the ready button turns red when restrictions
                                    // are on.
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow));
                                    if (distrestrictions != 0) {
                                        btnReadyToDropOff.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.red));
                                    }
                                } else {
                                    txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
                                    if (distrestrictions != 0) {
                                        btnReadyToDropOff.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.red));

                                    }

                                }


                                distanceArrayListDropOff.add(getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(dropoflat), Double.valueOf(dropoflang)));


                                // Going-away alarm for drop-off: only after entering its radius,
                                // more than 100 m away and with more than six samples.
                                if (isEnteredIntoCustomerDroppedOffLocation && getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
                                        Double.valueOf(dropoflat), Double.valueOf(dropoflang))
                                        > 100 && distanceArrayListDropOff.size() > 6) {
                                    checkToAlarmUserForPressingDropOffButton(distanceArrayListDropOff);

                                }

                                if (preferences != null) {
                                    saveCurrentLatLong(preferences, location);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                getDistanceFromCustomerDropOffLocation();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            getDistanceFromCustomerDropOffLocation();
        }
    }

    /**
     * isMockLocation comes from the base fragment. A mock reading while IS_MOCK_LOCATION_ALLOWED
     * is false shows one dialog whose OK stops DriverCurrentLocationService and logs the driver
     * out.
     */
    private boolean checkForMockLocation(Location location) {
        if (isMockLocation(getActivity(), location) && !sharedPrefsHelper.get("IS_MOCK_LOCATION_ALLOWED", false)) {
            if (!dialogShown) {
                dialogShown = true;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.Attention);
                alertDialog.setMessage(R.string.allow_mock_location);
                alertDialog.setPositiveButton(getString(R.string.OK), new DialogInterface.
                        OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().stopService(new Intent(getActivity().getApplicationContext(), DriverCurrentLocationService.class));
                        Logout_User();
                    }
                });
                // Showing Alert Message
                alertDialog.create().show();
            }
        }
        // Returns the sticky flag rather than the test on this reading, so the result stays true
        // after the first warning.
        return dialogShown;
    }

    //getting location from address
    public void getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(getActivity());
        List<Address> address;

        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Hands leaving to the activity's back handling; onResume swallows the hardware back key, so
     * leaving goes through this method and the close buttons.
     */
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No-show request sent as status 4 with page 5, so its reply dismisses
            // mDialog_No_Show. addCurrentLocation needs a reading; with none it throws and the
            // catch drops the request.
            case R.id.accept:
                if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
                    Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pid", strReservedJobId);
                    jsonObject.put("status", "4");
                    jsonObject.put("reason", " ");
                    jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                    jsonObject.put("dbid", Utils.getDomainId(preferences));
                    // sessionid is built from a fixed string and a fresh random UUID through
                    // encryptionMethod, so each request carries a different value.
                    jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID.randomUUID().toString()));
                    addCurrentLocation(jsonObject);
                    new RestApiCallPost(AppConstants.JOB_STATUS, this, jsonObject, 5, okHttpClient).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Closing stops the countdown, leaves the screen, restarts the activity's service and
            // clears the saved job id and type.
            case R.id.btnJobClose:
                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                    Log.e("LOGTIME4", "LOGTIME4");
                }
                playAudio(R.raw.select);
                goBack();
                ((DriverReservation) getActivity())
                        .start_service();
                Utils.setReservedJobId(preferences, "");
                Utils.setReservedJobType(preferences, "");

                break;

            // Logout stops the countdown first; its reply arrives as page 0 in the handler.
            case R.id.logout:
                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                }
                playAudio(R.raw.select);
                Logout_User();
                break;
            case R.id.login_close:

                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                    Log.e("LOGTIME10", "LOGTIME10");
                }
                playAudio(R.raw.select);
                goBack();
                ((DriverReservation) getActivity())
                        .start_service();
                Utils.setReservedJobId(preferences, "");
                Utils.setReservedJobType(preferences, "");

                break;

            case R.id.chatWithBase:
                playAudio(R.raw.button);
                startActivity(new Intent(getActivity().getApplicationContext(), PresetChatMessages.class));

                break;
            // Completion needs three things in order: the picked-up button visible, drop-off
            // logged, and a signature row (btnSignature1 visible, btnSignature gone); each missing
            // step shows its own toast.
            case R.id.btnJobCompleted:
                if (!isJobCompletedClickedByPressingDropOff)
                    playAudio(R.raw.button);
                if (btnCustomerPickedUp.getVisibility() == View.VISIBLE) {
                    if (btnCustomerAlreadyDroppedOff.getVisibility() == View.VISIBLE) {
                        if (btnSignature1.getVisibility() == View.VISIBLE && btnSignature.getVisibility() == View.GONE) {

                            if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
                                Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pid", strReservedJobId);
                                // Status 6 goes through the job status call with page 6; when the
                                // server does not confirm, mHandlerJobstatus keeps it locally for
                                // TripStatusService.
                                jsonObject.put("status", "6");
                                jsonObject.put("reason", "");
                                jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                                jsonObject.put("dbid", Utils.getDomainId(preferences));
                                addCurrentLocation(jsonObject);
                                jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
                                jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                                        .randomUUID().toString()));
                                new RestApiCallJobStatus(AppConstants.JOB_STATUS, this,
                                        jsonObject, 6, status, okHttpClient).start();

                                // Queues the signature upload work as soon as the completion
                                // request has started.
                                uploadRemainingSignatureIfAny();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.Please_take_Signature_also, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.Please_Select_Dropped_off_Address, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.Please_Select_Picked_Up_Address, Toast.LENGTH_SHORT).show();
                }
                break;
            // The button text drives a three-step sequence: Driving_To_Customer sends 2,
            // Waiting_For_Customer sends 8 and starts the countdown, Customer_Picked_Up sends 5
            // and switches to drop-off.
            case R.id.btnDrivingToCustomerAndWaitingForCustomer:

                if (!pickLang.isEmpty() && !pickLat.isEmpty()) {
                    if (btnDrivingToCustomerAndWaitingForCustomer.getText().toString().equals(getString(R.string.Driving_To_Customer))) {
                        if (timerTaskAutoPause != null) {
                            Utils.printLocCat(TAG, "Timer task is not null");
                            timerTaskAutoPause.cancel();
                            countdownTimer.setVisibility(View.GONE);
                            Log.e("LOGTIME9", "LOGTIME9");
                        }
                        // With no reading yet, the press only starts the pickup stream, if none is
                        // running, and asks the driver to wait.
                        if (currentLocation == null) {

                            Toast.makeText(getActivity(), "Getting current location!Please wait", Toast.LENGTH_SHORT).show();
                            if (pickUpDispossable == null || pickUpDispossable.isDisposed()) {
                                getDistanceFromCustomerLocation();
                            }
                            return;
                        }

                        strCurrentLat = String.valueOf(currentLocation.getLatitude());
                        strCurrentLng = String.valueOf(currentLocation.getLongitude());

                        if (pickupaddress != null) {
                            if (pickupaddress.contains("(")) {
                                // The pattern is greedy and removes everything from the first ( to
                                // the last ), so A (x) B (y) C becomes A  C with both spaces kept.
                                strNewPickAddress = pickupaddress.replaceAll("\\(.*\\)", "");
                            } else {
                                strNewPickAddress = pickupaddress;

                            }
                        }
                        // The text changes at once and the button locks until the page 11 reply
                        // makes it clickable again.
                        btnDrivingToCustomerAndWaitingForCustomer.setText(getString(R.string.Waiting_For_Customer));
                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(false);
                        if (distrestrictions != 0) {
                            if (getDistanceInMetersNative(currentLocation.getLatitude(), currentLocation.getLongitude(),
                                    Double.valueOf(pickLat), Double.valueOf(pickLang)) > distanceLimit * 1000) {
                                btnDrivingToCustomerAndWaitingForCustomer
                                        .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.red));
                            } else {
                                btnDrivingToCustomerAndWaitingForCustomer
                                        .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plain_button));
                            }
                        }

                        // Status 2 with type logdrivingtoCust_datetime; the page 11 reply handles
                        // success, cancellation and the local fallback.
                        updateStatus("2",
                                "logdrivingtoCust_datetime", 11);
                        if (pickUpDispossable == null || pickUpDispossable.isDisposed()) {
                            getDistanceFromCustomerLocation();
                        }

                    } else {
                        Log.e("Button Text", btnDrivingToCustomerAndWaitingForCustomer.getText().toString());
                        // Waiting press: refused while farther than the limit when restrictions
                        // are on; otherwise sends status 8 and starts the countdown.
                        if (btnDrivingToCustomerAndWaitingForCustomer.getText().toString().equals(getString(R.string.Waiting_For_Customer))) {
                            if (timerTaskAutoPause != null) {
                                Utils.printLocCat(TAG, "Timer task is not null");
                                timerTaskAutoPause.cancel();
                                countdownTimer.setVisibility(View.GONE);
                            }
                            if (currentLocation == null) {
                                Toast.makeText(getActivity(), "Getting current location!Please wait", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (distrestrictions != 0 && getDistanceInMetersNative(currentLocation.getLatitude(),
                                    currentLocation.getLongitude(), Double.valueOf(pickLat), Double.valueOf(pickLang))
                                    > distanceLimit * 1000) {
                                btnDrivingToCustomerAndWaitingForCustomer
                                        .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.red));
                                playAudio(R.raw.notreachedtopickup);
                                return;
                            }
                            playAudio(R.raw.going_away_from_picked_up_location_without_clicking_pickup_button);

                            btnDrivingToCustomerAndWaitingForCustomer.setText(getString(R.string.Customer_Picked_Up));
                            // The page 12 reply re-enables the button or handles a cancelled trip.
                            updateStatus("8",
                                    "logwaitingforCust_datetime", 12);
                            countdownTimer.setVisibility(View.VISIBLE);
                            btnDrivingToCustomerAndWaitingForCustomer.setClickable(false);
                            // Starts from millisUntillFinished, which holds the full wait after a
                            // details reload or what was left at the last tick.
                            timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);
                            timerTaskAutoPause.start();
                        } else if (btnDrivingToCustomerAndWaitingForCustomer.getText().toString()
                                .equals(getString(R.string.Customer_Picked_Up))) {

                            // Pick-up press: stops the countdown and resets its saved text.
                            if (timerTaskAutoPause != null) {
                                Utils.printLocCat(TAG, "Timer task is not null");
                                timerTaskAutoPause.cancel();
                                countdownTimer.setVisibility(View.GONE);
                                Log.e("LOGTIME11", "LOGTIME11");

                                Utils.saveTimerState(preferences, "00 : 00");
                            }

                            int faceMask = sharedPrefsHelper.get("faceMask", 0);
                            // faceMask 1 opens FaceMaskActivity with the trip number; the pick-up
                            // step below still runs at once.
                            if (faceMask == 1) {
                                Intent ii = new Intent(getActivity(), FaceMaskActivity.class);
                                ii.putExtra("tripnumber", mtm_tripno);
                                startActivity(ii);
                            }

                            // Same pick-up step as the broadcast receiver: marks the customer
                            // picked, shows btnCustomerPickedUp and sends status 5 on page 3.
                            strCustomerPickedup = getString(R.string.Customer_Dropped_Off);
                            btnDrivingToCustomerAndWaitingForCustomer.setClickable(false);
                            btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.GONE);
                            btnCustomerPickedUp.setText(getString(R.string.Customer_Picked_Up));
                            btnCustomerPickedUp.setVisibility(View.VISIBLE);
                            Utils.saveTimerState(preferences, "00 : 00");

                            if (timerTaskAutoPause != null)
                                timerTaskAutoPause.cancel();
                            txtCustomerDistance.setVisibility(View.GONE);
                            updateStatusForWaitingForCustomer("5", "logpickup_datetime", 3);
                            if (pickUpDispossable != null && !pickUpDispossable.isDisposed()) {
                                pickUpDispossable.dispose();
                                isEnteredIntoCustomerPickedUpLocation = false;
                            }
                            getDistanceFromCustomerDropOffLocation();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Please wait!!\nPick Up Location Is Not Available Yet!", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            // Drop-off press: needs the drop-off coordinates, a picked-up customer, a reading,
            // being within the radius when restrictions are on, and a signature.
            case R.id.btnReadyToDropOff:
                if (!dropoflat.isEmpty() && !dropoflang.isEmpty()) {
                    // Empty strCustomerPickedup means the pick-up step never ran.
                    if (strCustomerPickedup.equalsIgnoreCase("")) {
                        Toast toast = Toast.makeText(getActivity(), R.string.
                                Please_Pick_Customer_First, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    } else if (strCustomerPickedup.equalsIgnoreCase(getString(R.string.Customer_Dropped_Off)) &&
                            btnCustomerPickedUp.getVisibility() == View.VISIBLE) {
                        if (timerTaskAutoPause != null) {
                            Utils.printLocCat(TAG, "Timer task is not null");
                            timerTaskAutoPause.cancel();
                            countdownTimer.setVisibility(View.GONE);
                            Log.e("LOGTIME8", "LOGTIME8");
                        }
                        if (currentLocation == null) {
                            Toast.makeText(getActivity(), "Getting current location!Please wait", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (distrestrictions != 0) {


                            if (getDistanceInMetersNative(currentLocation.getLatitude(), currentLocation.getLongitude(),
                                    Double.valueOf(dropoflat), Double.valueOf(dropoflang)) > distanceLimit * 1000) {
                                playAudio(R.raw.notreachedtodropoff);
                                return;
                            }
                        }

                        if (btnSignature1.getVisibility() == View.VISIBLE && btnSignature.getVisibility() == View.GONE) {
                            playAudio(R.raw.button);
                            if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
                                Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
                                return;
                            }
                            // The done button shows before the reply arrives; a successful page 3
                            // reply then clicks btnJobCompleted, which sends status 6.
                            btnCustomerAlreadyDroppedOff.setVisibility(View.VISIBLE);
                            btnReadyToDropOff.setVisibility(View.GONE);
                            isEnteredIntoCustomerDroppedOffLocation = false;
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", strReservedJobId);
                                jsonObject.put("type", "logdropoff_datetime");
                                jsonObject.put("logdropoff_longitude", currentLocation.getLongitude() + "");
                                jsonObject.put("logdropoff_latitude", currentLocation.getLatitude() + "");
                                addCurrentLocation(jsonObject);
                                jsonObject.put("dbid", Utils.getDomainId(preferences));
                                jsonObject.put("devicetype", "android");
                                jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID.randomUUID().toString()));
                                // Set before the post so the programmatic completion click stays
                                // silent and does not leave the screen.
                                isJobCompletedClickedByPressingDropOff = true;
                                new RestApiCallPost(AppConstants.ADD_RESERVATION, this, jsonObject, 3, okHttpClient).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.Please_take_Signature_also, Toast.LENGTH_SHORT).show();
                            // Without a signature the drop-off is refused with a toast and the
                            // leaving-drop-off prompt.
                            playAudio(R.raw.going_away_from_drop_off_location);
                        }
                    } else {
                        Toast toast = Toast.makeText(getActivity(), R.string.
                                Please_Pick_Customer_First, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please wait!!\nDrop Off Location Is Not Available Yet!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.btnSignature:

                // Signature capture is allowed only after pick-up; CaptureSignature receives the
                // job id and the trip number.
                if (btnCustomerPickedUp.getVisibility() == View.VISIBLE) {
                    if (timerTaskAutoPause != null) {
                        Utils.printLocCat(TAG, "Timer task is not null");
                        timerTaskAutoPause.cancel();
                        countdownTimer.setVisibility(View.GONE);
                        Log.e("LOGTIME7", "LOGTIME7");
                    }
                    playAudio(R.raw.button);
                    Intent ii = new Intent(getActivity(), CaptureSignature.class);
                    ii.putExtra("RESERVED_JOB_ID", strReservedJobId);
                    ii.putExtra("RESERVED_TRIP_ID", mtm_tripno);
                    startActivity(ii);
                } else {
                    Toast toast = Toast.makeText(getActivity(), R.string.Please_Pick_Customer_First, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            // Reset clears the signature text and the countdown first; without network it stops
            // there, so the buttons keep their stage.
            case R.id.btnReset:
                signature = "";
                txtCustomerDistance.setVisibility(View.GONE);
                playAudio(R.raw.button);
                Utils.saveTimerState(preferences, "00 : 00");

                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                    Log.e("LOGTIME6", "LOGTIME6");
                }

                if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
                    Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
                    return;
                }
                // Clears both distance histories so old samples cannot trigger the going-away
                // alarms.
                distanceArrayListDropOff.clear();
                distanceArrayListPickedUp.clear();
                btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                btnDrivingToCustomerAndWaitingForCustomer.setVisibility(View.VISIBLE);
                btnDrivingToCustomerAndWaitingForCustomer
                        .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plain_button));
                btnReadyToDropOff.setVisibility(View.VISIBLE);
                btnReadyToDropOff.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plain_button));
                btnCustomerPickedUp.setVisibility(View.GONE);
                btnCustomerAlreadyDroppedOff.setVisibility(View.GONE);
                btnSignature.setVisibility(View.VISIBLE);
                Log.e("log3", "log3");
                btnSignature1.setVisibility(View.GONE);
                strCustomerPickedup = "";
                // Deletes the local signature rows so the signature gates block again until a new
                // capture.
                SQLite.delete(SignatureRequest.class).where(SignatureRequest_Table.id.eq(strReservedJobId)).execute();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", strReservedJobId);
                    jsonObject.put("type", "resetLog");
                    jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                            .randomUUID().toString()));
                    // resetLog post with page 4; its success reloads the trip from the server.
                    new RestApiCallPost(AppConstants.ADD_SIGNATURE_DETAIL, this, jsonObject, 4, okHttpClient).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Navigation to pickup. The map preference picks the target: empty opens Dialog_Map,
            // googlemap a google.navigation intent, and waze a web link with coordinates.
            case R.id.btn_navigate_top:
                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                }
                try {
                    playAudio(R.raw.button);

                    if (pickupaddress != null) {
                        if (pickupaddress.contains("(")) {
                            strNewPickAddress = pickupaddress.replaceAll("\\(.*\\)", "");
                        } else {
                            strNewPickAddress = pickupaddress;

                        }
                    }

                    btn_navigate_top.setBackgroundDrawable(getResources().getDrawable(R.drawable.pickup_icon_hover));
                    getLocationFromAddress(strNewPickAddress);

                    if (sharedPrefsHelper.get("map", "").isEmpty()) {
                        Intent ii = new Intent(getActivity().getApplicationContext(), Dialog_Map.class);
                        ii.putExtra("address", strNewPickAddress);
                        // The pickup coordinates go under the lat_dropoff and lng_dropoff keys,
                        // the same keys the drop-off button uses for Dialog_Map.
                        ii.putExtra("lat_dropoff", pickLat);
                        ii.putExtra("lng_dropoff", pickLang);
                        startActivity(ii);
                    } else if (String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("googlemap")) {
                        String url = "google.navigation:q=" + Uri.encode(strNewPickAddress);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else if (String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("waze")) {


                        try {
                            // The query uses the raw pickup address and the ll part the
                            // coordinates; if no app handles the link, the store page opens
                            // instead.
                            String url = "https://waze.com/ul?q=" + Uri.encode(pickupaddress) + "&ll=" + pickLat + "," + pickLang + "&navigate=yes";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                            startActivity(intent);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Navigation to drop-off with the same preference rules, using the stripped drop-off
            // address in every case.
            case R.id.btn_navigate_bottom:
                try {
                    playAudio(R.raw.button);
                    if (timerTaskAutoPause != null) {
                        Utils.printLocCat(TAG, "Timer task is not null");
                        timerTaskAutoPause.cancel();
                        countdownTimer.setVisibility(View.GONE);
                    }

                    if (DropAddress != null) {
                        if (DropAddress.contains("(")) {
                            strNewDropAddress = DropAddress.replaceAll("\\(.*\\)", "");
                        } else {
                            strNewDropAddress = DropAddress;
                        }
                    }

                    btn_navigate_bottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.drop_off_icon_hover));

                    if (sharedPrefsHelper.get("map", "").isEmpty()) {
                        Intent ii = new Intent(getActivity().getApplicationContext(), Dialog_Map.class);
                        ii.putExtra("address", strNewDropAddress);
                        ii.putExtra("lat_dropoff", dropoflat);
                        ii.putExtra("lng_dropoff", dropoflang);
                        startActivity(ii);
                    } else if (String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("googlemap")) {
                        String url = "google.navigation:q=" + Uri.encode(strNewDropAddress);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else if (String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("waze")) {
                        try {
                            String url = "https://waze.com/ul?q=" + Uri.encode(strNewDropAddress) + "&ll=" + dropoflat + "," + dropoflang + "&navigate=yes";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                            startActivity(intent);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnNoShow:
                // No-show is possible only before pick-up; the payload is stored with
                // setExtraForNoShow for the dialog to send.
                if (btnCustomerPickedUp.getVisibility() != View.VISIBLE) {
                    playAudio(R.raw.button);

                    JSONObject jsonObject = new JSONObject();
                    try {

                        jsonObject.put("pid", strReservedJobId);
                        jsonObject.put("status", "4");
                        jsonObject.put("reason", " ");
                        jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                        jsonObject.put("dbid", Utils.getDomainId(preferences));
                        jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                                .randomUUID().toString()));

                        // The driver location is added only when a reading exists, so the payload
                        // is still built without one.
                        if (currentLocation != null) {
                            addCurrentLocation(jsonObject);
                        }
                        Utils.setExtraForNoShow(jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Without no-show rights the request goes to the base by chat with the text
                    // Request no show.
                    if (noShowAllowed == 0) {
                        // The progress dialog is dismissed when the chat client connects or the
                        // channel request fails.
                        dialog.show();
                        callNewApi("Request no show");
                    } else {
                        mDialog_No_Show = new Dialog_No_Show((DriverReservation) getActivity(), Utils.
                                getExtraForNoShow(), noShowAllowed);
                        mDialog_No_Show.show();
                    }

                }
                break;
            // Cancelling a no-show restarts the wait from the full mtmJobTimer length, not from
            // what was left.
            case R.id.cancelNoshow:
                mDialog_No_Show.dismiss();
                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.GONE);
                    Log.e("LOGTIME5", "LOGTIME5");
                }

                if (!mtmJobTimer.equalsIgnoreCase("")) {
                    get_millis(mtmJobTimer);

                } else {

                    get_millis("1");
                }
                timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);
                timerTaskAutoPause.start();
                countdownTimer.setVisibility(View.VISIBLE);
                break;

            default:

                break;
        }
    }

    private void showFaceMaskDialog() {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.face_mask_dialog);

        ivFaceMask = dialog.findViewById(R.id.iv_face_image);

        Button btnTakePic = dialog.findViewById(R.id.btn_take_pic);

        btnTakePic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openGalleryAndCamera();
            }
        });


        dialog.show();
    }


    private void openGalleryAndCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void setImageOnView(Bitmap image) {
        if (ivFaceMask != null) {
            ivFaceMask.setImageBitmap(image);
        }
    }

    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private File convertFileFromBitmap(Bitmap bitmap) {
        //write the bytes in file
        String timeDate = "" + System.currentTimeMillis();
        File f = new File(getActivity().getApplicationContext().getFilesDir(), R.string.face_mask_image + timeDate + ".jpg");
        try {
            OutputStream os = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(ReservationDetails.this.getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return f;
    }


    ChatClientManager clientManager;

    /**
     * Volley method 1 is POST, with form-encoded parameters. identity joins the lowercased first
     * name, the driver number and the domain id, so "ab", "12" and "7" give "ab_12@7". Only a
     * success status connects chat. A request error dismisses the progress dialog and shows a toast.
     */
    private void callNewApi(final String message) {
        // A new queue per call; both listeners stop it, so its threads end after the single
        // request.
        RequestQueue que = Volley.newRequestQueue(getActivity());

        StringRequest sr = new StringRequest(1, AppConstants.BASE_URL + "chat/create-channel/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                que.stop();
                System.out.println("PresetChatMessages.onResponse");
                Log.e("RESS>>", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String string = jsonObject.getString("status");
                    if (string.equalsIgnoreCase("success")) {
                        initializeChatClient(message);
                    } else {
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                que.stop();
                dialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please Try Later.", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("identity", Utils.getDriverFName(preferences).toLowerCase() + "_" + Utils.getDriver_Number(preferences) + "@"
                        + Utils.getDomainId(preferences));
                map.put("driverid", Utils.getDriver_id_Accept(preferences));
                map.put("message", message);
                map.put("jobid", Utils.getReservedJobId(preferences));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        que.add(sr);


    }


    private void initializeChatClient(String strMessage) {


        // Opens MainChatActivity with the message once connected. A connect error closes the
        // progress dialog.
        clientManager.connectClient(new TaskCompletionListener<Void, String>() {
            @Override
            public void onSuccess(Void aVoid) {
                Intent i = new Intent(getActivity(), MainChatActivity.class);
                i.putExtra("message", strMessage);
                startActivity(i);
                dialog.dismiss();


            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
            }
        });


    }


    /**
     * One-time work for SignatureFirebaseDispatcherService, started after 1 s with no charging
     * requirement; WorkManager keeps it queued even if this screen closes.
     */
    private void uploadRemainingSignatureIfAny() {
        OneTimeWorkRequest oneTimeWorkRequest = new
                OneTimeWorkRequest.Builder(SignatureFirebaseDispatcherService.class)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder()
                        .setRequiresCharging(false)
                        .build()
                )
                .build();
        WorkManager.getInstance(getActivity()).enqueue(oneTimeWorkRequest);

    }

    /**
     * Adds driverlat and driverlong as text; currentLocation must not be null here.
     */
    public void addCurrentLocation(JSONObject jsonObject) throws JSONException {
        jsonObject.put("driverlat", currentLocation.getLatitude() + "");
        jsonObject.put("driverlong", currentLocation.getLongitude() + "");
    }


    /**
     * Releases the player. stop can throw if it never got ready, which is caught so reset and
     * release still run; setting null makes playAudio build a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("stop-->", "stoppp");
        if (mediaPlayer != null) {

            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    /**
     * Saves the countdown text before stopping the shared timer, so a details reload with
     * logpickup 8 can restart from it.
     */
    @Override
    public void onPause() {
        super.onPause();


        Utils.saveTimerState(preferences, countdownTimer.getText().toString());
        if (timerTaskAutoPause != null) {
            timerTaskAutoPause.cancel();
            timerTaskAutoPause = null;
        }
    }

    /**
     * Nothing plays while detached. Each call tears down the old player and creates one for the
     * new clip, so only one prompt sounds at a time.
     */
    private void playAudio(int resid) {
        if (getActivity() == null) return;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getActivity(), resid);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), resid);
            }

            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Straight-line distance in metres from Location.distanceTo; 0.001 degree of latitude is about
     * 111 m.
     */
    private double getDistanceInMetersNative(double lat1, double lng1, double lat2, double lng2) {
        Location loc1 = new Location("locationA");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lng1);

        Location loc2 = new Location("locationA");
        loc2.setLatitude(lat2);
        loc2.setLongitude(lng2);

        return loc1.distanceTo(loc2);
    }

    /**
     * Sends a stage status through the job status call. mPageID picks the reply case, and the
     * status travels back with the reply as status1.
     */
    public void updateStatus(String status, String type, int mPageID) {
        if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", strReservedJobId);
            jsonObject.put("status", status);
            jsonObject.put("reason", "");
            jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            jsonObject.put("type", type);
            jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
            jsonObject.put("loglatitude", strCurrentLat);
            jsonObject.put("loglongitude", strCurrentLng);
            addCurrentLocation(jsonObject);
            jsonObject.put("sessionid", Utils
                    .encryptionMethod("YOUR_API_KEY" + UUID.randomUUID()
                            .toString()));
            new RestApiCallJobStatus(AppConstants.JOB_STATUS, this, jsonObject
                    , mPageID, status, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the wait length. With a dot, the part before is minutes and the part after whole
     * seconds: "2.30" gives 150000 ms, but "2.5" gives 125000 ms. Without a dot it is rounded
     * minutes, so "3" gives 180000 ms. Null or empty keeps the old value.
     */
    public void get_millis(String waiting_time) {
        if (waiting_time != null) {
            if (waiting_time.contains(".")) {
                Log.e("Tag", "waiting_time&&&&&&&&&" + waiting_time);

                StringTokenizer st = new StringTokenizer(waiting_time, ".");
                String minutes = st.nextToken();
                String seconds = st.nextToken();

                int mins = Integer.parseInt(minutes);
                int sec = Integer.parseInt(seconds);

                // int arithmetic: minute values above 35791 wrap before the result is widened to
                // long.
                millisUntillFinished = (mins * 60 * 1000) + (sec * 1000);
                Log.e("Tag", "millisUntillFinished" + millisUntillFinished);

            } else if (!waiting_time.equalsIgnoreCase("")) {
                int intervalTime = (int) Math.round(Double.parseDouble(waiting_time));
                Log.e("Tag", "intervalTime" + intervalTime);
                millisUntillFinished = intervalTime * 60000;
            }
        }

    }

    /**
     * Same payload as updateStatus; used for the pick-up status 5, whose page 3 reply scrolls to
     * the drop-off section.
     */
    public void updateStatusForWaitingForCustomer(final String status, String type, int mPageID) {
        Log.e("status", getString(R.string.Waiting_For_Customer) + status);
        Log.e("domainid", getString(R.string.Waiting_For_Customer) + Utils.getDriver_Domain(preferences));
        Log.e("driverid", getString(R.string.Waiting_For_Customer) + Utils.getDriver_id_Accept(preferences));
        if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", strReservedJobId);
            jsonObject.put("status", status);
            jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
            jsonObject.put("reason", "");
            jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
            jsonObject.put("type", type);
            jsonObject.put("loglatitude", strCurrentLat);
            jsonObject.put("loglongitude", strCurrentLng);
            addCurrentLocation(jsonObject);
            jsonObject.put("sessionid", Utils.encryptionMethod
                    ("YOUR_API_KEY" + UUID.randomUUID().toString()));
            new RestApiCallJobStatus(AppConstants.JOB_STATUS, this, jsonObject
                    , mPageID, status, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends a status through RestApiCallPost with page 13, so the handler, not mHandlerJobstatus,
     * gets the reply and no local copy is written.
     */
    public void updateStatusFor_CompletedTrip(String status) {
        if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", strReservedJobId);
            jsonObject.put("status", status);
            jsonObject.put("reason", "");
            jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
            addCurrentLocation(jsonObject);
            jsonObject.put("sessionid", Utils
                    .encryptionMethod("YOUR_API_KEY" + UUID.randomUUID()
                            .toString()));
            new RestApiCallPost(AppConstants.JOB_STATUS, this, jsonObject, 13, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true swallows the back key, so the hardware back button does nothing
                // on this screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Log.e("s-->", "res");

        // Refreshes the text coordinates sent as loglatitude and loglongitude.
        if (mGpsTracker.canGetLocation()) {
            double latitude = mGpsTracker.getLatitude();
            double longitude = mGpsTracker.getLongitude();
            strCurrentLat = String.valueOf(latitude);
            strCurrentLng = String.valueOf(longitude);
        }


        ISHAS = true;

        // White gives a white background and black text; Black uses the bg1 drawable; Pink and
        // Purple use their colours; Black, Pink and Purple all get white text. An empty theme
        // gives black_main with white text, and any other name keeps the previous colours.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                linear_one.setBackgroundResource(R.drawable.bg1);
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.purple));
            }

        } else {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }

        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                txtFare.setTextColor(getResources().getColor(R.color.black_main));
                txtDeliveryName.setTextColor(getResources().getColor(R.color.black_main));
                txtDeliveryPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtDropOffPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtTripNumber.setTextColor(getResources().getColor(R.color.black_main));
                txtMemberName.setTextColor(getResources().getColor(R.color.black_main));
                txtMemberPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtAltMemberPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtMemberPuPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtFacilityPhone.setTextColor(getResources().getColor(R.color.black_main));
                txtStatus.setTextColor(getResources().getColor(R.color.black_main));
                txtVehicle.setTextColor(getResources().getColor(R.color.black_main));
                txtPickUpAddress.setTextColor(getResources().getColor(R.color.black_main));
                txtDropOffAddress.setTextColor(getResources().getColor(R.color.black_main));
                txtAppointementDate.setTextColor(getResources().getColor(R.color.black_main));
                txtAppointementTime.setTextColor(getResources().getColor(R.color.black_main));
                txtTripDistanceTime.setTextColor(getResources().getColor(R.color.black_main));
                txtNumPassengers.setTextColor(getResources().getColor(R.color.black_main));
                txtCarSeats.setTextColor(getResources().getColor(R.color.black_main));
                txtSpecialNeeds.setTextColor(getResources().getColor(R.color.black_main));
                txtDirections.setTextColor(getResources().getColor(R.color.black_main));
                txtAttendant.setTextColor(getResources().getColor(R.color.black_main));


            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") ||
                    Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils
                    .getThemes(preferences).equalsIgnoreCase("Purple")) {
                txtFare.setTextColor(getResources().getColor(R.color.white));
                txtDeliveryName.setTextColor(getResources().getColor(R.color.white));
                txtDeliveryPhone.setTextColor(getResources().getColor(R.color.white));
                txtDropOffPhone.setTextColor(getResources().getColor(R.color.white));
                txtTripNumber.setTextColor(getResources().getColor(R.color.white));
                txtMemberName.setTextColor(getResources().getColor(R.color.white));
                txtMemberPhone.setTextColor(getResources().getColor(R.color.white));
                txtAltMemberPhone.setTextColor(getResources().getColor(R.color.white));
                txtMemberPuPhone.setTextColor(getResources().getColor(R.color.white));
                txtFacilityPhone.setTextColor(getResources().getColor(R.color.white));
                txtStatus.setTextColor(getResources().getColor(R.color.white));
                txtVehicle.setTextColor(getResources().getColor(R.color.white));
                txtPickUpAddress.setTextColor(getResources().getColor(R.color.white));
                txtDropOffAddress.setTextColor(getResources().getColor(R.color.white));
                txtAppointementDate.setTextColor(getResources().getColor(R.color.white));
                txtAppointementTime.setTextColor(getResources().getColor(R.color.white));
                txtTripDistanceTime.setTextColor(getResources().getColor(R.color.white));
                txtNumPassengers.setTextColor(getResources().getColor(R.color.white));
                txtCarSeats.setTextColor(getResources().getColor(R.color.white));
                txtSpecialNeeds.setTextColor(getResources().getColor(R.color.white));
                txtDirections.setTextColor(getResources().getColor(R.color.white));
                txtAttendant.setTextColor(getResources().getColor(R.color.white));

            }
        } else {
            txtFare.setTextColor(getResources().getColor(R.color.white));
            txtDeliveryName.setTextColor(getResources().getColor(R.color.white));
            txtDeliveryPhone.setTextColor(getResources().getColor(R.color.white));
            txtDropOffPhone.setTextColor(getResources().getColor(R.color.white));
            txtTripNumber.setTextColor(getResources().getColor(R.color.white));
            txtMemberName.setTextColor(getResources().getColor(R.color.white));
            txtMemberPhone.setTextColor(getResources().getColor(R.color.white));
            txtAltMemberPhone.setTextColor(getResources().getColor(R.color.white));
            txtMemberPuPhone.setTextColor(getResources().getColor(R.color.white));
            txtFacilityPhone.setTextColor(getResources().getColor(R.color.white));
            txtStatus.setTextColor(getResources().getColor(R.color.white));
            txtVehicle.setTextColor(getResources().getColor(R.color.white));
            txtPickUpAddress.setTextColor(getResources().getColor(R.color.white));
            txtDropOffAddress.setTextColor(getResources().getColor(R.color.white));
            txtAppointementDate.setTextColor(getResources().getColor(R.color.white));
            txtAppointementTime.setTextColor(getResources().getColor(R.color.white));
            txtTripDistanceTime.setTextColor(getResources().getColor(R.color.white));
            txtNumPassengers.setTextColor(getResources().getColor(R.color.white));
            txtCarSeats.setTextColor(getResources().getColor(R.color.white));
            txtSpecialNeeds.setTextColor(getResources().getColor(R.color.white));
            txtDirections.setTextColor(getResources().getColor(R.color.white));
            txtAttendant.setTextColor(getResources().getColor(R.color.white));
        }


    }

    /**
     * Page 1 request; its reply fills the screen through handler case 1.
     */
    private void GetReservationDetail() {
        if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", strReservedJobId);
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                        .randomUUID().toString()));

                new RestApiCallPost(AppConstants.RESERVATION_JOB_DETAILS, this, jsonObject, 1, okHttpClient).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Response from server for API
     */
    @Override
    public void onError(String mStrError) {

    }

    /**
     * Any page id not listed is dropped.
     */
    @Override
    public void onResponse(String mStrResponse, int mPageId) {
        Log.i("RESERVED_JOB_DETAIL_RESPONSE", mStrResponse);
        // Each message carries its own body, which the handler puts in the response field when it
        // runs.
        switch (mPageId) {
            case 0:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;

            case 1:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;

            case 2:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;
            case 3:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;
            case 4:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;
            case 5:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;
            case 13:
                handler.obtainMessage(mPageId, mStrResponse).sendToTarget();
                break;


        }
    }

    /**
     * Logs out with usertype driver. Page 0 finishes the activity and opens LoginActivity on
     * success.
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getActivity().getApplicationContext())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
                jsonObject.put("usertype", "driver");
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                        .randomUUID().toString()));
                new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 0,okHttpClient).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Square display: stops and hides the countdown. Portrait: stops it but keeps the label.
     * Landscape after CaptureSignature set its flag: forces portrait, clears the flag and stops
     * the countdown.
     */
    public void getScreenOrientation() {


        Display display = getActivity().getWindowManager().getDefaultDisplay();

        if (display.getWidth() == display.getHeight()) {
            if (timerTaskAutoPause != null) {
                Utils.printLocCat(TAG, "Timer task is not null");
                timerTaskAutoPause.cancel();
                countdownTimer.setVisibility(View.GONE);
                Log.e("LOGTIME3", "LOGTIME3");
            }
        } else {
            if (display.getWidth() < display.getHeight()) {
                if (timerTaskAutoPause != null) {
                    Utils.printLocCat(TAG, "Timer task is not null");
                    timerTaskAutoPause.cancel();
                    countdownTimer.setVisibility(View.VISIBLE);
                    Log.e("LOGTIME2", "LOGTIME2");
                }
            } else {
                if (CaptureSignature.isScreenOrentationHas) {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    CaptureSignature.isScreenOrentationHas = false;
                    if (timerTaskAutoPause != null) {
                        Utils.printLocCat(TAG, "Timer task is not null");
                        timerTaskAutoPause.cancel();
                        countdownTimer.setVisibility(View.GONE);
                        Log.e("LOGTIME1", "LOGTIME1");
                    }
                }
            }

        }
    }

    /**
     * Counts down the waiting time with one tick per second; the running instance is kept in the
     * static timerTaskAutoPause.
     */
    class TimerTaskCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the wait runs out, a no-show payload with status 4 is stored and Dialog_No_Show
         * opens, whatever noShowAllowed is.
         */
        @Override
        public void onFinish() {
            playAudio(R.raw.button);


            // A detached fragment gets no dialog; playAudio above also returns without sound in
            // that case.
            if (getActivity() == null) return;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pid", strReservedJobId);
                jsonObject.put("status", "4");
                jsonObject.put("reason", " ");
                jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_API_KEY" + UUID
                        .randomUUID().toString()));

                if (currentLocation != null) {
                    addCurrentLocation(jsonObject);
                }
                Utils.setExtraForNoShow(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            mDialog_No_Show = new Dialog_No_Show((DriverReservation) getActivity(), Utils.
                    getExtraForNoShow(), noShowAllowed);

            mDialog_No_Show.show();


            // The saved countdown is reset so a reload does not restart the finished wait.
            Utils.saveTimerState(preferences, "00 : 00");

            timerTaskAutoPause.cancel();

        }

        /**
         * Stores the time left, writes it as mm : ss and saves it each second. Minutes are taken
         * modulo 60, so 3725000 ms shows 02 : 05. Below 2 s the label is blanked.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            millisUntillFinished = millisUntilFinished;
            if (millisUntilFinished != 0) {
                long seconds = millisUntilFinished / 1000 % 60;
                long minutes = millisUntilFinished / (60 * 1000) % 60;
                Log.v("seconds remaining: ", "seconds remaining: " + minutes + " : " + seconds);
                String min = "" + minutes;
                String sec = "" + seconds;
                if (min.length() < 2) {
                    min = "0" + min;
                    System.out.println(min);
                }
                if (sec.length() < 2) {
                    sec = "0" + sec;
                    System.out.println(sec);
                }

                countdownTimer.setText(String.format("%s : %s", min, sec));

                Utils.saveTimerState(preferences, countdownTimer.getText().toString());
                if (millisUntilFinished < 2000) {
                    countdownTimer.setText("");
                }
            }
        }
    }

    /**
     * Disposes every stream, removes the pending auto-press, frees the wake lock if held and
     * unregisters the receiver.
     */
    @Override

    public void onDestroy() {

        super.onDestroy();
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
        if (handlerForAutoPressWaitingForCustomer != null && runnableForAutoPressWaitingForCustomer != null) {
            handlerForAutoPressWaitingForCustomer.removeCallbacks(runnableForAutoPressWaitingForCustomer);
        }


        if (mWakeLock != null) {
            mWakeLock.release();
        }

        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }

    }


    @Override
    public void onResponseJob(String string, int mPageId, String status) {
        // The reply body and the sent status travel in the Message. The handler copies them into
        // the fields when it runs.
        String[] reply = {string, status};
        // Only pages 3, 6, 11 and 12 come this way; any other id is dropped.
        switch (mPageId) {
            case 3:
                mHandlerJobstatus.obtainMessage(mPageId, reply).sendToTarget();
                break;
            case 6:
                mHandlerJobstatus.obtainMessage(mPageId, reply).sendToTarget();
                break;
            case 11:
                Utils.printLocCatValue(TAG, "Update Status @@@@@@@@@@@@@@@@@@@@@@", string);
                mHandlerJobstatus.obtainMessage(mPageId, reply).sendToTarget();
                break;
            case 12:
                mHandlerJobstatus.obtainMessage(mPageId, reply).sendToTarget();
                break;

        }
    }

    @Override
    public void onErrorJob(String mStrError) {

    }

    /**
     * Parses job status replies. Where the server does not confirm, the status is kept in the
     * local table and TripStatusService is started to carry it.
     */
    Handler mHandlerJobstatus = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String[] reply = (String[]) msg.obj;
            response = reply[0];
            status1 = reply[1];
            switch (msg.what) {
                // Pick-up status reply: Success scrolls to the drop-off section; any other
                // message, or a parse failure, takes the local fallback.
                case 3:
                    try {
                        JSONObject json = new JSONObject(response);
                        String message = json.getString("message");
                        if (message.equals("Success")) {
                            scroll_view.smoothScrollTo(0, (int) dropOffLayout.getY());
                        } else {
                            mDataBaseMethod.open();
                            // Reads the stored row first, so the sent status can be compared
                            // before writing.
                            Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                            coloumCount = 0;
                            if (mJobStatusCursor != null) {
                                if (mJobStatusCursor.getCount() > 0) {
                                    coloumCount = mJobStatusCursor.getCount();

                                    getJobStatusFromDB(mJobStatusCursor);
                                }
                            }

                            mJobStatusCursor.close();

                            if (coloumCount == 0) {
                                // when there is no data
                                mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                            } else {
                                // A stored status is replaced only by a higher code or by 6:
                                // stored 2 and sent 5 updates it; stored 8 and sent 5 keeps 8.
                                if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                        status1.equalsIgnoreCase("6")) {
                                    // updating the table if the value in the table is less than the
                                    // value here
                                    mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                                }
                            }
                            //Start the service to run in background to update the trip status
                            Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                            // The service is started on every fallback write, whether or not the
                            // row changed.
                            getActivity().startService(mIntenet);

                            mDataBaseMethod.close();
                        }
                        Log.i("DROP_OFF_RESPONSE", response);
                    } catch (Exception e) {
                        mDataBaseMethod.open();
                        Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                        coloumCount = 0;
                        if (mJobStatusCursor != null) {
                            if (mJobStatusCursor.getCount() > 0) {
                                coloumCount = mJobStatusCursor.getCount();

                                getJobStatusFromDB(mJobStatusCursor);
                            }
                        }

                        mJobStatusCursor.close();

                        if (coloumCount == 0) {
                            // when there is no data
                            mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                        } else {
                            if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                    status1.equalsIgnoreCase("6")) {
                                // updating the table if the value in the table is less than the
                                // value here
                                mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                            }
                        }
                        //Start the service to run in background to update the trip status
                        Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                        getActivity().startService(mIntenet);

                        mDataBaseMethod.close();

                        e.printStackTrace();
                    }
                    break;
                // Waiting status reply. jobStatus is read with getString even on success, so a
                // reply without it throws and takes the local fallback.
                case 12:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        String jobStatus = jsonObject.getString("jobStatus");
                        if (message.equals("Success")) {
                            btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                        } else if (jobStatus.equalsIgnoreCase("Cancelled")) {
                            // Trip was cancelled
                            String DropAddress = jsonObject.
                                    getString("DropAddress");
                            String pickupaddress = jsonObject.
                                    getString("pickupaddress");
                            String PickUpTime = jsonObject.getString("picktime");
                            Intent ii = new Intent(getActivity(), Trip_Canceled_Dialog.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ii.putExtra("HAS", "HAS");
                            ii.putExtra("DROP_ADDRESS", DropAddress);
                            ii.putExtra("PICK_ADDRESS", pickupaddress);
                            ii.putExtra("PICK_TIME", PickUpTime);
                            startActivity(ii);
                            getActivity().onBackPressed();

                        } else {
                            btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                            mDataBaseMethod.open();
                            Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                            coloumCount = 0;
                            if (mJobStatusCursor != null) {
                                if (mJobStatusCursor.getCount() > 0) {
                                    coloumCount = mJobStatusCursor.getCount();

                                    getJobStatusFromDB(mJobStatusCursor);
                                }
                            }

                            mJobStatusCursor.close();

                            if (coloumCount == 0) {
                                // when there is no data
                                mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                            } else {
                                if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                        status1.equalsIgnoreCase("6")) {
                                    // updating the table if the value in the table is less than the
                                    // value here
                                    mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                                }
                            }
                            //Start the service to run in background to update the trip status
                            Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                            getActivity().startService(mIntenet);

                            mDataBaseMethod.close();
                        }
                    } catch (Exception e) {
                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                        mDataBaseMethod.open();
                        Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                        coloumCount = 0;
                        if (mJobStatusCursor != null) {
                            if (mJobStatusCursor.getCount() > 0) {
                                coloumCount = mJobStatusCursor.getCount();

                                getJobStatusFromDB(mJobStatusCursor);
                            }
                        }

                        mJobStatusCursor.close();

                        if (coloumCount == 0) {
                            // when there is no data
                            mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                        } else {
                            if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                    status1.equalsIgnoreCase("6")) {
                                // updating the table if the value in the table is less than the
                                // value here
                                mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                            }
                        }
                        //Start the service to run in background to update the trip status
                        Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                        getActivity().startService(mIntenet);

                        mDataBaseMethod.close();
                        e.printStackTrace();
                    }

                    break;

                // Completion reply. Success saves job_id and leaves the screen unless the
                // completion came from the drop-off flow; the flag is cleared either way.
                case 6:
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String message = jsonObject.getString("message");
                        if (message.equals("Success")) {

                            String job_id = jsonObject.getString("job_id");
                            Utils.set_Reservation_Job_ID(preferences, job_id);

                            if (isJobCompletedClickedByPressingDropOff) {
                                isJobCompletedClickedByPressingDropOff = false;
                            } else {
                                getActivity().onBackPressed();
                                isJobCompletedClickedByPressingDropOff = false;
                            }
                            if (strReservedJobId != null && !strReservedJobId.isEmpty()) {
                                Log.e("Sign is here", "Already Signed");
                            }

                        } else {
                            mDataBaseMethod.open();
                            Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                            coloumCount = 0;
                            if (mJobStatusCursor != null) {
                                if (mJobStatusCursor.getCount() > 0) {
                                    coloumCount = mJobStatusCursor.getCount();

                                    getJobStatusFromDB(mJobStatusCursor);
                                }
                            }

                            mJobStatusCursor.close();

                            if (coloumCount == 0) {
                                // when there is no data
                                mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                            } else {
                                if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                        status1.equalsIgnoreCase("6")) {
                                    // updating the table if the value in the table is less than the
                                    // value here
                                    mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                                }
                            }
                            // Local fallback for status 6; the update rule lets 6 replace any
                            // stored status.
                            txtCustomerDistance.setVisibility(View.GONE);
                            //Start the service to run in background to update the trip status
                            Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                            getActivity().startService(mIntenet);

                            mDataBaseMethod.close();

                        }
                        Log.i("DROP_OFF_RESPONSE", response);
                    } catch (Exception e) {
                        mDataBaseMethod.open();
                        Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                        coloumCount = 0;
                        if (mJobStatusCursor != null) {
                            if (mJobStatusCursor.getCount() > 0) {
                                coloumCount = mJobStatusCursor.getCount();

                                getJobStatusFromDB(mJobStatusCursor);
                            }
                        }

                        mJobStatusCursor.close();

                        if (coloumCount == 0) {
                            // when there is no data
                            mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                        } else {
                            if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                    status1.equalsIgnoreCase("6")) {
                                // updating the table if the value in the table is less than the
                                // value here
                                mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                            }
                        }
                        //Start the service to run in background to update the trip status
                        Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                        getActivity().startService(mIntenet);

                        mDataBaseMethod.close();
                    }
                    break;

                // Driving status reply. A reply without message does nothing; otherwise the same
                // outcome rules as the waiting reply apply, with the fallback written only when
                // the cursor is not null.
                case 11:
                    try {

                        Log.d("response::::::", response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("message")) {
                            String message = jsonObject.getString("message");
                            String jobStatus = jsonObject.getString("jobStatus");
                            if (message.equals("Success")) {
                                btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);

                            } else if (jobStatus.equalsIgnoreCase("Cancelled")) {
                                // Trip was cancelled
                                String DropAddress = jsonObject.
                                        getString("DropAddress");
                                String pickupaddress = jsonObject.
                                        getString("pickupaddress");
                                String PickUpTime = jsonObject.getString("picktime");
                                Intent ii = new Intent(getActivity(), Trip_Canceled_Dialog.class);
                                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ii.putExtra("HAS", "HAS");
                                ii.putExtra("DROP_ADDRESS", DropAddress);
                                ii.putExtra("PICK_ADDRESS", pickupaddress);
                                ii.putExtra("PICK_TIME", PickUpTime);
                                startActivity(ii);
                                getActivity().onBackPressed();

                            } else {
                                btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                                mDataBaseMethod.open();
                                Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                                coloumCount = 0;
                                if (mJobStatusCursor != null) {
                                    if (mJobStatusCursor.getCount() > 0) {
                                        if (mJobStatusCursor.getCount() > 0) {
                                            coloumCount = mJobStatusCursor.getCount();

                                            getJobStatusFromDB(mJobStatusCursor);
                                        }
                                    }

                                    mJobStatusCursor.close();

                                    if (coloumCount == 0) {
                                        // when there is no data
                                        mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                                    } else {
                                        if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                                status1.equalsIgnoreCase("6")) {
                                            // updating the table if the value in the table is less than the
                                            // value here
                                            mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                                        }
                                    }
                                    //Start the service to run in background to update the trip status
                                    Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                                    getActivity().startService(mIntenet);

                                    mDataBaseMethod.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        btnDrivingToCustomerAndWaitingForCustomer.setClickable(true);
                        mDataBaseMethod.open();
                        Cursor mJobStatusCursor = mDataBaseMethod.coloumCount(strReservedJobId);
                        coloumCount = 0;
                        if (mJobStatusCursor != null) {
                            if (mJobStatusCursor.getCount() > 0) {
                                coloumCount = mJobStatusCursor.getCount();

                                getJobStatusFromDB(mJobStatusCursor);
                            }
                        }

                        mJobStatusCursor.close();

                        if (coloumCount == 0) {
                            // when there is no data
                            mDataBaseMethod.insertJobStatusData(strReservedJobId, status1);
                        } else {
                            if (Integer.valueOf(strTripStatus) < Integer.valueOf(status1) ||
                                    status1.equalsIgnoreCase("6")) {
                                // updating the table if the value in the table is less than the
                                // value here
                                mDataBaseMethod.updateJobStatusData(strReservedJobId, status1);
                            }
                        }
                        //Start the service to run in background to update the trip status
                        Intent mIntenet = new Intent(getActivity(), TripStatusService.class);
                        getActivity().startService(mIntenet);

                        mDataBaseMethod.close();
                        e.printStackTrace();
                    }
                    break;

            }

        }
    };

    class TimerNoShow {

        private String jobId;
        private String ellapsedTime;

        public TimerNoShow(String jobId, String elapsedTime) {

            this.jobId = jobId;
            this.ellapsedTime = elapsedTime;

        }

        @NonNull
        @Override
        public String toString() {
            return jobId + ":" + ellapsedTime;
        }
    }

    /**
     * Reads the stored trip status of the selected job from the cursor, then closes the cursor.
     *
     * @param mDataBasCursor cursor over the job status rows
     */
    private void getJobStatusFromDB(Cursor mDataBasCursor) {
        // Walks every row and keeps the last row's trip_status, so with several rows the last one
        // wins; the trip_number read is dropped.
        if (mDataBasCursor != null) {
            mDataBasCursor.moveToFirst();
            do {
                mDataBasCursor.getString(mDataBasCursor.getColumnIndex("trip_number"));
                strTripStatus = mDataBasCursor.getString(mDataBasCursor.getColumnIndex("trip_status"));

            }
            while (mDataBasCursor.moveToNext());
        }
        mDataBasCursor.close();
    }

    /**
     * Routes logout through the logout button, so the countdown stops and the sound plays before
     * Logout_User runs.
     */
    @Override
    protected void userLogout() {
        logout.performClick();
    }

}
