/*
 * Reuses the dialog_map layout to let the driver pick a default navigation app without starting
 * navigation. Each button only writes "waze" or "googlemap" under the "map" preference and closes
 * the screen. The preferences helper is injected in onCreate before the listeners are attached, so
 * it is set before any click can reach it.
 */
package com.driver.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppController;
import com.torvira.norrilio.R;

import javax.inject.Inject;

public class Dialog_Map_Settings extends Activity implements View.OnClickListener {
    LinearLayout btWaze;
    LinearLayout btGoogleMap;
    private String TAG = getClass().getSimpleName();

    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_map);

        btWaze=(LinearLayout)findViewById(R.id.btwaze);
        btGoogleMap=(LinearLayout)findViewById(R.id.btmap);

        // Uses the same key and values that Dialog_Map writes, so either screen overwrites the
        // other's choice.
        btWaze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefsHelper.put("map","waze");
                finish();

            }
        });

        btGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefsHelper.put("map","googlemap");
                finish();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
    }

}
