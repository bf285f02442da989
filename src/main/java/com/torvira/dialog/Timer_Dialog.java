/*
 * Shows a countdown while a passenger's taxi request waits for a driver, and rotates an advert
 * image fetched from the server in the meantime. The wait length comes from the stored
 * interval-call setting, is turned into milliseconds by get_millis and kept in a static field, so
 * a recreated screen continues from where the last tick left it. Every REST call is posted with a
 * request code, and onResponse hands the reply to the main-thread handler, which switches on that
 * code. When the countdown ends, onFinish either reports "no car" (status 9) or opens the
 * reservation dialog, depending on the reservedType extra.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Reserved_job_Dialog;
import com.driver.dialog.Save_job_Dialog;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageDownloader;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.FavPassengerNotification;
import com.torvira.norrilio.FavRejectNotification;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.R;
import com.torvira.serviceIntervalCall.IntervalCallService;
import com.splunk.mint.Mint;

import java.util.StringTokenizer;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Activity that is both the REST listener and the click listener for its own views and for the ids
 * handled in onClick, so every request and button outcome ends in this class.
 */
public class Timer_Dialog extends Activity implements RestApiCallListener, View.OnClickListener {
    /**
     * Drives the advert loop: myRunnable is posted here once from onCreate, and again from handler
     * case 1 after each advert reply.
     */
    Handler handler1 = new Handler();
    String taxiType;
    String passenger_pickupAddress;
    String selectedTime;
    Save_job_Dialog save_job_dialog;
    private Reserved_job_Dialog reserved_job_dialog;
    private TextView countdown_timer;
    private Button btnCancel;
    /**
     * Holds the last reply text only; the handler never reads this field.
     */
    private String response;
    /**
     * Static so the remaining time survives this activity being recreated. onTick keeps it
     * current, and a recreated onCreate reuses it unless chk_waiting_time asks for a fresh interval.
     */
    private static long millis;
    int time;
    private String remaining_sec = "";
    /**
     * Static, so it outlives the activity. True means the next onCreate loads the full interval
     * from preferences. onCreate clears it after loading, and onFinish and onBackPressed set it
     * again.
     */
    private static boolean chk_waiting_time = true;
    private SharedPreferences preferences;
    String passenger_number;
    String domain_to_send;
    String allowPet;
    String allowChild;
    String favouriteDriver;
    String reservedType;
    String allowSmoke;
    String nooftaxi;
    /**
     * Set true by pause() when it opens a save-job dialog.
     */
    public static boolean isShown;
    String decrement_time;
    private String interval_call;
    /**
     * The countdown that is currently running. onResume, pause, onFinish, onDestroy and
     * onBackPressed all cancel or replace this one reference.
     */
    TimerTaskCountDown timerTaskAutoPause;
    private ImageView addvertisement;
    /**
     * Click target of the advert image, taken from the latest advert reply. It stays null until
     * the first reply that carries an image_path.
     */
    String link;

    /**
     * Filled by the injector when onCreate asks the application component to inject this activity.
     * Every RestApiCallPost needs it, so injection must come before any request.
     */
    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.timer_dialog);
        get_intent_data();
        // Delay is 1 × 100 = 100 ms. The runnable runs on the main looper after onCreate returns,
        // so the views and preferences assigned below are ready by then.
        handler1.postDelayed(myRunnable, Long.parseLong("1") * 100);
        countdown_timer = (TextView) findViewById(R.id.countdown_timer);
        addvertisement = (ImageView) findViewById(R.id.addvertisement);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        // Must be set before get_millis, which reads the interval from these preferences.
        preferences = getSharedPreferences(
                NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        decrement_time = Utils.getPassenger_Interval_Call(preferences);

        // A new screen loads the full interval; a recreated one continues from the millis left by
        // the previous timer.
        if (chk_waiting_time || savedInstanceState == null) {
            Log.e(" Value of chk_waiting_time", "" + chk_waiting_time);
            get_millis();
            chk_waiting_time = false;
        }
        // onResume always follows onCreate and replaces this timer with one from the same millis.
        timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
        timerTaskAutoPause.start();
        addvertisement.setOnClickListener(this);

    }

    /**
     * Copies the request extras into fields. A missing extra leaves its field null. A null
     * reservedType makes the equals call in onFinish throw, and that catch ends the activity with
     * finish().
     */
    public void get_intent_data() {
        try {
            taxiType = getIntent().getStringExtra("taxiType");
            passenger_pickupAddress = getIntent().getStringExtra("passenger_pickupAddress");
            selectedTime = getIntent().getStringExtra("selectedTime");
            passenger_number = getIntent().getStringExtra("passenger_number");
            domain_to_send = getIntent().getStringExtra("domain_to_send");
            allowPet = getIntent().getStringExtra("allowPet");
            allowChild = getIntent().getStringExtra("allowChild");
            favouriteDriver = getIntent().getStringExtra("favouriteDriver");
            reservedType = getIntent().getStringExtra("reservedType");
            allowSmoke = getIntent().getStringExtra("allowSmoke");
            nooftaxi = getIntent().getStringExtra("nooftaxi");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Continues from the millis left by onTick. The old timer must be cancelled first, or two
        // live timers would both update the display and both call onFinish.
        timerTaskAutoPause.cancel();
        timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
        timerTaskAutoPause.start();
    }

    /**
     * Shows its own local Save_job_Dialog, not the field, and stops the countdown. millis keeps
     * the last tick, so a later onResume restarts from there.
     */
    public void pause() {
        Save_job_Dialog save_job_dialog = new Save_job_Dialog(this);
        isShown = true;
        save_job_dialog.show();
        timerTaskAutoPause.cancel();
    }

    /**
     * Turns the stored interval into milliseconds. "m:s" gives minutes × 60000 + seconds × 1000,
     * so "2:30" becomes 120000 + 30000 = 150000. Any other value is read as decimal minutes and
     * rounded, so "2.6" becomes 3 × 60000 = 180000. A null setting leaves millis as it was.
     */
    public void get_millis() {
        if (Utils.getPassenger_Interval_Call(preferences) != null) {
            interval_call = Utils.getPassenger_Interval_Call(preferences);
            if (interval_call.contains(":")) {
                Log.e("Tag", "intervalTime&&&&&&&&&" + interval_call);
                StringTokenizer tokens = new StringTokenizer(interval_call, ":");
                String first = tokens.nextToken();
                Log.i("first", first.toString());
                String second = tokens.nextToken();
                Log.i("second", second.toString());
                millis = (Integer.parseInt(first) * 60000) + (Integer.parseInt(second) * 1000);
                Log.e("Tag", "millis" + millis);
            } else {
                double intervalTime = Double.parseDouble(interval_call);
                int min = (int) Math.round(intervalTime);
                Log.e("Tag", "intervalTime&&&&&&&&&" + min);
                millis = min * 60000;
            }

        }
    }

    /**
     * Requests one advert with request code 1. Exceptions are swallowed here. Only the reply
     * handler schedules the next request, so a request that never gets a reply ends the advert
     * loop.
     */
    public void Addvertisement_call() {
        try {
            JSONObject jobject = new JSONObject();
            // The session id is a constant prefix joined to a random UUID and passed through
            // Utils.encryptionMethod, so each request sends a different value.
            String text = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
            String s4 = "";
            s4 = Utils.encryptionMethod(text);
            jobject.put("sessionid", s4);

            new RestApiCallPost(AppConstants.PASSENGER_ADDVERTISEMENT, this, jobject,
                    1, okHttpClient).start();

        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(String response, int classUsedFor) {
        // The latest reply is kept in the field, but each message carries its own reply, which
        // the handler parses.
        this.response = response;
        // classUsedFor is the code given to RestApiCallPost. handler was built on the main thread
        // when the activity was constructed, so its cases can update views and dialogs.
        switch (classUsedFor) {
            case 1:
                Log.e("Timer Dialog", response);
                handler.obtainMessage(classUsedFor, response).sendToTarget();
                break;

            case 2:
                Log.e("Update status 9", response);
                handler.obtainMessage(classUsedFor, response).sendToTarget();
                break;
            case 3:
                Utils.printLocCatValue("Response", "Response of Near By Driver&&&&&&&&&&&&&&&&&",
                        response.toString());
                Log.e("Update status 9", response);
                handler.obtainMessage(classUsedFor, response).sendToTarget();
                break;
            // Codes 4 and 5 are forwarded the same way here, but the handler treats them
            // differently: 4 also dismisses the reservation dialog before finishing.
            case 5:
            case 4:
                Log.e("Cancel Job", response);
                handler.obtainMessage(classUsedFor, response).sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * Errors are dropped, and nothing here reschedules the advert request.
     */
    @Override
    public void onError(String error) {

    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {
                // Reply to Addvertisement_call. It loads the image, records link and running_time,
                // and decides whether to request the next advert.
                case 1:
                    String adver_time = "";
                    try {
                        JSONObject object = new JSONObject(response);

                        if (object.has("image_path")) {
                            String image_path = object.getString("image_path");
                            // link and running_time are read only when image_path is present.
                            // Without it, adver_time stays "", parseInt throws, and the catch
                            // below ends the loop.
                            link = object.getString("link");
                            adver_time = object.getString("running_time");

                            // Spaces are escaped so the joined URL loads. For example "ads/my
                            // ad.png" becomes "ads/my%20ad.png". No other characters are changed.
                            if (image_path.contains(" ")) {
                                String one = image_path.replaceAll(" ", "%20");

                                ImageDownloader.getInstance().download(AppConstants.BASE_URL + one, addvertisement);

                                Log.e("Image Path", "=======" + AppConstants.BASE_URL + one);
                            } else {
                                ImageDownloader.getInstance().download(AppConstants.BASE_URL + image_path, addvertisement);
                                Log.e("Image Path", "@@@@@@" + AppConstants.BASE_URL + image_path);
                            }
                        }

                        // remaining_sec holds the total unpadded seconds left, so this matches
                        // only at the very end. Otherwise the
                        // next ad is requested after running_time seconds, e.g. "15" gives 15000
                        // ms; a reply without an advert ends the loop.
                        if (remaining_sec.equals("1")) {
                            handler1.removeCallbacks(myRunnable);
                        } else {
                            int adver_timer = Integer.parseInt(adver_time);
                            handler1.postDelayed(myRunnable, adver_timer * 1000);

                        }
                    } catch (Exception e) {

                    }
                    break;
                // Reply to the status-9 request from update_status_No_Car. If no favourite-driver
                // screen is shown, it opens the save-job dialog into the field so onClick can
                // dismiss it later. Otherwise it stops the timer, dismisses the existing dialog
                // and clears the flag.
                case 2:
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        if (object.has("message")) {
                            String message = object.getString("message");
                            Utils.printLocCatValue("Message", "message No Car Response", message);
                            if (!Favourite_Driver.isShown) {
                                save_job_dialog = new Save_job_Dialog(Timer_Dialog.this);
                                save_job_dialog.show();
                            } else {
                                timerTaskAutoPause.cancel();
                                save_job_dialog.dismiss();
                                Favourite_Driver.isShown = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Reply to the resubmitted booking from getDataFromPref. A reply without "message"
                // throws from getString and is only logged.
                case 3:

                    try {
                        JSONObject object = new JSONObject(response.toString());
                        if (object.getString("message").equals("Success")) {
                            String message = object.getString("message");
                            Utils.printLocCatValue("Response Message", "Message", message);
                            // The resent job is the one to wait for: its pid, interval and poll,
                            // and a fresh Timer_Dialog with this one's extras.
                            Utils.setPassenger_P_Id(preferences, object.getString("pid"));
                            Utils.setPassenger_Interval_Call(preferences, object.getString("intervalcall"));
                            startService(new Intent(Timer_Dialog.this, IntervalCallService.class));
                            Intent reservedDialog = new Intent(Timer_Dialog.this, Timer_Dialog.class);
                            reservedDialog.putExtras(getIntent());
                            startActivity(reservedDialog);
                        } else {
                            Utils.getAlertDialog(Timer_Dialog.this, "No Cars Available Till now.", new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to Cancel_job, sent from the reservation flow. It closes that dialog and
                // the screen.
                case 4:
                    reserved_job_dialog.dismiss();
                    finish();
                    break;
                // Reply to cancelStatus from the cancel button. Closing the activity leads to
                // onDestroy, which stops the timer and the adverts.
                case 5:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One-second countdown. It mirrors the remaining time into the static millis and
     * remaining_sec, which onResume, onCreate and the advert handler read.
     */
    class TimerTaskCountDown extends CountDownTimer {

        public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("edfcdes", "" + millisUntilFinished);
            // Storing every tick lets onResume, or a recreated onCreate, restart the countdown
            // from this point rather than from the full interval.
            millis = millisUntilFinished;
            //Convert milliseconds into minutes and seconds
            long seconds = (millisUntilFinished / 1000) % 60;
            long minutes = ((millisUntilFinished / 1000) / 60) % 60;
            Log.v("seconds remaining: ", "seconds remaining: " + minutes + " : " + seconds);
            String sec = String.valueOf(seconds);
            String min = String.valueOf(minutes);
            // Pads each part to two digits. Values of 10 and above are left as they are.
            if (Integer.parseInt(sec) < 10) {
                sec = "0" + sec;
            }
            if (Integer.parseInt(min) < 10) {
                min = "0" + min;
            }
            remaining_sec = (millisUntilFinished / 1000) + "";
            countdown_timer.setText(min + " : " + sec);

        }

        @Override
        public void onFinish() {
            Log.e("On Finished called", "On Finished called");
            // Lets the next Timer_Dialog load a fresh full interval instead of this exhausted
            // millis.
            chk_waiting_time = true;
            try {
                // "0" sends the no-car status (request code 2). Any other value opens the
                // reservation dialog, whose outcome comes back through onClick.
                if (reservedType.equals("0")) {
                    update_status_No_Car();
                } else {
                    reserved_job_dialog = new Reserved_job_Dialog(Timer_Dialog.this);
                    reserved_job_dialog.show();
                }
            } catch (Exception e) {
                finish();
            }
            // Only applies while the favourite-driver flow is showing. If one of its notifications
            // is visible, the flags are cleared and the timer stopped. Otherwise Dialog_No_Driver
            // is opened and this screen is closed.
            if (Favourite_Driver.isShown) {
                if (FavPassengerNotification.isVisible || FavRejectNotification.isVisible) {
                    FavPassengerNotification.isVisible = false;
                    Favourite_Driver.isShown = false;
                    FavRejectNotification.isVisible = false;
                    timerTaskAutoPause.cancel();
                } else {
                    Favourite_Driver.isShown = false;
                    Intent dialog_no_driver = new Intent(Timer_Dialog.this, Dialog_No_Driver.class);
                    startActivity(dialog_no_driver);
                    finish();
                    timerTaskAutoPause.cancel();
                }
            }
        }

    }

    /**
     * Status value sent by update_status_No_Car.
     */
    String status = "9";

    /**
     * Reports that no car was found, with request code 2. It first stops the advert loop by
     * removing the pending request and any queued advert reply (what 1), so no further advert is
     * requested after time runs out. With no network, only an alert is shown and no status is
     * sent.
     */
    public void update_status_No_Car() {
        handler1.removeCallbacks(myRunnable);
        handler.removeMessages(1);
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {
            try {
                JSONObject jobject = new JSONObject();
                jobject.put("pid", Utils.getPassenger_P_Id(preferences));
                jobject.put("status", status);
                jobject.put("domainid", Utils.getPassenger_Domain(preferences));
                jobject.put("dbid", Utils.getDomainId(preferences));
                jobject.put("driverid", Utils.getDriver_id_Accept(preferences));
                String text = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
                String s4 = "";
                s4 = Utils.encryptionMethod(text);
                jobject.put("sessionid", s4);
                jobject.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
                jobject.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
                new RestApiCallPost(AppConstants.JOB_STATUS, this, jobject, 2, okHttpClient).start();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends status "7" with request code 4. The payload matches cancelStatus("7"); only the
     * request code differs, and with it the handler's outcome.
     */
    public void Cancel_job() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {
            try {
                JSONObject jobject = new JSONObject();
                jobject.put("pid", Utils.getPassenger_P_Id(preferences));
                jobject.put("status", "7");
                jobject.put("reason", "");
                jobject.put("domainid", Utils.getPassenger_Domain(preferences));
                jobject.put("dbid", Utils.getDomainId(preferences));
                jobject.put("driverid", Utils.getDriver_id_Accept(preferences));
                String text = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
                String s4 = "";
                s4 = Utils.encryptionMethod(text);
                jobject.put("sessionid", s4);
                jobject.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
                jobject.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
                new RestApiCallPost(AppConstants.JOB_STATUS, this, jobject, 4, okHttpClient).start();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Each run makes one advert request. The next run is scheduled from handler case 1 using the
     * reply's running_time.
     */
    private Runnable myRunnable = new Runnable() {
        public void run() {
            Addvertisement_call();
        }
    };


    /**
     * One listener for the cancel button, the advert image and the ids that act on save_job_dialog
     * and reserved_job_dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                cancelStatus("7");
                break;
            case R.id.accept_reserved:
                reserved_job_dialog.dismiss();
                finish();
                break;
            case R.id.save_job_btn_cancel:
                save_job_dialog.dismiss();
                finish();
                break;
            // Resubmits the booking from stored preferences (request code 3) and closes the
            // save-job dialog.
            case R.id.save_job_btn:
                getDataFromPref();
                save_job_dialog.dismiss();
                break;
            case R.id.cancel_reserved:
                Cancel_job();
                break;
            // An empty link is ignored. A null link, before any advert reply, throws inside the
            // try and is swallowed. The case then falls through to default, which only breaks.
            case R.id.addvertisement:
                try {
                    if (!link.equals("")) {
                        Intent browserIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(link));
                        startActivity(browserIntent);
                    }
                } catch (Exception e) {

                }

            default:
                break;
        }
    }

    /**
     * Sends the given status with request code 5, whose reply closes the screen. The countdown and
     * adverts keep running until onDestroy.
     */
    public void cancelStatus(String status) {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {
            try {

                JSONObject jobject = new JSONObject();
                jobject.put("pid", Utils.getPassenger_P_Id(preferences));
                jobject.put("status", status);
                jobject.put("reason", "");
                jobject.put("domainid", Utils.getPassenger_Domain(preferences));
                jobject.put("dbid", Utils.getDomainId(preferences));
                jobject.put("driverid", Utils.getDriver_id_Accept(preferences));
                String text = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
                String s4 = "";
                s4 = Utils.encryptionMethod(text);
                jobject.put("sessionid", s4);
                jobject.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
                jobject.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
                new RestApiCallPost(AppConstants.JOB_STATUS, this, jobject, 5, okHttpClient).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stops the countdown, the pending advert request and any queued advert reply, so none of them
     * reach views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerTaskAutoPause.cancel();
        handler1.removeCallbacks(myRunnable);
        handler.removeMessages(1);
    }

    /**
     * Rebuilds the whole booking from values saved in preferences rather than from the intent
     * extras, and posts it with request code 3. Fields with no stored source are sent as empty
     * strings.
     */
    public void getDataFromPref() {
        try {
            JSONObject jobject = new JSONObject();
            jobject.put("current_latitude", GetCoordinates.getLatitude(preferences));
            jobject.put("current_longitude", GetCoordinates.getLongitude(preferences));
            jobject.put("passangerdeviceID", Utils.getDeviceUniqueId(
                    getApplicationContext()));
            jobject.put("taxitype", Utils.gettaxiType(preferences));
            jobject.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
            jobject.put("pickupaddress", Utils.getPassenger_Pick_Address(preferences));
            jobject.put("pickuptime", Utils.getpickupTime(preferences));
            jobject.put("noofpassanger", Utils.getPassNumber(preferences));
            jobject.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
            jobject.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
            jobject.put("Name", Utils.getPassengerName(preferences) + " "
                    + Utils.getPassengerLast_Name(preferences));
            jobject.put("ContactNo", Utils.getPassengerContact(preferences));
            jobject.put("CurrentAddress", "");
            jobject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
            jobject.put("ArrivalText", "");
            jobject.put("ShowDriver", "");
            jobject.put("Customer", Utils.getPassengerName(preferences) + " "
                    + Utils.getPassengerLast_Name(preferences));
            jobject.put("Fare", "");
            jobject.put("Voucher", "");
            jobject.put("BaseNote", "");
            jobject.put("DriverNote", "");
            jobject.put("AutoAssign", "1");
            jobject.put("domainid", Utils.getDomainSend(preferences));
            jobject.put("devicetype", "android");
            jobject.put("AutoOffer", "1");
            jobject.put("allowPets", Utils.getPet(preferences));
            jobject.put("allowChilds", Utils.getChild(preferences));
            jobject.put("fav_driver", Utils.getfavDriver(preferences));
            jobject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
            jobject.put("nooftaxi", Utils.getTaxiNumber(preferences));
            jobject.put("IsReserved", Utils.getIsReserved(preferences));
            jobject.put("allowsmoke", Utils.getSmoke(preferences));
            jobject.put("alwCts", Utils.getCat(preferences));
            jobject.put("crdType", "");
            jobject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
            jobject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
            jobject.put("dbid", Utils.getDomainId(preferences));
            String text = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
            String s4 = "";
            s4 = Utils.encryptionMethod(text);
            jobject.put("sessionid", s4);
            new RestApiCallPost(AppConstants.TOKENURL, this, jobject,
                    3, okHttpClient).start();

        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        chk_waiting_time = true;
        // Passing null removes every pending runnable and message on handler1, not just
        // myRunnable.
        handler1.removeCallbacksAndMessages(null);
        timerTaskAutoPause.cancel();
        finish();
    }
}
