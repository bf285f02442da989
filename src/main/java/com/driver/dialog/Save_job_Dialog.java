/*
 * Two-button save-job prompt that can be opened from either Timer_Dialog or
 * PassengerTripDetailsActivity, and whichever opened it receives both button clicks. Only the
 * owner field of the constructor that was used is set; the other stays null.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torvira.dialog.Timer_Dialog;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.R;

public class Save_job_Dialog extends Dialog {

    Handler handler = new Handler();
    private Timer_Dialog context_timer_dialog;
    private PassengerTripDetailsActivity context;
    private Button save_job_btn, save_job_btn_cancel;

    public Save_job_Dialog(Timer_Dialog context) {

        super(context);
        context_timer_dialog = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.save_job_dialog);
        // When Timer_Dialog's shared static isShown flag is set, this dialog calls dismiss and
        // clears the flag. The buttons below are wired either way.
        if (Timer_Dialog.isShown) {

            dismiss();
            Timer_Dialog.isShown = false;
        }
        save_job_btn = (Button) findViewById(R.id.save_job_btn);
        save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);
        save_job_btn.setOnClickListener(context_timer_dialog);
        save_job_btn_cancel.setOnClickListener(context_timer_dialog);
    }

    public Save_job_Dialog(PassengerTripDetailsActivity context) {

        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.save_job_dialog);
        save_job_btn = (Button) findViewById(R.id.save_job_btn);
        save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);
        // Here the activity itself is the listener, so it must handle the same button ids that
        // Timer_Dialog handles.
        save_job_btn.setOnClickListener(context);
        save_job_btn_cancel.setOnClickListener(context);
    }
}
