/*
 * Loads the same auto-request layout as AutoRequst and registers all six time buttons with this
 * activity's click handler, which switches on the clicked view's id. A screen-dimming wake lock is
 * acquired in onCreate and onRestart and released in onStop; onDestroy releases it only if it is
 * still held.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;

import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

/**
 * Shows the auto request layout and keeps the screen dimmed but on while in front.
 */
public class Auto_request_Dialog extends Activity implements View.OnClickListener {
    /**
     * All six buttons send their clicks to the single onClick below.
     */
    private Button btnAnyTime, btn0min, btn3min, btn5min, btn7min, btn10min;
    protected PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.screen_auto_request);
        final PowerManager pm = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);

        // Keeps the screen on only while this screen is in front: released in onStop and taken
        // again in onRestart.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "My Tag");
        // Acquired with no timeout, so it stays held until onStop releases it.
        mWakeLock.acquire();
        initial();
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

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Taken again when the activity returns from being stopped, to match the release in
        // onStop.
        mWakeLock.acquire();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWakeLock.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A wake lock counts its acquires by default, and releasing one that is not held throws,
        // so the lock is released only if isHeld is true.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }
}
