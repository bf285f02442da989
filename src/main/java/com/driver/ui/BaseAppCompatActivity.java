/*
 * Sends a logout request each time the application bus reports GPS disabled, and also when a
 * subclass calls userLogout. There is no dialog and no in-progress flag, so every disabled event
 * starts its own request. A confirmed reply stops the location and job-list services, resets
 * auto-request settings, finishes the screen and opens LoginActivity with REASON_GPS_OFF. The
 * shared CompositeDisposable collects the bus subscription and every request, and it is handed to
 * decompose in onDestroy.
 */
package com.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.LogOutRequest;
import com.driver.gps.GpsLocationProvider;
import com.driver.gps.GpsLocationReceiver;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.LoginActivity;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseAppCompatActivity extends AppCompatActivity implements RxUtils {

    private GpsLocationReceiver gpsLocationReceiver;
    /**
     * Collects the bus subscription and every logout request subscription.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Supplies the driver and domain ids and receives the reset auto-request settings.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Package-private so a members injector in this package can assign it.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the bus subscription, because onSubscribe adds to it during subscribe.
        compositeDisposable = new CompositeDisposable();
        gpsLocationReceiver = new GpsLocationReceiver();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        sharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

        ((AppController) getApplicationContext()).getBus().toObservableGpsProvider().subscribe(new Observer<GpsLocationProvider>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GpsLocationProvider gpsLocationProvider) {

                // Nothing tracks a pending request, so two disabled events in a row send two
                // logout calls.
                if (!gpsLocationProvider.isGpsLocationProviderEnabled()) {
                    logOutUser(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After onError, Rx sends no further GPS events to this screen.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Locale context first, then the ViewPump wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and unregistered in onStop.
        registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the LocaleChanger context from attachBaseContext.
        ActivityRecreationHelper.onResume(this);
    }

    //    Logs the user out
    protected void userLogout() {
        // Passes true like the GPS path, so LoginActivity receives REASON_GPS_OFF as true for this
        // call too.
        logOutUser(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands all collected subscriptions to decompose from RxUtils.
        decompose(compositeDisposable);
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (gpsLocationReceiver != null) {
                unregisterReceiver(gpsLocationReceiver);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    //    The below will help in logging out the user
    private void logOutUser(boolean reasonGpsOff) {
        // Builds the request from the stored driver id and domain id, with the user type fixed to
        // driver.
        LogOutRequest logOutRequest = new LogOutRequest();
        logOutRequest.setUser_id(Utils.getDriver_id_Accept(sharedPreferences));
        logOutRequest.setUsertype("driver");
        logOutRequest.setDbid(Utils.getDomainId(sharedPreferences));

        /*A random UUID makes the session id differ on every call*/
        String dateInclude = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
        // The session id sent is Utils.encryptionMethod applied to the prefixed UUID string.
        logOutRequest.setSessionid(Utils.encryptionMethod(dateInclude));
        String jsonInString = new Gson().toJson(logOutRequest);


        apiService.logOutUser(AppConstants.LOGOUT_USER, jsonInString)
                .compose(applySchedulersForSingle())
                .subscribe(new SingleObserver<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try{
                            // The body is read once; text that is not JSON throws into the catch
                            // and shows the retry alert.
                            JSONObject jsonObject = new JSONObject(responseBody.string());

                            // Only this exact message counts as success; another message shows a
                            // retry alert, and a missing "message" key throws, which shows the
                            // same alert.
                            if (jsonObject.getString("message").equals("Logged out successfully")) {
                                // Both background services stop and the auto-request settings are
                                // reset before the screen finishes and the login screen opens.
                                stopService(new Intent(getApplicationContext(),
                                        DriverCurrentLocationService.class));
                                stopService(new Intent(getApplicationContext(),
                                        GetJobListService.class));
                                Utils.setSettingsAutoRequestTime(sharedPreferences, "");
                                Utils.setAutoRequestToggle(sharedPreferences, "0");
                                // finish comes before startActivity, so pressing back on the login
                                // screen does not return here.
                                finish();
                                Intent intent = new Intent(getApplicationContext(),
                                        LoginActivity.class);
                                intent.putExtra("REASON_GPS_OFF", reasonGpsOff);
                                startActivity(intent);
                            } else {
                                // No state is reset on failure because none is kept; a later
                                // disabled event or userLogout call sends a new request.
                                Utils.getAlertDialog(BaseAppCompatActivity.this, getString(R.string.please_try_again), new Handler()).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Utils.getAlertDialog(BaseAppCompatActivity.this, getString(R.string.please_try_again), new Handler()).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network errors show the same retry alert as an unexpected reply.
                        Utils.getAlertDialog(BaseAppCompatActivity.this, getString(R.string.please_try_again), new Handler()).show();
                    }
                });
    }
}
