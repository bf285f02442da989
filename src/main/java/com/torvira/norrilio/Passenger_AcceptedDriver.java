package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.norrilio.Utils.ImageDownloader;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * The driver who accepted the passenger's booking, from IntervalCallService (Bundle under the
 * extra "": taxi_driver_info_id, driver_name, domainid, current_latitude/longitude,
 * profile_image, duration, distance, total_rating, rating_count, driver_number).
 */
public class Passenger_AcceptedDriver extends Activity {

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.passenger_accepted_driver);
        Bundle extra = getIntent().getBundleExtra("");
        Bundle driver = extra == null ? new Bundle() : extra;

        ((TextView) findViewById(R.id.txt_accepted_driver_name)).setText(driver.getString("driver_name", ""));
        ((TextView) findViewById(R.id.txt_accepted_driver_number)).setText("Taxi " + driver.getString("driver_number", ""));
        ((TextView) findViewById(R.id.txt_accepted_eta)).setText(driver.getString("duration", "") + " ("
                + driver.getString("distance", "") + ") away");
        String ratingCount = driver.getString("rating_count", "");
        ((TextView) findViewById(R.id.txt_accepted_reviews)).setText("(" + ratingCount + ")");
        try {
            float average = Float.parseFloat(driver.getString("total_rating", "")) / Float.parseFloat(ratingCount);
            if (!Float.isNaN(average) && !Float.isInfinite(average)) {
                ((RatingBar) findViewById(R.id.rb_accepted_driver)).setRating(average);
            }
        } catch (NumberFormatException e) {
            // no rating yet
        }
        String profileImage = driver.getString("profile_image", "");
        if (!profileImage.isEmpty()) {
            ImageDownloader.getInstance().download(AppConstants.BASE_URL + "api/profile_image/" + profileImage,
                    (ImageView) findViewById(R.id.iv_accepted_driver));
        }
        findViewById(R.id.btn_accepted_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
