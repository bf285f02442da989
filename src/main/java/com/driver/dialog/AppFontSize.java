/*
 * Lets the user pick an app font size from a wheel, preview it on two text views, and save it to
 * shared preferences when OK is pressed. onCreate builds the menu and calls initial to find the
 * views and preferences. It then restores the stored size and wheel index and attaches the change
 * and scroll listeners, which both lead to updateStatus to resize the preview. onResume sets the
 * background from the stored theme. onClick saves the chosen size string, or an empty string for
 * the Default entry, together with the wheel index, then closes the screen.
 */
package com.driver.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.ui.BaseActivityForTabActivity;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Acts as its own click listener, and only the OK button is registered with it.
 */
public class AppFontSize extends BaseActivityForTabActivity implements View.OnClickListener {
	private Context mContext;
	private Button btnOk;
	private SharedPreferences preferences;
	private WheelView wheel;
	private TextView txtValue;
	private TextView txtValueShow;
	/**
	 * Pixel sizes taken from the layout before any change, so choosing Default can put both
	 * previews back to how they started.
	 */
	private float defaultValueSize;
	private float defaultShowSize;
	/* ************Font size wheel menu********************** */
	private String[] wheelMenu1;
	/**
	 * Size in sp read from the stored preference in onCreate; updateStatus declares its own local
	 * of the same name and does not touch this field.
	 */
	private int fontSize;
	/**
	 * True while a scroll is in progress, so onChanged holds back previews until the scroll-end
	 * callback clears it and previews once.
	 */
	private boolean wheelScrolled = false;
	/* ************Themes Change********************** */
	private RelativeLayout linear_one;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 0 is the Default label, then 16 to 50 sp in steps of 2, so index n (n at least 1)
		// holds 14 + 2n; for example, index 10 holds "34".
		wheelMenu1 = new String[]{getString(R.string.Default), "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36", "38", "40", "42", "44", "46", "48", "50"};

		setContentView(R.layout.dialog_font_size);
		// Must run before anything below, because it sets preferences, the text views, the wheel
		// and linear_one.
		initial();
		// An empty stored theme gets the black background here, and onResume chooses the
		// background again each time the screen comes to the front.
		if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
			linear_one.setBackgroundColor(getResources().getColor(
					R.color.black_main));
		}
		// Only a stored size that is neither empty nor the Default label is parsed as a number and
		// shown; onClick never stores the Default label itself, only "" for it.
		if (!Utils.getFontSize(preferences).equalsIgnoreCase("") && !Utils.getFontSize(preferences).equalsIgnoreCase(getString(R.string.Default))) {
			fontSize = Integer.valueOf(Utils.getFontSize(preferences).toString());
			txtValue.setText(Utils.getFontSize(preferences).toString());
			// Only the sample text is resized here; txtValue keeps its layout size until the wheel
			// moves.
			txtValueShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		} else {
			txtValue.setText(getString(R.string.Default));
		}
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
		// Set the number of items of visible text in wheel view
		wheel.setVisibleItems(4);
		// An empty size or a negative stored index falls back to item 0 (Default); otherwise the
		// stored index is restored, and it matches the size because onClick saves both together.
		if (Utils.getFontSize(preferences).equalsIgnoreCase("")
				|| Utils.getWheelPosition(preferences) < 0) {
			wheel.setCurrentItem(0);
		} else {
			wheel.setCurrentItem(Utils.getWheelPosition(preferences));
		}

		/* ***************Font Wheel************************************ */
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Theme names are compared ignoring case; a non-empty name other than the four listed
		// leaves the background as it is.
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {

			if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
				linear_one.setBackgroundColor(getResources().getColor(
						R.color.white));
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
				linear_one.setBackgroundResource(R.drawable.bg1);
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
				linear_one.setBackgroundColor(getResources().getColor(R.color.pink));
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
				linear_one.setBackgroundColor(getResources().getColor(R.color.purple));
			}
		} else {
			linear_one.setBackgroundColor(getResources().getColor(
					R.color.black_main));
		}
	}

	private void initial() {
		mContext = AppFontSize.this;
		txtValue = (TextView) findViewById(R.id.txtValue);
		txtValueShow = (TextView) findViewById(R.id.txtValueShow);
		// getTextSize returns pixels, which is why updateStatus restores these values with
		// COMPLEX_UNIT_PX and not sp.
		defaultValueSize = txtValue.getTextSize();
		defaultShowSize = txtValueShow.getTextSize();
		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);

		// Mode 0 is Context.MODE_PRIVATE, and the Utils getters and setters in this class read and
		// write this same file.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		wheel = (WheelView) findViewById(R.id.speed);
		linear_one = (RelativeLayout) findViewById(R.id.linear_one);
	}

	private void initWheel1(int resourceId) {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
		wheel.setVisibleItems(4);
		if (Utils.getFontSize(preferences).equalsIgnoreCase("") == false) {
			int fontSizes = Integer.valueOf(Utils.getFontSize(preferences));
			wheel.setCurrentItem(fontSizes);
			wheel.getCurrentItem();
		} else {
			wheel.setCurrentItem(0);

		}
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
	}

	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

		}

		// Marks a scroll as in progress so changedListener skips the per-step previews.
		public void onScrollStarts(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}
	};

	/**
	 * Previews the choice; the index is saved with the size when OK is pressed. For example, item
	 * 3 is "20" and previews at 20 sp.
	 */
	private void updateStatus() {
		// Looks the wheel up again by R.id.speed, which is the same view held in the wheel field.
		if (wheelMenu1[getWheel(R.id.speed).getCurrentItem()]
				.toString().equalsIgnoreCase(getString(R.string.Default)) == false) {

			// Numeric entries size both views in sp, for example "34" sets 34 sp; the Default
			// branch instead restores the pixel sizes saved in initial.
			int fontSize = Integer
					.valueOf(wheelMenu1[getWheel(R.id.speed).getCurrentItem()]
							.toString());
			txtValue.setText(wheelMenu1[getWheel(R.id.speed).getCurrentItem()]);
			txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			txtValueShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

		} else {
			txtValue.setText(getString(R.string.Default));
			txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValueSize);
			txtValueShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultShowSize);
		}

	}

	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// A change during a scroll is skipped, and onScrollEnds runs updateStatus once the
			// scroll stops.
			if (!wheelScrolled) {

				updateStatus();
			}
		}
	};

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/**
	 * Returns wheel value by id
	 *
	 * @param id the wheel widget Id
	 * @return the wheel value
	 */
	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnOk:
				// Default is saved as an empty string, which onCreate reads back as no custom
				// size; picking "34" instead saves "34" with index 10.
				if (wheelMenu1[getWheel(R.id.speed).getCurrentItem()]
						.toString().equalsIgnoreCase(getString(R.string.Default)) == false) {
					Utils.setFontSize(
							preferences,
							wheelMenu1[getWheel(R.id.speed).getCurrentItem()]
									.toString());
				} else {
					Utils.setFontSize(preferences, "");
				}
				// The index is saved separately from the size, and onCreate uses it to restore the
				// wheel position.
				Utils.setWheelPosition(preferences, wheel.getCurrentItem());
				finish();
				break;
		}
	}
}
