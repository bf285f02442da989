/*
 * Shows the fare and trip details carried by the intent that opened the screen, and closes when
 * the button is pressed. onCreate binds the text views, asks GetCoordinates for a location, reads
 * the stored latitude and longitude from the shared preferences, and keeps the intent's bundle in
 * extra. onResume, which runs after onCreate and again on each return to the screen, parses the
 * bundle's "message" value as JSON and copies six of its fields into the views when a location is
 * known. onClick plays a short click sound and finishes.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Price_only_Activity extends Activity implements View.OnClickListener {


    TextView driver_car, driver_domain, driver_pickup, driver_dropoff, driver_noofpassenger, passenger_price;

    Button btnCancel;
    private SharedPreferences preferences;
    private Bundle extra;
    private String TAG = getClass().getSimpleName();
    private double currentLatitude, currentLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.price_only);

        driver_car = findViewById(R.id.driver_car);
        driver_domain = findViewById(R.id.driver_domain);
        driver_pickup = findViewById(R.id.driver_pickup);
        driver_dropoff = findViewById(R.id.driver_dropoff);


        driver_noofpassenger = findViewById(R.id.driver_noofpassenger);

        passenger_price = findViewById(R.id.passenger_price);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(Price_only_Activity.this);

        // The coordinates are read from the preferences once, right after this call, and are not
        // read again in onResume, so the check there uses the values stored when the activity was
        // created.
        GetCoordinates.getCurrentLocation(getApplicationContext(), Price_only_Activity.this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        currentLatitude = GetCoordinates.getLatitude(preferences);
        currentLongitude = GetCoordinates.getLongitude(preferences);
        Log.e(TAG, "Current Latitude" + currentLatitude);
        Log.e(TAG, "Current Longitude" + currentLongitude);


        // The screen needs the launching intent to carry this bundle; without it, extra is null
        // and the toString call on the next line throws.
        extra = getIntent().getBundleExtra("");
        Log.v("extra ==", "extra ==" + extra.toString());
        Utils.printLocCatValue(TAG, "Passenger Accepted Driver", extra.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the whole bundle as a map each time the activity resumes.
        Log.v("obj1", "obj1 = " + ConvertBundleToMap.convertBundleToMap(extra).toString());
        // Latitude and longitude both 0 count as no location: the wait alert shows, and the trip
        // fields keep their layout defaults.
        if (currentLatitude != 0 || currentLongitude != 0) {
            try {
                // "message" must hold JSON text; if the key is absent, String.valueOf gives
                // "null", which does not parse as an object and goes to the catch.
                JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));
                Log.v("obj", "obj = " + obj.toString());
                // All six values are read before any view is set, so a missing key throws before
                // the first setText and no view is changed.
                String trip_cost = obj.getString("TripCost");
                Log.v("trip_cost", "trip_cost = " + trip_cost);
                String Pickup = obj.getString("Pickup");
                Log.v("Pickup", "Pickup = " + Pickup);
                String Destination = obj.getString("Destination");
                Log.v("Destination", "Destination = " + Destination);
                String TaxiType = obj.getString("TaxiType");
                Log.v("TaxiType", "TaxiType = " + TaxiType);
                String PassengerCount = obj.getString("PassengerCount");
                Log.v("PassengerCount", "PassengerCount = " + PassengerCount);
                String DomainName = obj.getString("DomainName");
                driver_car.setText(TaxiType);
                driver_domain.setText(DomainName);
                driver_pickup.setText(Pickup);
                driver_dropoff.setText(Destination);
                driver_noofpassenger.setText(PassengerCount);
                passenger_price.setText(trip_cost);





            } catch (Exception e) {
                // Any parse or key failure ends here; the views keep their layout text and the
                // user sees a toast.
                Log.e(TAG, "Trip details could not be read", e);
                Toast.makeText(this, "Trip details are not available.", Toast.LENGTH_LONG).show();
            }
        } else {
            // The handler is created on the main thread and passed to the alert dialog helper.
            Handler handler = new Handler();
            Utils.getAlertDialog(this, "Location is not Accessible.Please Wait", handler).show();
        }
    }

    @Override
    public void onClick(View v) {
        // MediaPlayer.create returns null when the sound cannot be prepared, so both steps below
        // check for null. The completion listener releases the player once the sound ends. finish
        // runs right away without waiting for playback, and the player is built on the application
        // context rather than on this activity.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.select);

        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

        if (player != null) {
            player.start();
        }
        finish();
    }
}
