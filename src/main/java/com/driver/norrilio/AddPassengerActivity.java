package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.model.passenger.NewPassengerRequest;
import com.driver.model.passenger.NewPassengerResponse;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The driver books a job for a walk-in passenger (shown when the server allows it,
 * "allowCreateJob"). The job is created for this driver and taxi at the driver's last position;
 * the job list shows it on its next refresh.
 */
public class AddPassengerActivity extends Activity implements View.OnClickListener, RxUtils {

    @Inject
    ApiService apiService;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private SharedPreferences preferences;
    private EditText etName, etPhone, etPickup, etDropoff, etCount;
    private Button btnCreate;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.add_passenger);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        compositeDisposable = new CompositeDisposable();
        etName = findViewById(R.id.et_passenger_name);
        etPhone = findViewById(R.id.et_passenger_phone);
        etPickup = findViewById(R.id.et_pickup_address);
        etDropoff = findViewById(R.id.et_dropoff_address);
        etCount = findViewById(R.id.et_passenger_count);
        btnCreate = findViewById(R.id.btn_create_job);
        btnCreate.setOnClickListener(this);
        findViewById(R.id.btn_add_passenger_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_job:
                createJob();
                break;
            case R.id.btn_add_passenger_cancel:
                finish();
                break;
        }
    }

    private void createJob() {
        String pickup = etPickup.getText().toString().trim();
        String dropoff = etDropoff.getText().toString().trim();
        String count = etCount.getText().toString().trim();
        if (pickup.isEmpty() || dropoff.isEmpty()) {
            Toast.makeText(this, "Please enter the pick up and drop off addresses", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isNetWorking(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        NewPassengerRequest request = new NewPassengerRequest();
        request.setSessionid(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
        request.setDbid(Utils.getDomainId(preferences));
        request.setDomainid(Utils.getDriver_Domain(preferences));
        request.setDriverid(getTaxiDriverInfoId(preferences));
        request.setDriver_number(Utils.getDriver_Number(preferences));
        request.setTaxitype(Utils.getTaxiType_Plate(preferences));
        request.setName(etName.getText().toString().trim());
        request.setContactNo(etPhone.getText().toString().trim());
        request.setPickupaddress(pickup);
        request.setDropAddress(dropoff);
        request.setNoofpassanger(count.isEmpty() ? "1" : count);
        request.setCurrent_latitude(preferences.getString("DRIVER_CURRENT_LAT", ""));
        request.setCurrent_longitude(preferences.getString("DRIVER_CURRENT_LONG", ""));

        btnCreate.setEnabled(false);
        apiService.newPassengerApi(AppConstants.BASE_URL + "api/new_passenger.php", request)
                .compose(this.<NewPassengerResponse>applySchedulers())
                .subscribe(new Observer<NewPassengerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(NewPassengerResponse response) {
                        if ("success".equalsIgnoreCase(response.getStatus())) {
                            Toast.makeText(AddPassengerActivity.this, "Job created", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            btnCreate.setEnabled(true);
                            Toast.makeText(AddPassengerActivity.this, String.valueOf(response.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        btnCreate.setEnabled(true);
                        Toast.makeText(AddPassengerActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        decompose(compositeDisposable);
        super.onDestroy();
    }
}
