/*
 * Shows a driver who suspended them, why and until when, counts the remaining suspension down on
 * screen, and reactivates the driver when it ends. onCreate injects the HTTP client and calls
 * find_Id, which turns the intent's bundle into JSON, fills the text views and hands the hour
 * count to daysLeft. daysLeft shows whole days, and get_millis starts TimerTaskCountDown over all
 * the hours. When the timer finishes, make_driver_active posts the activation, retrying every
 * minute after an error or without network. A reply with id 1 reaches handler, which stores
 * suspension "0" and opens Driver_Request_JobActivity.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.util.StringTokenizer;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Notification_Suspend_Activity extends Activity implements RestApiCallListener {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still refers to the same instance, so an
	 * older screen's teardown leaves a newer screen's reference in place.
	 */
	public static Notification_Suspend_Activity current;
	public String TAG = this.getClass().getSimpleName();
	public String Reason;
	public String SuspendedBy;
	/**
	 * Static, so one reference is shared by every instance; find_Id assigns it before onCreate and
	 * onResume read the theme from it.
	 */
	private static SharedPreferences preferences;
	private TextView suspendedby;
	private TextView resaon;
	private TextView tillsuspended;
	private TextView suspendedUpto;
	private Bundle extra;
	/**
	 * Whole days shown in txtDaysNumber, as computed by daysLeft; onTick also checks it.
	 */
	private int Days;
	public RelativeLayout relative_one;
	public String SuspendedTill;
	private TextView txtDaysNumber;
	public String SuspendedFor;
	/**
	 * Null until get_millis runs; cancelled in onDestroy and when activation succeeds.
	 */
	private TimerTaskCountDown timerTaskAutoPause;
	/**
	 * Body of the last reply, stored by onResponse.
	 */
	String response;
	/**
	 * Filled through Notification_Suspend_Activity_MembersInjector during the inject call in
	 * onCreate; make_driver_active posts with it.
	 */
	@Inject
	OkHttpClient okHttpClient;
	public String strDomainName;
	private int daysleft;
	private int intervalTime;
	/**
	 * Countdown length in milliseconds, e.g. 50 hours gives 180,000,000.
	 */
	long millis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		((AppController)getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.notification_suspend);
		// find_Id reads the suspension details from this bundle, so it must be stored before that
		// call.
		extra = getIntent().getBundleExtra("");
		find_Id();
		// Relies on find_Id having assigned preferences; an empty theme gets the black_main
		// background here, and onResume sets it again.
		if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
			relative_one.setBackgroundColor(getResources().getColor(R.color.black_main));
		}

		current = this;
	}

	
	/**
	 * Binds the views, assigns preferences and fills the texts from the intent's data; the
	 * countdown starts from here through daysLeft.
	 */
	public void find_Id(){
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,MODE_PRIVATE);
		suspendedby=(TextView) findViewById(R.id.suspendedby);
		resaon=(TextView) findViewById(R.id.resaon);
		tillsuspended=(TextView) findViewById(R.id.tillsuspended);
		TextView txtDomainName = (TextView) findViewById(R.id.txtDomainName);
		suspendedUpto=(TextView) findViewById(R.id.suspendedUpto);
		txtDaysNumber=(TextView) findViewById(R.id.txtDaysNumber);
		relative_one=(RelativeLayout) findViewById(R.id.relative_one);
		
		// A missing text key shows as empty; a missing or unreadable length skips the rest of
		// this block silently, leaving no timer running.
		try{
			JSONObject jsonObject = ConvertBundleToMap.convertBundleToMap(extra);
			SuspendedBy = jsonObject.optString("SuspendedBy");
			Reason = jsonObject.optString("Reason");
			strDomainName = jsonObject.optString("DomainName");
			SuspendedTill = jsonObject.optString("SuspendedTill");
			SuspendedFor = jsonObject.getString("SuspendedFor");


			suspendedby.setText("");
			suspendedby.setText(SuspendedBy);
			resaon.setText("BBBBBBBBBBB:::::::");
			resaon.setText(Reason);

			tillsuspended.setText("");
			tillsuspended.setText(SuspendedTill);
			// An absent DomainName gives "", so the view shows "()".
			txtDomainName.setText("("+strDomainName+")");


			// Runs last, so a parse failure in daysLeft, such as a non-numeric SuspendedFor, still
			// leaves the texts filled.
			daysLeft(SuspendedFor);

			
		}catch (Exception e) {
		}

	}
	
	@Override  
	protected void onResume() {  
		super.onResume();  
		// Reapplies the theme on every resume, so a theme changed elsewhere shows when the screen
		// returns. Names match ignoring case; an unknown non-empty name leaves background and text
		// colours as they were, and an empty one gives black_main with white text.
		if(!Utils.getThemes(preferences).equalsIgnoreCase("")){
			if(Utils.getThemes(preferences).equalsIgnoreCase("White")){
				relative_one.setBackgroundColor(getResources().getColor(R.color.white));
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Black")){
				relative_one.setBackgroundResource(R.drawable.bg1);
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Pink")){
				relative_one.setBackgroundColor(getResources().getColor(R.color.pink));
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Purple")){
				relative_one.setBackgroundColor(getResources().getColor(R.color.purple));
			}
		}
		else{
			relative_one.setBackgroundColor(getResources().getColor(R.color.black_main));
		}
		
		if(!Utils.getThemes(preferences).equalsIgnoreCase("")){
			if(Utils.getThemes(preferences).equalsIgnoreCase("White")){
				suspendedby.setTextColor(getResources().getColor(R.color.black_main));
				resaon.setTextColor(getResources().getColor(R.color.black_main));
				tillsuspended.setTextColor(getResources().getColor(R.color.black_main));
				txtDaysNumber.setTextColor(getResources().getColor(R.color.black_main));
				suspendedUpto.setTextColor(getResources().getColor(R.color.black_main));
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Black")||Utils.getThemes(preferences).equalsIgnoreCase("Pink")||Utils.getThemes(preferences).equalsIgnoreCase("Purple")){
				suspendedby.setTextColor(getResources().getColor(R.color.white));
				resaon.setTextColor(getResources().getColor(R.color.white));
				tillsuspended.setTextColor(getResources().getColor(R.color.white));
				txtDaysNumber.setTextColor(getResources().getColor(R.color.white));
				suspendedUpto.setTextColor(getResources().getColor(R.color.white));
			}
		}
		else{
			suspendedby.setTextColor(getResources().getColor(R.color.white));
			resaon.setTextColor(getResources().getColor(R.color.white));
			tillsuspended.setTextColor(getResources().getColor(R.color.white));
			txtDaysNumber.setTextColor(getResources().getColor(R.color.white));
			suspendedUpto.setTextColor(getResources().getColor(R.color.white));
		}
	}  
	
	/**
	 * Splits suspension hours into whole days and leftover hours, e.g. "50" gives 2 days and 2
	 * hours and "48" gives 1 day and 24 hours. Fractional hours are rounded, as get_millis does.
	 * "0" does nothing, so no timer starts, and a non-numeric string throws NumberFormatException
	 * to the caller.
	 */
	public void daysLeft(String suspendedFor){
		int day;
		int intSuspendedFor;
		if(!suspendedFor.equals("0")){
			intSuspendedFor = (int)Math.round(Double.parseDouble(suspendedFor));
			Days = intSuspendedFor / 24;
			day  = intSuspendedFor % 24;
			// a whole number of days is shown as one day less plus 24 hours
			if (day == 0){
				Days = Days-1;
				day = 24;
			}
			// With under a day left nothing is shown, e.g. "24" becomes 1 day 0 hours, then 0 days
			// 24 hours, and the label is hidden.
			if(Days == 0){
				txtDaysNumber.setVisibility(View.GONE);
			}else{
				// Shows e.g. "2Day(s)", with no space.
				txtDaysNumber.setText(String.format("%sDay(s)",String.valueOf(Days)));
				txtDaysNumber.setVisibility(View.VISIBLE);
			}
			// The whole suspension is counted down; the days are only displayed.
			get_millis(String.valueOf(intSuspendedFor));
		}
		
		
	}
	
	
	/**
	 * Turns an hour string into the countdown length and starts the timer. intervalTime holds
	 * the whole hours of the countdown.
	 */
	public void get_millis(String time){
		if(time.contains(".")){
			Log.e("Tag", "SuspendedFor&&&&&&&&&" + time);
			StringTokenizer st = new StringTokenizer(time,".");
			String time1 = st.nextToken();
			String time2 = st.nextToken();
			millis = Integer.parseInt(time1)*60 +  Integer.parseInt(time2)*60*1000; 
			Log.e("Tag", "millis" + millis);
			intervalTime = Integer.parseInt(time1)*60;
		}else{
			// Whole-hour input from daysLeft lands here: "50" gives 50 * 3,600,000 = 180,000,000
			// ms.
			intervalTime = (int)Math.round(Double.parseDouble(time));
			Log.e("Tag", "intervalTime&&&&&&&&&" + intervalTime);
			millis = intervalTime * 3600000L;
		}
		
		
		
		// Ticks once a second to update suspendedUpto; onFinish starts the activation.
		timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
		timerTaskAutoPause.start();
	}
	
	/**
	 * Posts status 1 for the current driver and handles the reply in onResponse with id 1. Without
	 * network an alert is shown; then, as after a failed request, the call is tried again a minute
	 * later.
	 */
	public void make_driver_active(){
		// Offline, the alert is shown and a retry queued; a finishing activity skips this check
		// and attempts the post.
		if(!Utils.isNetWorking(getApplicationContext()) && !isFinishing()){
			Utils.getAlertDialog(Notification_Suspend_Activity.this, getString(R.string.no_internet_connection), new Handler()).show();
			retryActivation();
			return;
		}

		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("status","1");
			// Reads the first PersonaInformation entry; an empty list, or any other failure in
			// this block, is only logged and queues no retry.
			jsonObject.put("id",PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
			jsonObject.put("dbid",Utils.getDomainId(preferences));
			jsonObject.put("sessionid",Utils.encryptionMethod("YOUR_SESSION_KEY" + (UUID.randomUUID()).toString()));
			// Request id 1 is what onResponse passes to handler to end the suspension.
			new RestApiCallPost(AppConstants.ACTIVATE_DRIVER,Notification_Suspend_Activity.this,jsonObject,1,okHttpClient).start();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResponse(String response, int id) {
		this.response = response;
		Utils.printLocCatValue(TAG, "Driver Activate@@@@@@@@@@@@@@@@@",response);
		// Posting through handler moves the work onto the thread that created the activity, where
		// the views and startActivity are used.
		handler.sendEmptyMessage(id);
	}

	@Override
	public void onError(String error) {
		// Each failure is retried a minute later, with no limit on attempts.
		retryActivation();
	}

	private void retryActivation() {
		// No retry is queued once finishing; onDestroy removes any already queued.
		if (!isFinishing()) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					make_driver_active();
				}
			}, 60000);
		}
	}
	
	/**
	 * Without super, the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
		// do nothing.
	}

	@Override
	protected void onDestroy() {
		if (timerTaskAutoPause != null) {
			timerTaskAutoPause.cancel();
		}
		// Drops queued retries and pending activation messages so none of them runs against a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	Handler handler = new Handler(){
		public void handleMessage(Message msg) {

			// Only request id 1 ends the suspension; the reply's content is not examined here.
			if(msg.what==1){
				if(timerTaskAutoPause != null){
					timerTaskAutoPause.cancel();
				}
				
				// commit writes synchronously, so the stored suspension is "0" before the next
				// screen starts.
				preferences.edit().putString(NorriLioPreferences.suspension, "0").commit();
				Intent i = new Intent(getApplicationContext(),Driver_Request_JobActivity.class);
				startActivity(i);
				
			}
		};

	};
	

	/**
	 * Countdown behind the on-screen clock; its onFinish starts the activation.
	 */
	class TimerTaskCountDown extends CountDownTimer{

		public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Log.v("ONFINISh of Timer: ","FINISH OF TIMER: ");
			make_driver_active();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Hours wrap at 24 and fields are not padded: 90,061,000 ms left is 25 h 1 m 1 s and
			// shows "1:1:1".
			int hours   = (int) ((millisUntilFinished / (1000*60*60)) % 24);
			int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
			int seconds = (int) (millisUntilFinished / 1000) % 60;
			Log.v("seconds remaining: ","seconds remaining: " + hours +" : " + minutes +" : "+seconds );
			String timeLeft = hours +":" + minutes + ":" + seconds;
			suspendedUpto.setText(timeLeft);
			if(millisUntilFinished==0){
				if(Days != 0){
					daysleft = Integer.valueOf(SuspendedFor);
				}
				int remainHours = daysleft*24;
				daysLeft(String.valueOf(remainHours));
			}
		}
	}
}
