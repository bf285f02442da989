/*
 * Lets the user choose a screen theme, stored as a string in the app's shared preferences. The
 * empty string stands for Default; "White", "Black", "Pink" and "Purple" name the others, compared
 * without regard to case. Each radio button and its surrounding row save the choice as soon as
 * they are clicked, and Submit just confirms and closes. onResume reads the stored value to check
 * the matching button and to set the background and text colours, so the screen's colours follow
 * the value saved at the last resume, not later clicks.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

public class JobListThemes extends Activity implements View.OnClickListener {
	private TextView txtTitle, txtWhiteThemes, txtBlackThemes, txtDefaultThemes, txtPinkThemes, txtPurpleThemes;
	private RelativeLayout relative_White, relative_Black, relative_Default, relative_Pink, relative_Purple;
	private RadioButton toggleWhiteThemes, toggleBlackThemes, toggleDefaultThemes, togglePinkThemes, togglePurpleThemes;
	private Button btnSubmit;
	/**
	 * scroll_view takes the theme background; mLinearLayout is looked up but not used in this
	 * class.
	 */
	private LinearLayout mLinearLayout, scroll_view;
	private SharedPreferences preferences;
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectthemes);
		initial();

		// The Default theme (empty string) gets the black_main background; onResume, which always
		// runs after onCreate, sets the background again for every stored value.
		if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
			scroll_view.setBackgroundColor(getResources().getColor(R.color.black_main));
		}

	}

	private void initial() {

		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtWhiteThemes = (TextView) findViewById(R.id.txtWhiteThemes);
		txtBlackThemes = (TextView) findViewById(R.id.txtBlackThemes);
		txtDefaultThemes = (TextView) findViewById(R.id.txtDefaultThemes);
		txtPinkThemes = (TextView) findViewById(R.id.txtPinkThemes);
		txtPurpleThemes = (TextView) findViewById(R.id.txtPurpleThemes);
		mLinearLayout = (LinearLayout) findViewById(R.id.linear_one);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		toggleWhiteThemes = (RadioButton) findViewById(R.id.toggleWhiteThemes);
		toggleWhiteThemes.setOnClickListener(this);
		toggleBlackThemes = (RadioButton) findViewById(R.id.toggleBlackThemes);
		toggleBlackThemes.setOnClickListener(this);
		toggleDefaultThemes = (RadioButton) findViewById(R.id.toggleDefaultThemes);
		toggleDefaultThemes.setOnClickListener(this);
		togglePinkThemes = (RadioButton) findViewById(R.id.togglePinkThemes);
		togglePinkThemes.setOnClickListener(this);
		togglePurpleThemes = (RadioButton) findViewById(R.id.togglePurpleThemes);
		togglePurpleThemes.setOnClickListener(this);
		relative_White = (RelativeLayout) findViewById(R.id.relative_White);
		relative_White.setOnClickListener(this);
		relative_Black = (RelativeLayout) findViewById(R.id.relative_Black);
		relative_Black.setOnClickListener(this);
		relative_Default = (RelativeLayout) findViewById(R.id.relative_Default);
		relative_Default.setOnClickListener(this);
		relative_Pink = (RelativeLayout) findViewById(R.id.relative_Pink);
		relative_Pink.setOnClickListener(this);
		relative_Purple = (RelativeLayout) findViewById(R.id.relative_Purple);
		relative_Purple.setOnClickListener(this);

		// Default is checked first; onResume replaces this only when a named theme is stored.
		toggleWhiteThemes.setChecked(false);
		toggleBlackThemes.setChecked(false);
		toggleDefaultThemes.setChecked(true);
		togglePinkThemes.setChecked(false);
		togglePurpleThemes.setChecked(false);
		// Preferences are assigned here, after the views, but before onCreate and onResume read
		// them.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
		// Looked up last in initial, but still before onCreate uses it for the background.
		scroll_view = (LinearLayout) findViewById(R.id.scroll_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty value keeps Default checked as set in initial; a value matching none of the
		// four names leaves the radio states unchanged.
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
			// Each branch checks one button and clears the other four, so exactly one appears
			// selected.
			if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
				toggleWhiteThemes.setChecked(true);
				toggleBlackThemes.setChecked(false);
				toggleDefaultThemes.setChecked(false);
				togglePinkThemes.setChecked(false);
				togglePurpleThemes.setChecked(false);
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
				toggleWhiteThemes.setChecked(false);
				toggleBlackThemes.setChecked(true);
				toggleDefaultThemes.setChecked(false);
				togglePinkThemes.setChecked(false);
				togglePurpleThemes.setChecked(false);
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
				toggleWhiteThemes.setChecked(false);
				toggleBlackThemes.setChecked(false);
				toggleDefaultThemes.setChecked(false);
				togglePinkThemes.setChecked(true);
				togglePurpleThemes.setChecked(false);
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
				toggleWhiteThemes.setChecked(false);
				toggleBlackThemes.setChecked(false);
				toggleDefaultThemes.setChecked(false);
				togglePinkThemes.setChecked(false);
				togglePurpleThemes.setChecked(true);
			}
		}

		// Black uses the bg1 drawable, while White, Pink and Purple use plain colours; the empty
		// Default value falls to black_main.
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
			if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
				scroll_view.setBackgroundColor(getResources().getColor(R.color.white));
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
				scroll_view.setBackgroundResource(R.drawable.bg1);
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
				scroll_view.setBackgroundColor(getResources().getColor(R.color.pink));
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
				scroll_view.setBackgroundColor(getResources().getColor(R.color.purple));
			}

		} else {
			scroll_view.setBackgroundColor(getResources().getColor(R.color.black_main));
		}

		// Text is black_main only on the White background and white in every other named case and
		// for Default, so it stays readable; an unrecognised value leaves the text colours alone.
		if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
			if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
				txtTitle.setTextColor(getResources().getColor(R.color.black_main));
				txtWhiteThemes.setTextColor(getResources().getColor(R.color.black_main));
				txtBlackThemes.setTextColor(getResources().getColor(R.color.black_main));
				txtDefaultThemes.setTextColor(getResources().getColor(R.color.black_main));
				txtPinkThemes.setTextColor(getResources().getColor(R.color.black_main));
				txtPurpleThemes.setTextColor(getResources().getColor(R.color.black_main));
			} else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") ||
                    Utils.getThemes(preferences).equalsIgnoreCase("Pink") ||
                    Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
				txtTitle.setTextColor(getResources().getColor(R.color.white));
				txtWhiteThemes.setTextColor(getResources().getColor(R.color.white));
				txtBlackThemes.setTextColor(getResources().getColor(R.color.white));
				txtDefaultThemes.setTextColor(getResources().getColor(R.color.white));
				txtPinkThemes.setTextColor(getResources().getColor(R.color.white));
				txtPurpleThemes.setTextColor(getResources().getColor(R.color.white));
			}

		} else {
			txtTitle.setTextColor(getResources().getColor(R.color.white));
			txtWhiteThemes.setTextColor(getResources().getColor(R.color.white));
			txtBlackThemes.setTextColor(getResources().getColor(R.color.white));
			txtDefaultThemes.setTextColor(getResources().getColor(R.color.white));
			txtPinkThemes.setTextColor(getResources().getColor(R.color.white));
			txtPurpleThemes.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onClick(View v) {
		// The radio button and the row around it lead to the same result, so tapping anywhere on a
		// row picks that theme.
		switch (v.getId()) {
		// Each case checks its own button, clears the other four and saves the name at once; the
		// screen is not recoloured until the next onResume.
		case R.id.toggleWhiteThemes:
			toggleWhiteThemes.setChecked(true);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "White");
			break;
		case R.id.toggleBlackThemes:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(true);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "Black");
			break;
		case R.id.toggleDefaultThemes:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(true);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			// Default is saved as the empty string, which the checks in onCreate and onResume
			// treat as Default.
			Utils.setThemes(preferences, "");
			break;
		case R.id.togglePinkThemes:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(true);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "Pink");
			break;
		case R.id.togglePurpleThemes:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(true);
			Utils.setThemes(preferences, "Purple");
			break;
		case R.id.relative_White:
			toggleWhiteThemes.setChecked(true);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "White");
			break;
		case R.id.relative_Black:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(true);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "Black");
			break;
		case R.id.relative_Default:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(true);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "");
			break;
		case R.id.relative_Pink:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(true);
			togglePurpleThemes.setChecked(false);
			Utils.setThemes(preferences, "Pink");
			break;
		case R.id.relative_Purple:
			toggleWhiteThemes.setChecked(false);
			toggleBlackThemes.setChecked(false);
			toggleDefaultThemes.setChecked(false);
			togglePinkThemes.setChecked(false);
			togglePurpleThemes.setChecked(true);
			Utils.setThemes(preferences, "Purple");
			break;
		// The choice was already saved by the click cases, so Submit only plays the click sound
		// when a player exists, shows a toast and closes; leaving with Back keeps the last choice
		// as well.
		case R.id.btnSubmit:
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});

			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Toast.makeText(JobListThemes.this, "Successfully Changed", Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}
}
