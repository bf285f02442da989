/*
 * Title-less two-button prompt for a reserved job. Both the accept and cancel clicks go to the
 * Timer_Dialog that opened it, which serves as both the dialog's context and its click listener.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torvira.dialog.Timer_Dialog;
import com.torvira.norrilio.R;

public class Reserved_job_Dialog extends Dialog {

    private Button accept_reserved, cancel_reserved;
    private Timer_Dialog listener;

    public Reserved_job_Dialog(Timer_Dialog context) {

        super(context);
        listener = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature is requested first and the content set afterwards, since window
        // features must come before setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.reserved_job_dialog);
        accept_reserved = (Button) findViewById(R.id.accept_reserved);
        cancel_reserved = (Button) findViewById(R.id.cancel_reserved);
        accept_reserved.setOnClickListener(listener);
        cancel_reserved.setOnClickListener(listener);
    }
}
