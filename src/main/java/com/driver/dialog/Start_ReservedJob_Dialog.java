package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torvira.norrilio.R;

/**
 * Quit/cancel prompt for starting a reserved job. Both buttons call the screen that opens it
 * (DriverReservation or ReservedJobsActivity), so it must tell them apart by view.
 */
public class Start_ReservedJob_Dialog extends Dialog {

    private Button quit, cancel;
    private View.OnClickListener listener;

    public <T extends Activity & View.OnClickListener> Start_ReservedJob_Dialog(T context) {

        super(context);
        listener = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.start_reserved_job);
        quit = (Button) findViewById(R.id.quit);
        cancel = (Button) findViewById(R.id.cancel);
        quit.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }
}
