/*
 * Lets the passenger choose a pickup date and time for PassengerTripDetailsActivity. find_id sets
 * both pickers and the static year1, month, day, hour and minute1 fields to the current moment,
 * and the two listener classes update those fields on every change. The static get_selected_date
 * turns the fields into a "MM-dd-yyyy hh:mm a" string, so it can be called without a dialog
 * instance. Save is forwarded to the activity, while Cancel plays a click sound and dismisses the
 * dialog.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PickUpTime_Dialog extends Dialog implements View.OnClickListener {
	private PassengerTripDetailsActivity activity;
	private Button btnsaveWhen, btnCancelWhen;

	private DatePicker datePicker;
	private TimePicker timePicker;

	private boolean timeScrolled = false;
	private boolean timeChanged = false;
	int index;

	private Context context;
	private String Tag = "First When Dialog";

	/**
	 * Static, so the values outlive dismissal and are shared by every instance; the last picker
	 * change or dialog construction wins.
	 */
	static int year1, month, day, hour, minute1;

	Calendar c = Calendar.getInstance();

	public PickUpTime_Dialog(Context context, PassengerTripDetailsActivity mactivity ) {
		super(context, R.style.Theme_Transparent);
		this.context = context;
		this.activity = mactivity;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pick_uptime_dialog);
		find_id();
	}


	public void find_id() {
		btnsaveWhen = (Button) findViewById(R.id.btnsaveWhen);
		btnCancelWhen = (Button) findViewById(R.id.btnCancelWhen);

		// Save goes to the activity rather than to onClick here, so this class does not dismiss
		// the dialog on save.
		btnsaveWhen.setOnClickListener(activity);
		btnCancelWhen.setOnClickListener(this);

		datePicker = (DatePicker) findViewById(R.id.datePicker);
		Calendar cal = Calendar.getInstance();
		year1 = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		// month is zero-based as Calendar returns it, and DatePicker expects the same zero-based
		// value.
		datePicker.init(year1, month, day, new SelectedDate());

		// time picker code
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute1 = cal.get(Calendar.MINUTE);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new SelectedTime());
	}


	/*
	 * internal class to listen date change
	 */

	private class SelectedDate implements DatePicker.OnDateChangedListener {

		public SelectedDate() {
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			year1 = view.getYear();
			PickUpTime_Dialog.month = view.getMonth();
			PickUpTime_Dialog.day = view.getDayOfMonth();
			Log.e("Year Selecvted", "@@@@@@@2" + year1);
		}

	}

	/*
	 * inner class to listen time change
	 */

	private class SelectedTime implements TimePicker.OnTimeChangedListener {


		public SelectedTime() {
		}

		@Override
		public void onTimeChanged(TimePicker selected_time, int hourOfDay,
								  int minute) {
			hour = selected_time.getCurrentHour();
			Log.e("hour Selecvted", "@@@@@@@" + PickUpTime_Dialog.hour);
			// hour stays on the 24-hour clock (0-23); the date format adds AM/PM.
			minute1 = selected_time.getCurrentMinute();
		}

	}

	public static String get_selected_date() {
		// Example: month 2, day 9, hour 14 and minute1 5 give "03-09-" followed by the four-digit
		// year and then " 02:05 PM", because MONTH is zero-based and hh prints the 12-hour clock.
		// Seconds keep the current time but are not printed.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
		Calendar calender = Calendar.getInstance();
		calender.set(Calendar.YEAR, Integer.valueOf(year1));
		calender.set(Calendar.MONTH, Integer.valueOf(month));
		calender.set(Calendar.DATE, Integer.valueOf(day));
		calender.set(Calendar.HOUR_OF_DAY,hour);
		calender.set(Calendar.MINUTE,minute1);


		return sdf.format(calender.getTime());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btnCancelWhen: {
				// MediaPlayer.create returns null when the sound cannot be prepared; both checks
				// then skip playback, and the dialog still closes.
				MediaPlayer m = MediaPlayer.create(activity, (R.raw.select));
				if (m != null) {
					m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Releasing on completion frees the player, which nothing else holds a
							// reference to after this click.
							mp.release();
						}
					});
				}
				if (m != null) {
					m.start();
				}
				// Dismisses right away; the sound keeps playing and releases itself when it
				// finishes.
				dismiss();
				break;
			}
		}
	}



}
