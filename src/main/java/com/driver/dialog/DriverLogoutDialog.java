/*
 * Shows a full-screen "session expired" notice that keeps the screen on and closes when its close
 * button is tapped, playing a short click sound as it goes. The message text is set in onResume,
 * not at creation, so it is set again each time the screen returns to the foreground. The REST
 * listener callbacks do no more than log responses by page id, and errors are dropped.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class DriverLogoutDialog extends Activity implements View.OnClickListener, RestApiCallListener {
    private Button btnClose;
    private Intent mIntent;
    private Bundle mBundle;
    private String strTitle, strJobId, strDomainId;
    private TextView txtNotificationTitle;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this notice is showing, so the driver sees it even if the
        // device would otherwise dim.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());
        setContentView(R.layout.screen_reject);
        initial();
    }

    private void initial() {
        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        txtNotificationTitle = (TextView) findViewById(R.id.txtNotificatioinTitle);
        // Reads a bundle extra from the launching intent; nothing else in this class reads it.
        mBundle = getIntent().getBundleExtra("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any failure in setting the text is caught and printed, so resuming the screen does
            // not stop on it.
            txtNotificationTitle.setText("Session has been expired.Please login again");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // A new player is created on each tap, and the completion listener below releases
                // it once the sound ends.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
                // Finishes right after starting playback instead of waiting for the sound to end.
                finish();
                break;
        }
    }

    @Override
    public void onResponse(String response, int pageId) {
        Log.i("RESPONSE", response);
        // Page ids 1 and 2 each log the response under their own tag; any other id gets only the
        // Log.i line above.
        switch (pageId) {
            case 1:
                Utils.printLocCatValue("Response of Accept 2 status " + "Assign", "Response of Accept 2 status " + "Assign", response);
                break;
            case 2:
                Utils.printLocCatValue("Response of Accept 2 status " + "7", "Response of Accept 2 status " + "7", response);
                break;
        }
    }

    /**
     * Errors are ignored, so a failed call leaves this screen unchanged.
     */
    @Override
    public void onError(String error) {

    }
}
