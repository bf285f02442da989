/*
 * Runs the driver's job screen: it shows open jobs from the server and lets the driver request,
 * un-accept or dismiss them, key up with the current position, switch between busy and available,
 * log out, chat or raise a panic. Three triggers refresh the list by calling callRegularJObApi:
 * MQTT messages on the domain's joblist topic, a pending-job poll every 10 seconds, and onResume.
 * The reply goes to Parse_Json, which fills the Different_Job_List singleton and runs
 * handler_service; that pass copies the jobs into tempArrayList, auto-accepts those in range and
 * refreshes the list adapter. When MQTT is off or not connected, GetJobListService is started with
 * a Messenger that targets handler_service. The active flag, set in onStart and onResume and
 * cleared in onPause, limits refreshes to when the screen is in the foreground.
 */
package com.driver.norrilio;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.driver.ArrayLists.ArraylistRemove;
import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.JobList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.ChatClientManager;
import com.driver.chat.PresetChatMessages;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.DateExpire;
import com.driver.dialog.EmergencyPanic;
import com.driver.dto.CheckJobRequest;
import com.driver.dto.PendingJobStatus;
import com.driver.dto.current_location.WrapRequestToJsonRequest;
import com.driver.dto.job_accept_unaccept.JobAcceptRequest;
import com.driver.dto.job_accept_unaccept.JobAcceptResponse;
import com.driver.dto.job_accept_unaccept.JobUnAcceptRequest;
import com.driver.dto.job_accept_unaccept.JobUnAcceptResponse;
import com.driver.dto.keyup.KeyUpRequest;
import com.driver.dto.regular_job.request.Jsonobject;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.manager.ApiService;
import com.driver.model.MultipleJobList;
import com.driver.model.job_List;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.services.MqttComponents;
import com.driver.utils.JsonParser;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.gson.Gson;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Legacy REST replies come back through RestApiCallListener (onResponse, onError). Helpers called
 * without a qualifier, such as applySchedulers, applySchedulersForSingle, decompose,
 * getTaxiDriverInfoId, getDriverNumber, saveCurrentLatLong and isServiceRunning, are inherited
 * from RxUtils, because Activity declares none of them.
 */
public class Driver_Request_JobActivity extends Activity implements View.OnClickListener, RestApiCallListener, View.OnTouchListener,
        RxUtils {
    /**
     * Backs Different_Job_List_Adapter. Each handler_service pass clears it and refills it from
     * the Different_Job_List singleton. Parse_Json compares its size with the singleton's to
     * decide whether new jobs arrived. find_Id creates it, and because the field is static, a
     * later instance replaces the list for every holder of the field.
     */
    public static ArrayList<job_List> tempArrayList;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    ApiService apiService;
    Driver_Request_JobActivity driver_request_jobActivity;
    public Button requestJob;
    private String TAG = getClass().getSimpleName();
    /**
     * Helper for the local jobs table. find_Id drops and recreates that table; getView reopens it
     * and deletes the rows of jobs that carry a status type.
     */
    private DatabaseMethod mDatabaseMethod;
    /**
     * Ids of jobs the driver requested with a row's Request button. Un-accept removes an id, and
     * onResume clears the whole list.
     */
    private ArrayList<String> mArrayList;
    private ListView listdriver_invites;
    private Different_Job_List_Adapter jon_list_Adapter;
    /**
     * Receives only empty messages (pageIds 1, 3, 4, 7, 9 and 10 from onResponse). Logout and back
     * press clear its queue.
     */
    private Handler handler1 = new Handler();
    /**
     * The body of the most recent message handled by handler; it is null for messages that carry
     * no object.
     */
    private String response;
    private SharedPreferences preferences;
    /**
     * True between onStart/onResume and onPause. Every refresh trigger checks it before calling
     * callRegularJObApi and logs a PLACE marker instead when it is false.
     */
    private boolean active = false;
    public Button btn_panic;
    private Button key_up, btn_bzy, gps_status;
    private ImageView iv_plus;
    private ProgressDialog dialog;
    /**
     * The MediaButtonIntentReceiver component. onResume enables it, and onPause and onDestroy
     * disable it, so it receives media-button intents only while this screen is in front.
     */
    private ComponentName component;
    /**
     * At most one player exists at a time. playAudio replaces it for every sound, and onStop
     * releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the MQTT subscription, key-up location lookups, job-list requests and the trip-status
     * call. onDestroy disposes it; onResume recreates it if it was already disposed.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Kept apart from compositeDisposable so the pending-job poll has its own container, disposed
     * only in onDestroy.
     */
    private CompositeDisposable cdCheckJobStatus;
    /**
     * Stream of MQTT client updates from the application bus. It is built in onCreate and
     * subscribed in onResume.
     */
    private Observable<MqttComponents> mqttComponentsObservable;
    /**
     * Decides between MQTT pushes and the polling service for each client status update.
     */
    private Observer<MqttComponents> mqttComponentsObserver;
    /**
     * The last update whose client status was MayBeConnected. The key-up handler and
     * toggleAvailableBusy check its status to choose MQTT or REST, and to decide whether the
     * service is needed.
     */
    private MqttComponents mqttComponent;
    /**
     * Set once the observer keeps an MQTT subscription, so onResume does not subscribe a second
     * time.
     */
    private boolean mqttSubscribed;
    private ChatClientManager clientManager;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop for headset plug
     * broadcasts.
     */
    private MusicIntentReceiver myReceiver;
    private int allowCreateJob;//1 for creating job else 0
    /**
     * Bound in find_Id; onTouch checks it before showing the no-internet alert.
     */
    private TextView labelView;
    /**
     * Auto-accept window in minutes, as text. Empty turns auto-accept off, and "0" accepts every
     * job with a numeric estimate.
     */
    private String strTime = "";
    /**
     * Two images for the auto-request toggle; onResume shows exactly one of them when the stored
     * toggle is "0" or "1".
     */
    private ImageView toggle_send_request, toggle_send_request1;
    private RelativeLayout Relative_main;
    /**
     * Jobs already assigned to the driver, parsed from the "data" member of the job-list reply and
     * shown in multipleJobsRecycler.
     */
    private ArrayList<MultipleJobList> multipleJobList;
    private RecyclerView multipleJobsRecycler;
    private MultipleJobsRecyclerAdapter multipleJobsRecyclerAdapter;
    private View dividerMultipleJobs;
    /**
     * Created on first use, on the main thread, so the delayed list pass runs there.
     */
    private Handler handlerToRemoveItemFromList;
    /**
     * Created once and reused, so removeCallbacks can cancel an earlier post of the same instance.
     */
    private Runnable runnableToRemoveItemFromList;
    /**
     * Job ids auto-accepted by this activity instance. Nothing removes entries, so it grows with
     * each distinct id accepted.
     */
    private final ArrayList<String> autoAcceptedIds = new ArrayList<>();

    /**
     * Wraps the base context so the stored locale applies to every resource lookup, and view
     * inflation passes through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    /**
     * Returns the same Handler on every call, creating it on the first.
     */
    private Handler getHandlerToRemoveItemFromList() {
        if (handlerToRemoveItemFromList == null) {
            handlerToRemoveItemFromList = new Handler();
        }
        return handlerToRemoveItemFromList;
    }

    /**
     * Posting this runnable sends an empty Message to handler_service, which runs one more list
     * pass and drops rows whose status type was set.
     */
    private Runnable getRunnableToRemoveItemFromList() {
        if (runnableToRemoveItemFromList == null) {
            runnableToRemoveItemFromList = new Runnable() {
                @Override
                public void run() {
                    // Guards the window in which the field initializer has not yet run.
                    if (handler_service != null) {
                        handler_service.sendMessage(new Message());
                    }
                }
            };
        }
        return runnableToRemoveItemFromList;
    }

    /**
     * Order matters: preferences and field injection come first because sharedPrefsHelper and
     * apiService are used below. find_Id must run before the theme and the observers, since it
     * binds the views and creates tempArrayList. The MQTT stream is only built here; onResume
     * subscribes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // find_Id assigns preferences again from the same file.
        if (preferences == null) {
            preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        }

        (((AppController) getApplicationContext()).getComponent()).inject(Driver_Request_JobActivity.this);

        // Both containers are created before anything adds to them: the poll below and the MQTT
        // observer in onResume.
        compositeDisposable = new CompositeDisposable();

        cdCheckJobStatus = new CompositeDisposable();

        // Keeps the screen on while the job list is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Records the screen name as a breadcrumb for crash reports.
        Mint.leaveBreadcrumb(getClass().getSimpleName());

        setContentView(R.layout.driver_request_job);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog = new ProgressDialog(this);
        // Binds views, resets the local jobs table and allocates the job lists; everything below
        // depends on it.
        find_Id();
        // With no stored theme, the screen gets the default black background and white 2-pixel
        // list dividers. onResume applies the same default and the named themes.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            Relative_main.setBackgroundColor(getResources().getColor(R.color.black_main));
            ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
            listdriver_invites.setDivider(sage);
            listdriver_invites.setDividerHeight(2);
        }
        // Each subscription to the bus stream fetches the job list at once if the screen is
        // active. When onResume subscribes, active has just been set, so that fetch runs in
        // addition to onResume's own call.
        mqttComponentsObservable = ((AppController) getApplicationContext()).getBus().toObservableMqttComponents()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // False only when the subscription happens while the screen is paused.
                        if (active) {
                            callRegularJObApi();
                        } else {
                            Log.e("PLACE1", "PLACE1");
                        }
                    }
                });
        // The observer either keeps the MQTT stream or falls back to the polling service,
        // depending on the IS_MQTT_ENABLED preference read when it subscribes.
        mqttComponentsObserver = new Observer<MqttComponents>() {
            @Override
            public void onSubscribe(Disposable d) {
                // When enabled, the disposable is kept for onDestroy and mqttSubscribed stops
                // onResume from subscribing again.
                if (sharedPrefsHelper.get("IS_MQTT_ENABLED", false)) {
                    compositeDisposable.add(d);
                    mqttSubscribed = true;

                } else {
                    // When disabled, the stream is dropped at once and the service polls instead.
                    // mqttSubscribed stays false, so every onResume repeats this path and restarts
                    // the service.
                    d.dispose();
                    start_service();
                }
            }

            @Override
            public void onNext(MqttComponents mqttComponents) {
                // MayBeConnected with a Connected status switches to push mode. Every other status
                // or client state starts the polling service.
                switch (mqttComponents.getClientstatus()) {
                    case MayBeConnected:
                        // Stored for any MayBeConnected update, connected or not. Key-up and the
                        // busy toggle read its status later.
                        mqttComponent = mqttComponents;
                        // Only a Connected client subscribes to the job-list topic and stops the
                        // service.
                        if (mqttComponents.getStatus() == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected){
                            // The topic is the domain id followed by /joblist/#. The MQTT '#'
                            // wildcard matches every subtopic beneath it. The payload is ignored:
                            // each message only triggers a fresh job-list request.
                            mqttComponents.getMqttManager().subscribeToTopic(Utils.getDomainId(preferences) +"/joblist/#" ,
                                    AWSIotMqttQos.QOS0,
                                    new AWSIotMqttNewMessageCallback() {
                                        @Override
                                        public void onMessageArrived(String topic, byte[] data) {
                                            Log.d("MESSAGE_MQTT", topic);
                                            // Messages that arrive while the screen is paused are
                                            // logged and skipped; onResume fetches again on
                                            // return.
                                            if (active) {
                                                callRegularJObApi();
                                            } else {
                                                Log.e("PLACE2", "PLACE2");
                                            }
                                        }
                                    });
                            Log.d("onNext_MayBeConnected","stopService");
                            // Pushes replace the polling service while the client is connected.
                            stopService(new Intent(Driver_Request_JobActivity.this, GetJobListService.class));
                        }else if(mqttComponents.getStatus() ==AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting){
                            Log.d("onNext_MayBeConnected","Reconnecting");
                            start_service();
                        }else {
                            Log.d("onNext_MayBeConnected","start_service");
                            start_service();
                        }

                        break;
                    // A client error also falls back to the polling service.
                    case ExceptionOccured:
                        Log.d("onNext_ExceptionOccured","start_service");
                        start_service();
                        break;
                    // Any other client state starts the service as well, so the list keeps
                    // refreshing without MQTT.
                    default:
                        Log.d("onNext_Default","start_service");

                        start_service();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. A stream that has errored delivers nothing more, and
                // mqttSubscribed keeps the value onSubscribe set.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered in onStart and unregistered in onStop, so each register has a matching
        // unregister.
        myReceiver = new MusicIntentReceiver();
        // The adapter reads this stored value to choose the tablet or phone font sizes for each
        // row.
        Utils.set_Mobile_Type(preferences, getResources().getBoolean(R.bool.isTablet) ? "TABLET" : "PHONE");

        // A stored licence reason together with a status other than "0" opens DateExpire over this
        // screen. This activity stays alive beneath it.
        if (!Utils.get_strLicReason(preferences).equalsIgnoreCase("") && !Utils.get_status(preferences).equalsIgnoreCase("0")) {
            startActivity(new Intent(Driver_Request_JobActivity.this, DateExpire.class));
        }

        // Poll the server for pending jobs every 10 seconds
        Observable.interval(10, TimeUnit.SECONDS)
                .switchMap(new Function<Long, ObservableSource<PendingJobStatus>>() {
                    // switchMap disposes the previous request when the next tick arrives, so one
                    // that takes longer than 10 seconds is dropped and never delivered. For
                    // example, a request started at 10 s that still runs at 20 s is cancelled by
                    // the 20 s tick.
                    @Override
                    public ObservableSource<PendingJobStatus> apply(Long aLong) throws Exception {
                        CheckJobRequest checkJobRequest = new CheckJobRequest();
                        // The stored driver id must parse as an int. An exception here, or any
                        // failed request, restarts the interval (retry). The disposable is kept in
                        // cdCheckJobStatus and disposed in onDestroy.
                        checkJobRequest.setDriverid(Integer.parseInt(getTaxiDriverInfoId(preferences)));
                        return apiService.checkPendingJOb(AppConstants.BASE_URL + "api/v2/check_pending_job.php", checkJobRequest);
                    }
                }).retry()
                .compose(applySchedulers())
                .subscribe(new Observer<PendingJobStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored apart from compositeDisposable so the poll lives until onDestroy.
                        cdCheckJobStatus.add(d);
                    }

                    @Override
                    public void onNext(PendingJobStatus pendingJobStatus) {
                        // Refreshes only when message equals "success" ignoring case, pending is
                        // above zero and the screen is active. A reply of success with pending 0
                        // does nothing.
                        if (pendingJobStatus.getMessage().equalsIgnoreCase("success")) {
                            if (pendingJobStatus.getPending() > 0) {
                                if (active) {
                                    callRegularJObApi();
                                } else {
                                    Log.e("PLACE3", "PLACE3");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retry() resubscribes after upstream errors, so this sees only errors
                        // raised after it in the chain.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // In MQTT mode the service also starts now and keeps polling until the observer sees a
        // Connected client and stops it. Without MQTT, the observer's onSubscribe starts it once
        // onResume subscribes.
        if (sharedPrefsHelper.get("IS_MQTT_ENABLED", false)) {
            start_service();
        }

        // The preference must hold an integer string; Integer.valueOf throws NumberFormatException
        // on anything else, the empty default included. Only 1 shows the add-passenger button.
        allowCreateJob = Integer.valueOf(sharedPrefsHelper.get("allowCreateJob", ""));
        if (allowCreateJob == 1) {
            iv_plus.setVisibility(View.VISIBLE);
        } else {
            iv_plus.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the last known location, builds the job-list request around it, posts it to
     * JOB_REQUESTS and passes the raw reply to Parse_Json. No request is sent unless the location
     * stream emits a fix, and the location subscription is not added to any container.
     */
    private void callRegularJObApi() {
        /*================================REGULAR JOB API==========================================*/
        new ReactiveLocationProvider(getApplicationContext())
                .getLastKnownLocation().subscribe(new Observer<Location>() {
            @Override
            public void onNext(Location location) {
                // The wrapper is filled but only homeScreenJson is posted.
                WrapRequestToJsonRequest<Jsonobject> s = new WrapRequestToJsonRequest<>();

                // A new session value is built for each call from a fixed prefix and a random
                // UUID, so no two requests share one. The constructor takes longitude before
                // latitude; swapping the two would send the coordinates reversed.
                Jsonobject homeScreenJson = new Jsonobject(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()), Utils.getDomainId(preferences),
                        Utils.getTaxiType_Plate(preferences), Utils.getAutoRequestToggleFade(preferences), Utils.getDriver_Domain(preferences), getTaxiDriverInfoId(preferences), location.getLongitude(), location.getLatitude(),
                        Utils.getVouchers(preferences));

                s.setJsonobject(homeScreenJson);

                Log.e("JSON--->", "" + new Gson().toJson(homeScreenJson));

                // The request disposable joins compositeDisposable, so onDestroy cancels an
                // outstanding fetch.
                apiService.getRegularJobs(AppConstants.JOB_REQUESTS, homeScreenJson)
                        .compose(applySchedulersForSingle())
                        .subscribe(new SingleObserver<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // Logs the ResponseBody object rather than its content. The
                                // content is read exactly once by string() below, because an
                                // OkHttp body can be consumed only once.
                                Log.e("res--->", responseBody.toString());
                                try {
                                    // Parse_Json updates the job singleton, the list and the
                                    // assigned-jobs view from this text.
                                    Parse_Json(responseBody.string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed fetch is only logged; the next poll tick, MQTT message
                                // or resume tries again.
                                e.printStackTrace();

                            }
                        });
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // A location failure also skips the job-list request for this trigger.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
        /*================================REGULAR JOB API==========================================*/
    }

    /**
     * Runs one pass of the list: it applies auto-accept, copies the singleton into tempArrayList,
     * refreshes the adapter and removes rows that carry a status type. It is reached through
     * Messages from the service's Messenger, from the delayed runnable, and directly from
     * Parse_Json.
     */
    Handler handler_service = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The default constructor binds this handler to the main looper, because the field is
            // set while the activity is built; the two log lines show which thread each step runs
            // on.
            Log.d("handler_service_o", Thread.currentThread().getName());
            // Parse_Json calls handleMessage directly on whatever thread it runs on. runOnUiThread
            // moves the pass to the main thread, and when the caller is already there it runs at
            // once.
            Driver_Request_JobActivity.this.runOnUiThread(new Runnable() {

                @Override
                public synchronized void run() {
                    Log.d("handler_service_i", Thread.currentThread().getName());

                    if (jon_list_Adapter != null) {
                        System.out.println("jon_list_Adapter size" + jon_list_Adapter.getCount());
                    }

                    // The window is read again on every pass, so a change saved by
                    // onActivityResult or by logout applies on the next pass.
                    if (!Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase("")) {
                        strTime = Utils.getSettingsAutoRequestTime(preferences);
                    } else {
                        strTime = "";
                    }
                    // tempArrayList is emptied before auto-accept and refilled below, so the
                    // adapter never sees a mix of old and new jobs.
                    tempArrayList.clear();
                    // Auto-accept jobs whose estimated time is within the configured minutes
                    if(!strTime.equalsIgnoreCase(""))
                    {
                        // The stored value must be an integer string, or Integer.valueOf throws
                        // inside this pass.
                        int timeAtWeb = Integer.valueOf(strTime);
                        Log.d("AUTO_ACCEPT_FOR_JOBS", "" + timeAtWeb);
                        // Minutes become seconds to match distance_in_sec. For example, "5" gives
                        // a window of 300, so a job at 280 s is auto-accepted and one at 420 s is
                        // not.
                        timeAtWeb = timeAtWeb * 60;
                        if (Different_Job_List.getInstance() != null && Different_Job_List.getInstance().size() > 0) {
                            for (job_List jobList : Different_Job_List.getInstance()) {
                                // Jobs whose estimate is empty or the text "null" keep their
                                // status and are neither accepted nor reset.
                                String estimatedTime = jobList.getDistance_in_sec().trim();
                                if (!estimatedTime.equalsIgnoreCase("") && !estimatedTime.equalsIgnoreCase("null")) {
                                    int estimatedTimeInt = Integer.valueOf(estimatedTime);
                                    Log.d("JOB_LIST_SERVER", "" + estimatedTimeInt);
                                    // With strTime "0" the window is 0, so every job with a
                                    // positive estimate goes to the else branch. That branch still
                                    // accepts it because strTime is "0". For example, a job at 420
                                    // s is accepted there.
                                    if (estimatedTimeInt <= timeAtWeb) {
                                        if (Different_Job_List.getInstance() != null && !autoAcceptedIds.contains(jobList.getId())) {
                                            // Each job id is auto-accepted at most once, so a job
                                            // that stays in range, or one the driver un-accepted,
                                            // is not sent to acceptJob again on later passes.
                                            autoAcceptedIds.add(jobList.getId());
                                            jobList.setJoblistStatus("1");
                                            acceptJob(jobList.getRequestedcar(), jobList.getId());
                                        }
                                    } else {
                                        // "0" turns the window off and accepts every job with a
                                        // numeric estimate.
                                        if (strTime.equalsIgnoreCase("0")) {
                                            if (Different_Job_List.getInstance() != null && !autoAcceptedIds.contains(jobList.getId())) {
                                                autoAcceptedIds.add(jobList.getId());
                                                jobList.setJoblistStatus("1");
                                                acceptJob(jobList.getRequestedcar(), jobList.getId());
                                            }
                                        } else {
                                            // A job outside the window gets status "0", which the
                                            // adapter draws with the Request button.
                                            jobList.setJoblistStatus("0");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The adapter holds this same list object, so after the first pass
                    // notifyDataSetChanged is enough to show the new contents.
                    tempArrayList.addAll(Different_Job_List.getInstance());
                    // The adapter is created lazily on the first pass, once the list has data to
                    // show.
                    if(jon_list_Adapter == null){
                        jon_list_Adapter = new Different_Job_List_Adapter(getApplicationContext(), tempArrayList);
                        listdriver_invites.setAdapter(jon_list_Adapter);
                    }else{
                        jon_list_Adapter.notifyDataSetChanged();

                    }

                    // Rows with a non-empty status type (assigned, cancelled, no cars) are drawn
                    // once from tempArrayList and then removed from the singleton. The next pass
                    // therefore drops them.
                    boolean isRemoveListItem = false;
                    try {
                        // Iterator.remove is used so removal during the loop does not break the
                        // iteration.
                        for (java.util.Iterator<job_List> rows = Different_Job_List.getInstance().iterator(); rows.hasNext(); ) {
                            if (!rows.next().getStatusType().equalsIgnoreCase("")) {
                                rows.remove();
                                isRemoveListItem = true;
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }

                    // Schedules the follow-up pass only when something was removed. For example, a
                    // cancelled job shows "Job Cancelled" for about 5 seconds, then leaves the
                    // list.
                    if (isRemoveListItem) {
                        try {
                            // Cancels any earlier pending post of the same runnable, so only one
                            // delayed pass is queued; each new removal pushes it back another 5
                            // seconds.
                            getHandlerToRemoveItemFromList().removeCallbacks(getRunnableToRemoveItemFromList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The 5000 ms delay is how long an assigned, cancelled or no-cars row
                        // stays visible before the next pass drops it.
                        getHandlerToRemoveItemFromList().postDelayed(getRunnableToRemoveItemFromList(), 5000);
                    }
                }
            });
        }
    };

    /**
     * Sets up the database helper and empties the local jobs table, allocates the job lists and
     * binds every view and click listener onCreate relies on. It must run before anything touches
     * those views or tempArrayList.
     */
    public void find_Id() {
        mDatabaseMethod = new DatabaseMethod(this);
        // The local jobs table is dropped and recreated on each onCreate, so no stored job
        // survives a new instance.
        dropcreatejobstable();
        mArrayList = new ArrayList<>();
        // A new static list is assigned here; the adapter built later is bound to this instance.
        tempArrayList = new ArrayList<>();
        multipleJobList = new ArrayList<>();
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        // onClick handles each of these buttons by their view ids.
        btn_panic = (Button) findViewById(R.id.btn_panic);
        btn_panic.setOnClickListener(this);
        ((ImageView) findViewById(R.id.logout)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.chatWithBase)).setOnClickListener(this);
        key_up = (Button) findViewById(R.id.key_up);
        key_up.setOnClickListener(this);
        btn_bzy = (Button) findViewById(R.id.btn_bzy);
        btn_bzy.setOnClickListener(this);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        iv_plus.setOnClickListener(this);
        listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
        toggle_send_request = (ImageView) findViewById(R.id.toggle_send_request);
        toggle_send_request1 = (ImageView) findViewById(R.id.toggle_send_request1);
        Button btnService = (Button) findViewById(R.id.btnSettings);
        labelView = (TextView) findViewById(R.id.txtValue);
        btnService.setOnClickListener(this);
        gps_status = (Button) findViewById(R.id.gps_status);
        // onResume enables this component and onPause and onDestroy disable it.
        component = new ComponentName(this, MediaButtonIntentReceiver.class);
        PackageManager pm = getPackageManager();
        pm.getComponentEnabledSetting(component);

        Relative_main = (RelativeLayout) findViewById(R.id.Relative_main);
        multipleJobsRecycler = findViewById(R.id.multipleJobsRecycler);
        dividerMultipleJobs = findViewById(R.id.dividerMultipleJobs);
    }

    /**
     * Opens the database, drops and recreates the jobs table, and closes it in finally, even when
     * the reset fails. Failures are only logged.
     */
    public void dropcreatejobstable() {
        try {
            mDatabaseMethod.open();
            mDatabaseMethod.DropCreateTable();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDatabaseMethod.close();
        }
    }

    /**
     * ACTION_DOWN marks the view pressed and, when there is no network, shows the no-internet
     * alert. Only ACTION_DOWN is consumed; every other action returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case android.view.MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                // Compares labelView's toString() result, not the text it displays.
                if (!labelView.toString().equalsIgnoreCase("")) {
                    if (!Utils.isNetWorking(Driver_Request_JobActivity.this)) {
                        Utils.getAlertDialog(Driver_Request_JobActivity.this.getParent(), getString(R.string.no_internet_connection), new Handler()).show();
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Clears the requested ids and the JobList singleton, sets active and fetches the job list,
     * then resets the stored option flags below to empty. Without either location permission it
     * returns before the toggle, media-button, theme and MQTT steps, so those run only once a
     * permission is granted.
     */
    @Override
    protected void onResume() {
        // These clears run before super.onResume, so the fetch below starts from empty request
        // state.
        mArrayList.clear();
        JobList.getInstance().clear();
        super.onResume();
        // Set before the fetch and the MQTT subscription, since both check it.
        active = true;
        callRegularJObApi();
        Log.e("PLACE4","PLACE4");
        // Each of these stored flags is set back to empty on every resume.
        Utils.setMinor_child(preferences, "");
        Utils.setFlag_Vocher(preferences, "");
        Utils.setFlag_ApplePay(preferences, "");
        Utils.setFlag_Cats(preferences, "");
        Utils.setFlag_Dogs(preferences, "");
        Utils.setFlag_Smoke(preferences, "");
        Utils.setFlag_VisaCardType(preferences, "");
        Utils.setFlag_AmericanCardType(preferences, "");
        Utils.setFlag_MasterCardType(preferences, "");
        Utils.setFlag_DiscoverCardType(preferences, "");
        Utils.setFlag_CarType(preferences, "");
        Utils.setFlag_DType(preferences, "");
        Utils.setFlag_SedanCarType(preferences, "");
        Utils.setFlag_SUVCarType(preferences, "");
        Utils.setFlag_MinivanCarType(preferences, "");
        Utils.setFlag_LuxurySUVCarType(preferences, "");
        Utils.setFlag_AccessRideCarType(preferences, "");
        Utils.setFlag_AnyCarType(preferences, "");
        // Shows whether the GPS provider is on each time the screen returns.
        getGPS_Status();
        ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
        // Either fine or coarse location is enough to go on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // "0" shows toggle_send_request and "1" shows toggle_send_request1. Any other non-empty
        // value leaves both as they are.
        if (!Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("")) {
            if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("0")) {
                toggle_send_request1.setVisibility(View.GONE);
                toggle_send_request.setVisibility(View.VISIBLE);
            } else if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("1")) {
                toggle_send_request1.setVisibility(View.VISIBLE);
                toggle_send_request.setVisibility(View.GONE);
            }
        }
        // Media-button intents reach the receiver only while the screen is in front.
        getPackageManager().setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // White uses a white background and black dividers; Black uses the bg1 drawable; Pink and
        // Purple use their colours. The last three use white dividers, and an unknown name leaves
        // the background as it is.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                Relative_main.setBackgroundColor(getResources().getColor(R.color.white));
                ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.black_main));
                listdriver_invites.setDivider(sage);
                listdriver_invites.setDividerHeight(2);

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                Relative_main.setBackgroundResource(R.drawable.bg1);
                ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
                listdriver_invites.setDivider(sage);
                listdriver_invites.setDividerHeight(2);

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                Relative_main.setBackgroundColor(getResources().getColor(R.color.pink));
                ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
                listdriver_invites.setDivider(sage);
                listdriver_invites.setDividerHeight(2);

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                Relative_main.setBackgroundColor(getResources().getColor(R.color.purple));
                ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
                listdriver_invites.setDivider(sage);
                listdriver_invites.setDividerHeight(2);
            }
        } else {
            // The default for no theme matches the one set in onCreate.
            Relative_main.setBackgroundColor(getResources().getColor(R.color.black_main));
            ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.white));
            listdriver_invites.setDivider(sage);
            listdriver_invites.setDividerHeight(2);
        }

        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed before new subscriptions.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        try {
            // Subscribed once: a kept MQTT subscription lasts until onDestroy.
            if (!mqttSubscribed) {
                mqttComponentsObservable.subscribe(mqttComponentsObserver);
            }
        } catch (UndeliverableException e) {
            e.printStackTrace();
        }
    }


    /**
     * Disables the media-button receiver and clears active, so MQTT messages, poll ticks and
     * resubscriptions skip the job-list fetch while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Log.d("DISABLE", "SERVICE_DISABLE");
        // Cleared after super.onPause; callbacks already running finish their fetch.
        active = false;
    }

    /**
     * Starts GetJobListService with a Messenger that targets handler_service. A running service is
     * stopped and started again so it runs from a fresh start with this messenger.
     */
    public void start_service() {
        Intent intent = new Intent(Driver_Request_JobActivity.this, GetJobListService.class);
        // The Messenger lets the service post Messages that handler_service turns into list passes
        // on the main thread.
        intent.putExtra("messenger", new Messenger(handler_service));
        try {
            if (!isServiceRunning(GetJobListService.class, Driver_Request_JobActivity.this)) {
                startService(intent);
            } else {
                stopService(intent);
                startService(intent);
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each handled id plays its sound first, except iv_plus, then opens a screen or runs its
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shown only when allowCreateJob is 1.
            case R.id.iv_plus:
                startActivity(new Intent(this, AddPassengerActivity.class));
                break;

            // Key-up: it plays the accept sound, needs either location permission, takes the last
            // fix, sends the key-up by MQTT or REST and stores the fix in preferences.
            case R.id.key_up:
                playAudio(R.raw.accept);

                ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // The location subscription joins compositeDisposable, so onDestroy cancels a
                // pending lookup.
                locationProvider.getLastKnownLocation().subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Location location) {
                        Log.d("TOPIC",sharedPrefsHelper.get(NorriLioPreferences.NEW_DOMAIN_ID,"")+"/"+sharedPrefsHelper.get("driver_id_new","")+"/key_up/");

                        // Without a stored client update, or one that is not Connected, the key-up
                        // goes by REST.
                        if(mqttComponent != null){
                            KeyUpRequest keyUpRequest = new KeyUpRequest();
                            keyUpRequest.setDriverid(getTaxiDriverInfoId(preferences));
                            keyUpRequest.setDriver_number(getDriverNumber(preferences));
                            keyUpRequest.setDomainid(Utils.getDriver_Domain(preferences));
                            keyUpRequest.setCurrent_latitude(location.getLatitude()+"");
                            keyUpRequest.setCurrent_longitude(location.getLongitude()+"");
                            keyUpRequest.setRealaddress("");
                            keyUpRequest.setDbid(sharedPrefsHelper.get(NorriLioPreferences.NEW_DOMAIN_ID,""));
                            keyUpRequest.setSessionid(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                            WrapRequestToJsonRequest<KeyUpRequest> keyUpRequestWrapRequestToJsonRequest = new WrapRequestToJsonRequest<>(keyUpRequest);
                            // The key-up is published while the client is connected; otherwise it
                            // goes by REST.
                            if (mqttComponent.getStatus() == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
                                // Publishes the JSON of keyUpRequest to the NEW_DOMAIN_ID
                                // preference followed by /keyup/, at QoS 0. keyUpRequest is also
                                // passed as the user object that the delivery callback receives.
                                mqttComponent.getMqttManager().publishString(new Gson().toJson(keyUpRequest), sharedPrefsHelper.get(NorriLioPreferences.NEW_DOMAIN_ID,"") +"/keyup/" ,
                                        AWSIotMqttQos.QOS0,
                                        new AWSIotMqttMessageDeliveryCallback() {
                                            @Override
                                            public void statusChanged(MessageDeliveryStatus messageDeliveryStatus, Object o) {
                                                // A failed delivery is only logged; it does not fall
                                                // back to REST.
                                                if(messageDeliveryStatus == MessageDeliveryStatus.Fail){
                                                    Log.e("mqtt Null->","MQTT Fail");

                                                }
                                            }
                                        }, keyUpRequest);
                            }else{
                                hitKeyUp();
                            }
                        }else{
                            // Without an MQTT client the key-up goes by REST.
                            hitKeyUp();
                        }

                        // The fix is stored whichever way the key-up was sent.
                        if(preferences != null){
                            saveCurrentLatLong(preferences, location);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

                break;
            // Opens DriverSettings.
            case R.id.btnSettings:
                playAudio(R.raw.button);
                startActivity(new Intent(Driver_Request_JobActivity.this, DriverSettings.class));
                break;
            // Switches availability and starts or stops the polling service to match.
            case R.id.btn_bzy:
                playAudio(R.raw.button);
                toggleAvailableBusy();
                break;

            // Logout stops both services, switches auto-request off, empties handler1's queue and
            // posts the logout request. The activity finishes only when handler case 5 sees the
            // success message.
            case R.id.logout:
                playAudio(R.raw.button);
                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                stopService(new Intent(getApplicationContext(), GetJobListService.class));
                // An empty time turns auto-accept off, and toggle "0" selects the first toggle
                // image on the next resume.
                Utils.setSettingsAutoRequestTime(preferences, "");
                Utils.setAutoRequestToggle(preferences, "0");

                handler1.removeCallbacksAndMessages(null);
                // Sends the logout request, or shows the no-internet alert when offline.
                Logout_User();
                break;
            // Opens PresetChatMessages.
            case R.id.chatWithBase:
                playAudio(R.raw.button);
                startActivity(new Intent(this, PresetChatMessages.class));
                break;
            // Opens EmergencyPanic.
            case R.id.btn_panic:

                playAudio(R.raw.button);

                startActivity(new Intent(this, EmergencyPanic.class));


                break;
        }
    }


    /**
     * onStart registers the headset receiver and sets active; onStop unregisters it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(myReceiver, intentFilter);
        // Also set in onResume; setting it here as well covers the window between start and
        // resume.
        active = true;
    }

    /**
     * Logs each headset plug change; it changes no state.
     */
    public class MusicIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(
                    Intent.ACTION_HEADSET_PLUG)) {
                // 0 means unplugged, 1 plugged; a missing extra reads as -1 and falls to the
                // default case.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Log.d(TAG, "Headset is unplugged");
                        break;
                    case 1:
                        Log.d(TAG, "Headset is plugged");

                        break;
                    default:
                        Log.d(TAG, "I have no idea what the headset state is");
                }
            }
        }
    }

    /**
     * A result for request code 999 with RESULT_OK stores the AUTO_REQUEST_TIME extra as the
     * auto-accept window; handler_service reads it on its next pass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                // Assumes data is non-null whenever the result is OK.
                strTime = data.getStringExtra("AUTO_REQUEST_TIME");
                Utils.setSettingsAutoRequestTime(preferences, strTime);
            }
        }
    }




    /**
     * The current state is read from the button text, so it depends on the localized Busy and
     * Available strings. Going available restarts the service unless a connected MQTT client
     * refreshes the list; going busy always stops it.
     */
    public void toggleAvailableBusy() {
        if (btn_bzy.getText().toString().trim().equals(getString(R.string.Busy))) {
            btn_bzy.setText(getString(R.string.Available));
            // Clearing the background with 0 first drops the old drawable before the new one is
            // set.
            btn_bzy.setBackgroundResource(0);
            btn_bzy.setBackgroundResource(R.drawable.available);

            btn_bzy.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            Utils.set_bzy_available_value(preferences, true);
            // A null client update or one that is not Connected needs the polling service; a
            // Connected client already pushes job-list refreshes.
            if (mqttComponent == null || mqttComponent.getStatus() != AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
                start_service();
            }

        } else if (btn_bzy.getText().toString().trim().equals(getString(R.string.Available))) {
            btn_bzy.setText(getString(R.string.Busy));
            btn_bzy.setBackgroundResource(0);
            btn_bzy.setBackgroundResource(R.drawable.busy);

            btn_bzy.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            // Stores the new availability before the service stops.
            Utils.set_bzy_available_value(preferences, false);
            Utils.printLocCat(TAG, "Value of chk availability" + Utils.get_bzy_available_value(preferences));
            // Busy stops polling; MQTT messages still trigger fetches while the screen is active.
            stopService(new Intent(Driver_Request_JobActivity.this, GetJobListService.class));
        }
    }

    /**
     * REST version of key-up, used when no MQTT client is connected. pageId 6 routes the reply to
     * handler case 6.
     */
    public void hitKeyUp() {
        // Offline, it shows an alert and sends nothing.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A second location lookup; the key-up handler in onClick has already taken one fix.
            locationProvider.getLastKnownLocation().subscribe(new Observer<Location>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(Location location) {
                    try {
                        JSONObject keyup = new JSONObject();
                        keyup.put("driverid", getTaxiDriverInfoId(preferences));
                        keyup.put("domainid", Utils.getDriver_Domain(preferences));
                        keyup.put("current_latitude", location.getLatitude());
                        keyup.put("current_longitude", location.getLongitude());
                        keyup.put("realaddress", "");
                        keyup.put("driver_number", getDriverNumber(preferences));
                        keyup.put("dbid", Utils.getDomainId(preferences));
                        keyup.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                        // RestApiCallPost reports back through onResponse with pageId 6; setName
                        // runs after start and only renames the running thread.
                        RestApiCallPost keyPost = new RestApiCallPost(AppConstants.KEY_UP, Driver_Request_JobActivity.this, keyup, 6, okHttpClient);
                        keyPost.start();
                        keyPost.setName("DRIVER_REQUEST_JOB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Posts the driver's id, usertype "driver", the domain's dbid and a fresh session value to
     * LOGOUT_USER with pageId 5. handler case 5 acts on the reply.
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            // Offline, it shows the alert against the parent activity and sends nothing.
            Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
        } else
            try {
                JSONObject logout = new JSONObject();
                logout.put("user_id", Utils.getDriver_id_Accept(preferences));
                logout.put("usertype", "driver");
                logout.put("dbid", Utils.getDomainId(preferences));
                logout.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                RestApiCallPost logoutPost = new RestApiCallPost(AppConstants.LOGOUT_USER, this, logout, 5, okHttpClient);
                logoutPost.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Each message to handler carries its own body, so a newer reply cannot overwrite an older
     * one before it is handled.
     */
    @Override
    public void onResponse(final String response, final int pageId) {
        Log.e(TAG, "Driver Request_job list" + response);

        // Pages 2, 5 and 6 go to handler with their body. Pages 1, 3, 4, 7, 9 and 10 go to
        // handler1 as empty messages without the body. Any other id, such as 8, is dropped.
        switch (pageId) {
            case 1:
                handler1.sendEmptyMessage(pageId);
                break;
            case 2:
                // handler has no case for 2, so this reply only replaces the response field.
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 3:
                handler1.sendEmptyMessage(pageId);
                break;
            case 4:
                handler1.sendEmptyMessage(pageId);
                break;
            case 5:
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 6:
                Utils.printLocCatValue(TAG, "Key Up Response", response);
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 7:
                handler1.sendEmptyMessage(pageId);
                break;
            case 9:
                handler1.sendEmptyMessage(pageId);
                break;
            case 10:
                handler1.sendEmptyMessage(pageId);
                break;

        }
    }

    /**
     * Failed REST calls are dropped here, so no page handler sees them.
     */
    @Override
    public void onError(String error) {


    }

    /**
     * Created during construction on the main thread, so every case runs there and can touch
     * views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages that carry no body leave response null, and parsing it then fails inside
            // the case's try.
            response = (String) msg.obj;

            switch (msg.what) {
                // "Success" in data refreshes the list; any other data text is shown as a toast.
                case 1:
                    try {

                        JSONObject keyup = new JSONObject(response);
                        String data = keyup.getString("data");
                        if (data.equalsIgnoreCase("Success")) {
                            try {
                                jon_list_Adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;

                // Refreshes only when message and status both equal Success, ignoring case; any
                // other reply is ignored.
                case 3:
                    try {
                        JSONObject keyup = new JSONObject(response);
                        Log.d("RESPONSE_ASSIGNEE_DRIVER", response);
                        String message = keyup.getString("message");
                        String status = keyup.getString("status");
                        if (message.equalsIgnoreCase("Success") && status.equalsIgnoreCase("Success")) {
                            try {
                                jon_list_Adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Only parses the reply; a missing key is logged and nothing else happens.
                case 4:
                    try {

                        JSONObject keyup = new JSONObject(response);
                        keyup.getString("message");
                        keyup.getString("Success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Logout succeeds only on an exact, case-sensitive message match. Anything else,
                // or a parse error, shows "Please Try Later." and keeps the screen.
                case 5:
                    try {
                        JSONObject logout = new JSONObject(response);
                        String message = logout.getString("message");
                        if (message.equals("Logged out successfully")) {


                            // The screen finishes before the login screen starts, so back from
                            // login does not return here.
                            finish();


                            Intent logIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(logIntent);

                        } else {
                            Utils.getAlertDialog(Driver_Request_JobActivity.this.getParent(), "Please Try Later.", new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.getAlertDialog(Driver_Request_JobActivity.this.getParent(), "Please Try Later.", new Handler()).show();
                    }
                    break;

                // The key-up reply is parsed and discarded; a missing data key is logged.
                case 6:
                    try {

                        JSONObject keyup = new JSONObject(response);
                        keyup.getString("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Same rule as case 3: message and status must both be Success.
                case 7:
                    try {
                        JSONObject keyup = new JSONObject(response);
                        String message = keyup.getString("message");
                        String status = keyup.getString("status");
                        if (message.equalsIgnoreCase("Success") && status.equalsIgnoreCase("Success")) {
                            try {
                                jon_list_Adapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Same success rule as cases 3 and 7.
                case 9:
                    try {
                        JSONObject keyup = new JSONObject(response);
                        Log.d("RESPONSE_ASSIGNEE_DRIVER", response);
                        String message = keyup.getString("message");
                        String status = keyup.getString("status");
                        if (message.equalsIgnoreCase("Success") && status.equalsIgnoreCase("Success")) {
                            try {
                                jon_list_Adapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Same success rule as cases 3, 7 and 9.
                case 10:
                    try {
                        JSONObject keyup = new JSONObject(response);
                        Log.d("RESPONSE_ASSIGNEE_DRIVER", response);
                        String message = keyup.getString("message");
                        String status = keyup.getString("status");
                        if (message.equalsIgnoreCase("Success") && status.equalsIgnoreCase("Success")) {
                            try {
                                jon_list_Adapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };


    /**
     * Does not call super, so back does not close the screen: it only empties handler1's queue and
     * stops the polling service.
     */
    @Override
    public void onBackPressed() {
        handler1.removeCallbacksAndMessages(null);
        stopService(new Intent(Driver_Request_JobActivity.this, GetJobListService.class));

    }


    /**
     * Reports only the GPS provider's on/off state, not network location.
     */
    public void getGPS_Status() {

        LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gps_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.gps_on));
        } else {
            gps_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.gps_off));
        }


    }

    /**
     * Disposes both containers first, so no callback touches views after destroy, then disables
     * the media-button receiver again.
     */
    @Override
    protected void onDestroy() {
        decompose(compositeDisposable);
        decompose(cdCheckJobStatus);
        super.onDestroy();
        ((ImageView) findViewById(R.id.logout)).setImageDrawable(null);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Log.d("DISABLE", "SERVICE_DISABLE");
    }


    /**
     * Caches a row's views in the view's tag so a recycled row needs no view lookups.
     */
    public class ViewHolder {
        public LinearLayout linear_one, relative_animation;
        public Button requestJob;
        private ImageView imageCars, imageCar1, imagePet, imageSmoke, imageChild, imageCard, imageDog, imageApplePay, imageVocher, imageDType, imageReward;
        public Button btnCross, btnUnaccept;
        private TextView pickupaddress;
        private TextView nopassenger;
        private TextView timetoreach;
        private TextView between, between_address;
        private TextView passenger;
        private TextView time, txtStatusType;

    }

    /**
     * Draws each job row from the list it was given (tempArrayList) and wires the row's Request,
     * Un-accept and dismiss buttons. viewHolder is one field shared by all rows and holds
     * whichever row was bound last.
     */
    public class Different_Job_List_Adapter extends BaseAdapter {

        /**
         * The same object as tempArrayList, so changes made by handler_service show after
         * notifyDataSetChanged.
         */
        private ArrayList<job_List> taxis;

        private Context context;
        private ViewHolder viewHolder = null;
        /**
         * Kept between getView calls; each bind overwrites them from its own job.
         */
        private String strdistance_in_sec, strJobListStatus = "";
        /**
         * Parsed from the job's estimate at the end of each bind.
         */
        private int joblistTimeServer;

        public Different_Job_List_Adapter(final Context context, final ArrayList<job_List> taxis) {
            this.taxis = taxis;
            this.context = context;

            Log.d("RESSSS::::::", "" + taxis);

        }

        /**
         * Only delegates to BaseAdapter.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();


        }

        /**
         * Counts tempArrayList, so a dismissed row disappears from the count at once.
         */
        @Override
        public int getCount() {
            return taxis.size();
        }

        @Override
        public Object getItem(final int position) {
            return taxis.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Positions stand in as ids, so they change when a row above is removed.
            return position;
        }

        /**
         * Builds or reuses the row view, resets it to the default state, then applies the theme,
         * font size, status text, buttons and icons for the job at this position.
         */
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            // Reopened here because the delete step further down closes the database after each
            // row with a status type.
            if (!mDatabaseMethod.mSqLiteDatabase.isOpen()) {
                mDatabaseMethod.open();
            }

            // An out-of-range position skips binding and returns the view as passed in.
            if (position < taxis.size() && position >= 0) {
                job_List taxi = taxis.get(position);

                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.job_list, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.imageCars = (ImageView) view.findViewById(R.id.imageCar);
                    viewHolder.imageCar1 = (ImageView) view.findViewById(R.id.imageCar1);
                    viewHolder.pickupaddress = (TextView) view.findViewById(R.id.pickupaddress);
                    viewHolder.nopassenger = (TextView) view.findViewById(R.id.nopassenger);
                    viewHolder.timetoreach = (TextView) view.findViewById(R.id.timetoreach);
                    viewHolder.requestJob = (Button) view.findViewById(R.id.requestJob);
                    viewHolder.btnCross = (Button) view.findViewById(R.id.btnCross);
                    viewHolder.btnUnaccept = (Button) view.findViewById(R.id.btnUnaccept);
                    viewHolder.passenger = (TextView) view.findViewById(R.id.passenger);
                    viewHolder.time = (TextView) view.findViewById(R.id.time);
                    viewHolder.between = (TextView) view.findViewById(R.id.between);
                    viewHolder.between_address = (TextView) view.findViewById(R.id.between_address);
                    viewHolder.relative_animation = (LinearLayout) view.findViewById(R.id.relative_animation);
                    viewHolder.txtStatusType = (TextView) view.findViewById(R.id.txtStatus);


                    viewHolder.imagePet = (ImageView) view.findViewById(R.id.imagePet);
                    viewHolder.imageSmoke = (ImageView) view.findViewById(R.id.imageSmoke);
                    viewHolder.imageChild = (ImageView) view.findViewById(R.id.imageChild);
                    viewHolder.imageCard = (ImageView) view.findViewById(R.id.imageCard);
                    viewHolder.imageDog = (ImageView) view.findViewById(R.id.imageDog);
                    viewHolder.imageApplePay = (ImageView) view.findViewById(R.id.imageApplePay);
                    viewHolder.imageVocher = (ImageView) view.findViewById(R.id.imageVocher);

                    viewHolder.imageDType = (ImageView) view.findViewById(R.id.imageDType);
                    viewHolder.imageReward = (ImageView) view.findViewById(R.id.imageRewardJob);
                    viewHolder.linear_one = (LinearLayout) view.findViewById(R.id.linear_one);
                    view.setTag(viewHolder);

                } else {
                    // Reused rows take their holder from the tag set when they were inflated.
                    viewHolder = (ViewHolder) view.getTag();
                }
                // Click handlers read the row index from these tags, so each bind must refresh
                // them for recycled views.
                viewHolder.requestJob.setTag(position);
                viewHolder.btnCross.setTag(position);
                viewHolder.btnUnaccept.setTag(position);

                // Logs the job's reward flag for each bind.
                Log.d("RES::::::::", taxi.getRewardJob());

                // Text is white on every theme except White, which uses black.
                if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
                    viewHolder.nopassenger.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.timetoreach.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.pickupaddress.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.between_address.setTextColor(getResources().getColor(R.color.white));

                } else if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                    viewHolder.nopassenger.setTextColor(getResources().getColor(R.color.black_main));
                    viewHolder.timetoreach.setTextColor(getResources().getColor(R.color.black_main));
                    viewHolder.pickupaddress.setTextColor(getResources().getColor(R.color.black_main));
                    viewHolder.between_address.setTextColor(getResources().getColor(R.color.black_main));

                } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {

                    viewHolder.nopassenger.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.timetoreach.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.pickupaddress.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.between_address.setTextColor(getResources().getColor(R.color.white));

                } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                    viewHolder.nopassenger.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.timetoreach.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.pickupaddress.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.between_address.setTextColor(getResources().getColor(R.color.white));

                } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                    viewHolder.nopassenger.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.timetoreach.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.pickupaddress.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.between_address.setTextColor(getResources().getColor(R.color.white));

                }
                // "1" hides the between line; any other non-empty value shows it, and empty leaves
                // it as laid out.
                if (!Utils.getHidePickUp(preferences).equalsIgnoreCase("")) {
                    if (Utils.getHidePickUp(preferences).equalsIgnoreCase("1")) {
                        viewHolder.between_address.setVisibility(View.GONE);
                        viewHolder.between.setVisibility(View.GONE);
                    } else {
                        viewHolder.between_address.setVisibility(View.VISIBLE);
                        viewHolder.between.setVisibility(View.VISIBLE);
                    }

                }

                // A stored size applies to four text views. timetoreach keeps a floor: on tablets
                // the larger of the size and 32, and on phones the size itself above 22, else 18.
                // For example, phone 20 gives 18, phone 24 gives 24 and tablet 30 gives 32.
                if (!Utils.getFontSize(preferences).equalsIgnoreCase("")) {

                    int fontSize = Integer.valueOf(Utils.getFontSize(preferences));
                    viewHolder.pickupaddress.setTextSize(COMPLEX_UNIT_SP, fontSize);
                    viewHolder.nopassenger.setTextSize(COMPLEX_UNIT_SP, fontSize);
                    viewHolder.time.setTextSize(COMPLEX_UNIT_SP, fontSize);
                    viewHolder.between_address.setTextSize(COMPLEX_UNIT_SP, fontSize);

                    if (Utils.get_Mobile_Type(preferences).equalsIgnoreCase("TABLET")) {
                        if (fontSize > 32) {
                            viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, fontSize);
                        } else {
                            viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, 32);
                        }
                    } else {
                        if (fontSize > 22) {
                            viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, fontSize);
                        } else {
                            viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, 18);

                        }
                    }


                } else {
                    // With no stored size, eight views use 32 sp on tablets and 18 sp on phones.
                    if (Utils.get_Mobile_Type(preferences).equalsIgnoreCase("TABLET")) {
                        viewHolder.pickupaddress.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.nopassenger.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.time.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.between_address.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.txtStatusType.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.passenger.setTextSize(COMPLEX_UNIT_SP, 32);
                        viewHolder.between.setTextSize(COMPLEX_UNIT_SP, 32);


                    } else {
                        viewHolder.pickupaddress.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.nopassenger.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.timetoreach.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.time.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.between_address.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.txtStatusType.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.passenger.setTextSize(COMPLEX_UNIT_SP, 18);
                        viewHolder.between.setTextSize(COMPLEX_UNIT_SP, 18);
                    }
                }


                // Recycled rows keep the state of their last job, so each bind first sets the
                // default status text and colour and hides every icon, then shows what this job
                // needs.
                viewHolder.txtStatusType.setText(getString(R.string.Available));
                viewHolder.imageCars.setVisibility(View.GONE);
                viewHolder.imageCar1.setVisibility(View.GONE);
                viewHolder.imagePet.setVisibility(View.GONE);
                viewHolder.imageSmoke.setVisibility(View.GONE);
                viewHolder.imageChild.setVisibility(View.GONE);
                viewHolder.imageCard.setVisibility(View.GONE);
                viewHolder.imageDog.setVisibility(View.GONE);
                viewHolder.imageApplePay.setVisibility(View.GONE);
                viewHolder.imageVocher.setVisibility(View.GONE);
                viewHolder.imageDType.setVisibility(View.GONE);
                viewHolder.imageReward.setVisibility(View.GONE);
                viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.green));
                // The estimate is shown in brackets, for example "(5 min)" if the server sends "5
                // min".
                viewHolder.pickupaddress.setText(taxi.getPickupaddress());
                viewHolder.nopassenger.setText(taxi.getNoofpassanger());
                viewHolder.timetoreach.setText(String.format("(%s)", taxi.getTimetoreach()));

                // A job without these values keeps the previous bind's values in the fields.
                try {

                    strdistance_in_sec = taxi.getDistance_in_sec().trim();
                    strJobListStatus = taxi.getJoblistStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Different_Job_List.getInstance() != null) {
                    if (Different_Job_List.getInstance().size() > position) {
                        strdistance_in_sec = taxi.getDistance_in_sec().trim();
                        strJobListStatus = taxi.getJoblistStatus();
                    }
                }


                // A non-empty between address is shown unless pickup hiding is "1"; an empty one
                // hides both views.
                if (!taxi.getPickupbetween().equals("")) {
                    if (!Utils.getHidePickUp(preferences).equalsIgnoreCase("1")) {
                        viewHolder.between_address.setVisibility(View.VISIBLE);
                        viewHolder.between_address.setText(taxi.getPickupbetween());
                        viewHolder.between_address.setTypeface(Utils.getAvailableFont(context));
                        viewHolder.between.setVisibility(View.VISIBLE);
                        viewHolder.between.setTypeface(Utils.getAvailableFont(context));
                    }
                } else {
                    viewHolder.between_address.setVisibility(View.GONE);
                    viewHolder.between.setVisibility(View.GONE);
                }

                // Joblist status "1" marks a job accepted from this device: the row shows Unaccept
                // and hides Request. Any other value, including empty, shows Request.
                if (!strJobListStatus.equalsIgnoreCase("")) {
                    if (strJobListStatus.equalsIgnoreCase("1")) {
                        viewHolder.btnUnaccept.setVisibility(View.VISIBLE);
                        viewHolder.requestJob.setVisibility(View.GONE);
                        viewHolder.btnCross.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnUnaccept.setVisibility(View.GONE);
                        viewHolder.requestJob.setVisibility(View.VISIBLE);
                        viewHolder.btnCross.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.btnUnaccept.setVisibility(View.GONE);
                    viewHolder.requestJob.setVisibility(View.VISIBLE);
                    viewHolder.btnCross.setVisibility(View.VISIBLE);
                }

                // A non-empty status type replaces the row's actions with a status line: "1"
                // assigned, "7" cancelled, "9" no cars. Other non-empty values only show
                // linear_one.
                String status = taxi.getStatusType();
                Log.d("STATUS", status);
                if (!status.equalsIgnoreCase("")) {
                    // These three statuses also delete the job from the local table below.
                    if (status.equalsIgnoreCase("1") || status.equalsIgnoreCase("7") || status.equalsIgnoreCase("9")) {
                        viewHolder.between_address.setVisibility(View.GONE);
                        viewHolder.between.setVisibility(View.GONE);


                        // Assigned jobs show who got them and hide every button and icon.
                        if (status.equalsIgnoreCase("1")) {
                            Log.d("ASSIGNE_DRIVER", taxi.getAutoAssign());
                            // Auto-assign "0" means manual assignment, shown in red.
                            if (taxi.getAutoAssign().equalsIgnoreCase("0")) {
                                Log.d("ASSIGNE_DRIVER", taxi.getAutoAssign());
                                String checkAutoJOb = taxi.getAutoAssigntime();
                                // A time of "0" is shown as "(0 min)"; any other value appears
                                // verbatim in the brackets.
                                if (checkAutoJOb.equalsIgnoreCase("0")) {
                                    viewHolder.txtStatusType.setText(String.format("Manually Assigned to: %s (0 min)", taxi.getDriver_number()));
                                    viewHolder.imageCars.setVisibility(View.GONE);
                                    viewHolder.imageCar1.setVisibility(View.GONE);
                                    viewHolder.btnUnaccept.setVisibility(View.GONE);
                                    viewHolder.requestJob.setVisibility(View.GONE);
                                    viewHolder.btnCross.setVisibility(View.GONE);
                                    viewHolder.linear_one.setVisibility(View.GONE);
                                    viewHolder.imagePet.setVisibility(View.GONE);
                                    viewHolder.imageSmoke.setVisibility(View.GONE);
                                    viewHolder.imageChild.setVisibility(View.GONE);
                                    viewHolder.imageCard.setVisibility(View.GONE);
                                    viewHolder.imageDog.setVisibility(View.GONE);
                                    viewHolder.imageApplePay.setVisibility(View.GONE);
                                    viewHolder.imageVocher.setVisibility(View.GONE);
                                    viewHolder.imageDType.setVisibility(View.GONE);
                                    viewHolder.imageReward.setVisibility(View.GONE);

                                } else {
                                    viewHolder.txtStatusType.setText(String.format("Manually Assigned to: %s (%s)", taxi.getDriver_number(), checkAutoJOb));
                                    viewHolder.imageCars.setVisibility(View.GONE);
                                    viewHolder.imageCar1.setVisibility(View.GONE);
                                    viewHolder.btnUnaccept.setVisibility(View.GONE);
                                    viewHolder.requestJob.setVisibility(View.GONE);
                                    viewHolder.btnCross.setVisibility(View.GONE);
                                    viewHolder.linear_one.setVisibility(View.GONE);
                                    viewHolder.imagePet.setVisibility(View.GONE);
                                    viewHolder.imageSmoke.setVisibility(View.GONE);
                                    viewHolder.imageChild.setVisibility(View.GONE);
                                    viewHolder.imageCard.setVisibility(View.GONE);
                                    viewHolder.imageDog.setVisibility(View.GONE);
                                    viewHolder.imageApplePay.setVisibility(View.GONE);
                                    viewHolder.imageVocher.setVisibility(View.GONE);
                                    viewHolder.imageDType.setVisibility(View.GONE);
                                    viewHolder.imageReward.setVisibility(View.GONE);
                                }
                                // Manual assignments are red in both time cases.
                                viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.red));
                                viewHolder.imageCars.setVisibility(View.GONE);
                                viewHolder.imageCar1.setVisibility(View.GONE);
                                viewHolder.between_address.setVisibility(View.GONE);
                                viewHolder.between.setVisibility(View.GONE);

                                viewHolder.imagePet.setVisibility(View.GONE);
                                viewHolder.imageSmoke.setVisibility(View.GONE);
                                viewHolder.imageChild.setVisibility(View.GONE);
                                viewHolder.imageCard.setVisibility(View.GONE);
                                viewHolder.imageDog.setVisibility(View.GONE);
                                viewHolder.imageApplePay.setVisibility(View.GONE);
                                viewHolder.imageVocher.setVisibility(View.GONE);
                                viewHolder.imageDType.setVisibility(View.GONE);
                                viewHolder.imageReward.setVisibility(View.GONE);
                            } else {
                                // Any auto-assign value other than "0" counts as automatic
                                // assignment.
                                Log.d("ASSIGNE_DRIVER_AUTO", taxi.getAutoAssign());
                                String checkAutoJOb = taxi.getAutoAssigntime();
                                if (checkAutoJOb.equalsIgnoreCase("0")) {
                                    viewHolder.txtStatusType.setText(String.format("Auto Assigned to: %s (0 min)", taxi.getDriver_number()));
                                    viewHolder.imageCars.setVisibility(View.GONE);
                                    viewHolder.imageCar1.setVisibility(View.GONE);
                                    viewHolder.btnUnaccept.setVisibility(View.GONE);
                                    viewHolder.requestJob.setVisibility(View.GONE);
                                    viewHolder.btnCross.setVisibility(View.GONE);
                                    viewHolder.linear_one.setVisibility(View.GONE);
                                    viewHolder.imagePet.setVisibility(View.GONE);
                                    viewHolder.imageSmoke.setVisibility(View.GONE);
                                    viewHolder.imageChild.setVisibility(View.GONE);
                                    viewHolder.imageCard.setVisibility(View.GONE);
                                    viewHolder.imageDog.setVisibility(View.GONE);
                                    viewHolder.imageApplePay.setVisibility(View.GONE);
                                    viewHolder.imageVocher.setVisibility(View.GONE);
                                    viewHolder.imageDType.setVisibility(View.GONE);
                                    viewHolder.imageReward.setVisibility(View.GONE);
                                } else {
                                    viewHolder.txtStatusType.setText(String.format("Auto Assigned to: %s (%s)", taxi.getDriver_number(), checkAutoJOb));
                                    viewHolder.imageCars.setVisibility(View.GONE);
                                    viewHolder.imageCar1.setVisibility(View.GONE);
                                    viewHolder.btnUnaccept.setVisibility(View.GONE);
                                    viewHolder.requestJob.setVisibility(View.GONE);
                                    viewHolder.btnCross.setVisibility(View.GONE);
                                    viewHolder.linear_one.setVisibility(View.GONE);
                                    viewHolder.imagePet.setVisibility(View.GONE);
                                    viewHolder.imageSmoke.setVisibility(View.GONE);
                                    viewHolder.imageChild.setVisibility(View.GONE);
                                    viewHolder.imageCard.setVisibility(View.GONE);
                                    viewHolder.imageDog.setVisibility(View.GONE);
                                    viewHolder.imageApplePay.setVisibility(View.GONE);
                                    viewHolder.imageVocher.setVisibility(View.GONE);
                                    viewHolder.imageDType.setVisibility(View.GONE);
                                    viewHolder.imageReward.setVisibility(View.GONE);
                                }


                                // Reward jobs (rwd "1") show the automatic assignment in orange;
                                // all others, empty included, in green.
                                if (!taxi.getRwd().equalsIgnoreCase("")) {
                                    if (taxi.getRwd().equalsIgnoreCase("1")) {
                                        viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.orenge));
                                    } else {
                                        viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.green));
                                    }
                                } else {
                                    viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.green));
                                }
                                viewHolder.imageCars.setVisibility(View.GONE);
                                viewHolder.imageCar1.setVisibility(View.GONE);
                                viewHolder.between_address.setVisibility(View.GONE);
                                viewHolder.between.setVisibility(View.GONE);

                                viewHolder.imagePet.setVisibility(View.GONE);
                                viewHolder.imageSmoke.setVisibility(View.GONE);
                                viewHolder.imageChild.setVisibility(View.GONE);
                                viewHolder.imageCard.setVisibility(View.GONE);
                                viewHolder.imageDog.setVisibility(View.GONE);
                                viewHolder.imageApplePay.setVisibility(View.GONE);
                                viewHolder.imageVocher.setVisibility(View.GONE);
                                viewHolder.imageDType.setVisibility(View.GONE);
                                viewHolder.imageReward.setVisibility(View.GONE);
                            }
                        } else if (status.equalsIgnoreCase("7")) {
                            // A cancelled job shows Job_Cancelled in red with every action hidden.
                            viewHolder.txtStatusType.setText(R.string.Job_Cancelled);
                            viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.imageCars.setVisibility(View.GONE);
                            viewHolder.imageCar1.setVisibility(View.GONE);
                            viewHolder.btnUnaccept.setVisibility(View.GONE);
                            viewHolder.requestJob.setVisibility(View.GONE);
                            viewHolder.btnCross.setVisibility(View.GONE);
                            viewHolder.linear_one.setVisibility(View.GONE);
                            viewHolder.imagePet.setVisibility(View.GONE);
                            viewHolder.imageSmoke.setVisibility(View.GONE);
                            viewHolder.imageChild.setVisibility(View.GONE);
                            viewHolder.imageCard.setVisibility(View.GONE);
                            viewHolder.imageDog.setVisibility(View.GONE);
                            viewHolder.imageApplePay.setVisibility(View.GONE);
                            viewHolder.imageVocher.setVisibility(View.GONE);
                            viewHolder.imageDType.setVisibility(View.GONE);
                            viewHolder.between_address.setVisibility(View.GONE);
                            viewHolder.imageReward.setVisibility(View.GONE);
                        } else if (status.equalsIgnoreCase("9")) {
                            // A job with no cars shows No_Cars in red with every action hidden.
                            viewHolder.txtStatusType.setText(R.string.No_Cars);
                            viewHolder.txtStatusType.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.imageCars.setVisibility(View.GONE);
                            viewHolder.imageCar1.setVisibility(View.GONE);
                            viewHolder.between_address.setVisibility(View.GONE);
                            viewHolder.btnUnaccept.setVisibility(View.GONE);
                            viewHolder.requestJob.setVisibility(View.GONE);
                            viewHolder.btnCross.setVisibility(View.GONE);
                            viewHolder.imagePet.setVisibility(View.GONE);
                            viewHolder.imageSmoke.setVisibility(View.GONE);
                            viewHolder.imageChild.setVisibility(View.GONE);
                            viewHolder.imageCard.setVisibility(View.GONE);
                            viewHolder.imageDog.setVisibility(View.GONE);
                            viewHolder.imageApplePay.setVisibility(View.GONE);
                            viewHolder.imageVocher.setVisibility(View.GONE);
                            viewHolder.imageDType.setVisibility(View.GONE);
                            viewHolder.imageReward.setVisibility(View.GONE);
                        }
                        // Jobs with one of these statuses are deleted from the local jobs table;
                        // the database is then closed, which is why getView reopens it.
                        try {
                            String joblistId = taxi.getId();
                            mDatabaseMethod.getData_Delete(joblistId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            mDatabaseMethod.close();
                        }


                    } else {
                        // A non-empty status other than 1, 7 or 9 keeps the detail row visible.
                        viewHolder.linear_one.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.linear_one.setVisibility(View.VISIBLE);
                }

                // Each known car type shows its icon. "Minivan/SUV" shows two, and an unknown name
                // leaves both hidden from the reset above.
                if (taxi.getRequestedcar().equalsIgnoreCase("Sedan")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.sedan);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("SUV")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.regular_suv);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Minivan")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.minivan);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Minivan/SUV")) {

                    viewHolder.imageCars.setBackgroundResource(R.drawable.minivan);
                    viewHolder.imageCar1.setBackgroundResource(R.drawable.regular_suv);

                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                    viewHolder.imageCar1.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Luxury SUV")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.luxury_suv);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Luxury Car")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.luxury_sedan);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Access Ride")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.wheelchaie);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                } else if (taxi.getRequestedcar().equalsIgnoreCase("Any")) {
                    viewHolder.imageCars.setBackgroundResource(R.drawable.smiley);
                    viewHolder.imageCars.setVisibility(View.VISIBLE);
                }
                // "f" and "m" show the matching icon; any other value leaves it hidden.
                if (!taxi.getdType().equalsIgnoreCase("")) {

                    if (taxi.getdType().equalsIgnoreCase("f")) {
                        viewHolder.imageDType.setVisibility(View.VISIBLE);
                        viewHolder.imageDType.setBackgroundResource(R.drawable.female);
                    } else if (taxi.getdType().equalsIgnoreCase("m")) {
                        viewHolder.imageDType.setVisibility(View.VISIBLE);
                        viewHolder.imageDType.setBackgroundResource(R.drawable.male);
                    }
                }

                // Each flag equal to "1" shows its icon; the reset above hid them all.
                if (taxi.getRewardJob().equalsIgnoreCase("1")) {
                    viewHolder.imageReward.setVisibility(View.VISIBLE);
                    viewHolder.imageReward.setBackgroundResource(R.drawable.rewards);
                }
                if (taxi.getAllowChilds().equalsIgnoreCase("1")) {
                    viewHolder.imageChild.setVisibility(View.VISIBLE);
                    viewHolder.imageChild.setBackgroundResource(R.drawable.minor_child);
                }
                if (taxi.getVoucher().equalsIgnoreCase("1")) {
                    viewHolder.imageVocher.setVisibility(View.VISIBLE);
                    viewHolder.imageVocher.setBackgroundResource(R.drawable.voucher);

                }
                if (taxi.getApplePay().equalsIgnoreCase("1")) {
                    viewHolder.imageApplePay.setVisibility(View.VISIBLE);
                    viewHolder.imageApplePay.setBackgroundResource(R.drawable.apple_pay);
                }

                // Cats and dogs are checked on their own, so both icons can show.
                if (taxi.getAllowPets().equalsIgnoreCase("1") || taxi.getAlwCts().equalsIgnoreCase("1")) {
                    if (taxi.getAlwCts().equalsIgnoreCase("1")) {
                        viewHolder.imagePet.setVisibility(View.VISIBLE);
                        viewHolder.imagePet.setBackgroundResource(R.drawable.cat);
                    }
                    if (taxi.getAllowPets().equalsIgnoreCase("1")) {
                        viewHolder.imageDog.setVisibility(View.VISIBLE);
                        viewHolder.imageDog.setBackgroundResource(R.drawable.dog);
                    }

                }

                if (taxi.getSmoke().equalsIgnoreCase("1")) {
                    viewHolder.imageSmoke.setVisibility(View.VISIBLE);
                    viewHolder.imageSmoke.setBackgroundResource(R.drawable.smoke);
                }
                // Card type 1 to 4 picks the card icon; other values show none.
                if (taxi.getCardType().equalsIgnoreCase("1")) {
                    viewHolder.imageCard.setVisibility(View.VISIBLE);
                    viewHolder.imageCard.setBackgroundResource(R.drawable.visa_card);
                } else if (taxi.getCardType().equalsIgnoreCase("2")) {
                    viewHolder.imageCard.setVisibility(View.VISIBLE);
                    viewHolder.imageCard.setBackgroundResource(R.drawable.american_card);
                } else if (taxi.getCardType().equalsIgnoreCase("3")) {
                    viewHolder.imageCard.setVisibility(View.VISIBLE);
                    viewHolder.imageCard.setBackgroundResource(R.drawable.master_card);
                } else if (taxi.getCardType().equalsIgnoreCase("4")) {
                    viewHolder.imageCard.setVisibility(View.VISIBLE);
                    viewHolder.imageCard.setBackgroundResource(R.drawable.discover);
                }
                // The available-state font is applied to these five text views on every bind.
                viewHolder.pickupaddress.setTypeface(Utils.getAvailableFont(context));
                viewHolder.nopassenger.setTypeface(Utils.getAvailableFont(context));
                viewHolder.timetoreach.setTypeface(Utils.getAvailableFont(context));
                viewHolder.passenger.setTypeface(Utils.getAvailableFont(context));
                viewHolder.time.setTypeface(Utils.getAvailableFont(context));

                // Parsed only when the estimate is numeric text; empty or "null" leaves the
                // previous value.
                if (strdistance_in_sec != null && !strdistance_in_sec.equalsIgnoreCase("") && !strdistance_in_sec.equalsIgnoreCase("null")) {
                    joblistTimeServer = Integer.valueOf(strdistance_in_sec);
                    Log.d("JOB_LIST_SERVER", "" + joblistTimeServer);
                }
            }
            // Un-accept: it takes the index from the tag, removes the id from mArrayList, sets the
            // job's status to "0" so the row shows Request again, and posts the un-accept request.
            viewHolder.btnUnaccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set to the row's position at bind time.
                    final int index = (Integer) v.getTag();
                    try {
                        playAudio(R.raw.unaccept);

                        if (taxis.size() >= index) {
                            if (mArrayList.contains(taxis.get(index).getId())) {
                                mArrayList.remove(taxis.get(index).getId());
                                viewHolder.requestJob.setVisibility(View.VISIBLE);
                                viewHolder.btnUnaccept.setVisibility(View.GONE);
                            }
                        }
                        // Status "0" makes the next bind show the Request button.
                        taxis.get(index).setJoblistStatus("0");

                        notifyDataSetChanged();

                        // The request carries a fresh session value, the domain id, the job id and
                        // the accepting driver's id.
                        JobUnAcceptRequest jobUnAcceptRequest = new JobUnAcceptRequest(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
                                + UUID.randomUUID().toString()),
                                Utils.getDomainId(preferences),
                                taxis.get(index).getId(), Utils.getDriver_id_Accept(preferences));
                        apiService.jobUnAccept(AppConstants.UN_ACCEPT, new Gson().toJson(jobUnAcceptRequest))
                                .compose(applySchedulersForSingle())
                                .subscribe(new SingleObserver<JobUnAcceptResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(JobUnAcceptResponse responseBody) {
                                        // The reply status is read, but nothing depends on it; the
                                        // row already shows the un-accepted state.
                                        responseBody.getStatus().equalsIgnoreCase("Success");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Dismiss: it records the job id in ArraylistRemove and removes the row from the
            // adapter's list.
            viewHolder.btnCross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        playAudio(R.raw.beep_reject);
                        final int index = (Integer) v.getTag();
                        // The id is recorded before the row is removed, while index still points
                        // at this job.
                        ArraylistRemove.getInstance().add(taxis.get(index).getId());
                        // Only the adapter's list loses the row; the Different_Job_List singleton
                        // keeps the job.
                        taxis.remove(index);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Request: it records the id, marks the job "1" so the row shows Un-accept, then posts
            // the accept request with the last known location.
            viewHolder.requestJob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playAudio(R.raw.accept);
                    try {

                        final int index = (Integer) v.getTag();
                        // Un-accept looks for this id to know the job was requested here.
                        mArrayList.add(taxis.get(index).getId());

                        viewHolder.requestJob.setVisibility(View.GONE);
                        viewHolder.btnUnaccept.setVisibility(View.VISIBLE);

                        Utils.printLocCat("Driver job list adapter", "Index of accept button" + index);
                        // Status "1" survives rebinding until a handler_service pass with a job
                        // outside the window resets it.
                        taxis.get(index).setJoblistStatus("1");
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The accept request waits for a location fix; without one, the row stays
                        // marked as requested but nothing is sent.
                        ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
                        locationProvider.getLastKnownLocation().subscribe(new Observer<Location>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Location location) {
                                try {
                                    Log.d("LIST_ID", taxis.get(index).getId());
                                    // Same request shape as acceptJob: the driver number and car
                                    // type come before the domain, the driver id, then longitude
                                    // before latitude and the job id.
                                    JobAcceptRequest jobAcceptRequest = new JobAcceptRequest(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" +
                                            UUID.randomUUID().toString()),
                                            getDriverNumber(preferences),
                                            taxis.get(index).getRequestedcar(),
                                            "",
                                            Utils.getDriver_Domain(preferences),
                                            Utils.getDriver_id_Accept(preferences),
                                            location.getLongitude(),
                                            location.getLatitude(),
                                            taxis.get(index).getId());
                                    apiService.acceptJob(AppConstants.ACCEPT_DRIVER, new Gson().toJson(jobAcceptRequest))
                                            .compose(applySchedulersForSingle())
                                            .subscribe(new SingleObserver<JobAcceptResponse>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onSuccess(JobAcceptResponse responseBody) {
                                                    // The reply is read, but the row's state does not
                                                    // depend on it.
                                                    responseBody.getData().equalsIgnoreCase("Success");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                        // Refreshed here and again in finally, so the row updates even when an
                        // exception was thrown above.
                        jon_list_Adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        jon_list_Adapter.notifyDataSetChanged();
                    }
                }
            });


            return view;
        }
    }

    /**
     * Turns the job-list reply into screen state. The job part fills the Different_Job_List
     * singleton and runs a handler_service pass; the data member fills the assigned-jobs list; and
     * a stored assigned job still in that list gets status "6". Any JSON error is logged and ends
     * the method.
     */
    public void Parse_Json(String responseAfterHit) {
        if (preferences == null) {
            preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        }
        try {
            Log.d("NOTTTTTTTT::::", responseAfterHit);
            // Invalid JSON throws here and nothing on screen changes.
            JSONObject json_object_root = new JSONObject(responseAfterHit);
            // Only a reply with Data, ACN or dStats is parsed into jobs; any other reply empties
            // the singleton, so the list goes empty.
            if (json_object_root.has("Data") || json_object_root.has("ACN") || json_object_root.has("dStats")) {
                ParsingUtils.parseJob_List(responseAfterHit, getApplicationContext());
                if (tempArrayList != null && Different_Job_List.getInstance() != null) {
                    // tempArrayList still holds the previous pass's jobs, so a larger singleton
                    // means new jobs. For example, 3 before and 4 now plays the ping.
                    if (tempArrayList.size() < Different_Job_List.getInstance().size()) {
                        playAudio(R.raw.cyanping);
                    }
                }
                // Called directly rather than queued, so the pass begins at once; it moves itself
                // to the main thread.
                handler_service.handleMessage(new Message());
            }else{
                // Emptied before the pass, so the list shows no jobs.
                Different_Job_List.getInstance().clear();
                handler_service.handleMessage(new Message());
            }
            // A missing data member throws JSONException here, which skips the assigned-jobs
            // handling.
            if (json_object_root.getString("data").equals("Failed")) {
                Utils.printLocCat(TAG, json_object_root.getString("data"));
                multipleJobList.clear();
                multipleJobsRecycler.setVisibility(View.GONE);
            } else {
                // Replaces the list field; earlier recycler adapters keep the lists they were
                // given.
                multipleJobList = JsonParser.getInstance().getList(MultipleJobList.class, json_object_root.get("data"));

                // An empty list hides the recycler.
                if (multipleJobList.size() > 0) {
                    multipleJobsRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    multipleJobsRecycler.setLayoutManager(linearLayoutManager);
                    multipleJobsRecycler.setHasFixedSize(true);
                    // A new adapter is built on every reply, so the recycler shows exactly this
                    // reply's list.
                    multipleJobsRecyclerAdapter = new MultipleJobsRecyclerAdapter(multipleJobList);
                    multipleJobsRecycler.setAdapter(multipleJobsRecyclerAdapter);
                } else {
                    multipleJobsRecycler.setVisibility(View.GONE);
                }


                // The row of the stored assigned (last completed) job, if the list still has it.
                String PId = "";
                // If several rows match, the last match wins; with no match PId stays empty.
                for (MultipleJobList row : multipleJobList) {
                    if (row.getPid() != null && row.getPid().equalsIgnoreCase(Utils.getJobAssignID(preferences))) {
                        PId = row.getPid();
                    }
                }
                // Status "6" is posted only when an assigned id is stored and that job is still in
                // the list.
                if (!Utils.getJobAssignID(preferences).equalsIgnoreCase("")) {
                    if (!Utils.getJobAssignID(preferences).equalsIgnoreCase(PId)) {
                        Utils.printLocCat("data object", json_object_root.getString("data"));
                        // Drops every message still queued on handler, so REST replies waiting
                        // there are never handled.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        // Posts status "6" for the stored job each time a reply still lists it.
                        updateStatusFor_CompletedTrip("6", PId, Driver_Request_JobActivity.this, apiService);
                    }
                } else {
                    Utils.printLocCat("data object", json_object_root.getString("data"));
                    handler.removeCallbacksAndMessages(null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a job status update. It uses the preferences field for the ids and the stored
     * position, and the context and apiService passed in for the network check and the call.
     */
    public void updateStatusFor_CompletedTrip(String status, String PId, Context context, ApiService apiService) {
        // Offline, it shows the alert and returns without sending.
        if (!Utils.isNetWorking(context.getApplicationContext())) {
            Utils.getAlertDialog(context, context.getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            // The body carries the job pid, the status, an empty reason, the domain, db and driver
            // ids, a fresh session value and the stored driver position.
            JSONObject trip = new JSONObject();
            trip.put("pid", PId);
            trip.put("status", status);
            trip.put("reason", "");
            trip.put("domainid", Utils.getDriver_Domain(preferences));
            trip.put("dbid", Utils.getDomainId(preferences));
            trip.put("driverid", Utils.getDriver_id_Accept(preferences));
            trip.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // An empty string is sent when no position was stored under these keys.
            trip.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
            trip.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));

            // The call's disposable joins compositeDisposable, so onDestroy cancels it.
            apiService.updateJobStatus(AppConstants.JOB_STATUS, trip.toString())
                    .compose(applySchedulersForSingle())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        // Success is not checked; a failed update is only logged.
                        @Override
                        public void onSuccess(ResponseBody responseBody) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-accept path used by handler_service: the same accept request as the row's Request
     * button, built from the last known location. A reply other than "Success" is shown as a
     * toast.
     */
    private void acceptJob(final String requestedCar, final String id) {
        new ReactiveLocationProvider(getApplicationContext())
                .getLastKnownLocation().subscribe(new Observer<Location>() {
            @Override
            public void onNext(Location location) {
                // Needs a location fix; without one, the job stays marked "1" and in
                // autoAcceptedIds, but no request is sent.
                JobAcceptRequest jobAcceptRequest = new JobAcceptRequest(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" +
                        UUID.randomUUID().toString()),
                        getDriverNumber(preferences),
                        requestedCar,
                        "",
                        Utils.getDriver_Domain(preferences),
                        Utils.getDriver_id_Accept(preferences),
                        location.getLongitude(),
                        location.getLatitude(),
                        id);
                apiService.acceptJob(AppConstants.ACCEPT_DRIVER, new Gson().toJson(jobAcceptRequest))
                        .compose(applySchedulersForSingle())
                        .subscribe(new SingleObserver<JobAcceptResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(JobAcceptResponse responseBody) {
                                // The server's data text is shown when it is not "Success",
                                // ignoring case.
                                if (!responseBody.getData().equalsIgnoreCase("Success")){
                                    Toast.makeText(getApplicationContext(), responseBody.getData(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Resets the key-up button's background; it touches a view, so it must run on the main thread.
     */
    public class Change_Background_Automatically implements Runnable {
        private Context context;

        public Change_Background_Automatically(final Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Uses the held context's resources to load the drawable.
            key_up.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.key_up));
        }
    }

    /**
     * Plays one raw sound and replaces any sound already playing, so sounds never overlap.
     */
    private void playAudio(final int resId) {

        // No sound while the screen is closing, so no player is created after onStop has released
        // the last one.
        if (isFinishing()) {
            return;
        }
        try {
            // MediaPlayer.create returns a prepared player, so start can follow at once.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, resId);
                mediaPlayer.start();
            } else {
                // Stopping only a playing player avoids the IllegalStateException stop throws in
                // some states.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();

                mediaPlayer.reset();
                // The old player is released before the new one is created, so only one holds
                // audio resources.
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, resId);
                mediaPlayer.start();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the headset receiver registered in onStart and releases the media player.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // The receiver is created in onCreate, so it is non-null here and matches the onStart
        // registration.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        // stop is wrapped because MediaPlayer throws IllegalStateException when stopped from some
        // states; reset and release still run.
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
     * Maps an assigned job's status to its label: "1" driving to customer, "2" waiting for
     * customer, "5" dropped off, "8" picked up. "0" and any other value give an empty label.
     */
    private String returnStatusOfAssignedJob(String s) {
        switch (s) {
            case "0":
                return "";
            case "1":
                return getString(R.string.driving_to_customer);
            case "2":
                return getString(R.string.waiting_for_customer);
            case "5":
                return getString(R.string.customer_dropped_off);
            case "8":
                return getString(R.string.customer_picked_up);
        }
        return "";
    }

    /**
     * Lists the jobs already assigned to the driver. Tapping a row's status or its minimize icon
     * opens RegularJobAsignmentActivity with that job.
     */
    public class MultipleJobsRecyclerAdapter extends RecyclerView.Adapter<MultipleJobsRecyclerAdapter.MyViewHolder> {
        /**
         * The constructor replaces this empty list with the one passed in.
         */
        private ArrayList<MultipleJobList> multipleJobList = new ArrayList<>();

        public MultipleJobsRecyclerAdapter(ArrayList<MultipleJobList> multipleJobList) {
            // Keeps the list passed in, so it shows exactly the list parsed from one reply.
            this.multipleJobList = multipleJobList;
        }

        /**
         * Inflates driver_request_multiple_jobs for each row.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_request_multiple_jobs, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds the pickup time, the address that fits the status, the status label and the two
         * tap handlers for one job.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final MultipleJobList multipleJobList = this.multipleJobList.get(position);
            // Bolds the time while keeping the current typeface.
            holder.tv_job_time.setTypeface(holder.tv_job_time.getTypeface(), Typeface.BOLD);
            // Keeps the second and third whitespace-separated tokens of the pickup time. For
            // example, "X 10:30 AM" becomes "10:30 AM". The value needs at least three tokens, or
            // the array index throws.
            holder.tv_job_time.setText(multipleJobList.getPickuptime().split("\\s+")[1].concat(" ").concat(multipleJobList.getPickuptime().split("\\s+")[2]));
            // Jobs still heading to or at the pickup show the pickup address, others the drop address
            if (multipleJobList.getStatus().equals("1") || multipleJobList.getStatus().equals("2") || multipleJobList.getStatus().equals("8")) {
                holder.tv_job_address.setText(multipleJobList.getPickupaddress());
            } else {
                holder.tv_job_address.setText(multipleJobList.getDropAddress());
            }
            // Statuses without a label leave the text empty.
            holder.tv_job_status.setText(returnStatusOfAssignedJob(multipleJobList.getStatus()));
            // The status text and the minimize icon open the same screen with the same job.
            holder.tv_job_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Driver_Request_JobActivity.this, RegularJobAsignmentActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts the job screen in a new task when needed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("multipleJobIntent", multipleJobList);
                    startActivity(intent);
                }
            });
            // Same action as tapping the status text.
            holder.iv_minimize_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Driver_Request_JobActivity.this, RegularJobAsignmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("multipleJobIntent", multipleJobList);
                    startActivity(intent);
                }
            });
        }

        /**
         * A null list counts as zero rows.
         */
        @Override
        public int getItemCount() {
            return multipleJobList == null ? 0 : multipleJobList.size();
        }

        /**
         * Binds the row's views once per holder.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_job_time, tv_job_address, tv_job_status;
            private ImageView iv_minimize_job;

            private MyViewHolder(View itemView) {
                super(itemView);
                tv_job_time = itemView.findViewById(R.id.tv_job_time);

                tv_job_address = itemView.findViewById(R.id.tv_job_address);

                tv_job_status = itemView.findViewById(R.id.tv_job_status);

                iv_minimize_job = itemView.findViewById(R.id.iv_minimize_job);
            }
        }
    }

}
