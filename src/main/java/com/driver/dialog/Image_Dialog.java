/*
 * A title-less dialog that keeps the screen on and hands every click on its camera, gallery, male
 * and female views to the owning RegistrationActivity, which acts as their click listener.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.driver.norrilio.RegistrationActivity;
import com.torvira.norrilio.R;

public class Image_Dialog extends Dialog {
    private ImageView male, female;
    private RegistrationActivity context;
    private LinearLayout cameraLayout, galleryLayout;

    public Image_Dialog(RegistrationActivity context) {
        super(context);
        this.context = context;
        // Runs in the constructor so the content view and listeners exist before the dialog is
        // shown.
        get_Basic_Setup();
    }

    public void get_Basic_Setup() {
        // Must come before setContentView; Android refuses window features once content has been
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.image_dialog);
        cameraLayout = (LinearLayout) findViewById(R.id.cameraLayout);
        galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);
        male = (ImageView) findViewById(R.id.male);
        female = (ImageView) findViewById(R.id.female);
        // The activity receives all four clicks and must tell them apart by view id.
        male.setOnClickListener(context);
        female.setOnClickListener(context);
        cameraLayout.setOnClickListener(context);
        galleryLayout.setOnClickListener(context);
    }

}
