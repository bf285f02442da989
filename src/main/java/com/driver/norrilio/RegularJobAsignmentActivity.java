/*
 * Drives one assigned ride on the driver's screen. It loads the job from one of three sources: a
 * serialized MultipleJobList extra, separate intent extras, or a JSON notification body. It then
 * shows the addresses and the passenger-preference icons, and advances the trip through the label
 * on btn_change_text. Each tap on that button sends the next status code, and replies come back
 * through onResponse or onResponseJob. Those methods post the replies to two main-thread Handlers,
 * which parse the JSON, record the status in a local table and start TripStatusService when the
 * server does not confirm. A location stream colours the distance to pick-up or drop-off, and a
 * CountDownTimer over the static millisUntillFinished unlocks the cancel controls once the waiting
 * time runs out. Static fields such as chk_waiting_time and timerTaskAutoPause carry state across
 * recreated instances, so the waiting time is read once per job until a cancel or completion
 * resets the flag.
 */
package com.driver.norrilio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.driver.Adapter.ReasonAdapter;
import com.driver.RestApiCall.RestApiCallJobStatus;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallListenerJobStatus;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.PresetChatMessages;
import com.driver.database.ContentProviderDatabase;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.EmergencyPanic;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.dto.keyup.KeyUpRequest;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.manager.ApiService;
import com.driver.model.MultipleJobList;
import com.driver.norrilio.payment.RideCompletedActivity;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.MqttComponents;
import com.driver.ui.BaseActivity;
import com.driver.ui.dialog.Dialog_Map;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.torvira.norrilio.Show_Flag_Activity;
import com.torvira.serviceIntervalCall.TripStatusService;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Implements View.OnClickListener for every button on the screen. RestApiCallListener receives
 * plain POST replies and RestApiCallListenerJobStatus receives job-status replies, which also
 * carry a status string.
 */
public class RegularJobAsignmentActivity extends BaseActivity implements View.OnClickListener, RestApiCallListener,
		RestApiCallListenerJobStatus, RxUtils {

	/**
	 * Last created instance, set in onCreate. It is not cleared in onDestroy, so it can still
	 * refer to a finished activity.
	 */
	public static RegularJobAsignmentActivity obj;

	/** The job this screen shows. */
	public String getPid() {
		// Null until find_Id or responseofNotification fills pid from the job source.
		return pid;
	}
	/**
	 * Set true at the end of onCreate and false in onDestroy. Being static, it reflects whether an
	 * instance is alive between those two calls.
	 */
	public static boolean isOpenedAlready = false;

	/**
	 * Cancel reasons parsed from the reason-list reply (page 5). The field is null until that
	 * reply arrives, and the reason dialog is offered only when it holds at least one entry.
	 */
	private String[] arr;

	/**
	 * Static and reassigned by each onCreate. onNewIntent and the inner Handlers read it without
	 * reassigning it.
	 */
	private static SharedPreferences preferences;
	/**
	 * Scratch flag for the cancelled-job cleanup in onCreate and onNewIntent. It is set when the
	 * cancelled pid is found in the Reserved table without the reserved_started marker, and
	 * cleared right after it is used.
	 */
	private static boolean id_matched_indatabase = false;

	/**
	 * Guards get_millis so the job's waiting time is converted only once. It is set false after
	 * conversion and back to true when a trip is cancelled or completed, so the next job loads its
	 * own waiting time. Because it is static, a recreated instance finds it false and keeps the
	 * remaining countdown instead of reloading the full time.
	 */
	private static boolean chk_waiting_time = true;
	private TextView pick_up_address, drop_off_address, passenger_Info, countdownTimer, between_address, drop_off_between_address, drop_off_between, between, txtCustomerDistance;
	private LinearLayout connecting_layout;
	private String pickupaddress = "", DropAddress = "";
	private Button btn_change_text;
	public Button btnCallCustomer;
	private Button btnAddStop;
	private Button btnMinimize, select_reason;
	private ImageButton btn_navigate_top, btn_navigate_bottom, btn_passenger_not_reached;
	/**
	 * Countdown of the waiting time, started when the driver reports the passenger picked up. It
	 * is static so that onResume can cancel it and restart it after recreation.
	 */
	private static TimerTaskCountDown timerTaskAutoPause;
	/**
	 * Remaining waiting time in ms. get_millis sets it first, then every onTick overwrites it, so
	 * a new countdown built from it resumes where the previous one stopped.
	 */
	private static long millisUntillFinished;
	private ImageButton submit_reason;
	public Button btn_panic, key_up;

	/**
	 * mediaPlayer_buzzer is created once in onCreate and played when the cancel controls unlock.
	 * mediaPlayer is the single player that playAudio reuses for short UI sounds.
	 */
	private MediaPlayer mediaPlayer_buzzer, mediaPlayer;
	private MediaPlayer mediaPlayerPlaySound = null;
	/**
	 * True after the drop-off navigation button is tapped; onResume resets it. While it is true,
	 * tapping the Customer_Dropped_Off label does not complete the trip.
	 */
	boolean isCustomerDropOffClick;

	/**
	 * Defaults to 0.4 and is overwritten from distance_limit when the job arrives as a JSON
	 * notification body.
	 */
	private double distanceLimit = 0.4;
	/**
	 * Latest MQTT components from the application bus. They are kept only while the client status
	 * is MayBeConnected and set to null otherwise; the key-up publish checks both null and
	 * Connected.
	 */
	private MqttComponents mqttComponent;

	/**
	 * Last trip_status that getJobStatusFromDB read from the local job-status table. It is
	 * compared numerically with status1 before an update.
	 */
	private String strTripStatus;
	/**
	 * Static timer that this class only cancels: in onCreate, in stopPlaySound and for status 1.
	 */
	private static Timer playsoundTimer;
	/**
	 * Set true in onResume once the suspension check passes. It is static, so other classes can
	 * read it.
	 */
	public static boolean ISHAS = false;
	/**
	 * Looping assignment sound, started by the PlayMultipleBeeps handler after the 10 s delay.
	 */
	private MediaPlayer mMediaOneBeep;

	/**
	 * One-shot 10 s delay timer from PlayMultipleBeeps. It is cancelled when the trip moves past
	 * Driving_To_Customer, and on pause and destroy.
	 */
	private Timer mTime;
	/**
	 * Set when the looping beep starts. stopPlaySound releases the beep only while this is true.
	 */
	public static boolean isClickSound = false;

	/**
	 * Receives the 10 s delay message. It is created inside PlayMultipleBeeps and bound to the
	 * thread that calls it.
	 */
	private Handler mHandler;

	/**
	 * Job attributes kept as strings. A value of "1" turns a preference icon on, requestedcar
	 * picks the car image, dGender "f" or "m" picks the driver-type image, and crdType "1" to "4"
	 * picks the card image.
	 */
	public String requestedcar, Reward, dGender, smoke, crdType, AllowPets, AllowChilds, Voucher,
			applePay, alwCts;
	public String dbStatus;

	private String dropoffbetween = "";
	private String pickupbetween = "";

	private ImageView imageChild;
	private ImageView imageDog;
	private ImageView imagePet;
	private ImageView imageCard;
	private ImageView imageCar1;
	private ImageView imageDType;
	private ImageView imageVocher;
	private ImageView imageSmoke;
	private ImageView imageRewardJob;
	private ImageView imageApplePay;

	/**
	 * Most recent position from the last-known or updated location streams. The pick-up distance
	 * gate reads it, and a wait toast shows while it is null.
	 */
	private Location currentLocation;

	/**
	 * Job data shared by the click handlers and the request builders. pid identifies the job in
	 * every request, the lat/lng strings are parsed with Double.valueOf for distances, and
	 * ContactNo is the number dialled.
	 */
	private String strPassID, status, pid, mPickUpLat, mPickUpLng, ContactNo, dropoflat, dropoflang;

	public String address, status1;
	/**
	 * Raw body of the latest reply. Each Handler writes it before parsing, so both Handlers share
	 * it on the main thread.
	 */
	private String response;
	private String TAG = getClass().getName();

	/**
	 * Access to the local job-status table. Each use opens it, reads the row count for pid,
	 * inserts or updates, then closes it.
	 */
	private DatabaseMethod mDataBaseMethod;
	/**
	 * Id passed to showDialog and onCreateDialog for the cancel-reason picker.
	 */
	private static final int REASON_DIALOG_ID = 2;

	/**
	 * Row count for pid from the last local status lookup. Zero means insert; any other count
	 * means a conditional update.
	 */
	private int coloumCount;

	ImageView imageCar;

	private ScrollView mScrollView;

	/**
	 * Collects the bus, location and key-up subscriptions so onDestroy can hand them to decompose.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * Replaced by the serialized multipleJobIntent extra when that extra is present.
	 */
	private MultipleJobList multipleJobList = new MultipleJobList();
	/**
	 * Read from the isShowMinimizeButton extra. When true, the minimize button stays hidden,
	 * including in the later stages that would otherwise show it.
	 */
	private boolean isShowMinimizeButton;
	/**
	 * Read from preferences in onCreate. Zero (the default) skips the 400 m pick-up check; any
	 * other value enforces it.
	 */
	private int distrestrictions;

	/**
	 * Limits the mock-location alert to one showing per instance, since location updates can
	 * arrive every 100 ms.
	 */
	private boolean dialogShown;


	/**
	 * Filled by the application component during onCreate. None of the injected fields can be read
	 * before that inject call.
	 */
	@Inject
	ApiService apiService;

	@Inject  OkHttpClient okHttpClient;


	@Inject
	SharedPrefsHelper sharedPrefsHelper;

	/**
	 * allowCalling 0 blocks the call button, while the default -1 allows it. showPayment 1 sends a
	 * completed trip to RideCompletedActivity; any other value just finishes.
	 */
	private int allowCalling;
	private int showPayment;

	/**
	 * Wraps the base context twice: LocaleChanger applies the saved locale first, then ViewPump
	 * wraps that result for view inflation.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(base)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on for the whole trip.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		obj = this;
		// These reads depend on the inject call just above; moving them before it would leave
		// sharedPrefsHelper null.
		distrestrictions = sharedPrefsHelper.get("distrestrictions", 0);
		allowCalling = sharedPrefsHelper.get("allowCalling", -1);
		showPayment = sharedPrefsHelper.get("showPayment", 0);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
  		setContentView(R.layout.driver_location_navigation);
		txtCustomerDistance = (TextView) findViewById(R.id.txtCustomerDistance);
		btnCallCustomer = (Button) findViewById(R.id.btnCallCustomer);
		btnCallCustomer.setOnClickListener(this);
		ImageView chatWithBase=(ImageView)findViewById(R.id.chatWithBase);
		chatWithBase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playAudio(R.raw.button);
				startActivity(new Intent(RegularJobAsignmentActivity.this, PresetChatMessages.class));
			}
		});

		drop_off_between_address = (TextView) findViewById(R.id.drop_off_between_address);
		between = (TextView) findViewById(R.id.between);
		drop_off_between = (TextView) findViewById(R.id.drop_off_between);
		btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
		btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
		btn_passenger_not_reached = (ImageButton) findViewById(R.id.btn_passenger_not_reached);
		submit_reason = (ImageButton) findViewById(R.id.submit_reason);
		connecting_layout = (LinearLayout) findViewById(R.id.connecting_layout);
		btn_change_text = (Button) findViewById(R.id.btn_change_text);
		btn_change_text.setOnClickListener(this);
		btnMinimize = (Button) findViewById(R.id.btnMinimize);
		btnMinimize.setOnClickListener(this);
		btnAddStop = (Button) findViewById(R.id.btnAddStop);
		btnAddStop.setOnClickListener(this);
		btnAddStop.setVisibility(View.GONE);

		// Created once per instance and released in onDestroy. TimerTaskCountDown plays it when
		// the cancel controls unlock.
		mediaPlayer_buzzer = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		mDataBaseMethod = new DatabaseMethod(this);

		Log.e(TAG, "Utils.getFinish_Activity(preferences) in on create" + Utils.getFinish_Activity(preferences));
        // The "finish" marker means the job was cancelled while this screen was away. It is
        // cleared first so that a later onCreate or onNewIntent does not repeat the cleanup.
        if(Utils.getFinish_Activity(preferences).equals("finish")){
        	Log.e(TAG, "Activity Finished");
        	Utils.setFinish_Activity(preferences,"");
        	Cursor cursor;
        	cursor = getContentResolver().query(ContentProviderDatabase.Reserved.CONTENT_URI, 
        										null, 
        										null,
        										null,
        										null);
        	
            try {
        		if (null != cursor) {
        		if (cursor.getCount() > 0) {
        		// Scans every Reserved row for the cancelled pid. A match marked reserved_started
        		// is deleted and the activity finishes at once; any other match is left for the
        		// delete after the loop.
        		while (cursor.moveToNext()) {
        			int columnIndex1 = cursor.getColumnIndex("pid");
        			String fname = cursor.getString(columnIndex1);
        			Utils.printLocCat(TAG, "All PID"+ fname);
        				if (cursor.getString(columnIndex1).equals(Utils.getCanceled_PId(preferences))) {
        					if(Utils.getRemove_reserved_job(preferences).equals("reserved_started")){
        						getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI, "pid=?", new String[]{String.valueOf(Utils.getCanceled_PId(preferences))});
    							Utils.setRemove_reserved_job(preferences, "");
    							finish();
    						}else{
            					Utils.printLocCat(TAG, "cursor.getString(pid) present in database"+Utils.getCanceled_PId(preferences));
            					id_matched_indatabase = true;		//pid is present in database
        					}
        			}	
        		}

        		}
        		cursor.close();
        		}			
			} catch (Exception e) {
				e.printStackTrace();
			}
        	
        	
            // A match deletes the row and keeps the activity open, while no match finishes it. In
            // both cases the trip-cancelled dialog starts with the HAS extra.
            if(id_matched_indatabase){
            	id_matched_indatabase = false;
            	try {
            		getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI, "pid=?", new String[]{String.valueOf(Utils.getCanceled_PId(preferences))});
            		Utils.printLocCat(TAG, "Pid deleted of reserved if present in database"+Utils.getCanceled_PId(preferences));    				
    			} catch (Exception e) {
    				e.printStackTrace();
    			}  
            }else{
            		finish();		//finishing
            }
			Intent intent = new Intent(getApplicationContext(),Trip_Canceled_Dialog.class);
			intent.putExtra("HAS","HAS");
			startActivity(intent);
        	
        }else{
        	//When NOT Finished
        	this.btn_change_text = (Button) findViewById(R.id.btn_change_text);
			btnMinimize = (Button) findViewById(R.id.btnMinimize);
			btnAddStop = (Button) findViewById(R.id.btnAddStop);
			btnAddStop.setOnClickListener(this);
        	// find_Id loads the job and wires the views. It runs before start_service and before
        	// the sound block below, which reads the label that find_Id sets.
        	find_Id(savedInstanceState);
        	start_service();
        }
        
        /*region Stop Play Sound */
        if(savedInstanceState == null){
        	// Plays only on a fresh creation, and is skipped when the caller passes sound=false.
        	if(getIntent().getBooleanExtra("sound", true)){
        		System.out.println("playing sound");
				playAudio(R.raw.notification_driver);
        	}
         }
        
        // A static sound timer from an earlier instance can still be pending, so it is cancelled
        // before the beep state is reset.
        if(playsoundTimer != null){
			playsoundTimer.cancel();
		}
        // Clearing the flag first lets PlayMultipleBeeps, which schedules only while the flag is
        // false, start the 10 s delay again.
        Utils.set_PlaySoundTimer(preferences, false);
        
        try {		
        	// A beep that is already playing gets stopped. Otherwise the delayed beep is
        	// scheduled, which does nothing unless the label reads Driving_To_Customer.
        	if(mMediaOneBeep != null && mMediaOneBeep.isPlaying()){			
        		mMediaOneBeep.stop();
        	}else{
        		Utils.set_PlaySoundTimer(preferences, false);
        		PlayMultipleBeeps();
        	} 
		} catch (Exception e) {
			e.printStackTrace();
		}
        /*endregion*/
        
        
        /*region Fetching Components for Mqtt Publish*/
		((AppController) getApplicationContext()).getBus().toObservableMqttComponents().subscribe(new Observer<MqttComponents>() {
			@Override
			public void onSubscribe(Disposable d) {
				compositeDisposable.add(d);
			}

			@Override
			public void onNext(MqttComponents mqttComponents) {
				// Only a MayBeConnected status keeps the components. ExceptionOccured and any
				// other status drop them, so key_up logs instead of publishing.
				switch (mqttComponents.getClientstatus()) {
					case MayBeConnected:
						mqttComponent = mqttComponents;
						break;
					case ExceptionOccured:
						Log.d("onNext_Default", "ExceptionOccured");
						mqttComponent = null;
						break;
					default:
						Log.d("onNext_Default", "ExceptionOccured_default");
						mqttComponent = null;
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

		isOpenedAlready = true;
	}

    /**
     * Repeats the cancelled-job cleanup from onCreate when the activity is brought back with a new
     * intent. The new intent itself is not read, and getIntent still returns the earlier one
     * because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	Log.e("newIntent-->", "newIntent");
    	
    	
    	if(Utils.getFinish_Activity(preferences).equals("finish")){
    		Log.e(TAG, "Activity Finished");
    		
    		
    		Utils.setFinish_Activity(preferences,"");
    		
    		Cursor cursor = null;
				cursor = getContentResolver().query(ContentProviderDatabase.Reserved.CONTENT_URI, 
													null, 
													null,
													null,
													null);
			try {
				if (null != cursor) {
				if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					
					int columnIndex1 = cursor.getColumnIndex("pid");
					String fname = cursor.getString(columnIndex1);
					Utils.printLocCat(TAG, "All PID"+ fname);
						if (cursor.getString(columnIndex1).equals(Utils.getCanceled_PId(preferences))) {
							if(Utils.getRemove_reserved_job(preferences).equals("reserved_started")){
	    						getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI, "pid=?", new String[]{String.valueOf(Utils.getCanceled_PId(preferences))});
								Utils.setRemove_reserved_job(preferences, "");
								finish();
							}else{
	        					Utils.printLocCat(TAG, "cursor.getString(pid) present in database"+Utils.getCanceled_PId(preferences));
	        					id_matched_indatabase = true;		//pid is present in database
							}
					}
	        			
			    }
				}
				if(cursor!=null)
				cursor.close();
			}			
		} catch (Exception e) {
				e.printStackTrace();
		}
			
			
			
		if(id_matched_indatabase){
			id_matched_indatabase = false;
			try {
				getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI, "pid=?", new String[]{String.valueOf(Utils.getCanceled_PId(preferences))});
	    		Utils.printLocCat(TAG, "Pid deleted of reserved if present in database"+Utils.getCanceled_PId(preferences));    				
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}else{
			finish();		//finishing
		}
		Intent tripCanceledIntent = new Intent(getApplicationContext(),Trip_Canceled_Dialog.class);
		tripCanceledIntent.putExtra("HAS","HAS");
		startActivity(tripCanceledIntent);
    		
    	}
    }
    
    /*region Multiple Beep Sound*/
    public void PlayMultipleBeeps(){
		// Schedules the looping beep only while the label reads Driving_To_Customer and the
		// PlaySoundTimer preference is false; in any other state it returns without doing
		// anything.
		if (btn_change_text != null && btn_change_text.getText().toString().equals(getString(R.string.Driving_To_Customer)) && !Utils.get_PlaySoundTimer(preferences)){

			// Cancels any earlier delay, so repeated calls leave at most one pending beep.
			if (mTime != null) {
				mTime.cancel();
			}
			final Timer beepTimer = new Timer();
			mTime = beepTimer;
			// Fires once after 10,000 ms, posts message 1 and cancels its own timer thread.
			mTime.schedule(new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(1);
					beepTimer.cancel();
				}
			}, 10000);

			// Assigned right after schedule and well before the 10 s delay ends, so run() finds it
			// set. It is bound to the thread that called PlayMultipleBeeps.
			mHandler = new Handler(){
				public void handleMessage(android.os.Message msg) {
					 super.handleMessage(msg);
					 if(msg.what == 1){
						 try {
							 // Checked again because the driver may have advanced the trip during
							 // the delay. The preference is set true once the loop starts, so
							 // later calls do not stack another beep.
							 if(btn_change_text != null && btn_change_text.getText().toString().equals(getString(R.string.Driving_To_Customer)) && !Utils.get_PlaySoundTimer(preferences)){
								 mMediaOneBeep = MediaPlayer.create(getApplicationContext(), R.raw.assignment);
								 mMediaOneBeep.setLooping(true);	
								 mMediaOneBeep.start();
								 Utils.set_PlaySoundTimer(preferences,true);
								 isClickSound = true; 
								 Utils.printLocCat(TAG, "Utils.set_PlaySoundTimer(preferences,true)"+Utils.get_PlaySoundTimer(preferences));
							 }
						} catch (Exception e) {
							e.printStackTrace();					}
					 }
				}
			};
		}	
    }
    /*endregion*/
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the visible labels and the enabled state of each control as "1" or "0" strings,
		// which find_Id restores after recreation.
		Log.e(TAG, "onSaveInstanceState");
		String pickup = ((TextView) findViewById(R.id.pick_up_address)).getText().toString();
		String dropoff = ((TextView) findViewById(R.id.drop_off_address)).getText().toString();
		TextView between = (TextView) findViewById(R.id.between_address);
		TextView drop_off_between = (TextView) findViewById(R.id.drop_off_between_address);

		String betweentxt = between.getText().toString();
		String timer = ((TextView) findViewById(R.id.countdownTimer)).getText().toString();
		String change_text = ((Button) findViewById(R.id.btn_change_text)).getText().toString();
		
		this.btn_change_text = (Button) findViewById(R.id.btn_change_text);
		btnMinimize = (Button) findViewById(R.id.btnMinimize);
		btnAddStop = (Button) findViewById(R.id.btnAddStop);
		btnAddStop.setOnClickListener(this);

		ImageButton navigatetop = (ImageButton) findViewById(R.id.btn_navigate_top);
		ImageButton navigatebottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
		connecting_layout = (LinearLayout) findViewById(R.id.connecting_layout);

		Log.e("btn_navigate_top", "" + navigatetop.isEnabled());
		Log.e("btn_navigate_bottom", "" + navigatebottom.isEnabled());

		if (navigatetop.isEnabled()) {
			Log.e("btn_navigate_top", "True");
			outState.putString("btn_top", "1");
		} else {
			Log.e("btn_navigate_top", "False");
			outState.putString("btn_top", "0");
		}
		if (navigatebottom.isEnabled()) {
			outState.putString("btn_bottom", "1");
		} else {
			outState.putString("btn_bottom", "0");
		}

		btn_passenger_not_reached = (ImageButton) findViewById(R.id.btn_passenger_not_reached);
		if (btn_passenger_not_reached.isEnabled()) {
			outState.putString("btn_passenger", "1");
		} else {
			outState.putString("btn_passenger", "0");
		}

		select_reason = (Button) findViewById(R.id.select_reason);
		// The reason is saved only when one was picked, so find_Id checks containsKey before
		// reading it.
		if (!select_reason.getText().toString().trim().equals("")) {
			outState.putString("btn_reason", select_reason.getText().toString());
		}

		submit_reason = (ImageButton) findViewById(R.id.submit_reason);
		if (submit_reason.isEnabled()) {
			outState.putString("btn_submit", "1");
		} else {
			outState.putString("btn_submit", "0");
		}

		// Stops the running countdown. millisUntillFinished keeps the last tick, and onResume
		// restarts from it when the label is Customer_Picked_Up.
		if (timerTaskAutoPause != null) {
			timerTaskAutoPause.cancel();
		}

		outState.putString("pickup", pickup);
		outState.putString("dropoff", dropoff);
		outState.putString("between", betweentxt);
		outState.putString("timer", timer);
		outState.putString("change_text", change_text);
		outState.putString("dropoffbetween", drop_off_between.getText().toString());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Loads the job from one of three intent shapes and shows its preference icons. It then either
	 * restores the saved controls or sets up a fresh screen with the cancel controls locked until
	 * the countdown ends.
	 */
	public void find_Id(Bundle savedInstanceState) {

		mScrollView = (ScrollView) findViewById(R.id.linear_one);

		this.btn_panic = (Button) findViewById(R.id.btn_panic);
		this.btn_panic.setOnClickListener(this);
		this.key_up = (Button) findViewById(R.id.key_up);
		this.key_up.setOnClickListener(this);

		imageCar = (ImageView) findViewById(R.id.imageCar);
		imageCard = (ImageView) findViewById(R.id.imageCard);
		imagePet = (ImageView) findViewById(R.id.imagePet);
		imageDog = (ImageView) findViewById(R.id.imageDog);
		imageSmoke = (ImageView) findViewById(R.id.imageSmoke);
		imageChild = (ImageView) findViewById(R.id.imageChild);
		imageApplePay = (ImageView) findViewById(R.id.imageApplePay);
		imageVocher = (ImageView) findViewById(R.id.imageVocher);
		imageDType = (ImageView) findViewById(R.id.imageDType);
		imageCar1 = (ImageView) findViewById(R.id.imageCar1);
		imageRewardJob = (ImageView) findViewById(R.id.imageRewardJob);

		// An empty theme name gets the default black background; onResume repeats the theme choice
		// for named themes.
		if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
			mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_main));
		}

		/*region set values of intent and bundle to local variables and text to TextView*/
		if (getIntent() != null) {
			// First source: a serialized MultipleJobList, whose getters supply every job field,
			// including the pick-up coordinates and the contact number.
			if (getIntent().getSerializableExtra("multipleJobIntent") != null) {
				multipleJobList = (MultipleJobList) getIntent().getSerializableExtra("multipleJobIntent");
				pickupaddress = multipleJobList.getPickupaddress();
				DropAddress = multipleJobList.getDropAddress();
				dropoflat = multipleJobList.getDropoflat();
				dropoflang = multipleJobList.getDropoflang();
				status = multipleJobList.getStatus();
				smoke = multipleJobList.getSmoke();
				crdType = multipleJobList.getCardType();
				AllowPets = multipleJobList.getAllowPets();
				AllowChilds = multipleJobList.getAllowChilds();
				Voucher = String.valueOf(multipleJobList.getVoucher());
				dGender = multipleJobList.getDGender();
				applePay = multipleJobList.getApplePay();
				alwCts = multipleJobList.getAlwCts();
				requestedcar = multipleJobList.getRequestedcar();
				Reward = multipleJobList.getGiveReward();
				pid = multipleJobList.getPid();
				pickupbetween = multipleJobList.getPickupbetween();
				dropoffbetween = multipleJobList.getDropoffbetween();
				mPickUpLat = multipleJobList.getClat();
				mPickUpLng = multipleJobList.getClong();
				ContactNo = multipleJobList.getContactNo();
				String waiting_time = multipleJobList.getWaitingTime();

				// Each branch matches one exact car name, ignoring case. Minivan/SUV fills both
				// image views, and a name that matches no branch leaves imageCar as the layout set
				// it.
				if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Sedan")) {
					imageCar.setBackgroundResource(R.drawable.sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("SUV")) {
					imageCar.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan")) {
					imageCar.setBackgroundResource(R.drawable.minivan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan/SUV")) {
					imageCar.setBackgroundResource(R.drawable.minivan);
					imageCar1.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
					imageCar1.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury SUV")) {
					imageCar.setBackgroundResource(R.drawable.luxury_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury Car")) {
					imageCar.setBackgroundResource(R.drawable.luxury_sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Access Ride")) {
					imageCar.setBackgroundResource(R.drawable.wheelchaie);
					imageCar.setVisibility(View.VISIBLE);
				}else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Any")) {
					imageCar.setBackgroundResource(R.drawable.smiley);
					imageCar.setVisibility(View.VISIBLE);
				}

				if (!Reward.equalsIgnoreCase("") && Reward.equalsIgnoreCase("1")) {
					imageRewardJob.setVisibility(View.VISIBLE);
					imageRewardJob.setBackgroundResource(R.drawable.rewards);
				}
				if (!dGender.equalsIgnoreCase("")) {
					if (dGender.equalsIgnoreCase("f")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.female);
					} else if (dGender.equalsIgnoreCase("m")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.male);
					}
				}

				if (!AllowChilds.equalsIgnoreCase("") && AllowChilds.equalsIgnoreCase("1")) {
					imageChild.setVisibility(View.VISIBLE);
					imageChild.setBackgroundResource(R.drawable.minor_child);
				}

				if (!alwCts.equalsIgnoreCase("") && alwCts.equalsIgnoreCase("1")) {
					imagePet.setVisibility(View.VISIBLE);
					imagePet.setBackgroundResource(R.drawable.cat);
				}

				if (!AllowPets.equalsIgnoreCase("") && AllowPets.equalsIgnoreCase("1")) {
					imageDog.setVisibility(View.VISIBLE);
					imageDog.setBackgroundResource(R.drawable.dog);
				}

				if (!smoke.equalsIgnoreCase("") && smoke.equalsIgnoreCase("1")) {
					imageSmoke.setVisibility(View.VISIBLE);
					imageSmoke.setBackgroundResource(R.drawable.smoke);
				}

				// Card codes map to images: "1" visa_card, "2" american_card, "3" master_card and
				// "4" discover. Any other value shows no card.
				if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("1")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.visa_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("2")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.american_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("3")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.master_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("4")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.discover);
				}

				if (!applePay.equalsIgnoreCase("") && applePay.equalsIgnoreCase("1")) {
					imageApplePay.setVisibility(View.VISIBLE);
					imageApplePay.setBackgroundResource(R.drawable.apple_pay);
				}

				if (!Voucher.equalsIgnoreCase("") && Voucher.equalsIgnoreCase("1")) {
					imageVocher.setVisibility(View.VISIBLE);
					imageVocher.setBackgroundResource(R.drawable.voucher);
				}

				Log.d(TAG, ""+chk_waiting_time);
				// Converts the waiting time only once per job. A recreated instance finds the
				// static flag false and keeps the remaining time from the last tick.
				if(chk_waiting_time){
					get_millis(waiting_time);
					chk_waiting_time = false;
				}

				Utils.set_PlaySoundTimer(preferences, false);

				// Starts location updates and sets the label from status. A status of "1" also
				// performs a click that moves the trip to Waiting_For_Customer.
				Check_for_assigned_job_status();
				/*endregion*/

			} else if (getIntent().getStringExtra("empty").equals("empty")) {
				// Second source, marked by the extra empty = "empty", where every field arrives as
				// its own string extra. Pick-up coordinates and the contact number are not read on
				// this path.
				isShowMinimizeButton = getIntent().getBooleanExtra("isShowMinimizeButton", false);
				pickupaddress = getIntent().getStringExtra("pick_up");
				DropAddress = getIntent().getStringExtra("drop_off");
				dropoflat = getIntent().getStringExtra("lat");
				dropoflang = getIntent().getStringExtra("lang");
				status = getIntent().getStringExtra("status");
				smoke = getIntent().getStringExtra("smoke");
				crdType = getIntent().getStringExtra("crdType");
				AllowPets = getIntent().getStringExtra("AllowPets");
				AllowChilds = getIntent().getStringExtra("AllowChilds");
				Voucher = getIntent().getStringExtra("Voucher");
				dGender = getIntent().getStringExtra("dGender");
				applePay = getIntent().getStringExtra("applePay");
				applePay = getIntent().getStringExtra("applePay");
				alwCts = getIntent().getStringExtra("alwCts");
				requestedcar = getIntent().getStringExtra("requestedcar");
				Reward = getIntent().getStringExtra("rewardjobs");
				pid = getIntent().getStringExtra("pid");
				pickupbetween = getIntent().getStringExtra("between");
				dropoffbetween = getIntent().getStringExtra("drop_between");
				String waiting_time = getIntent().getStringExtra("time");

				if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Sedan")) {
					imageCar.setBackgroundResource(R.drawable.sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("SUV")) {
					imageCar.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan")) {
					imageCar.setBackgroundResource(R.drawable.minivan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan/SUV")) {
					imageCar.setBackgroundResource(R.drawable.minivan);
					imageCar1.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
					imageCar1.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury SUV")) {
					imageCar.setBackgroundResource(R.drawable.luxury_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury Car")) {
					imageCar.setBackgroundResource(R.drawable.luxury_sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Access Ride")) {
					imageCar.setBackgroundResource(R.drawable.wheelchaie);
					imageCar.setVisibility(View.VISIBLE);
				}else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Any")) {
					imageCar.setBackgroundResource(R.drawable.smiley);
					imageCar.setVisibility(View.VISIBLE);
				}

				if (!Reward.equalsIgnoreCase("") && Reward.equalsIgnoreCase("1")) {
					imageRewardJob.setVisibility(View.VISIBLE);
					imageRewardJob.setBackgroundResource(R.drawable.rewards);
				}
				if (!dGender.equalsIgnoreCase("")) {
					if (dGender.equalsIgnoreCase("f")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.female);
					} else if (dGender.equalsIgnoreCase("m")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.male);
					}
				}

				if (!AllowChilds.equalsIgnoreCase("") && AllowChilds.equalsIgnoreCase("1")) {
					imageChild.setVisibility(View.VISIBLE);
					imageChild.setBackgroundResource(R.drawable.minor_child);
				}

				if (!alwCts.equalsIgnoreCase("") && alwCts.equalsIgnoreCase("1")) {
					imagePet.setVisibility(View.VISIBLE);
					imagePet.setBackgroundResource(R.drawable.cat);
				}

				if (!AllowPets.equalsIgnoreCase("") && AllowPets.equalsIgnoreCase("1")) {
					imageDog.setVisibility(View.VISIBLE);
					imageDog.setBackgroundResource(R.drawable.dog);
				}

				if (!smoke.equalsIgnoreCase("") && smoke.equalsIgnoreCase("1")) {
					imageSmoke.setVisibility(View.VISIBLE);
					imageSmoke.setBackgroundResource(R.drawable.smoke);
				}

				if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("1")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.visa_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("2")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.american_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("3")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.master_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("4")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.discover);
				}

				if (!applePay.equalsIgnoreCase("") && applePay.equalsIgnoreCase("1")) {
					imageApplePay.setVisibility(View.VISIBLE);
					imageApplePay.setBackgroundResource(R.drawable.apple_pay);
				}

				if (!Voucher.equalsIgnoreCase("") && Voucher.equalsIgnoreCase("1")) {
					imageVocher.setVisibility(View.VISIBLE);
					imageVocher.setBackgroundResource(R.drawable.voucher);
				}
				Log.d(TAG, ""+chk_waiting_time);
				if(chk_waiting_time){
					get_millis(waiting_time);
					chk_waiting_time = false;
				}

				Utils.set_PlaySoundTimer(preferences, false);

				Check_for_assigned_job_status();
				/*endregion*/


				if(isShowMinimizeButton){
					btnMinimize.setVisibility(View.GONE);
				}
			} else {
				// Third source: the empty extra carries the JSON notification body itself.
				// responseofNotification parses it, and the beep delay is scheduled afterwards.
				responseofNotification(getIntent().getStringExtra("empty"));
				Utils.printLocCat(TAG, "Utils.get_PlaySoundTimer(preferences) in on create"+Utils.get_PlaySoundTimer(preferences));
				PlayMultipleBeeps();
			}
		}
		/*endregion*/

		/*region declaration for ids from layout*/
		passenger_Info = (TextView) findViewById(R.id.passenger_Info);
		TextView pick_up = (TextView) findViewById(R.id.pick_up);
		TextView drop_off = (TextView) findViewById(R.id.dropOff);
		/*endregion*/


		/*This logic for Activity is recreating by system because of low memory*/
		if (savedInstanceState != null) {
			// Restore path after recreation. The saved label is applied after
			// Check_for_assigned_job_status above, so it replaces the label that the status switch
			// set.
			String pickup = savedInstanceState.getString("pickup");
			String dropoff = savedInstanceState.getString("dropoff");
			String between = savedInstanceState.getString("between");
			String timer = savedInstanceState.getString("timer");
			String change_text = savedInstanceState.getString("change_text");
			savedInstanceState.getString("btn_top");
			savedInstanceState.getString("btn_bottom");
			String btn_passenger = savedInstanceState.getString("btn_passenger");

			String btn_reason = "";
			if (savedInstanceState.containsKey("btn_reason")) {
				btn_reason = savedInstanceState.getString("btn_reason");
			}
			String btn_submit = savedInstanceState.getString("btn_submit");

			// Everything below runs only when the pickup text was saved.
			if (pickup != null) {
				this.pick_up_address = (TextView) findViewById(R.id.pick_up_address);
				this.drop_off_address = (TextView) findViewById(R.id.drop_off_address);
				countdownTimer = (TextView) findViewById(R.id.countdownTimer);
				btn_change_text = (Button) findViewById(R.id.btn_change_text);
				btnMinimize = (Button) findViewById(R.id.btnMinimize);
				btnAddStop = (Button) findViewById(R.id.btnAddStop);

				between_address = (TextView) findViewById(R.id.between_address);
				drop_off_between_address = (TextView) findViewById(R.id.drop_off_between_address);

				btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
				btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
				btn_passenger_not_reached = (ImageButton) findViewById(R.id.btn_passenger_not_reached);
				select_reason = (Button) findViewById(R.id.select_reason);
				submit_reason = (ImageButton) findViewById(R.id.submit_reason);
				connecting_layout = (LinearLayout) findViewById(R.id.connecting_layout);

				pick_up_address.setText(pickup);
				drop_off_address.setText(dropoff);
				countdownTimer.setVisibility(View.VISIBLE);
				countdownTimer.setText(timer);
				btn_change_text.setText(change_text);
				between_address.setText(between);
				drop_off_between_address.setText(dropoffbetween);
	
				// Enabled controls get the active drawable and disabled ones the hover drawable,
				// the same pairing TimerTaskCountDown uses when it unlocks them.
				if (btn_passenger.equals("1")) {
					btn_passenger_not_reached.setEnabled(true);
					btn_passenger_not_reached.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_trip));
				} else {
					btn_passenger_not_reached.setEnabled(false);
					btn_passenger_not_reached.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_trip_hover));
				}
	
				if (!btn_reason.equals("")) {
					select_reason.setText(btn_reason);
				}
	
				if (btn_submit.equals("1")) {
					submit_reason.setEnabled(true);
					submit_reason.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.submit_big));
				} else {
					submit_reason.setEnabled(false);
					submit_reason.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.submit_big_hover));
				}
				btn_change_text.setOnClickListener(this);
				btnMinimize.setOnClickListener(this);
				btnAddStop.setOnClickListener(this);
				btn_navigate_top.setOnClickListener(this);
				btn_navigate_bottom.setOnClickListener(this);
				submit_reason.setOnClickListener(this);
				select_reason.setOnClickListener(this);
				findViewById(R.id.flag_passenger).setOnClickListener(this);
			}
		} else {
			// Fresh start: the cancel and reason controls stay disabled until TimerTaskCountDown
			// enables them, while both navigation buttons work at once.
			this.pick_up_address = (TextView) findViewById(R.id.pick_up_address);
			this.drop_off_address = (TextView) findViewById(R.id.drop_off_address);
			countdownTimer = (TextView) findViewById(R.id.countdownTimer);
			btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
			btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
			btn_change_text = (Button) findViewById(R.id.btn_change_text);
			btnMinimize = (Button) findViewById(R.id.btnMinimize);
			btnAddStop = (Button) findViewById(R.id.btnAddStop);
			btn_passenger_not_reached = (ImageButton) findViewById(R.id.btn_passenger_not_reached);
			select_reason = (Button) findViewById(R.id.select_reason);
			submit_reason = (ImageButton) findViewById(R.id.submit_reason);
			connecting_layout = (LinearLayout) findViewById(R.id.connecting_layout);
			between_address = (TextView) findViewById(R.id.between_address);

			btn_passenger_not_reached.setEnabled(false);

			select_reason.setEnabled(false);
			submit_reason.setEnabled(false);
			/*region set click listeners*/
			btn_navigate_top.setEnabled(true);
			btn_navigate_bottom.setEnabled(true);
			btn_navigate_top.setOnClickListener(this);
			btn_navigate_bottom.setOnClickListener(this);
			btn_change_text.setOnClickListener(this);
			btnMinimize.setOnClickListener(this);
			btnAddStop.setOnClickListener(this);
			select_reason.setOnClickListener(this);
			submit_reason.setOnClickListener(this);
			findViewById(R.id.flag_passenger).setOnClickListener(this);
		}
		/*endregion*/

		/*region Setting Font*/
		passenger_Info.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		countdownTimer.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		btn_change_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		btnMinimize.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		btnAddStop.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		select_reason.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		pick_up.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		drop_off.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		between_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		/*endregion*/

	}

	/**
	 * Starts DriverCurrentLocationService when isServiceRunning reports that it is not already
	 * running.
	 */
	public void start_service() {
		if(!isServiceRunning(DriverCurrentLocationService.class,this)) {
			Intent in = new Intent(this, DriverCurrentLocationService.class);
			// From API 26 a background start needs startForegroundService, and the service must
			// then call startForeground shortly after.
			if (Build.VERSION.SDK_INT >= 26) {
				startForegroundService(in);
			} else {
				startService(in);
			}
		}


	}


	/**
	 * Logs out a suspended driver (suspension "1"). Otherwise it refreshes the last-known
	 * location, rewrites the addresses and icons, reloads the cancel reasons, resumes the
	 * countdown, handles the beep and reapplies the theme.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (Utils.getSuspension(preferences).equalsIgnoreCase("1")) {
			Logout_User();
		} else {

			ISHAS = true;
			// Without either location permission, onResume returns here and skips every refresh
			// step below, including the theme.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
			locationProvider.getLastKnownLocation()
					.subscribe(new Observer<Location>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Location s) {
							currentLocation = s;
							if(preferences!=null){
								saveCurrentLatLong(preferences,s);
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
			try {
				// Reset on every resume, so returning from drop-off navigation lets the completion
				// tap through.
				isCustomerDropOffClick  = false;

				pick_up_address.setText(pickupaddress);
				drop_off_address.setText(DropAddress);

				// The server may send the literal string "null"; such values hide the between rows
				// rather than showing the word.
				if(pickupbetween!=null && !pickupbetween.equals("") && !pickupbetween.equals("null")){
					between_address.setText(pickupbetween);
				}else{
					between.setVisibility(View.GONE);
					between_address.setVisibility(View.GONE);
				}

				if(dropoffbetween!=null && !dropoffbetween.equals("") && !dropoffbetween.equals("null")){
					drop_off_between_address.setText(dropoffbetween);
				}else{
					drop_off_between_address.setVisibility(View.GONE);
					drop_off_between.setVisibility(View.GONE);
				}




				if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Sedan")) {
					imageCar.setBackgroundResource(R.drawable.sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("SUV")) {
					imageCar.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan")) {
					imageCar.setBackgroundResource(R.drawable.minivan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury SUV")) {
					imageCar.setBackgroundResource(R.drawable.luxury_suv);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Minivan/SUV")) {
					// Here imageCar gets the SUV image and imageCar1 the minivan, the reverse of
					// find_Id.
					imageCar.setBackgroundResource(R.drawable.regular_suv);
					imageCar.setVisibility(View.VISIBLE);
					imageCar1.setBackgroundResource(R.drawable.minivan);
					imageCar1.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Luxury Car")) {
					imageCar.setBackgroundResource(R.drawable.luxury_sedan);
					imageCar.setVisibility(View.VISIBLE);
				} else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Access Ride")) {
					imageCar.setBackgroundResource(R.drawable.wheelchaie);
					imageCar.setVisibility(View.VISIBLE);
				}else if (!requestedcar.equalsIgnoreCase("") && requestedcar.equalsIgnoreCase("Any")) {
					imageCar.setBackgroundResource(R.drawable.smiley);
					imageCar.setVisibility(View.VISIBLE);
				}

				if (!dGender.equalsIgnoreCase("")) {
					if (dGender.equalsIgnoreCase("f")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.female);
					} else if (dGender.equalsIgnoreCase("m")) {
						imageDType.setVisibility(View.VISIBLE);
						imageDType.setBackgroundResource(R.drawable.male);
					}
				}

				if (!AllowChilds.equalsIgnoreCase("") && AllowChilds.equalsIgnoreCase("1")) {
					imageChild.setVisibility(View.VISIBLE);
					imageChild.setBackgroundResource(R.drawable.minor_child);
				}

				if (!alwCts.equalsIgnoreCase("") && alwCts.equalsIgnoreCase("1")) {
					imagePet.setVisibility(View.VISIBLE);
					imagePet.setBackgroundResource(R.drawable.cat);
				}

				if (!AllowPets.equalsIgnoreCase("") && AllowPets.equalsIgnoreCase("1")) {
					imageDog.setVisibility(View.VISIBLE);
					imageDog.setBackgroundResource(R.drawable.dog);
				}

				if (!smoke.equalsIgnoreCase("") && smoke.equalsIgnoreCase("1")) {
					imageSmoke.setVisibility(View.VISIBLE);
					imageSmoke.setBackgroundResource(R.drawable.smoke);
				}

				if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("1")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.visa_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("2")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.american_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("3")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.master_card);
				} else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("4")) {
					imageCard.setVisibility(View.VISIBLE);
					imageCard.setBackgroundResource(R.drawable.discover);
				}

				if (!applePay.equalsIgnoreCase("") && applePay.equalsIgnoreCase("1")) {
					imageApplePay.setVisibility(View.VISIBLE);
					imageApplePay.setBackgroundResource(R.drawable.apple_pay);
				}

				if (!Voucher.equalsIgnoreCase("") && Voucher.equalsIgnoreCase("1")) {
					imageVocher.setVisibility(View.VISIBLE);
					imageVocher.setBackgroundResource(R.drawable.voucher);
				}

				if (!Reward.equalsIgnoreCase("") && Reward.equalsIgnoreCase("1")) {
					imageRewardJob.setVisibility(View.VISIBLE);
					imageRewardJob.setBackgroundResource(R.drawable.rewards);
				}

				btn_passenger_not_reached.setOnClickListener(this);

				// Requested on every resume; the reply (page 5) fills arr for the reason dialog.
				getReasonsList();

				// Example: paused with 95,000 ms remaining, this starts a fresh 95 s countdown
				// that ticks every second.
				if(timerTaskAutoPause != null && btn_change_text.getText().equals(getString(R.string.Customer_Picked_Up))){
					Utils.printLocCatValue(TAG, "Button text", btn_change_text.getText().toString());
					Log.e(TAG, "@@@@@@@@@"+millisUntillFinished);	

					timerTaskAutoPause.cancel();
					timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);	// for every 1 second
					timerTaskAutoPause.start();	
				}

				/*region play sound to driver when pickup to customer button text*/
				Utils.printLocCat(TAG, "Utils.get_PlaySoundTimer(preferences) on Resume"+Utils.get_PlaySoundTimer(preferences));
				// When the beep flag is already set, the beep is stopped and PlayMultipleBeeps is
				// called again. That call schedules a new delay only if the flag has been cleared
				// elsewhere.
				if (btn_change_text.getText().toString().equals(getString(R.string.Driving_To_Customer))	
						&& Utils.get_PlaySoundTimer(preferences)) {
					mMediaOneBeep.stop();
					try {
						if(mMediaOneBeep != null && 
								mMediaOneBeep.isPlaying()){
							
							mMediaOneBeep.stop();
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					PlayMultipleBeeps();
				}
				/*endregion*/

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The theme block needs mScrollView, which find_Id assigns; the cancelled-job path in
			// onCreate skips find_Id.
			if (mScrollView == null) {
				return;
			}
			if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
				if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
					mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
					mScrollView.setBackgroundResource(R.drawable.bg1);
				} else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
					mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.pink));
				} else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
					mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.purple));
				}
			} else {
				mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_main));
			}

			// The White theme uses black text; Black, Pink, Purple and no theme use white. An
			// unknown theme name leaves the text colours unchanged.
			if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
				if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
					pick_up_address.setTextColor(ContextCompat.getColor(this, R.color.black_main));
					between_address.setTextColor(ContextCompat.getColor(this, R.color.black_main));
					drop_off_address.setTextColor(ContextCompat.getColor(this, R.color.black_main));
					drop_off_between_address.setTextColor(ContextCompat.getColor(this, R.color.black_main));
					passenger_Info.setTextColor(ContextCompat.getColor(this, R.color.black_main));
					countdownTimer.setTextColor(ContextCompat.getColor(this, R.color.black_main));
				} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") ||
						   Utils.getThemes(preferences).equalsIgnoreCase("Pink")  ||
						   Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
					pick_up_address.setTextColor(ContextCompat.getColor(this, R.color.white));
					between_address.setTextColor(ContextCompat.getColor(this, R.color.white));
					drop_off_address.setTextColor(ContextCompat.getColor(this, R.color.white));
					drop_off_between_address.setTextColor(ContextCompat.getColor(this, R.color.white));
					passenger_Info.setTextColor(ContextCompat.getColor(this, R.color.white));
					countdownTimer.setTextColor(ContextCompat.getColor(this, R.color.white));
				}
			} else {
				pick_up_address.setTextColor(ContextCompat.getColor(this, R.color.white));
				between_address.setTextColor(ContextCompat.getColor(this, R.color.white));
				drop_off_address.setTextColor(getResources().getColor(R.color.white));
				drop_off_between_address.setTextColor(ContextCompat.getColor(this, R.color.white));
				passenger_Info.setTextColor(ContextCompat.getColor(this, R.color.white));
				countdownTimer.setTextColor(ContextCompat.getColor(this, R.color.white));
			}
		}
	}
	

	/**
	 * ACTION_CALL dials straight away and needs the CALL_PHONE permission. It is reached through
	 * the permission dispatcher from the call button.
	 */
	void CallPhone(String phone_number) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone_number));
		startActivity(intent);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// NOTE: delegate the permission handling to generated method

		RegularJobAsignmentActivityPermissionsDispatcher.onRequestPermissionsResult(RegularJobAsignmentActivity.this, requestCode, grantResults);
	}

	/**
	 * Fallback dial: ACTION_DIAL opens the dialer with the number filled in and needs no call
	 * permission. A null ContactNo does nothing, while an empty one shows a toast.
	 */
	void onPhonePermDenied(){
		if(ContactNo != null){

			if(!TextUtils.isEmpty(ContactNo)){
				Uri number = Uri.parse("tel:" + ContactNo);
				Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
				startActivity(callIntent);
			}else{
				Toast.makeText(this, "Customer Number Not Available to call", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Parses a job pushed as a JSON body; only bodies carrying timefordistnace are used. getString
	 * throws on any missing required key, and the caught JSONException leaves the fields set
	 * before that key in place.
	 */
	public void responseofNotification(String response) {
		try {
			Utils.printLocCat(TAG + "hvhhvjh", response);
			JSONObject mJsonObject = new JSONObject(response);
			if (mJsonObject.has("timefordistnace")) {
				this.ContactNo = mJsonObject.optString("ContactNo");
				this.distanceLimit = mJsonObject.optDouble("distance_limit");
				this.pickupaddress = mJsonObject.getString("pickupaddress");
				this.dropoflat = mJsonObject.getString("dropoflat");
				/*region set the status value from intent*/
				this.status = mJsonObject.getString("status");

				/*endregion*/
				this.DropAddress = mJsonObject.getString("DropAddress");
				this.pid = mJsonObject.getString("pid");
				this.mPickUpLat = mJsonObject.getString("clat");
				// Decimal commas become dots so that Double.valueOf can parse the value later; for
				// example, "43,65" becomes "43.65".
				if(mPickUpLat.contains(",")){
					mPickUpLat = mPickUpLat.replaceAll(",",".");	
				}
				this.mPickUpLng = mJsonObject.getString("clong");
				if(mPickUpLng.contains(",")){
					mPickUpLng = mPickUpLng.replaceAll(",",".");	
				}
				Utils.setJobPID(preferences, pid);

				this.dropoflang = mJsonObject.getString("dropoflang");
				this.pickupbetween = mJsonObject.getString("pickupbetween");
				this.strPassID = mJsonObject.getString("passanger_id");

				/*region set value to string from JSON*/
				this.requestedcar = mJsonObject.getString("requestedcar");
				dGender = mJsonObject.getString("dGender");
				smoke = mJsonObject.getString("smoke");
				applePay = mJsonObject.getString("applePay");
				alwCts = mJsonObject.getString("alwCts");
				crdType = mJsonObject.getString("cardType");
				AllowPets = mJsonObject.getString("AllowPets");
				AllowChilds = mJsonObject.getString("AllowChilds");
				Voucher = mJsonObject.getString("Voucher");
				Reward = mJsonObject.getString("GiveReward");
				/*endregion*/

				if (mJsonObject.has("dropoffbetween")) {
					this.dropoffbetween = mJsonObject.getString("dropoffbetween");
				}

				// optString returns "" when the key is absent, and get_millis turns that into 0
				// ms.
				String waiting_time = mJsonObject.optString("waiting_time");
				Log.d("WAITING_TIME", waiting_time);
				Log.d(TAG, ""+chk_waiting_time);
				if(chk_waiting_time){
					get_millis(waiting_time);
					chk_waiting_time = false;
				}
				Check_for_assigned_job_status();
			}
		} catch (JSONException mJsonException) {
			mJsonException.printStackTrace();
		}
	}

	/**
	 * Subscribes to high-accuracy location updates, requested every 100 ms, for the distance
	 * badge, then maps the job status to the button label. The subscription is added to
	 * compositeDisposable.
	 */
	public void Check_for_assigned_job_status() {
		final LocationRequest request = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval( 100);

		// Either fine or coarse permission is enough for updates. Without both, no distance badge
		// appears, but the status label below is still set.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

		ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());

		locationProvider.getUpdatedLocation(request)
				.subscribe(new Observer<Location>() {
					@Override
					public void onSubscribe(Disposable d) {
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(Location location) {
						// A mock position is refused unless IS_MOCK_LOCATION_ALLOWED is set.
						// Confirming the alert stops the location service and logs the driver out.
						if(isMockLocation(RegularJobAsignmentActivity.this,location) && !sharedPrefsHelper.get("IS_MOCK_LOCATION_ALLOWED",false)){
							if(!dialogShown) {
								dialogShown = true;
								AlertDialog.Builder builder = new AlertDialog.Builder(RegularJobAsignmentActivity.this);
								builder.setTitle(R.string.Attention);
								builder.setMessage(R.string.allow_mock_location);
								builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
										Logout_User();
									}
								});
								builder.create().show();
							}
						}else{
							currentLocation = location;
							if(preferences!=null){
								saveCurrentLatLong(preferences,location);
							}
							// The pick-up badge shows during the three stages before drop-off. At
							// Customer_Dropped_Off the drop-off branch runs instead, and any other
							// label hides the badge.
							if (mPickUpLat != null && mPickUpLng != null &&
									(btn_change_text.getText().toString().equalsIgnoreCase(getString(R.string.Waiting_For_Customer))
											|| btn_change_text.getText().toString().equalsIgnoreCase(getString(R.string.Driving_To_Customer))
											|| btn_change_text.getText().toString().equalsIgnoreCase(getString(R.string.Customer_Picked_Up)))) {
								txtCustomerDistance.setVisibility(View.VISIBLE);
								txtCustomerDistance.setText(String.format(Locale.US, "%s %.2f %s", getString(R.string.Pick_Up), getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
										Double.valueOf(mPickUpLat), Double.valueOf(mPickUpLng)), getString(R.string.mtrs_away)));

								// Green under 300 m, yellow up to 400 m (0.40 * 1000, the limit the
								// pick-up step enforces), red at 400 m or more.
								if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(mPickUpLat),
										Double.valueOf(mPickUpLng)) < 300) {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.green));
									btn_change_text.setBackgroundDrawable(
											ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.plain_button));
								} else if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(mPickUpLat),
										Double.valueOf(mPickUpLng)) >= 300 && getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(mPickUpLat),
										Double.valueOf(mPickUpLng)) < (Float.valueOf("0.40") * 1000)) {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.yellow));
								} else {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.red));
									if(btn_change_text.getText().toString().equalsIgnoreCase(getString(R.string.Waiting_For_Customer))) {
										btn_change_text.setBackgroundDrawable(
												ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.red));
									}
								}
							} else if (dropoflat != null && dropoflang != null &&
									btn_change_text.getText().toString().equalsIgnoreCase(getString(R.string.Customer_Dropped_Off))) {
								// At drop-off the badge is hidden and the button reset to plain.
								// Its text and colour are still updated while it is hidden.
								txtCustomerDistance.setVisibility(View.GONE);
								btn_change_text.setBackgroundDrawable(
										ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.plain_button));
								txtCustomerDistance.setText(String.format(Locale.US, "%s %.2f %s", getString(R.string.Drop_Off), getDistanceInMetersNative(location.getLatitude(), location.getLongitude(),
										Double.valueOf(dropoflat), Double.valueOf(dropoflang)), getString(R.string.mtrs_away)));
								if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(dropoflat),
										Double.valueOf(dropoflang)) < 300) {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.green));
								} else if (getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(dropoflat),
										Double.valueOf(dropoflang)) >= 300 && getDistanceInMetersNative(location.getLatitude(), location.getLongitude(), Double.valueOf(dropoflat),
										Double.valueOf(dropoflang)) < (Float.valueOf("0.40") * 1000)) {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.yellow));
								} else {
									txtCustomerDistance.setBackgroundColor(ContextCompat.getColor(RegularJobAsignmentActivity.this, R.color.red));
								}
							} else {
								txtCustomerDistance.setVisibility(View.GONE);
							}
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
		// Maps the server status to a label: "1" and "6" give Driving_To_Customer, "2" gives
		// Waiting_For_Customer, "8" gives Customer_Picked_Up and "5" gives Customer_Dropped_Off.
		// Other codes leave the label unchanged, and a null status throws NullPointerException in
		// the switch.
		switch (status) {
			case "1":
				btn_change_text.setText(getString(R.string.Driving_To_Customer));
				if (playsoundTimer != null) {
					playsoundTimer.cancel();
				}
				try {
					if (mediaPlayerPlaySound != null
							&& mediaPlayerPlaySound.isPlaying()) {
						mediaPlayerPlaySound.stop();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The click runs the Driving_To_Customer branch of onClick, which moves the label
				// to Waiting_For_Customer and sends status 2.
				btn_change_text.performClick();
				break;
			case "2":
				btn_change_text.setText(getString(R.string.Waiting_For_Customer));
				if (mTime != null) {
					mTime.cancel();
				}
				stopPlaySound();
				break;
			case "8":
				if (mTime != null) {
					mTime.cancel();
				}
				btn_change_text.setText(getString(R.string.Customer_Picked_Up));
				stopPlaySound();
				break;
			case "6":
				if (mTime != null) {
					mTime.cancel();
				}
				btn_change_text.setText(getString(R.string.Driving_To_Customer));
				stopPlaySound();
				break;
			case "5":
				if (mTime != null) {
					mTime.cancel();
				}
				btn_change_text.setText(getString(R.string.Customer_Dropped_Off));
				stopPlaySound();
				break;
		}
	}  

	/**
	 * Cancels the static sound timer. When the looping beep is playing and isClickSound is set, it
	 * stops and releases the beep and clears the field, so later null checks skip it.
	 */
	public void stopPlaySound() {

		if (playsoundTimer != null) {
			playsoundTimer.cancel();
		}

		try {
			if (mMediaOneBeep != null
					&& mMediaOneBeep.isPlaying()) {	
				if(isClickSound){

					mMediaOneBeep.stop();
					mMediaOneBeep.release();
					mMediaOneBeep = null;
				}
			}else if(mMediaOneBeep != null &&
					mMediaOneBeep.isPlaying()){ 

				mMediaOneBeep.stop();
				mMediaOneBeep.release();
				mMediaOneBeep = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Converts a waiting time into millisUntillFinished. A dotted value is read as
	 * minutes.seconds, so "5.30" gives 5*60,000 + 30*1,000 = 330,000 ms, and because the part
	 * after the dot counts whole seconds, "5.5" gives 305,000 ms. A value without a dot is rounded
	 * to minutes, so "7" gives 420,000 ms.
	 */
	public void get_millis(String wait_time) {
		String waitingTime = wait_time;
		/*Timer*/
		if (waitingTime.isEmpty()) {
			// An empty waiting time becomes "0.0", which yields 0 ms. CountDownTimer.start() with
			// 0 ms calls onFinish at once, which runs the unlock through onTick.
			waitingTime = "0.0";
		}

		// StringTokenizer drops empty tokens, so a value such as ".5" yields only one token, and
		// the second nextToken throws NoSuchElementException.
		if (waitingTime.contains(".")) {
			Log.e("Tag", "waiting_time&&&&&&&&&" + waitingTime);
			StringTokenizer tokens = new StringTokenizer(waitingTime, ".");
			String minuteTime = tokens.nextToken(); // Minutes
			String secandTime = tokens.nextToken();

			int intVal1 = Integer.parseInt(minuteTime);
			int intVal2 = Integer.parseInt(secandTime);

			millisUntillFinished = ((intVal1 * 60) * 1000) + ((intVal2) * 1000);			// converting minutes in milliseconds
			Log.e("Tag", "millisUntillFinished" + millisUntillFinished);

		} else {
			int Minutes = (int) Math.round(Double.parseDouble(waitingTime));
			Log.e("Tag", "intervalTime" + Minutes);
			millisUntillFinished = (Minutes * 60) * 1000; 						// converting minutes in milliseconds
		}
	}

	/**
	 * Dispatches each button by view id. The btn_change_text branch is the trip state machine: the
	 * current label picks the step, and each step swaps the label, locks the button until a reply
	 * re-enables it, and sends the next status code.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btnCallCustomer:
				// Only 0 blocks calling; the default -1 and any other value fall through.
				if(allowCalling==0){
					Utils.showCustomDialog(this,getString(R.string.call_feature_not_available),true);
					return;
				}
				if(ContactNo!=null) {
					if (Utils.stringContainsNumber(ContactNo)) {
						// Utils.stringContainsNumber rejects numbers without digits. The
						// dispatcher then asks for the call permission before CallPhone runs.
						RegularJobAsignmentActivityPermissionsDispatcher.CallPhoneWithPermissionCheck(this, ContactNo);
					} else {
						Toast.makeText(this, getString(R.string.not_valid_phone_number), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, getString(R.string.customer_number_not_available), Toast.LENGTH_SHORT).show();
				}
				break;

			// The map preference picks the navigation route. Empty opens the in-app Dialog_Map
			// with the pick-up address and coordinates, sent under the same
			// lat_dropoff/lng_dropoff keys used for drop-off. "googlemap" and "waze" hand the
			// address to those apps, and any other value opens nothing.
			case R.id.btn_navigate_top:
				try {

					playAudio(R.raw.button);
					btn_navigate_top.setEnabled(true);
					
					btn_navigate_top.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.pickup_icon_hover));
				
					if(sharedPrefsHelper.get("map", "").isEmpty()) {
						Intent addressIntent = new Intent(getApplicationContext(), Dialog_Map.class);
						addressIntent.putExtra("address", pickupaddress);
						addressIntent.putExtra("lat_dropoff", mPickUpLat);
						addressIntent.putExtra("lng_dropoff", mPickUpLng);
						startActivity(addressIntent);
					}else if(sharedPrefsHelper.get("map", "").isEmpty()) {
						Intent addressIntent = new Intent(getApplicationContext(), Dialog_Map.class);
						addressIntent.putExtra("address", pickupaddress);
						startActivity(addressIntent);
			        }else if(String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("googlemap")){
			        	// Uri.encode keeps spaces and commas in the address from breaking the URI.
			        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+ Uri.encode(pickupaddress)));
						startActivity(intent);
			        }else if(String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("waze")) {
						try {
							String url = "https://waze.com/ul?q=" + Uri.encode(pickupaddress) + "&ll=" + mPickUpLat + "," + mPickUpLng + "&navigate=yes";
							Intent intentWaze = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intentWaze);

						}
						catch ( ActivityNotFoundException ex  )
						{
							// When nothing handles the Waze link, its store page opens instead.
							Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
							startActivity(intent);
						}

					}
			} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.btn_navigate_bottom:
				try {
					// Set before navigating, so the completion tap is ignored until onResume
					// clears the flag after the driver returns.
					isCustomerDropOffClick  = true;

					playAudio(R.raw.button);
					btn_navigate_bottom.setEnabled(true);
					
					btn_navigate_bottom.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.drop_off_icon_hover));
				 
					if(sharedPrefsHelper.get("map", "").isEmpty()) {
						Intent addressIntent = new Intent(getApplicationContext(), Dialog_Map.class);
						addressIntent.putExtra("address", DropAddress);
						addressIntent.putExtra("lat_dropoff", dropoflat);
						addressIntent.putExtra("lng_dropoff", dropoflang);
						startActivity(addressIntent);
					}
					else if(sharedPrefsHelper.get("map", "").isEmpty()) {
						Intent addressIntent = new Intent(getApplicationContext(), Dialog_Map.class);
						addressIntent.putExtra("address", DropAddress);
						startActivity(addressIntent);
					}else if(String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("googlemap")){

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+ Uri.encode(DropAddress)));
						startActivity(intent);
					}else if(String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("waze")) {
						try {
							String url = "https://waze.com/ul?q=" + Uri.encode(DropAddress) + "&ll=" + dropoflat + "," + dropoflang + "&navigate=yes";
							Intent intentWaze = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intentWaze);

						}
						catch ( ActivityNotFoundException ex  )
						{
							Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
							startActivity(intent);
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Minimize finishes the screen without sending any status.
			case R.id.btnMinimize:
				finish();
				break;

			case R.id.key_up:
				playAudio(R.raw.accept);
				ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getApplicationContext());
				// Returns silently without location permission; the accept sound has already
				// played by then.
				if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				locationProvider.getLastKnownLocation()
						.subscribe(new Observer<Location>() {
							@Override
							public void onSubscribe(Disposable d) {
								compositeDisposable.add(d);
							}

							@Override
							public void onNext(Location s) {
								Log.d("TOPIC",Utils.get_domainid_auto_login(preferences) + "/" + sharedPrefsHelper.get("driver_id_new","") + "/key_up/");
								if(preferences!=null){
									saveCurrentLatLong(preferences,s);
								}
								// This branch sends key-up over MQTT only. With no components, or
								// a client that is not Connected, the request is only logged.
								if(mqttComponent!=null){
									KeyUpRequest request=new KeyUpRequest();
									request.setDriverid(getTaxiDriverInfoId(preferences));
									request.setDriver_number(getDriverNumber(preferences));
									request.setDomainid(Utils.getDriver_Domain(preferences));
									request.setCurrent_latitude("" + s.getLatitude());
									request.setCurrent_longitude("" + s.getLongitude());
									request.setRealaddress(address);
									request.setDbid(Utils.getDomainId(preferences));
									// Each request gets a fresh session id from
									// Utils.encryptionMethod over a fixed prefix plus a random
									// UUID; the other request builders do the same.
									request.setSessionid(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
									// QoS0 is at-most-once delivery. The callback only logs a
									// failure, and the request object travels as the user data.
									if(mqttComponent.getStatus()==AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected){
										mqttComponent.getMqttManager().publishString(new Gson().toJson(request), Utils.get_domainid_auto_login(preferences) + "/keyup/", AWSIotMqttQos.QOS0,
												new AWSIotMqttMessageDeliveryCallback() {
													@Override
													public void statusChanged(MessageDeliveryStatus status,
																			  Object userData) {
														if(status==MessageDeliveryStatus.Fail){
															Log.e("mqtt Null->", "MQTT Fail");
														}
													}
												}, request);
									}else{
										Log.e("mqtt Null->", "MQTT NULL");
									}
								}else{
									Log.e("mqtt Null->", "MQTT NULL");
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

			case R.id.btn_change_text:
				// Checked before the tap sound, so an offline tap changes nothing; the request
				// helpers repeat this check.
				if (!Utils.isNetWorking(getApplicationContext())) {
					Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
					return;
				}
				
				//on Driving to customer click play audio
				playAudio(R.raw.button);

				Log.e("Button Text", btn_change_text.getText().toString());
				// Step 1, Driving_To_Customer to Waiting_For_Customer: re-enables pick-up
				// navigation, shows connecting_layout, stops the beep and cancels its delay, then
				// sends status 2 through page 1.
				if (btn_change_text.getText().toString().equals(getString(R.string.Driving_To_Customer))) {
					       btn_navigate_top.setEnabled(true);
					       btn_navigate_top.setBackgroundDrawable(
								   ContextCompat.getDrawable(this, R.drawable.pickup_icon));
					       btn_change_text.setText(getString(R.string.Waiting_For_Customer));
					       // Taps are blocked until the reply handler for the sent status calls
					       // setClickable(true), so a second tap cannot skip a step while the
					       // request is pending.
					       btn_change_text.setClickable(false);
					       change_Visibility(true);

					/*cancel playing sound timer */
					stopPlaySound();
					if(mTime != null){
						mTime.cancel();
					}

					//update status 2 for waiting for customer
					updateStatus("2");
				}

				/* "waiting for customer" to "passenger picked up" case */
				else if (btn_change_text.getText().toString().equals(getString(R.string.Waiting_For_Customer))) {
					// Step 2, Waiting_For_Customer to Customer_Picked_Up. When a position, pick-up
					// coordinates and distrestrictions are all set, a driver more than 400 m away
					// is refused: the button turns red, a warning plays and the beep is re-armed.
					// Example: at 450 m it returns here, while at 350 m it passes. Without a
					// position the toast shows, but the step still proceeds.
					if (currentLocation != null && mPickUpLat != null && mPickUpLng != null) {
						if(distrestrictions != 0){
							if (getDistanceInMetersNative(currentLocation.getLatitude(), currentLocation.getLongitude(),
									Double.valueOf(mPickUpLat), Double.valueOf(mPickUpLng)) > 400) {
								btn_change_text.setBackgroundDrawable(
										ContextCompat.getDrawable(this, R.drawable.red));
								playAudio(R.raw.notreachedtopickup);
								try {
									if (mMediaOneBeep != null
											&& mMediaOneBeep.isPlaying()) {
										mMediaOneBeep.stop();
									}else{
										Utils.set_PlaySoundTimer(preferences, false);
										PlayMultipleBeeps();
									} 
								} catch (Exception e) {
									e.printStackTrace();
								}
								return;
							}
							else {
								btn_change_text.setBackgroundDrawable(
										ContextCompat.getDrawable(this, R.drawable.plain_button));
							}
						}
					} else {
						Toast.makeText(this, "Getting current location!Please wait", Toast.LENGTH_SHORT).show();
					}
					btn_navigate_bottom.setEnabled(true);
					btn_navigate_top.setEnabled(true);
					
					btn_navigate_bottom.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.drop_off_icon_hover));
					btn_navigate_top.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.pickup_icon_hover));
					
					/*stop sound if play for driver*/
					try {
						if (mediaPlayerPlaySound != null
								&& mediaPlayerPlaySound.isPlaying()) {
							mediaPlayerPlaySound.stop();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					//update status 8 for passenger picked up
					updateStatusForWaitingForCustomer("8"); //Customer_Picked_Up

					//at the end change text to passenger picked up
					btn_change_text.setText(getString(R.string.Customer_Picked_Up));
					btn_change_text.setClickable(false);
					change_Visibility(true);

					/*countdown of the waiting time, after which the trip can be cancelled*/
					timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);						// for every 1 second
					// Starts the waiting countdown from millisUntillFinished; when it ends, the
					// cancel and submit controls unlock.
					timerTaskAutoPause.start();

					btnMinimize.setVisibility(View.GONE);

				}
				else if (btn_change_text.getText().toString().equals(getString(R.string.Customer_Picked_Up))) {
					// Step 3, Customer_Picked_Up to Customer_Dropped_Off: the countdown stops,
					// drop-off navigation is highlighted and status 5 goes out through page 1.
					Utils.printLocCatValue(TAG, getString(R.string.Customer_Picked_Up), btn_change_text.getText().toString());

					if(timerTaskAutoPause != null){
						Utils.printLocCat(TAG, "Timer task is not null");
						timerTaskAutoPause.cancel();
						
					}
					
					btn_navigate_bottom.setEnabled(true);
					
					btn_navigate_bottom.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.drop_off_icon));
					btn_change_text.setText(getString(R.string.Customer_Dropped_Off));
					
					btn_change_text.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.plain_button));
					btn_change_text.setClickable(false);
					change_Visibility(true);
					countdownTimer.setVisibility(View.GONE);
					
					if(!isShowMinimizeButton){
						btnMinimize.setVisibility(View.VISIBLE);
					}
					
					try {
						if (mediaPlayerPlaySound != null
								&& mediaPlayerPlaySound.isPlaying()) {
							mediaPlayerPlaySound.stop();
						}
						updateStatus("5"); //Customer_Dropped_Off
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				
				else if (btn_change_text.getText().toString().equals(getString(R.string.Customer_Dropped_Off)) && !isCustomerDropOffClick) {
					// Step 4, completing the trip. It runs only when drop-off navigation was not
					// opened since the last resume, and sends status 6 through page 6, whose reply
					// leads to payment or finishes.
					btn_navigate_bottom.setEnabled(true);
					btn_navigate_top.setEnabled(true);
					
					if(!isShowMinimizeButton){
						btnMinimize.setVisibility(View.VISIBLE);
					}

					btn_navigate_bottom.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.drop_off_icon));
					btn_navigate_top.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.pickup_icon_hover));
					
					btn_change_text.setClickable(false);
					change_Visibility(true);
					Utils.setRemove_reserved_job(preferences, "");
					Utils.set_PlaySoundTimer(preferences, false);
					
					countdownTimer.setVisibility(View.GONE);
					
				
					/*at the end stop playing sound */	
					if (mediaPlayerPlaySound != null
							&& mediaPlayerPlaySound.isPlaying()) {
						mediaPlayerPlaySound.stop();
					}

					updateStatusFor_CompletedTrip("6"); //update 6 for Trip Completed
				}
				break;
				
			// Opening the flag screen cancels the waiting countdown. onResume restarts it from the
			// remaining time if the label still reads Customer_Picked_Up.
			case R.id.flag_passenger:
				playAudio(R.raw.select);				
				if(timerTaskAutoPause != null){
					timerTaskAutoPause.cancel();
				}
				
				startActivity(new Intent(getApplicationContext(), Show_Flag_Activity.class));
				break;

			// Status 4 goes out as soon as the cancel button is tapped, before any reason is
			// chosen; the reason follows through CancelTrip on submit.
			case R.id.btn_passenger_not_reached:

				select_reason.setVisibility(View.VISIBLE);
				submit_reason.setVisibility(View.VISIBLE);
				playAudio(R.raw.button);
				updateStatus("4");		//status 4 for trip cancelled

				// The dialog depends on the reason list fetched in onResume; before that reply
				// arrives, only a toast appears.
				if (arr != null && arr.length > 0) {
					showDialog(REASON_DIALOG_ID);

				} else {
					Toast.makeText(getApplicationContext(), "Reason data not Available.", Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.submit_reason: {
				playAudio(R.raw.button);

				// Submit needs a picked reason. The label then reads Trip Cancelled, and
				// CancelTrip posts status 4 with the reason through page 3.
				if (select_reason.getText().toString().equals("")) {
					Utils.getAlertDialog(this, "Please Select Reason.", new Handler()).show();
					return;
				}
				btn_change_text.setText(" Trip Cancelled ");
				CancelTrip("4", select_reason.getText().toString().trim());        //status 4 for Trip Cancelled

			}
			break;

			case R.id.btn_panic:
				playAudio(R.raw.accept);

				startActivity(new Intent(this, EmergencyPanic.class));
		
				break;
		}
	}

	/**
	 * Shows or hides connecting_layout. Steps show it when a request goes out, and the success
	 * branches of the reply handlers hide it.
	 */
	public void change_Visibility(boolean visibilty) {
		if (visibilty) {
			Utils.printLocCat(TAG, "Visibilty True"+visibilty);
			this.connecting_layout.setVisibility(View.VISIBLE);
		} else {
			Utils.printLocCat(TAG, "Visibilty false"+visibilty);
			this.connecting_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the reason picker for REASON_DIALOG_ID through the managed-dialog API. The activity
	 * caches the dialog, so arr is read only when it is first created; other ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case REASON_DIALOG_ID:

				final Dialog reason = new Dialog(this);
				reason.setContentView(R.layout.dialoglayout);
				reason.setTitle(R.string.Select_Reason);
				reason.setCancelable(true);
				reason.setCanceledOnTouchOutside(true);
				ListView reasonListview = (ListView) reason.findViewById(R.id.dialoglist);
				// Each reason becomes a Movie with its 1-based number. A null arr leaves the list
				// without an adapter.
				if (arr != null) {
					ArrayList<Movie> reason_List = new ArrayList<Movie>();
					for (int i = 0; i < arr.length; i++) {
						reason_List.add(new Movie(arr[i] + "", (i + 1) + ""));
					}
					reasonListview
							.setAdapter(new ReasonAdapter(
									RegularJobAsignmentActivity.this,
									R.layout.list_item_reason, reason_List));
				}

				reasonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Movie dialogValues = (Movie) parent.getAdapter().getItem(
								position);
						try {
							// The label keeps the text after the first '-' and adds a 1-based
							// prefix; for example, position 2 with text "x-Late" gives "(3) Late".
							// Text without a '-' throws, and the label stays as it was.
							select_reason.setText(String.format("(%d) %s",
									position + 1, dialogValues.getReasonTxt().split("-")[1]).trim());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// dismissDialog keeps the cached instance for the next showDialog.
						dismissDialog(REASON_DIALOG_ID);
					}
				});

				dialog = reason;

		} // end of switch
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
	}

	/**
	 * Posts a status change for pid together with the driver's stored position. The reply returns
	 * through onResponseJob with page 1, and the status string is also handed to
	 * RestApiCallJobStatus. When offline it shows an alert and sends nothing.
	 */
	public void updateStatus(String status_value) {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject mRequestJsonUpdateStatus = new JSONObject();
			mRequestJsonUpdateStatus.put("pid", pid);
			mRequestJsonUpdateStatus.put("status", status_value);
			mRequestJsonUpdateStatus.put("reason", "");
			mRequestJsonUpdateStatus.put("domainid", Utils.getDriver_Domain(preferences));
			mRequestJsonUpdateStatus.put("dbid", Utils.getDomainId(preferences));
			// Coordinates are read from preferences as strings and are "" when none has been
			// saved; the location callbacks here pass each position to saveCurrentLatLong.
			mRequestJsonUpdateStatus.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
			mRequestJsonUpdateStatus.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
			mRequestJsonUpdateStatus.put("driverid", Utils.getDriver_id_Accept(preferences));
			mRequestJsonUpdateStatus.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			/* /job_status/ */
			RestApiCallJobStatus restApiCall = new RestApiCallJobStatus(AppConstants.JOB_STATUS, this, mRequestJsonUpdateStatus, 1, status_value, okHttpClient); // status
			restApiCall.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /*custom class for reasons list*/
	public class Movie {

		/**
		 * reasonTxt holds a raw entry from arr, and reasonNum holds its 1-based position as a
		 * string.
		 */
		private String reasonTxt;
		private String reasonNum;

		public String getReasonTxt() {
			return reasonTxt;
		}

		public void setReasonTxt(String reasonTxt) {
			this.reasonTxt = reasonTxt;
		}

		public String getReasonNum() {
			return reasonNum;
		}

		public void setReasonNum(String reasonNum) {
			this.reasonNum = reasonNum;
		}

		public Movie(String reasonTxt, String reasonNum) {
			this.reasonTxt = reasonTxt;
			this.reasonNum = reasonNum;
		}
	}

	/**
	 * Releases the tap-sound player when the screen stops; playAudio creates a new one for the
	 * next sound.
	 */
	@Override
	protected void onStop(){	
		super.onStop();
		if(mediaPlayer!= null) {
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
	 * Builds the same body as updateStatus but is routed as page 6. That reply handler either
	 * completes the trip or resends status 6.
	 */
	public void updateStatusFor_CompletedTrip(String status_value) {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject mRequestJsonUpdateStatus = new JSONObject();
			mRequestJsonUpdateStatus.put("pid", pid);
			mRequestJsonUpdateStatus.put("status", status_value);
			mRequestJsonUpdateStatus.put("reason", "");
			mRequestJsonUpdateStatus.put("domainid", Utils.getDriver_Domain(preferences));
			mRequestJsonUpdateStatus.put("dbid", Utils.getDomainId(preferences));
			mRequestJsonUpdateStatus.put("driverid", Utils.getDriver_id_Accept(preferences));
			mRequestJsonUpdateStatus.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			mRequestJsonUpdateStatus.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
			mRequestJsonUpdateStatus.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
			RestApiCallJobStatus post = new RestApiCallJobStatus(AppConstants.JOB_STATUS, this, mRequestJsonUpdateStatus, 6, status_value, okHttpClient);
			post.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the cancel reason with status 4 through RestApiCallPost, so the reply lands in
	 * onResponse with page 3 rather than in onResponseJob.
	 */
	public void CancelTrip(String statusValue, String reason) {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject mRequestJsonUpdateStatus = new JSONObject();
			mRequestJsonUpdateStatus.put("pid", pid);
			mRequestJsonUpdateStatus.put("status", statusValue);
			mRequestJsonUpdateStatus.put("reason", reason);
			mRequestJsonUpdateStatus.put("domainid", Utils.getDriver_Domain(preferences));
			mRequestJsonUpdateStatus.put("dbid", Utils.getDomainId(preferences));
			mRequestJsonUpdateStatus.put("driverid", Utils.getDriver_id_Accept(preferences));
			mRequestJsonUpdateStatus.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			mRequestJsonUpdateStatus.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
			mRequestJsonUpdateStatus.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));

			RestApiCallPost post = new RestApiCallPost(AppConstants.JOB_STATUS, this, mRequestJsonUpdateStatus, 3, okHttpClient);
			post.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends status 8 once the driver reaches the passenger; replies come back as page 4 through
	 * onResponseJob.
	 */
	public void updateStatusForWaitingForCustomer(String status_value) {
		Log.e("pid", "Waitinf 4 customer" + pid);
		Log.e("status", "Waitinf 4 customer" + status_value);
		Log.e("domainid", "Waitinf 4 customer" + Utils.getDriver_Domain(preferences));
		Log.e("driverid", "Waitinf 4 customer" + Utils.getDriver_id_Accept(preferences));


		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}

		try {
			JSONObject mRequestJson = new JSONObject();
			mRequestJson.put("pid", pid);
			mRequestJson.put("status", status_value);
			mRequestJson.put("domainid", Utils.getDriver_Domain(preferences));
			mRequestJson.put("reason", "");
			mRequestJson.put("driverid", Utils.getDriver_id_Accept(preferences));
			mRequestJson.put("dbid", Utils.getDomainId(preferences));
			mRequestJson.put("driverid", Utils.getDriver_id_Accept(preferences));
			mRequestJson.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			mRequestJson.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
			mRequestJson.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
			/* /job_status/ */
			RestApiCallJobStatus post = new RestApiCallJobStatus(AppConstants.JOB_STATUS, this, mRequestJson, 4, status_value, okHttpClient); // status
			post.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replies to RestApiCallPost arrive here by page id: 0 is key up, 3 is cancel, 5 is the reason
	 * list and 7 is logout. The body travels with the message, and the handler stores it in a
	 * field on the main thread before reading it.
	 */
	@Override
	public void onResponse(String response, int pageId) {

		// Each page id is passed unchanged to handler, so parsing and view changes happen on the
		// main thread. Ids that are not listed are dropped.
		switch (pageId) {

			case 0: {
				Utils.printLocCatValue(TAG, "Key Up Response", response);
				handler.sendMessage(handler.obtainMessage(pageId, response));
				break;
			}
			case 1: {
				Utils.printLocCatValue(TAG, "Update Status @@@@@@@@@@@@@@@@@@@@@@",
						response);
				handler.sendMessage(handler.obtainMessage(pageId, response));


				break;
			}
			case 3: {
				Utils.printLocCatValue(TAG, "Cancel Trip", response);
				handler.sendMessage(handler.obtainMessage(pageId, response));

				break;
			}
			case 4: {
				Utils.printLocCatValue(TAG, "Waiting For Customer @@@@@@@@@@@@@@@@@@@@@@", response);
				handler.sendMessage(handler.obtainMessage(pageId, response));
				break;
			}
			case 5: {
				Utils.printLocCatValue(TAG, "Reason List@@@@@@@@@@@@@@@@@@",response);

				handler.sendMessage(handler.obtainMessage(pageId, response));
				break;
			}
			case 6: {
				Utils.printLocCatValue(TAG, "Update Status 6 @@@@@@@@@@@@@@@@@@",
						response);
				handler.sendMessage(handler.obtainMessage(pageId, response));

				break;
			}

			case 7:{

				Utils.printLocCatValue("Logout", "LogOut Activity", response);
				handler.sendMessage(handler.obtainMessage(7, response));
				break;
			}
		}
	}

	/**
	 * The alert is shown only while the activity is not finishing, so no dialog is attached to a
	 * closing window.
	 */
	@Override
	public void onError(String error) {
		if (!isFinishing()) {
			Utils.getAlertDialog(this, "No Response from server.", new Handler()).show();
		}
	}

	/**
	 * Main-thread handler for onResponse. Each case parses the body stored in the response field,
	 * and several cases start Trip_Canceled_Dialog and finish when the server reports the job
	 * Cancelled.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			RegularJobAsignmentActivity.this.response = (String) msg.obj;

			switch (msg.what) {


				case 0: {
					try {
						new JSONObject(RegularJobAsignmentActivity.this.response).getString("data").equals("Success");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}

				// A non-Success page 1 reply either opens the cancelled dialog or stores status 2
				// locally and passes it to TripStatusService. A parse failure takes the same local
				// path.
				case 1: {
					try {
						Log.i("response::::::", RegularJobAsignmentActivity.this.response);
						JSONObject response = new JSONObject(RegularJobAsignmentActivity.this.response);
						boolean check = response.has("message");
						if (check) {
							String message = response.getString("message");
							String jobStatus = response.getString("jobStatus");

							if (!message.equals("Success")) {
								if(jobStatus.equalsIgnoreCase("Cancelled")){
									String drop_address = response.getString("DropAddress");
									String pickup_address = response.getString("pickupaddress");
									String picktime = response.getString("picktime");

									Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("HAS","HAS");
									intent.putExtra("DROP_ADDRESS",drop_address);
									intent.putExtra("PICK_ADDRESS",pickup_address);
									intent.putExtra("PICK_TIME",picktime);
									startActivity(intent);
									finish();
								} else {
									mDataBaseMethod.insertJobStatusData(pid, "2");
									Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
									statusService.putExtra("TRIP_ID", pid);
									statusService.putExtra("TRIP_STATUS", "2");
									startService(statusService);
								}
							}
							
						}
					} catch (Exception e) {
						e.printStackTrace();
						mDataBaseMethod.insertJobStatusData(pid, "2");
						Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
						statusService.putExtra("TRIP_ID", pid);
						statusService.putExtra("TRIP_STATUS", "2");
						startService(statusService);
					}

					break;
				}				
				// Cancel reply: status Success plays the flush sound and finishes, while a
				// Cancelled job opens the cancelled dialog. Both branches reset chk_waiting_time
				// for the next job.
				case 3: {
					try {
						JSONObject response = new JSONObject(RegularJobAsignmentActivity.this.response);
						boolean check = response.has("message");
						if (check) {
							String status = response.getString("status");
							String jobStatus = response.getString("jobStatus");

							if (status.equals("Success")) {
								chk_waiting_time = true;
								playAudio(R.raw.flush);

								finish();
							}else if(jobStatus.equalsIgnoreCase("Cancelled")){
								chk_waiting_time = true;
								String drop_address = response.getString("DropAddress");
								String pickup_address = response.getString("pickupaddress");
								String picktime = response.getString("picktime");

								Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("HAS","HAS");
								intent.putExtra("DROP_ADDRESS",drop_address);
								intent.putExtra("PICK_ADDRESS",pickup_address);
								intent.putExtra("PICK_TIME",picktime);
								startActivity(intent);
								finish();

							}
						
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 5: {
					try {


						JSONObject mJsonObject = new JSONObject(RegularJobAsignmentActivity.this.response);
						boolean check = mJsonObject.has("Data");
						if (check) {
							// Only a body with a Data key replaces arr; otherwise the previous
							// list stays.
							arr = ParsingUtils.getReasinList(RegularJobAsignmentActivity.this.response,RegularJobAsignmentActivity.this.getApplicationContext());
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				}

				// Completion reply. jobStatus "6" with message Success records the assigned id,
				// deletes the reserved copy, and then moves to payment or finishes; Cancelled
				// opens the cancelled dialog.
				case 6:
					try {
						JSONObject mJsonObjectAccept = new JSONObject(
								response);

						String jobStatus = mJsonObjectAccept.getString("jobStatus");

						if(jobStatus.equalsIgnoreCase("6")){
							String message = mJsonObjectAccept
									.getString("message");

							if (message.equalsIgnoreCase("Success")) {

								Utils.setJobAssignID(preferences, pid);
								
								
								String rideFare="";
								if(mJsonObjectAccept.has("fare")) {
									rideFare = mJsonObjectAccept
											.getString("fare");
									Log.i("RIDE_FARE", rideFare);
								}

								chk_waiting_time = true;

								/*when the trip is completed delete the reserved job from the database*/
								delete_from_data_base_reserved_job();
								
								change_Visibility(false);

								// show the ride amount when the payment screen is enabled
								if(showPayment == 1){
									// Each extra is added only when non-empty, so the payment
									// screen sees a missing key rather than an empty string.
									Intent intent = new Intent(RegularJobAsignmentActivity.this,RideCompletedActivity.class);
									if(!pid.equalsIgnoreCase("")){
										intent.putExtra("jon_id",pid);
									}
									if(!rideFare.equalsIgnoreCase("")){
										intent.putExtra("fare",rideFare);
									}
									if(!crdType.equalsIgnoreCase("")){
										intent.putExtra("crdType",crdType);
									}
									// passid comes from the "PassangerId" extra when that extra
									// is present. When present but empty, no passid is added.
									// strPassID is used only when the extra is absent.
									if(getIntent().getStringExtra("PassangerId")!=null) {
										if (!getIntent().getStringExtra("PassangerId").equalsIgnoreCase("")) {
											intent.putExtra("passid", getIntent().getStringExtra("PassangerId"));
										}
									}else{
										intent.putExtra("passid",strPassID);
									}
									startActivity(intent);
									finish();
								}else{
									finish();
								}
								//end
							}
						}else if(jobStatus.equalsIgnoreCase("Cancelled")){
							String drop_address = mJsonObjectAccept.getString("DropAddress");
							String pickup_address = mJsonObjectAccept.getString("pickupaddress");
							String picktime = mJsonObjectAccept.getString("picktime");

							Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("HAS","HAS");
							intent.putExtra("DROP_ADDRESS",drop_address);
							intent.putExtra("PICK_ADDRESS",pickup_address);
							intent.putExtra("PICK_TIME",picktime);
							startActivity(intent);
							finish();

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case 4:
					try {
						JSONObject mJsonObjectAccept = new JSONObject(
								response);

						String message = mJsonObjectAccept.getString("message");
						String jobStatus = mJsonObjectAccept.getString("jobStatus");

						if (message.equals("Success")) {
				    		Utils.printLocCatValue(TAG, "message", message);
						}else if(jobStatus.equalsIgnoreCase("Cancelled")){
							String drop_address = mJsonObjectAccept.getString("DropAddress");
							String pickup_address = mJsonObjectAccept.getString("pickupaddress");
							String picktime = mJsonObjectAccept.getString("picktime");

							Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("HAS","HAS");
							intent.putExtra("DROP_ADDRESS",drop_address);
							intent.putExtra("PICK_ADDRESS",pickup_address);
							intent.putExtra("PICK_TIME",picktime);
							startActivity(intent);
							finish();

						} else {
							mDataBaseMethod.insertJobStatusData(pid, "8");
							Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
							statusService.putExtra("TRIP_ID", pid);
							statusService.putExtra("TRIP_STATUS", "8");
							startService(statusService);
						}

					} catch (Exception e) {
						mDataBaseMethod.insertJobStatusData(pid, "8");
						Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
						statusService.putExtra("TRIP_ID", pid);
						statusService.putExtra("TRIP_STATUS", "8");
						startService(statusService);
						e.printStackTrace();
					}

					break;


				// Logout reply. The exact message "Logged out successfully" finishes this screen
				// and opens LoginActivity; any other message, or a parse error, shows a retry
				// alert.
				case 7:
				try {
					JSONObject response = new JSONObject(RegularJobAsignmentActivity.this.response);
					String message = response.getString("message");
					if(message.equals("Logged out successfully")){
						finish();
						Intent i = new Intent(getApplicationContext(),LoginActivity.class);
						startActivity(i);
						}else {
						Utils.getAlertDialog(RegularJobAsignmentActivity.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e){
					e.printStackTrace();
					Utils.getAlertDialog(RegularJobAsignmentActivity.this, "Please Try Later.", new Handler()).show();
				}
				break;

			}
		}

	};
	/**
	 * Geocodes an address, asking for up to 5 candidates, and returns the first as a LatLng. It
	 * returns null when nothing matches or when the lookup throws IOException.
	 */
	public LatLng getLocationFromAddress(String strAddress) {
		Geocoder coder = new Geocoder(this);
		List<Address> address;
		LatLng p1 = null;

		try {
			// May throw an IOException
			address = coder.getFromLocationName(strAddress, 5);
			if (address == null || address.isEmpty()) {
				return null;
			}
			Address location = address.get(0);
			location.getLatitude();
			location.getLongitude();

			p1 = new LatLng(location.getLatitude(), location.getLongitude());

		} catch (IOException ex) {

			ex.printStackTrace();
		}

		return p1;
	}
	/**
	 * Removes this job's row from the Reserved table once the trip completes.
	 */
	public void delete_from_data_base_reserved_job() {
		getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI, "pid=?", new String[]{String.valueOf(pid)});
		Utils.printLocCat(TAG, "Pid deletd"+pid);
	}

    /**
     * The screen closes through the paths that call finish, such as Minimize, completion,
     * cancellation and logout.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored on this screen
        Log.e("backPress->","backPress0");
    }
    
    /**
     * Requests the cancel reasons for the driver's domain through page 5. When offline it shows
     * the no-internet alert instead, which happens on every resume without a connection.
     */
    public void getReasonsList() {
		
		 if(!Utils.isNetWorking(getApplicationContext())){
			 Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
	         return;
		 }
		 try {
			 JSONObject mJsonObject = new JSONObject();
		   	 mJsonObject.put("domainid",Utils.getDriver_Domain(preferences));
		   	 mJsonObject.put("dbid", Utils.getDomainId(preferences));
			 mJsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			 RestApiCallPost request = new RestApiCallPost(AppConstants.REASON_LIST, this, mJsonObject, 5, okHttpClient);
			 request.start();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}

	/**
	 * Stops each timer and player this instance holds, clears the button images, disposes the
	 * subscriptions and clears isOpenedAlready. The static countdown is cancelled, but
	 * millisUntillFinished keeps its value.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();

		if(mTime != null){
			mTime.cancel();
		}
		stopPlaySound();

		if(timerTaskAutoPause != null){
			timerTaskAutoPause.cancel();
		}
		if(mediaPlayer_buzzer != null){
			mediaPlayer_buzzer.release();
			mediaPlayer_buzzer = null;
		}
		Button flag_button = (Button)findViewById(R.id.flag_passenger);

		((ImageButton)findViewById(R.id.btn_navigate_bottom)).setImageDrawable(null);
		((ImageButton)findViewById(R.id.btn_navigate_top)).setImageDrawable(null);
		((ImageButton)findViewById(R.id.btn_passenger_not_reached)).setImageDrawable(null);
		((ImageButton)findViewById(R.id.submit_reason)).setImageDrawable(null);
		try {
			if (mediaPlayerPlaySound != null	&& mediaPlayerPlaySound.isPlaying()) {
				mediaPlayerPlaySound.stop();
				Log.i("SOUND_STATE","SSSSS");
			}else{
				Log.i("SOUND_STATE","NONONO");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(mMediaOneBeep != null && mMediaOneBeep.isPlaying()){
				mMediaOneBeep.release();
				mMediaOneBeep.stop();
				Log.i("SOUND_STATE","SSSSS");
			}else{
				Log.i("SOUND_STATE","NONONO");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Disposes the bus, location and key-up subscriptions so they no longer call into this
		// destroyed instance.
		decompose(compositeDisposable);
		isOpenedAlready = false;
	}

	/**
	 * Silences the beep and cancels its pending delay when the screen leaves the foreground. The
	 * PlaySoundTimer preference is left as it is, and onResume checks it before calling
	 * PlayMultipleBeeps again.
	 */
	@Override
		protected void onPause() {
			super.onPause();


		if(mTime != null){
			mTime.cancel();
		}
		stopPlaySound();

		try {
			if (mediaPlayerPlaySound != null	&& mediaPlayerPlaySound.isPlaying()) {
				mediaPlayerPlaySound.stop();
				Log.i("SOUND_STATE","SSSSS!!");
			}else{
				Log.i("SOUND_STATE","NONONO!!");
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
			
		}
	
	/**
	 * REST form of key-up. It sends the last known position, with the drop-off address as
	 * realaddress, through RestApiCallPost on page 0, and names the request thread
	 * DRIVER_REQUEST_JOB after starting it.
	 */
	public void key_up_Functionality() {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		new ReactiveLocationProvider(getApplicationContext()).getLastKnownLocation()
				.subscribe(new Observer<Location>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Location x) {
						JSONObject keyupJson;
						try {
							keyupJson = new JSONObject();
							/*region Set Parameters*/
							keyupJson.put("driverid", getTaxiDriverInfoId(preferences));
							keyupJson.put("domainid", Utils.getDriver_Domain(preferences));
							keyupJson.put("current_latitude", x.getLatitude());
							keyupJson.put("current_longitude", x.getLongitude());
							keyupJson.put("realaddress", DropAddress);
							keyupJson.put("driver_number", getDriverNumber(preferences));
							keyupJson.put("dbid", Utils.getDomainId(preferences));
							keyupJson.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
							/*endregion*/

							/*api hit*/
							RestApiCallPost request = new RestApiCallPost(AppConstants.KEY_UP, RegularJobAsignmentActivity.this, keyupJson, 0, okHttpClient);
							request.start();
							request.setName("DRIVER_REQUEST_JOB");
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

	/**
	 * Receives job-status replies. status1 stores the status string passed in, and
	 * mHandlerJobstatus reads it when it records the local status.
	 */
	@Override
	public void onResponseJob(String response, int pageId, String status) {
		this.status1 = status;
		switch (pageId) {
			case 1: {
				Utils.printLocCatValue(TAG, "Update Status @@@@@@@@@@@@@@@@@@@@@@",
						response);
				mHandlerJobstatus.sendMessage(mHandlerJobstatus.obtainMessage(pageId, response));
				break;
			}
			case 4: {
				Utils.printLocCatValue(TAG, "Waiting For Customer @@@@@@@@@@@@@@@@@@@@@@", response);
				mHandlerJobstatus.sendMessage(mHandlerJobstatus.obtainMessage(pageId, response));
				break;

			}

			case 6: {
				Utils.printLocCatValue(TAG, "Update Status 6 @@@@@@@@@@@@@@@@@@",
						response);
				mHandlerJobstatus.sendMessage(mHandlerJobstatus.obtainMessage(pageId, response));

				break;
			}
		}
	}


	/**
	 * Main-thread handler for onResponseJob. Success re-enables the button and hides
	 * connecting_layout, and Cancelled opens the cancelled dialog. Any other outcome, including a
	 * parse error, writes status1 to the local job-status table and starts TripStatusService.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandlerJobstatus = new Handler() {
		public void handleMessage(android.os.Message msg) {
			RegularJobAsignmentActivity.this.response = (String) msg.obj;

			switch (msg.what) {

				case 1: {
					try {
						Log.i("response::::::", RegularJobAsignmentActivity.this.response);
						JSONObject response = new JSONObject(RegularJobAsignmentActivity.this.response);
						boolean check = response.has("message");
						if (check) {
							String message = response.getString("message");
							String jobStatus = response.getString("jobStatus");
							if (message.equals("Success")) {
								change_Visibility(false);
								btn_change_text.setClickable(true);

							} else if(jobStatus.equalsIgnoreCase("Cancelled")){
								chk_waiting_time = true;
								String drop_address = response.getString("DropAddress");
								String pickup_address = response.getString("pickupaddress");
								String picktime = response.getString("picktime");

								Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("HAS","HAS");
								intent.putExtra("DROP_ADDRESS",drop_address);
								intent.putExtra("PICK_ADDRESS",pickup_address);
								intent.putExtra("PICK_TIME",picktime);
								startActivity(intent);
								finish();
							} else {
								/*region Check Data*/
								btn_change_text.setClickable(true);
								mDataBaseMethod.open();
								coloumCount = 0;
								Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

								if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
									coloumCount = job_status_cursor.getCount();
									getJobStatusFromDB(job_status_cursor);
								}
								job_status_cursor.close();
								// With no row yet, the status is inserted. Otherwise it is updated
								// only when it moves forward or reaches completion: stored "2"
								// with new "8" updates, stored "8" with new "5" keeps 8, and "6"
								// overwrites any stored value.
								if( coloumCount == 0 ) {
									mDataBaseMethod.insertJobStatusData(pid, status1);
								}
								else {
									if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
										mDataBaseMethod.updateJobStatusData(pid, status1);
									}
								}
								try {
									mDataBaseMethod.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
								/*endregion*/
							}
							// TripStatusService starts without extras after every reply that
							// carries a message, whatever that reply's outcome.
							Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
							startService(statusService);
						}
					} catch (Exception e) {
						e.printStackTrace();
						btn_change_text.setClickable(true);
						mDataBaseMethod.open();
						coloumCount = 0;
						Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

						if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
							coloumCount = job_status_cursor.getCount();
							getJobStatusFromDB(job_status_cursor);
						}
						job_status_cursor.close();
						if( coloumCount == 0 ) {
							mDataBaseMethod.insertJobStatusData(pid, status1);
						}
						else {
							if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
								mDataBaseMethod.updateJobStatusData(pid, status1);
							}
						}
						Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
						startService(statusService);
						mDataBaseMethod.close();
					}
					break;
				}
				case 4:{
					try {
						JSONObject mJsonObjectAccept = new JSONObject(
								RegularJobAsignmentActivity.this.response);

						String message = mJsonObjectAccept.getString("message");
						String jobStatus = mJsonObjectAccept.getString("jobStatus");

						// Page 4: Success re-enables the button, and other replies that are not
						// Cancelled store status1 with the same forward-only rule as page 1.
						if (message.equals("Success")) {
							/*region if message success then change visibility false*/
							Utils.printLocCatValue(TAG, "message", message);
							change_Visibility(false);
							btn_change_text.setClickable(true);
							/*endregion*/
						}else if(jobStatus.equalsIgnoreCase("Cancelled")){
							chk_waiting_time = true;

							String drop_address = mJsonObjectAccept.getString("DropAddress");
							String pickup_address = mJsonObjectAccept.getString("pickupaddress");
							String picktime = mJsonObjectAccept.getString("picktime");

							Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("HAS","HAS");
							intent.putExtra("DROP_ADDRESS",drop_address);
							intent.putExtra("PICK_ADDRESS",pickup_address);
							intent.putExtra("PICK_TIME",picktime);
							startActivity(intent);
							finish();

						}
						else {
							/*region Check Data*/
							btn_change_text.setClickable(true);
							mDataBaseMethod.open();
							coloumCount = 0;
							Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

							if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
								coloumCount = job_status_cursor.getCount();
								getJobStatusFromDB(job_status_cursor);
							}
							job_status_cursor.close();
							if( coloumCount == 0 ) {
								mDataBaseMethod.insertJobStatusData(pid, status1);
							}
							else {
								if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
									mDataBaseMethod.updateJobStatusData(pid, status1);
								}
							}
							/*endregion*/

							Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
							startService(statusService);
							mDataBaseMethod.close();
						}
					} catch (Exception e) {
						btn_change_text.setClickable(true);
						mDataBaseMethod.open();
		    			Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

		    			if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
							coloumCount = job_status_cursor.getCount();
		    				getJobStatusFromDB(job_status_cursor);
		    			}
		    			job_status_cursor.close();
		    			if( coloumCount == 0 ) {
		    				mDataBaseMethod.insertJobStatusData(pid, status1);
		    			}
		    			
		    			else {
		    				if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
			    				mDataBaseMethod.updateJobStatusData(pid, status1);
		    				}	    				
		    			}
						Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
						startService(statusService);
						mDataBaseMethod.close();
						e.printStackTrace();
					}
					
					break;
				}
				case 6:
					try {
						JSONObject mJsonObjectAccept = new JSONObject(
								RegularJobAsignmentActivity.this.response);

						String jobStatus = mJsonObjectAccept.getString("jobStatus");

						// Completion reply. jobStatus "6" with Success finishes into payment or a
						// plain finish, and Cancelled opens the dialog. Any other status resends
						// status 6, finishes and records the status locally; finish() only
						// schedules the close, so the statements after it still run.
						if(jobStatus.equalsIgnoreCase("6")){
							String message = mJsonObjectAccept.getString("message");
							if (message.equalsIgnoreCase("Success")) {

								Utils.setJobAssignID(preferences, pid);
								btn_change_text.setClickable(true);


								change_Visibility(false);

								String rideFare="";
								if(mJsonObjectAccept.has("fare")) {
									rideFare = mJsonObjectAccept
											.getString("fare");
									Log.i("RIDE_FARE", rideFare);
								}

								chk_waiting_time = true;

								/*when the trip is completed delete the reserved job from the database*/
								delete_from_data_base_reserved_job();


								// show the ride amount when the payment screen is enabled
								if(showPayment == 1){
									Intent intent = new Intent(RegularJobAsignmentActivity.this,RideCompletedActivity.class);
									if(!pid.equalsIgnoreCase("")){
										intent.putExtra("jon_id",pid);
									}
									if(!rideFare.equalsIgnoreCase("")){
										intent.putExtra("fare",rideFare);
									}
									if(!crdType.equalsIgnoreCase("")){
										intent.putExtra("crdType",crdType);
									}
									if(getIntent().getStringExtra("PassangerId")!=null) {
										if (!getIntent().getStringExtra("PassangerId").equalsIgnoreCase("")) {
											intent.putExtra("passid", getIntent().getStringExtra("PassangerId"));
										}
									}else{
										intent.putExtra("passid",strPassID);
									}
									startActivity(intent);
									finish();
								}else{
									finish();
								}
								//end
							}
						}else if(jobStatus.equalsIgnoreCase("Cancelled")){
							String drop_address = mJsonObjectAccept.getString("DropAddress");
							String pickup_address = mJsonObjectAccept.getString("pickupaddress");
							String picktime = mJsonObjectAccept.getString("picktime");

							Intent intent = new Intent(RegularJobAsignmentActivity.this,Trip_Canceled_Dialog.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("HAS","HAS");
							intent.putExtra("DROP_ADDRESS",drop_address);
							intent.putExtra("PICK_ADDRESS",pickup_address);
							intent.putExtra("PICK_TIME",picktime);
							startActivity(intent);
							chk_waiting_time = true;
							finish();

						}else {
							btn_change_text.setClickable(true);

							btn_navigate_bottom.setEnabled(true);
							btn_navigate_top.setEnabled(true);
							
							btn_navigate_bottom.setBackgroundDrawable(
									ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.drop_off_icon));
							btn_navigate_top.setBackgroundDrawable(
									ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.pickup_icon_hover));
							
							Utils.setRemove_reserved_job(preferences, "");
							Utils.set_PlaySoundTimer(preferences, false);
							
							// The resend goes through updateStatusFor_CompletedTrip again, so its
							// reply comes back to this same case.
							updateStatusFor_CompletedTrip("6"); //update 6 for Trip Completed
							
							Utils.setJobAssignID(preferences, pid);
							btn_change_text.setClickable(true);
							change_Visibility(false);
							chk_waiting_time = true;
							finish();

							/*region Check Data*/
							delete_from_data_base_reserved_job();
							mDataBaseMethod.open();
							coloumCount = 0;
							Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

							if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
								coloumCount = job_status_cursor.getCount();
								getJobStatusFromDB(job_status_cursor);
							}
							job_status_cursor.close();
							if( coloumCount == 0 ) {
								mDataBaseMethod.insertJobStatusData(pid, status1);
							}
							else {
								if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
									mDataBaseMethod.updateJobStatusData(pid, status1);
								}
							}
							/*endregion*/

							Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
							startService(statusService);
				    		mDataBaseMethod.close();
						}

					} catch (Exception e) {
						e.printStackTrace();
						
						btn_change_text.setClickable(true);
						btn_navigate_bottom.setEnabled(true);
						btn_navigate_top.setEnabled(true);
						
						btn_navigate_bottom.setBackgroundDrawable(
								ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.drop_off_icon));
						btn_navigate_top.setBackgroundDrawable(
								ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.pickup_icon_hover));
						
						Utils.setRemove_reserved_job(preferences, "");
						Utils.set_PlaySoundTimer(preferences, false);
						
						updateStatusFor_CompletedTrip("6"); //update 6 for Trip Completed
						
						Utils.setJobAssignID(preferences, pid);
						btn_change_text.setClickable(true);
						change_Visibility(false);
						chk_waiting_time = true;
						finish();
						
						delete_from_data_base_reserved_job();
						
						mDataBaseMethod.open();
		    			Cursor job_status_cursor = mDataBaseMethod.coloumCount(pid);

		    			if (job_status_cursor != null && job_status_cursor.getCount() > 0) {
							coloumCount = job_status_cursor.getCount();
		    				getJobStatusFromDB(job_status_cursor);
		    			}
		    			job_status_cursor.close();
		    			if( coloumCount == 0 ) {
		    				mDataBaseMethod.insertJobStatusData(pid, status1);
		    			}
		    			
		    			else {
		    				if(Integer.valueOf(strTripStatus).intValue() < Integer.valueOf(status1).intValue() || status1.equalsIgnoreCase("6")) {
			    				mDataBaseMethod.updateJobStatusData(pid, status1);
		    				}	    				
		    			}

						Intent statusService = new Intent(RegularJobAsignmentActivity.this, TripStatusService.class);
						startService(statusService);
						mDataBaseMethod.close();
					}
					
					break;

			}
		}

	};

	/*region Getting JobStatus From DataBase*/
	private void getJobStatusFromDB(Cursor cursor) {
		// Walks every row, keeps the last trip_status in strTripStatus, then closes the cursor.
		// The callers shown pass only cursors they have checked hold at least one row.
		if (cursor != null) {
	      cursor.moveToFirst();
	      do {
	           cursor.getString(cursor.getColumnIndex("trip_number"));
	           strTripStatus = cursor.getString(cursor.getColumnIndex("trip_status"));
	      }    while (cursor.moveToNext());
		}		
		if (cursor != null)
			cursor.close();
	}
    /*endregion*/

	/*region setting method for sound*/
	private void playAudio(int audio) {
		// Skipped while the activity is finishing. Otherwise the previous player is stopped and
		// released before a new one is made, so only one tap sound plays at a time.
		if (isFinishing()) {
			return;
		}
		try {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this, audio);
			} else {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, audio);
			}
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a driver logout through page 7; on success, the reply handler opens LoginActivity.
	 */
	public void Logout_User() {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject mJsonObject = new JSONObject();
			mJsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
			mJsonObject.put("usertype", "driver");
			mJsonObject.put("dbid", Utils.getDomainId(preferences));
			mJsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));
			RestApiCallPost request = new RestApiCallPost(AppConstants.LOGOUT_USER, this, mJsonObject, 7, okHttpClient);
			request.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorJob(String error) {

	}
	
	/**
	 * CountDownTimer for the passenger wait. It ticks every second, writes the remaining time back
	 * to the static millisUntillFinished, and shows it as mm : ss.
	 */
	class TimerTaskCountDown extends CountDownTimer {
		public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			
		}
	 
		@Override
		public void onTick(long millisUntilFinished) {
			millisUntillFinished = millisUntilFinished;
			if (millisUntilFinished != 0) {
				// Example: 125,000 ms gives 125,000 / 60,000 = 2 minutes and 125 % 60 = 5 seconds,
				// shown as "02 : 05". The % 60 on minutes wraps any wait of an hour or more.
				long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
				long seconds = (millisUntilFinished / 1000) % 60;
				Log.v("seconds remaining: ", "seconds remaining: "+ minutes +" : "+ seconds);
				String strMin = "" + minutes;
				String strSecs = "" + seconds;
				if (strMin.length() < 2) {	
					strMin = "0" + strMin;
					System.out.println(strMin);
				}
				if (strSecs.length() < 2) {
					strSecs = "0" + strSecs;
					System.out.println(strSecs);
				}
				countdownTimer.setVisibility(View.VISIBLE);
				countdownTimer.setText(String.format("%s : %s", strMin, strSecs));
				// The cancel controls unlock here, on the last tick under 2 s, or when onFinish
				// calls this. The buzzer sounds only when submit_reason is still disabled, so it plays
				// once even if more ticks land in this window.
				if( millisUntilFinished < 2000) {
					countdownTimer.setText("");
					countdownTimer.setVisibility(View.GONE);
					btn_passenger_not_reached.setEnabled(true);
					if(!submit_reason.isEnabled()) {
						if(mediaPlayer_buzzer != null){
							mediaPlayer_buzzer.start();
						}
					}
					submit_reason.setEnabled(true);
					
					btn_passenger_not_reached.setBackgroundDrawable(
							ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.cancel_trip_for_driver));
					submit_reason.setBackgroundDrawable(
							ContextCompat.getDrawable(RegularJobAsignmentActivity.this, R.drawable.submit_big));
					
				}
	            }
		}

		/**
		 * The final call with 1 ms falls in the under-2 s branch, so the controls unlock even when
		 * no tick landed inside that window.
		 */
		@Override
		public void onFinish() {
			onTick(1);
		 
		}
	}

	/**
	 * Straight-line distance in metres between two points, computed by Location.distanceTo on the
	 * WGS84 ellipsoid; the provider name does not affect the result.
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
}
