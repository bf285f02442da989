package com.norrilio.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torvira.norrilio.R;

/**
 * Covers the screen with an invisible dialog that consumes touch input until unlock is called.
 */
public class HomeKeyLocker {

    private OverlayDialog mOverlayDialog;


    public void lock(Activity activity) {
        // A second lock while one overlay is showing does nothing, so one unlock always releases
        // it.
        if (mOverlayDialog == null) {
            mOverlayDialog = new OverlayDialog(activity);
            mOverlayDialog.show();
        }
    }

    public void unlock() {
        if (mOverlayDialog != null) {
            mOverlayDialog.dismiss();
            // Cleared so the next lock builds a fresh overlay.
            mOverlayDialog = null;
        }
    }


    // Invisible overlay that swallows all touch events while shown
    private static class OverlayDialog extends AlertDialog {

        public OverlayDialog(Activity activity) {
            super(activity, R.style.OverlayDialog);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            attrs.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            attrs.dimAmount = 0.0F;
            // Zero size with no dimming keeps the overlay invisible.
            attrs.width = 0;
            attrs.height = 0;
            attrs.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attrs);
            // The 0xffffff mask also clears every other flag in that range, leaving only these two
            // set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 0xffffff
            );

            setOwnerActivity(activity);
            // Back cannot dismiss it; only unlock does.
            setCancelable(false);
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


            FrameLayout fl = new FrameLayout(getContext());
            fl.setBackgroundColor(Color.TRANSPARENT);
            setContentView(fl);


        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true marks every touch that reaches this window as handled.
            return true;
        }
    }



}
