package com.driver.ui;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.driver.dto.nearby_drivers.NearByTaxiDriversRequest;
import com.driver.dto.nearby_drivers.response.Data;
import com.driver.dto.nearby_drivers.response.NearByTaxiDriverResponse;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The taxis near the driver (the nearby-taxi request of the map tab), as a list, nearest first,
 * measured from the last position the location service stored.
 */
public class NearestDriverActivity extends BaseAppCompatActivity {

    @Inject
    ApiService apiService;

    private ListView listNearestDrivers;
    private TextView txtNoDrivers;
    private SharedPreferences preferences;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.nearest_driver);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        disposables = new CompositeDisposable();
        listNearestDrivers = findViewById(R.id.list_nearest_drivers);
        txtNoDrivers = findViewById(R.id.txt_no_drivers);
        findViewById(R.id.nearest_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        final double latitude = parseCoordinate(preferences.getString("DRIVER_CURRENT_LAT", ""));
        final double longitude = parseCoordinate(preferences.getString("DRIVER_CURRENT_LONG", ""));
        NearByTaxiDriversRequest request = new NearByTaxiDriversRequest(Utils.getDomainId(preferences),
                Utils.getDriver_Domain(preferences), longitude, latitude, getTaxiDriverInfoId(preferences),
                Utils.encryptionMethod("SESSION_TOKEN_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
        apiService.getNearByTaxiDriversRequest(AppConstants.BASE_URL + "api/16oct2015_get_taxidrivers.php",
                new Gson().toJson(request))
                .compose(this.<NearByTaxiDriverResponse>applySchedulersForSingle())
                .subscribe(new SingleObserver<NearByTaxiDriverResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(NearByTaxiDriverResponse response) {
                        showDrivers(response.getData(), latitude, longitude);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showDrivers(null, latitude, longitude);
                    }
                });
    }

    private void showDrivers(List<Data> drivers, final double latitude, final double longitude) {
        final Map<Data, Float> distances = new HashMap<>();
        List<Data> sorted = new ArrayList<>();
        if (drivers != null) {
            for (Data driver : drivers) {
                float[] result = new float[1];
                Location.distanceBetween(latitude, longitude, parseCoordinate(driver.getCurrent_latitude()),
                        parseCoordinate(driver.getCurrent_longitude()), result);
                distances.put(driver, result[0]);
                sorted.add(driver);
            }
        }
        Collections.sort(sorted, new Comparator<Data>() {
            @Override
            public int compare(Data first, Data second) {
                return Float.compare(distances.get(first), distances.get(second));
            }
        });
        List<Map<String, String>> rows = new ArrayList<>();
        for (Data driver : sorted) {
            Map<String, String> row = new HashMap<>();
            row.put("number", "Taxi " + driver.getDriver_number());
            row.put("distance", String.format(Locale.US, "%.1f km", distances.get(driver) / 1000f));
            rows.add(row);
        }
        listNearestDrivers.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"number", "distance"}, new int[]{android.R.id.text1, android.R.id.text2}));
        txtNoDrivers.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static double parseCoordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onPause() {
        disposables.clear();
        super.onPause();
    }
}
