/*
 * Offers a two-button choice to start navigation to a drop-off point in Waze or Google Maps, and
 * stores the chosen app under the "map" preference. onCreate injects the preferences helper, reads
 * the address and coordinates from the launching intent, then wires both buttons. Each click
 * records the choice, plays a click sound and finishes the activity after handing off the
 * navigation intent.
 */
package com.driver.ui.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppController;
import com.torvira.norrilio.R;

import javax.inject.Inject;

public class Dialog_Map extends Activity{
    LinearLayout btWaze;
    LinearLayout btGoogleMap;
    private String TAG = getClass().getSimpleName();
    /**
     * Set only when the launching intent has an "address" extra, otherwise left null. The
     * coordinates stay strings and go into the Waze link unchanged.
     */
    String address,lng_dropoff,lat_dropoff;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_map);

        if(getIntent()!=null)
            if(getIntent().hasExtra("address")){
                address =getIntent().getStringExtra("address");
                lng_dropoff =getIntent().getStringExtra("lng_dropoff");
                lat_dropoff =getIntent().getStringExtra("lat_dropoff");
            }

        btWaze=(LinearLayout)findViewById(R.id.btwaze);
        btGoogleMap=(LinearLayout)findViewById(R.id.btmap);

        btWaze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the try, so the choice persists even when the store page opens
                // instead.
                sharedPrefsHelper.put("map","waze");
                try {
                    playButtonSound();

                    String url = "https://waze.com/ul?q=" + Uri.encode(address) + "&ll=" + lat_dropoff + "," + lng_dropoff+ "&navigate=yes";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // Waze is absent, and that exception reaches the fallback below.
                    intent.setPackage("com.waze");
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException ex) {
                    // Waze is not installed: open its store page instead
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                    startActivity(intent);
                    finish();
                }

            }
        });


        btGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                sharedPrefsHelper.put("map","googlemap");
                // Only the encoded address is passed here; the coordinates are not used.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+Uri.encode(address));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                finish();

            }
        });



    }

    private void playButtonSound() {
        // A fresh player is made per click on the application context, and the completion listener
        // releases each one after its sound ends.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.button);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }






}
