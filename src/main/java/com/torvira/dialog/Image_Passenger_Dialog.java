/*
 * Shows a title-less choice dialog whose camera, gallery, male and female views all report their
 * clicks to the owning PassengerRegistrationActivity.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvira.norrilio.PassengerRegistrationActivity;
import com.torvira.norrilio.R;

public class Image_Passenger_Dialog extends Dialog {
	
	/**
	 * Icons for the male and female choices, wired to the activity in the same way as the layouts.
	 */
	private ImageView male,female;
	/**
	 * Each dialog holds its own layouts.
	 */
	private LinearLayout cameraLayout,galleryLayout;
	private PassengerRegistrationActivity context;

	public Image_Passenger_Dialog(PassengerRegistrationActivity context) {
		super(context);
		this.context = context;
		get_Basic_Setup();
	}
	public void get_Basic_Setup() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.image_dialog);	
		
		cameraLayout=(LinearLayout)findViewById(R.id.cameraLayout);
		galleryLayout=(LinearLayout)findViewById(R.id.galleryLayout);
		
		// Passing the activity as the listener means it gets all four clicks; the dialog has no
		// click handling and never dismisses itself.
		cameraLayout.setOnClickListener(this.context);
		galleryLayout.setOnClickListener(this.context);
		
		male=(ImageView)findViewById(R.id.male);
		female=(ImageView)findViewById(R.id.female);
		
		male.setOnClickListener(this.context);
		female.setOnClickListener(this.context);

	}

}
