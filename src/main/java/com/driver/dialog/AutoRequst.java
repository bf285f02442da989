/*
 * Offers a set of auto-request times and returns the chosen one to the calling activity as a
 * result. Each button puts a string under the AUTO_REQUEST_TIME extra, sets RESULT_OK and
 * finishes. The Any Time button sends "0", the 0 min button sends "1" and the others send their
 * minute count. A screen-dimming wake lock is taken in onCreate and onRestart and released in
 * onStop, with a last check in onDestroy. Two public static flags record that the screen was
 * opened and that back was pressed.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;

import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AutoRequst extends Activity implements View.OnClickListener {

	private Intent returnIntent;
	protected PowerManager.WakeLock mWakeLock;
	private Button btnAnyTime, btn0min, btn3min, btn5min, btn7min, btn10min;
	private SharedPreferences preferences;
	/**
	 * Static, so other classes can read them after this activity is gone; this class only ever
	 * sets them to true.
	 */
	public static boolean isAutoRequestClick, isBackpressClick;
	@Override
	protected void attachBaseContext(final Context newBase) {
		// Applies the locale chosen through LocaleChanger to the base context, then wraps it with
		// ViewPump so its interceptors run on inflated views.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.screen_auto_request);
		final PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);

		// Keeps the screen on but dimmed while this screen is in front: released in onStop and
		// taken again in onRestart.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");
		mWakeLock.acquire();
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		initial();
		isAutoRequestClick = true;
	}

	private void initial() {
		btnAnyTime = (Button) findViewById(R.id.btnAnyTime);
		btnAnyTime.setOnClickListener(this);
		btn0min = (Button) findViewById(R.id.btn0min);
		btn0min.setOnClickListener(this);
		btn3min = (Button) findViewById(R.id.btn3min);
		btn3min.setOnClickListener(this);
		btn5min = (Button) findViewById(R.id.btn5min);
		btn5min.setOnClickListener(this);
		btn7min = (Button) findViewById(R.id.btn7min);
		btn7min.setOnClickListener(this);
		btn10min = (Button) findViewById(R.id.btn10min);
		btn10min.setOnClickListener(this);
		// One Intent is reused for the result; each click fills it, sets the result and finishes
		// at once.
		returnIntent = new Intent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAnyTime:
				// Any Time maps to "0", while the 0 min button below maps to "1", so a caller can
				// tell the two apart by value.
				returnIntent.putExtra("AUTO_REQUEST_TIME", "0");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case R.id.btn0min:
				returnIntent.putExtra("AUTO_REQUEST_TIME", "1");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case R.id.btn3min:
				returnIntent.putExtra("AUTO_REQUEST_TIME", "3");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case R.id.btn5min:
				returnIntent.putExtra("AUTO_REQUEST_TIME", "5");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case R.id.btn7min:
				returnIntent.putExtra("AUTO_REQUEST_TIME", "7");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case R.id.btn10min:
				returnIntent.putExtra("AUTO_REQUEST_TIME", "10");
				setResult(RESULT_OK, returnIntent);
				finish();
				break;

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back never calls setResult, so the caller gets no AUTO_REQUEST_TIME extra and can check
		// this flag instead.
		isBackpressClick=true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mWakeLock.acquire();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each release matches one acquire from onCreate or onRestart, which keeps the lock count
		// balanced across stop and restart.
		mWakeLock.release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onStop has normally released the lock already, and this check avoids releasing it a
		// second time.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}
}
