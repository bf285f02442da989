/*
 * Shows a full-screen advert image with a close button, choosing between a landscape and a
 * portrait image location passed to the activity in a bundle. onCreate sets up the window and
 * views and stores the bundle, onResume reads the two locations and loads the one matching the
 * current orientation through Picasso, and onConfigurationChanged loads the other one when the
 * device rotates.
 */
package com.driver.norrilio;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.driver.ui.BaseActivityForTabActivity;
import com.driver.utils.ConvertBundleToMap;
import com.torvira.norrilio.R;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class DriverAdvert extends BaseActivityForTabActivity implements
        View.OnClickListener {

    public boolean isLandscape;
    public boolean isPortrait;
    private Bundle mBundle;
    private ImageView imgAdver;
    private String strLandscape, strPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, since Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen_adver);
        initial();
    }

    private void initial() {
        Button btnClose = (Button) findViewById(R.id.btnClose_Adver);
        btnClose.setOnClickListener(this);
        imgAdver = (ImageView) findViewById(R.id.image_adver);
        // Only stored here; it is converted to JSON and read on each resume.
        mBundle = getIntent().getBundleExtra("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose_Adver:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Both reads share one try block, so if "landscape" is missing getString throws,
            // "portrait" is never read, and the fields keep their earlier values or null.
            JSONObject object = ConvertBundleToMap.convertBundleToMap(mBundle);
            strLandscape = object.getString("landscape");
            strPortrait = object.getString("portrait");
        } catch (Exception e) {
            e.printStackTrace();
        }

        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The outer test needs at least one non-empty string, but the inner branch uses only the
        // current orientation's string; for example, in landscape with only a portrait location
        // set, nothing is loaded.
        if ((strLandscape != null && !strLandscape.equalsIgnoreCase(""))
                || (strPortrait != null && !strPortrait.equalsIgnoreCase(""))) {
            if (isLandscape && strLandscape != null && !strLandscape.equalsIgnoreCase("")) {
                Picasso.get().load(strLandscape).placeholder(R.drawable.progress_animation).into(imgAdver);
            } else if (!isLandscape && strPortrait != null && !strPortrait.equalsIgnoreCase("")) {
                Picasso.get().load(strPortrait).placeholder(R.drawable.progress_animation).into(imgAdver);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);

        // Orientations other than landscape and portrait leave the current image in place.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Picasso.get().load(strLandscape).placeholder(R.drawable.progress_animation).into(imgAdver);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Picasso.get().load(strPortrait).placeholder(R.drawable.progress_animation).into(imgAdver);
        }

    }

}
