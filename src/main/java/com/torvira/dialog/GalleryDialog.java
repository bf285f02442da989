/*
 * Shows a transparent dialog with a horizontal gallery of drawables so the passenger can pick an
 * image, and saves the chosen position to preferences as soon as the selection changes. Setup
 * loads the drawables, attaches the adapter, preselects the first item when the list is not empty
 * and registers the selection listener. Cancel only dismisses the dialog.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.GalleryAdapter;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.R;

import java.util.List;

public class GalleryDialog extends Dialog implements View.OnClickListener {

	private List<Drawable> drawables;
	private int selectedImagePosition=0;
	private Gallery gallery;
	private Button cancel;
	/**
	 * This field is static and assigned only after get_Basic_set_up returns; the selection
	 * listener reads whichever instance's preferences were set last.
	 */
	private static SharedPreferences preferences;
	public Passenger_Settings_Activity context;

	public GalleryDialog(Passenger_Settings_Activity context) {
		super(context, R.style.Theme_Transparent);
		this.context = context;
		Log.e("Gallery Dialog", "Dialog");
		get_Basic_set_up();
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
	}

	public void get_Basic_set_up() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The keep-screen-on flag goes on the activity's window, not on the dialog's window.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.bulls_eye_gallery);

		drawables = ParsingUtils.getDrawablesList(context);
		gallery = (Gallery) findViewById(R.id.gallery);

		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		gallery.setAdapter(new GalleryAdapter(context, drawables));

		if (drawables.size() > 0) {
			// Selects item 0 without animation; an empty list leaves nothing to select.
			gallery.setSelection(selectedImagePosition, false);
		}
		setupUI();
	}

	private void setupUI() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// The position is stored, the borders are redrawn and then the position is saved,
				// so the saved value is the gallery index: picking the third image saves 2.
				selectedImagePosition = pos;
				Log.e("Selected Image", selectedImagePosition+"");
				changeBorderForSelectedImage(selectedImagePosition);
				Utils.setPassenger_BullsEye(preferences, selectedImagePosition);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void changeBorderForSelectedImage(int selectedItemPos) {
		// Every attached child is reset to the plain border first, so once the selected view gets
		// the highlight, only one image shows it.
		int childCount = gallery.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView childAt = (ImageView) gallery.getChildAt(i);
			childAt.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.image_border));
			childAt.setPadding(3, 3, 3, 3);
		}

		ImageView selectedView = (ImageView) gallery.getSelectedView();
		selectedView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.selected_image_border));
		selectedView.setPadding(3, 3, 3, 3);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			GalleryDialog.this.dismiss();
			break;

		default:
			break;
		}
	}
}
