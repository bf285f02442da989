/*
 * Shows the driver's reserved jobs in a list. A tap on a row either opens a details fragment in
 * place or sends a request that starts the job in another screen. On resume it either restores a
 * saved reserved job into the details fragment, or starts (or restarts) ReservationJobsService
 * with a Messenger over handler_service, whose messages build or refresh the adapter. The adapter
 * reads rows from the ArrayListReservedJob singleton and date-header positions from headerPosList.
 * Server calls go through RestApiCallPost with a page number (0 logout, 1 job list, 2 job detail),
 * and onResponse forwards each reply to handler, which parses it by that number.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.ArrayListReservedJob;
import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.ChatClientManager;
import com.driver.chat.PresetChatMessages;
import com.driver.dialog.Dialog_No_Show;
import com.driver.dialog.Start_ReservedJob_Dialog;
import com.driver.model.job_List;
import com.driver.services.ReservationJobsService;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity Contains List of Reserved Jobs Details Of Driver
 */
public class DriverReservation extends Activity implements View.OnClickListener, RestApiCallListener {
  private ChatClientManager clientManager;
  private SharedPreferences preferences;
  private ListView listViewReservedJobs;
  private Dialog_No_Show mDialog_No_Show;
  private GPSTracker mGpsTracker;
  /**
   * Set only by handler case 2, from the id in the job detail reply.
   */
  private String id;
  /**
   * strPositionRegularJob holds the id of the last tapped non-MTPA row and is the id
   * GetReservationDetail sends. The coordinates are filled in onResume only when GPSTracker can
   * get a location; otherwise they keep their earlier values, possibly null.
   */
  private String strPositionRegularJob, strCurrentLat, strCurrentLng;
  private Reservation_Job_List_Adapter jon_list_Adapter;
  /**
   * Adapter positions at which a date header is shown above the row. It is replaced from
   * AppController each time handler_service runs.
   */
  private ArrayList<Integer> headerPosList = new ArrayList<>();
  private AppController global;
  private LinearLayout mLinearLayout;
  private FrameLayout rootContainer;
  private ProgressDialog dialog;
  /**
   * Filled in onCreate by the application component. Every RestApiCallPost in this class is given
   * this client, so no request may be built before the inject call.
   */
  @Inject
  OkHttpClient okHttpClient;
  /**
   * Created on each tap of a non-MTPA row. The cancel and quit click cases and handler case 2 use
   * it, so they depend on such a tap having happened first.
   */
  private Start_ReservedJob_Dialog start_reservedjob;
  /**
   * Kept from start_service so onPause can stop the service it started.
   */
  private Intent intent;
  private MediaPlayer mediaPlayer;

  /**
   * The simple class name serves as the log tag.
   */
  private String TAG = getClass().getSimpleName();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the display awake while the reservations list is in front.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Records the screen name as a crash-report breadcrumb.
    Mint.leaveBreadcrumb(getClass().getSimpleName());
    ((AppController) getApplicationContext()).getComponent().inject(this);
    setContentView(R.layout.my_trip_xml);
    dialog = new ProgressDialog(DriverReservation.this);
    global = (AppController) getApplicationContext();
    // Theme name, saved reserved job id and type, and timer state all live in this private
    // preferences file.
    preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
    // initial() must run before the theme block below, which uses mLinearLayout and
    // listViewReservedJobs assigned there.
    initial();
    // An empty theme name means the default look: a dark background with white dividers two pixels
    // high. Named themes are applied later in onResume.
    if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
      mLinearLayout.setBackgroundColor(getResources().getColor(R.color.black_main));
      ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
      listViewReservedJobs.setDivider(sage);
      listViewReservedJobs.setDividerHeight(2);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // LocaleChanger first applies the chosen locale to the base context. ViewPump then wraps that
    // context, so view inflation passes through its interceptors while using the localised
    // resources.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
  }

  /**
   * Init all Views.
   */
  private void initial() {
    Button btnLogOut = (Button) findViewById(R.id.logout);
    // topBar is declared near the end of the class. onResume, row taps and onBackPressed switch
    // its visibility.
    topBar = (RelativeLayout) findViewById(R.id.top_bar);
    LinearLayout layout_chatWithFleetmanager = (LinearLayout) findViewById(R.id.chatWithBase_layout);
    layout_chatWithFleetmanager.setOnClickListener(this);
    btnLogOut.setOnClickListener(this);
    listViewReservedJobs = (ListView) findViewById(R.id.listreservedjobs);
    mGpsTracker = new GPSTracker(DriverReservation.this);
    mLinearLayout = (LinearLayout) findViewById(R.id.linear_one);
    rootContainer = (FrameLayout) findViewById(R.id.root_container);


    // The chat icon opens the preset chat messages screen. The layout around it only shows a
    // coming-soon toast through onClick.
    ImageView chatWithBase = (ImageView) findViewById(R.id.chatWithBase);
    chatWithBase.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(DriverReservation.this, PresetChatMessages.class));
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(View v) {
    // Handles clicks for every view whose listener is this activity. The cancel and quit cases act
    // on start_reservedjob, the dialog created from a row tap.
    switch (v.getId()) {
      case R.id.logout: {
        // A tone plays before the logout request is sent; the chat layout case plays a different
        // tone.
        playAudio(R.raw.select);
        Logout_User();
      }
      break;
      case R.id.cancel: {
        start_reservedjob.dismiss();
      }
      break;
      case R.id.quit: {
        // Quit asks the server for the tapped job's details. The reply comes back as page 2, and
        // handler then launches the job screen.
        GetReservationDetail();
      }
      break;

      case R.id.chatWithBase_layout: {
        playAudio(R.raw.button);
        Toast.makeText(this,getString(R.string.This_Feature_Is_Coming_Soon),Toast.LENGTH_SHORT).show();
      }break;
    }
  }


  /**
   * For getting ReservationJob Details
   */
  private void GetReservationDetail() {
    // Without a network only an alert is shown and nothing is sent.
    if (!Utils.isNetWorking(getApplicationContext())) {
      Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
    } else {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", strPositionRegularJob);
        jsonObject.put("dbid", Utils.getDomainId(preferences));
        // Each request builds a fresh session id from a fixed prefix joined to a random UUID,
        // passed through Utils.encryptionMethod, so the value changes from call to call.
        jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
        // Page number 2 tags the reply so that handler routes it to the detail branch.
        RestApiCallPost post = new RestApiCallPost(AppConstants.RESERVATION_JOB_DETAILS, this, jsonObject, 2, okHttpClient);
        post.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onResume() {
    super.onResume();
    // A non-empty saved reserved job id, stored when an MTPA row was tapped, puts that job's
    // details fragment back over the list and hides the top bar. The service, location and theme
    // steps are then skipped for this resume.
    if(!Utils.getReservedJobId(preferences).equalsIgnoreCase("")){
      ReservationDetails fragment1 = new ReservationDetails();
      Bundle bundle = new Bundle();
      bundle.putString("RESERVED_JOB_ID",Utils.getReservedJobId(preferences));
      bundle.putString("RESERVED_JOB_TYPE",Utils.getrJobType(preferences));
      fragment1.setArguments(bundle);
      getFragmentManager().beginTransaction().replace(R.id.root_container, fragment1, "ReservationDetails").commit();
      rootContainer.setVisibility(View.VISIBLE);
      topBar.setVisibility(View.GONE);
      Log.e("Resume-->","Resumeee");
    }else{
      // Runs on every resume that shows the list, so the service always holds a messenger for this
      // activity instance.
      start_service();
      // Location is read once per resume, and only when available. Handler case 2 forwards these
      // strings as the driver's current position.
      if (mGpsTracker.canGetLocation()) {
        double Latitude, Longitude;
        Latitude = mGpsTracker.getLatitude();
        Longitude = mGpsTracker.getLongitude();
        strCurrentLat = String.valueOf(Latitude);
        strCurrentLng = String.valueOf(Longitude);
      }
      // Theme names are compared ignoring case. An unknown non-empty name leaves the background as
      // it was, and an empty name gets the same default as onCreate.
      if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {

        if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
          mLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
          ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.black_main));
          listViewReservedJobs.setDivider(sage);
          listViewReservedJobs.setDividerHeight(2);
        } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
          // Black uses a background drawable rather than a plain colour.
          mLinearLayout.setBackgroundResource(R.drawable.bg1);
          ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
          listViewReservedJobs.setDivider(sage);
          listViewReservedJobs.setDividerHeight(2);
        } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
          mLinearLayout.setBackgroundColor(getResources().getColor(R.color.pink));
          ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
          listViewReservedJobs.setDivider(sage);
          listViewReservedJobs.setDividerHeight(2);
        } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
          mLinearLayout.setBackgroundColor(getResources().getColor(R.color.purple));
          ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
          listViewReservedJobs.setDivider(sage);
          listViewReservedJobs.setDividerHeight(2);
        }

      } else {
        mLinearLayout.setBackgroundColor(getResources().getColor(R.color.black_main));
        ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
        listViewReservedJobs.setDivider(sage);
        listViewReservedJobs.setDividerHeight(2);
      }

    }
  }

  /**
   * For getting list of ReservationJob.
   */
  public void Get_ReservedJobData() {
    // Requests the full reserved job list for the driver in the first PersonaInformation entry.
    // The reply is tagged page 1, so handler parses it into ArrayListReservedJob.
    if (!Utils.isNetWorking(getApplicationContext())) {
      Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
    } else {
      try {
        JSONObject post_object = new JSONObject();
        post_object.put("taxi_driver_info_id", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
        post_object.put("dbid", Utils.getDomainId(preferences));
        RestApiCallPost post = new RestApiCallPost(AppConstants.GET_RESERVATION, DriverReservation.this, post_object, 1, okHttpClient);
        post.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * For Calling Service to get ReservationJob data
   */
  public void start_service() {
    intent = new Intent(this, ReservationJobsService.class);
    Messenger messenger = new Messenger(handler_service);
    intent.putExtra("messenger", messenger);
    // A service that is already running is stopped and started again rather than left as it is, so
    // the new start carries this intent and its messenger.
    if (!isMyServiceRunning()) {
      startService(intent);
    } else {
      stopService(intent);
      startService(intent);
    }
  }

  /**
   * Receives messages from ReservationJobsService through the Messenger. The message content is
   * ignored; each message only triggers an adapter build or refresh on the UI thread.
   */
  Handler handler_service = new Handler() {
    @Override
    public void handleMessage(Message message) {
      runOnUiThread(new Runnable() {
        @Override
        public synchronized void run() {
          if (listViewReservedJobs == null) {
            Utils.printLocCat(TAG, "Adapter created");
            try {
              if (!id.equalsIgnoreCase("") && !Utils.get_Reservation_Job_ID(preferences).equalsIgnoreCase("")) {
                jon_list_Adapter = new Reservation_Job_List_Adapter(getApplicationContext(), DriverReservation.this);
                headerPosList = global.getPositionList();
                listViewReservedJobs.setAdapter(jon_list_Adapter);
                jon_list_Adapter.notifyDataSetChanged();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            try {
              Utils.printLocCat(TAG, "NotifyDataset Changed" + Different_Job_List.getInstance().size());
              // The adapter is built once; later messages reread the header positions and refresh it.
              headerPosList = global.getPositionList();
              if (jon_list_Adapter == null) {
                jon_list_Adapter = new Reservation_Job_List_Adapter(getApplicationContext(), DriverReservation.this);
                listViewReservedJobs.setAdapter(jon_list_Adapter);
              } else {
                jon_list_Adapter.notifyDataSetChanged();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  };

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onPause() {
    super.onPause();
    // The formatted hour and the hour and minute below are only written to the log.
    SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.US);
    String currentDateandTime = sdf.format(new Date());
    Calendar c = Calendar.getInstance();
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int min = c.get(Calendar.MINUTE);
    Log.e("time-->", String.format("%02d:%02d", hour, min));
    // The service runs only while this activity is in front; onResume starts it again.
    if (isMyServiceRunning()) {
      stopService(intent);
    }
  }

  /**
   * It Checks Whether ReservationJobsService Is Running Or Not.
   *
   * @return
   */
  private boolean isMyServiceRunning() {
    // Scans the running services for one whose class name equals ReservationJobsService's.
    // Integer.MAX_VALUE sets no limit on how many entries are returned.
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (ReservationJobsService.class.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  private String response;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onResponse(String response, int pageNo) {
    Log.i("RESPONSE", response);
    // The handler reads the response carried in each Message, so every page number gets its own.
    this.response = response;
    // Only page numbers 0, 1, 2 and 5 are passed on, and any other reply is dropped after logging.
    // handler was created while the activity was constructed on the main thread, so its parsing
    // and UI work run there whatever thread calls onResponse.
    switch (pageNo) {
      case 0: {
        handler.obtainMessage(pageNo, response).sendToTarget();
      }
      break;
      case 1: {
        Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", response);
        handler.obtainMessage(pageNo, response).sendToTarget();
      }
      break;
      case 2: {
        Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", response);
        handler.obtainMessage(pageNo, response).sendToTarget();
      }
      break;
      case 5: {
        Utils.printLocCatValue(TAG, "NO SHOW", response);
        handler.obtainMessage(pageNo, response).sendToTarget();
      }
      break;
    }
  }

  @Override
  public void onError(String error) {
  }

  /**
   * For Logging out User.
   */
  public void Logout_User()  {

    // Sends the driver id with user type "driver" and the domain id. The reply is tagged page 0
    // and handled as a logout.
    if (!Utils.isNetWorking(getApplicationContext())) {
      Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
    } else {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
        jsonObject.put("usertype", "driver");
        jsonObject.put("dbid", Utils.getDomainId(preferences));
        jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
        RestApiCallPost post = new RestApiCallPost(AppConstants.LOGOUT_USER, DriverReservation.this, jsonObject, 0, okHttpClient);
        post.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the service with a fresh intent, which works even if start_service never ran in this
    // instance.
    stopService(new Intent(getApplicationContext(), ReservationJobsService.class));
  }




  /**
   * For Formatting Date In Pattern
   * @param scheduleTime
   * @return
   */
  public String formateddate(String scheduleTime) {
    // Parses an MM-dd-yyyy date and names it relative to the device's today. Joda throws
    // IllegalArgumentException for any other format. For example, a date one day after today
    // matches tomorrow's local date and returns the Tomorrow string, while a date three days ahead
    // comes back unchanged.
    DateTimeFormatter format_date = DateTimeFormat.forPattern("MM-dd-yyyy");
    DateTime dt = format_date.parseDateTime(scheduleTime);

    DateTime now = new DateTime();
    DateTime yesterday = now.minusDays(1);
    DateTime secondtoday = now.minusDays(2);
    // minusDays(-1) adds one day, so this is tomorrow.
    DateTime tomarrow = now.minusDays(-1);

    if (dt.toLocalDate().equals(now.toLocalDate())) {
      return getString(R.string.Today);
    } else if (dt.toLocalDate().equals(yesterday.toLocalDate())) {
      return getString(R.string.Yesterday);
    } else if (dt.toLocalDate().equals(tomarrow.toLocalDate())) {
      return getString(R.string.Tomorrow);
    }
    return scheduleTime;
  }

  /**
   * It Checks If Trip Date Falls After Today then return true, otherwise return false.
   *
   * @param smsTimeInMillis
   * @return
   */
  private boolean isJobAfterToday(String smsTimeInMillis) {
    // The MM-dd-yyyy text parses to midnight at the start of that day, which is then compared with
    // the current instant. A row dated today gives today's midnight, already past, so the result
    // is false. A row dated tomorrow gives a later instant, so the result is true.
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
    Date date = null;
    try {
      date = dateFormat.parse(smsTimeInMillis);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    calendar.setTime(date);
    return Calendar.getInstance().before(calendar);
  }

  /**
   * Handles the responses of the API calls.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // msg.obj carries the response string that onResponse attached, and msg.what carries its
      // page number.
      String response = (String) msg.obj;
      switch (msg.what) {
        case 2:{
          try {
            // The detail reply must contain a data object. JSONObject.getString throws when any
            // listed key is absent, and the catch then skips the whole launch, so every field is
            // required, including those not forwarded.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
              try {
                JSONObject object = jsonObject.getJSONObject("data");
                id = object.getString("id");
                final String reservationDateTime = object.getString("reservationDateTime");
                final String requestedcar = object.getString("requestedcar");
                final String BaseNote = object.getString("BaseNote");
                final String DriverNote = object.getString("DriverNote");
                final String ContactNo = object.getString("ContactNo");
                final String pickupaddress = object.getString("pickupaddress");
                final String DropAddress = object.getString("DropAddress");
                final String noofpassanger = object.getString("noofpassanger");
                final String logpickup = object.getString("logpickup");
                final String logdropoff = object.getString("logdropoff");
                final String signature = object.getString("signature");
                final String Name = object.getString("Name");
                final String reservationDate = object.getString("reservationDate");
                final String reservationTime = object.getString("reservationTime");
                final String status = object.getString("status");
                final String altContactNo = object.getString("altContactNo");
                final String facilityContactNo = object.getString("facilityContactNo");
                final String attendent = object.getString("attendent");
                final String carSeatsRequired = object.getString("carSeatsRequired");
                final String trip_distance = object.getString("trip_distance");
                final String passanger_id = object.getString("passanger_id");
                final String mtm_tripno = object.getString("mtm_tripno");
                final String puContactNo = object.getString("puContactNo");
                final String dropoffbetween = object.getString("dropoffbetween");
                final String pickupbetween = object.getString("pickupbetween");
                final String waitingtime = object.getString("waitingtime");
                final String smoke = object.getString("smoke");
                final String crdType = object.getString("crdType");
                final String AllowPets = object.getString("AllowPets");
                final String AllowChilds = object.getString("AllowChilds");
                final String Voucher = object.getString("Voucher");
                final String dGender = object.getString("dGender");
                final String applePay = object.getString("applePay");
                final String alwCts = object.getString("alwCts");
                final String rewardjobs = object.getString("GiveReward");

                // A waiting time of "0" is forwarded as "1". Any other value, such as "5" or an
                // empty string, passes through unchanged.
                String waittime = waitingtime;
                if (waittime.equalsIgnoreCase("0")) {
                  waittime = "1";
                }
                final String time = waittime;
                // The start dialog is closed before the job screen opens.
                start_reservedjob.dismiss();

                // The extras carry the job's addresses, pickup and drop-off windows, passenger id,
                // ride options and the location read on the last resume. The key "empty" always
                // carries the same fixed text.
                Intent i = new Intent(getApplicationContext(), RegularJobAsignmentActivity.class);
                i.putExtra("pid", id);
                i.putExtra("pick_up", pickupaddress);
                i.putExtra("drop_off", DropAddress);
                i.putExtra("time", time);
                i.putExtra("lat", strCurrentLat);
                i.putExtra("lang", strCurrentLng);
                i.putExtra("status", status);
                i.putExtra("between", pickupbetween);
                i.putExtra("drop_between", dropoffbetween);
                i.putExtra("PassangerId", passanger_id);
                i.putExtra("empty", "empty");
                i.putExtra("smoke", smoke);
                i.putExtra("crdType", crdType);
                i.putExtra("AllowPets", AllowPets);
                i.putExtra("AllowChilds", AllowChilds);
                i.putExtra("Voucher", Voucher);
                i.putExtra("dGender", dGender);
                i.putExtra("applePay", applePay);
                i.putExtra("alwCts", alwCts);
                i.putExtra("rewardjobs", rewardjobs);
                i.putExtra("requestedcar", requestedcar);
                startActivity(i);

              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }break;
        case 5: {
          Log.e("Response of No Show", response);
          try {
            JSONObject js = new JSONObject(response);
            String status = js.getString("status");
            // Only an exact "Success" status closes the no-show dialog; any other status is just
            // logged.
            if (status.equals("Success")) {
              mDialog_No_Show.dismiss();
            }
            Log.i("DROP_OFF_RESPONSE", response);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        case 0: {
          try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            // Only this exact message counts as a logout. This activity finishes first, then the
            // login screen opens. Any other message, or a reply that fails to parse, shows a
            // try-later alert instead.
            if (message.equals("Logged out successfully")) {
              finish();
              Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
              startActivity(intent);
            } else {
              Utils.getAlertDialog(getParent(), "Please Try Later.", new Handler()).show();
            }

          } catch (Exception e) {
            e.printStackTrace();
            Utils.getAlertDialog(getParent(), "Please Try Later.", new Handler()).show();
          }
        }
        break;
        case 1: {
          try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
              // ParsingUtils fills the shared job list. No adapter refresh happens here; the list
              // redraws when handler_service next runs.
              ParsingUtils.parseReservedJob(response,getApplicationContext());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;

      }
    }
  };


  /**
   * For Showing Data In List
   */
  public class Reservation_Job_List_Adapter extends BaseAdapter {
    private ArrayList<job_List> taxis = null;
    private Context context = null;
    private DriverReservation object;
    ViewHolder1 viewHolder = null;

    /**
     * The adapter holds no rows of its own. Count, items and views all read the
     * ArrayListReservedJob singleton directly, so notifyDataSetChanged is enough after that list
     * changes.
     */
    public Reservation_Job_List_Adapter(Context context, DriverReservation activity) {
      super();
      this.context = context;
      this.object = activity;
    }

    @Override
    public int getViewTypeCount() {
      return 1;
    }

    @Override
    public int getItemViewType(int position) {
      return position;
    }

    @Override
    public int getCount() {
      return ArrayListReservedJob.getInstance().size();
    }

    @Override
    public Object getItem(int position) {
      return ArrayListReservedJob.getInstance().get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every item reports id 0.
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // Binding happens only for positions inside the current list size.
      if (position < ArrayListReservedJob.getInstance().size() && position >= 0) {
        // A row view is inflated once and its child views cached in a ViewHolder1 stored as the
        // tag. Recycled views reuse that holder instead of looking the children up again.
        if (convertView == null) {
          convertView = LayoutInflater.from(context).inflate(R.layout.adapter_reservation, parent, false);
          viewHolder = new ViewHolder1();
          viewHolder.txtReservationPlaces = (TextView) convertView.findViewById(R.id.txtReservationPlaces);
          viewHolder.txtHeaderDate = (TextView) convertView.findViewById(R.id.txtHeaderDate);
          viewHolder.txtMemberName = (TextView) convertView.findViewById(R.id.txtMemberName);
          viewHolder.txtSchedulDate = (TextView) convertView.findViewById(R.id.txtSchedulDate);
          viewHolder.txtTripNumber = (TextView) convertView.findViewById(R.id.txtTripNumber);
          viewHolder.relative_header = (RelativeLayout) convertView.findViewById(R.id.relative_header);
          viewHolder.relative_list_items = (RelativeLayout) convertView.findViewById(R.id.relative_list_items);
          viewHolder.txtTripCount = (TextView) convertView.findViewById(R.id.txtTripCount);
          viewHolder.txtReservationDropOff = (TextView) convertView.findViewById(R.id.txtReservationDropOff);
          convertView.setTag(viewHolder);
        } else {
          viewHolder = (ViewHolder1) convertView.getTag();
        }

        // An empty name, pickup or drop-off shows "N/A" instead.
        if (!ArrayListReservedJob.getInstance().get(position).getStrReservedJobName().equalsIgnoreCase("")) {
          viewHolder.txtMemberName.setText(ArrayListReservedJob.getInstance().get(position).getStrReservedJobName());
        } else {
          viewHolder.txtMemberName.setText("N/A");
        }

        // The grouped count is shown, in the given colour, only when the colour string is
        // non-empty and contains '#', as in "#FF0000". Otherwise the text is cleared so a recycled
        // row shows no stale count.
        if (!ArrayListReservedJob.getInstance().get(position).getStrColorCodePicker().equalsIgnoreCase("") && ArrayListReservedJob.getInstance().get(position).getStrColorCodePicker().contains("#")) {
          viewHolder.txtTripCount.setText(String.format("(%s)", ArrayListReservedJob.getInstance().get(position).getStrGroupedCount()));
          viewHolder.txtTripCount.setTextColor(Color.parseColor(ArrayListReservedJob.getInstance().get(position).getStrColorCodePicker()));
        } else {
          viewHolder.txtTripCount.setText("");
        }
        if (!ArrayListReservedJob.getInstance().get(position).getstrPickupaddress().equalsIgnoreCase("")) {
          viewHolder.txtReservationPlaces.setText(ArrayListReservedJob.getInstance().get(position).getstrPickupaddress());
        } else {
          viewHolder.txtReservationPlaces.setText("N/A");
        }
        if (!ArrayListReservedJob.getInstance().get(position).getStrResDrop().equalsIgnoreCase("")) {
          viewHolder.txtReservationDropOff.setText(ArrayListReservedJob.getInstance().get(position).getStrResDrop());
        } else {
          viewHolder.txtReservationDropOff.setText("N/A");
        }

        viewHolder.txtTripNumber.setText(String.format("%s %s", getString(R.string.Trip_Number), ArrayListReservedJob.getInstance().get(position).getStrReservedJobMtmTripno()));
        viewHolder.txtSchedulDate.setText(String.format("%s %s", getString(R.string.Trip_Date), ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime()));
        // Rows at header positions show a date header. The first space-separated token of the job
        // time is the date, and formateddate turns it into Today, Yesterday or Tomorrow when it
        // matches one of them.
        if (headerPosList.contains(position)) {
          viewHolder.relative_header.setVisibility(View.VISIBLE);
          viewHolder.txtHeaderDate.setText(ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime().split(" ")[0]);
          viewHolder.txtHeaderDate.setText(formateddate(ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime().split(" ")[0]));
        } else {
          // Non-header rows hide and clear the header, since a recycled view may have shown one.
          viewHolder.relative_header.setVisibility(View.GONE);
          viewHolder.txtHeaderDate.setText("");
        }
        // Text colours follow the theme: black on White, and white on Black, Pink, Purple and the
        // empty default. An unknown name keeps whatever colours the recycled view already had.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
          if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
            viewHolder.txtHeaderDate.setTextColor(getResources().getColor(R.color.black_main));
            viewHolder.txtMemberName.setTextColor(getResources().getColor(R.color.black_main));
            viewHolder.txtSchedulDate.setTextColor(getResources().getColor(R.color.black_main));
            viewHolder.txtReservationPlaces.setTextColor(getResources().getColor(R.color.black_main));
            viewHolder.txtReservationDropOff.setTextColor(getResources().getColor(R.color.black_main));
          } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
            viewHolder.txtHeaderDate.setTextColor(getResources().getColor(R.color.white));
            viewHolder.txtMemberName.setTextColor(getResources().getColor(R.color.white));
            viewHolder.txtSchedulDate.setTextColor(getResources().getColor(R.color.white));
            viewHolder.txtReservationPlaces.setTextColor(getResources().getColor(R.color.white));
            viewHolder.txtReservationDropOff.setTextColor(getResources().getColor(R.color.white));
          }
        } else {
          viewHolder.txtHeaderDate.setTextColor(getResources().getColor(R.color.white));
          viewHolder.txtMemberName.setTextColor(getResources().getColor(R.color.white));
          viewHolder.txtSchedulDate.setTextColor(getResources().getColor(R.color.white));
          viewHolder.txtReservationPlaces.setTextColor(getResources().getColor(R.color.white));
          viewHolder.txtReservationDropOff.setTextColor(getResources().getColor(R.color.white));
        }
      }


      viewHolder.relative_list_items.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TelephonyManager tManager = (TelephonyManager) getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
          // In TelephonyManager, SIM state 0 means unknown and 1 means absent. The tap proceeds
          // when either holds or automatic time is on; otherwise the driver is asked to turn on
          // automatic time.
          int simState = tManager.getSimState();
          if (simState == 1 || simState == 0 || isTimeAutomatic(DriverReservation.this)) {
            // Jobs dated after today are refused with an alert. Jobs for today or earlier proceed.
            if (!isJobAfterToday(ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime().split(" ")[0])) {
              // MTPA jobs, with the type trimmed and compared ignoring case, open in the details
              // fragment here. Id and type are saved to preferences so onResume reopens the
              // fragment, and the timer state is reset to empty.
              if (ArrayListReservedJob.getInstance().get(position).getStrReservedJobType().trim().equalsIgnoreCase("MTPA")){
                Utils.setReservedJobId(preferences,ArrayListReservedJob.getInstance().get(position).getStrReservedJobId().trim());
                Utils.setReservedJobType(preferences,ArrayListReservedJob.getInstance().get(position).getStrReservedJobType().trim());

                ReservationDetails fragment1 = new ReservationDetails();
                Utils.saveTimerState(preferences,"");
                Bundle bundle = new Bundle();
                bundle.putString("RESERVED_JOB_ID",ArrayListReservedJob.getInstance().get(position).getStrReservedJobId().trim());
                bundle.putString("RESERVED_JOB_TYPE",ArrayListReservedJob.getInstance().get(position).getStrReservedJobType().trim());
                fragment1.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.root_container, fragment1, "ReservationDetails").commit();
                rootContainer.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);
              }else {
                // Any other type stores its id for GetReservationDetail and shows the start
                // dialog. The dialog's quit click, handled in onClick, then sends the page 2
                // request.
                strPositionRegularJob = ArrayListReservedJob.getInstance().get(position).getStrReservedJobId().trim();
                start_reservedjob = new Start_ReservedJob_Dialog(DriverReservation.this);
                start_reservedjob.show();
                topBar.setVisibility(View.VISIBLE);
              }
            } else {
              AlertDialog.Builder alertDialog = new AlertDialog.Builder(DriverReservation.this);
              alertDialog.setTitle(R.string.Attention);
              alertDialog.setMessage(R.string.job_not_for_today);
              alertDialog.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              });
              alertDialog.create().show();
            }

          } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
              DriverReservation.this);
            alertDialog.setTitle(R.string.Attention);
            alertDialog.setMessage(R.string.please_set_time_to_automatic);
            alertDialog.setPositiveButton(getString(R.string.OK),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // Opens the system date and time settings so the driver can switch on automatic
                  // time.
                  startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                }
              });
            alertDialog.create().show();
          }
        }
      });

      return convertView;
    }
  }

  /**
   * From API 17 the auto-time flag lives in Settings.Global, before that in Settings.System. A
   * missing setting reads as 0, so the method returns false.
   */
  public static boolean isTimeAutomatic(Context c) {

    if (Build.VERSION.SDK_INT >= 17) {
      return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    } else {
      return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
    }
  }

  /**
   * Caches one row's child views so getView avoids repeated findViewById calls on recycled rows.
   */
  public class ViewHolder1 {
    private TextView txtReservationPlaces;
    private TextView txtMemberName;
    private TextView txtSchedulDate;
    private TextView txtTripNumber;
    private TextView txtTripCount;
    private RelativeLayout relative_header;
    private RelativeLayout relative_list_items;
    private TextView txtHeaderDate;
    private TextView txtReservationDropOff;
  }

  private RelativeLayout topBar;


@Override
public void onBackPressed() {
    // Back never calls the superclass, so it never closes the activity. Both branches do the same
    // thing whatever the back-stack count: hide the fragment container and show the top bar.
    int count = getFragmentManager().getBackStackEntryCount();
    topBar.setVisibility(View.VISIBLE);
    Log.e("BACK-->", "DRIVERRESERVATION");
    if (count == 0) {
      Log.e("BACK-->", "DRIVERRESERVATION111");
      rootContainer.setVisibility(View.GONE);
    } else {
      rootContainer.setVisibility(View.GONE);
      Log.e("BACK-->", "DRIVERRESERVATION222");
    }
}

  @Override
  protected void onStop() {
    super.onStop();
    // The player is stopped, reset and released when the activity leaves the screen, and the field
    // is set to null so playAudio creates a new one. Any IllegalStateException from stop is caught
    // so that reset and release still run.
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
   * Plays the given audio resource.
   *
   * @param audioTone
   */
  private void playAudio(int audioTone) {
    // No sound is played once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    try {
      // A new player is made for every tone. The old one is stopped if playing and released first,
      // so at most one player is held at a time.
      if (mediaPlayer == null) {
        mediaPlayer = MediaPlayer.create(this, audioTone);
      } else {
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, audioTone);
      }
      mediaPlayer.start();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }
}
