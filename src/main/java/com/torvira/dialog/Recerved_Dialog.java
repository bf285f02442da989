/*
 * An activity that shows one reservation's pickup address, drop-off address, pickup time and
 * pickup window, taken from a bundle in the launching intent. initial finds the views, loads the
 * preferences and makes every row visible. onResume then fills each row or hides it when its value
 * is empty, and colours the background and text by the stored theme. The cancel button plays a
 * short sound and closes the activity.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

public class Recerved_Dialog extends Activity implements View.OnClickListener {

	private TextView reserved_pickup, reserved_dropoff, reserved_noofpassenger,
			pick_up_between, txtDate; 
	private Button btnCancelReserved;
	private Bundle extra;
	private String TAG = getClass().getSimpleName();
	/**
	 * Static and assigned in initial; onCreate reads it only after calling initial, so that order
	 * must be kept.
	 */
	private static SharedPreferences preferences;
	private ImageView image_one,image_two,image_3,image_4;
	private LinearLayout linear_one,linear_two,linear_3,linear_4;
	private ScrollView scroll_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.reserved_dialog);
		// Keeps the reservation bundle in a field, because onResume converts it again each time
		// the activity comes back to the front.
		extra = getIntent().getBundleExtra("");
		initial();

		// An empty stored theme gives the black_main background here; onResume applies the same
		// rule again on every resume.
		if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
			scroll_view.setBackgroundColor(getResources().getColor(R.color.black_main));
		}

	}

	@Override protected void attachBaseContext(Context newBase) {
		// Wraps the base context in the locale configuration and then in ViewPump, so resources
		// follow the chosen locale and layout inflation passes through ViewPump.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
	}
	/**
	 * Every row and icon is reset to visible here so that onResume only has to hide the empty
	 * ones.
	 */
	private void initial() {
		reserved_pickup = (TextView) findViewById(R.id.reserved_pickup);
		reserved_dropoff = (TextView) findViewById(R.id.reserved_dropoff);
		reserved_noofpassenger = (TextView) findViewById(R.id.reserved_noofpassenger);
		pick_up_between = (TextView) findViewById(R.id.pick_up_between);
		scroll_view=(ScrollView)findViewById(R.id.scroll_view);

		btnCancelReserved = (Button) findViewById(R.id.btnCancelReserved);
		btnCancelReserved.setOnClickListener(this);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
		
		linear_one = (LinearLayout) findViewById(R.id.linear_one);
		linear_one.setVisibility(View.VISIBLE);
		linear_two = (LinearLayout) findViewById(R.id.linear_two);
		linear_two.setVisibility(View.VISIBLE);
		linear_3 = (LinearLayout) findViewById(R.id.linear_3);
		linear_3.setVisibility(View.VISIBLE);
		linear_4 = (LinearLayout) findViewById(R.id.linear_4);
		linear_4.setVisibility(View.VISIBLE);

		image_one = (ImageView) findViewById(R.id.image_one);
		image_one.setVisibility(View.VISIBLE);
		image_two = (ImageView) findViewById(R.id.image_two);
		image_two.setVisibility(View.VISIBLE);
		image_3 = (ImageView) findViewById(R.id.image_3);
		image_3.setVisibility(View.VISIBLE);
		image_4 = (ImageView) findViewById(R.id.image_4);
		image_4.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		txtDate = (TextView) findViewById(R.id.txtDate);
		// The label text is set again on each resume, which replaces any text from the layout.
		txtDate.setText("Pick Up Date & Time:");

		try {
			// JSONObject.getString throws when a key is missing, and the catch then skips all the
			// row handling below. For example, a bundle without "pickupbetween" fails before any
			// row is filled, so all four rows stay visible with their layout text, while the theme
			// code after the catch still runs.
			JSONObject map = ConvertBundleToMap.convertBundleToMap(extra);
			Log.e("Objcet", "@@@@@@@2" + map);
			String pickupaddress = map.getString("pickupaddress");
			String DropAddress = map.getString("DropAddress");
			String pickuptime = map.getString("pickuptime");
			String pID = map.getString("pid");
			String pickupbetween = map.getString("pickupbetween");
			
			Log.e("Pick Up Address", "Pick Up Address = " + pickupaddress);
			Log.e("Drop Off Address", "Drop Off Address" + DropAddress);
			Log.e("pickuptime", "pickuptime" + pickuptime);
			Log.e("pID", "pID" + pID);
			Log.e("pickupbetween", "pickupbetween" + pickupbetween);

			/*
			 * Set Pick Up Address,Drop OFf Address,Pick Up Time,Pick Up Between;
			 * empty values hide their row
			 */
			
			if (!pickupaddress.equalsIgnoreCase("")) {
				reserved_pickup.setText(pickupaddress);
				
			}else{
				linear_one.setVisibility(View.GONE);
				image_one.setVisibility(View.GONE);
			}

			if (!DropAddress.equalsIgnoreCase("")) {
				reserved_dropoff.setText(DropAddress);
			}else{
				linear_two.setVisibility(View.GONE);
				image_two.setVisibility(View.GONE);
			}
			if (!pickuptime.equalsIgnoreCase("")) {
				// The pickup time is shown in the reserved_noofpassenger view.
				reserved_noofpassenger.setText(pickuptime);
			}else{
				linear_3.setVisibility(View.GONE);
				image_3.setVisibility(View.GONE);
			}
			if (!pickupbetween.equalsIgnoreCase("")) {
				pick_up_between.setText(pickupbetween);
			}else{
				linear_4.setVisibility(View.GONE);
				image_4.setVisibility(View.GONE);
			}
		} catch (Exception exception) {
		}

		// The match ignores case, so "white" and "White" both give the white background. Black
		// uses the bg1 drawable, while Pink and Purple use colours. Any other non-empty value
		// leaves the background as it already is, and an empty value gives black_main.
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
			if(Utils.getThemes(preferences).equalsIgnoreCase("White")){
				scroll_view.setBackgroundColor(getResources().getColor(R.color.white));
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Black")){
				scroll_view.setBackgroundResource(R.drawable.bg1);
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Pink")){
				scroll_view.setBackgroundColor(getResources().getColor(R.color.pink));
			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Purple")){
				scroll_view.setBackgroundColor(getResources().getColor(R.color.purple));
			}
			
		}else{
			scroll_view.setBackgroundColor(getResources().getColor(R.color.black_main));
		}

		/*
		 * Set Themes
		 */
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
			if(Utils.getThemes(preferences).equalsIgnoreCase("White")){
				reserved_noofpassenger.setTextColor(getResources().getColor(
						R.color.black_main));
				reserved_pickup.setTextColor(getResources().getColor(
						R.color.black_main));
				pick_up_between.setTextColor(getResources().getColor(
						R.color.black_main));
				reserved_dropoff.setTextColor(getResources().getColor(
						R.color.black_main));

			}else if(Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes(preferences).equalsIgnoreCase("Purple")){
				reserved_noofpassenger.setTextColor(getResources().getColor(
						R.color.white));
				reserved_pickup.setTextColor(getResources().getColor(
						R.color.white));
				pick_up_between.setTextColor(getResources().getColor(
						R.color.white));
				reserved_dropoff.setTextColor(getResources().getColor(
						R.color.white));

			}
		}else{
			reserved_noofpassenger.setTextColor(getResources().getColor(
					R.color.white));
			reserved_pickup.setTextColor(getResources().getColor(
					R.color.white));
			pick_up_between.setTextColor(getResources().getColor(
					R.color.white));
			reserved_dropoff.setTextColor(getResources().getColor(
					R.color.white));

		}
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnCancelReserved) {
			// MediaPlayer.create returns null if the sound cannot be loaded, so both the listener
			// setup and start are guarded.
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (mp != null) {
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}

				});
			}
			if (mp != null)
				mp.start();
			// Finishes at once without waiting for the sound; the completion listener releases the
			// player when playback ends.
			finish();
		}
	}
}
