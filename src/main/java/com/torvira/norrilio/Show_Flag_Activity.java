/*
 * Flashes a full-screen image between a yellow and a black background every half second until the
 * activity is destroyed. onCreate sets yellow and posts MyRunnable; on each run, the runnable
 * picks a drawable from getCount's parity and reposts itself. onDestroy clears the handler's
 * queue, which ends the loop.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.splunk.mint.Mint;

public class Show_Flag_Activity extends Activity {

    ImageView imageView;
    int count;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.showflagactivity);

        imageView = (ImageView) findViewById(R.id.showflagactivity_back);
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_blink_screen_land));
        mHandler = new Handler();
        mHandler.post(new MyRunnable());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // The first run sees count 0 and shows black at once, replacing the yellow set in
            // onCreate; after that the two colours alternate.
            if (getCount()) {
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_blink_screen_land));
            } else {
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_blink_screen_land));
            }

            mHandler.postDelayed(this, 500);
        }
    }

    /**
     * Returns true for an even count and false for an odd one, then increments. The alternation
     * survives int overflow, since a negative odd count gives -1 under %, not 0.
     */
    public boolean getCount() {
        if (count % 2 == 0) {
            count++;
            return true;
        } else {
            count++;
            return false;
        }
    }
}
