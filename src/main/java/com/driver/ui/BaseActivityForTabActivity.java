/*
 * Logs the driver out as soon as the application bus reports GPS disabled, with no dialog in
 * between. isLogoutInProgress lets only one request run at a time: it is set before logOutUser is
 * called and cleared on every failure path, so a later disabled event can retry. A confirmed
 * logout stops the location and job-list services, resets auto-request settings, finishes this
 * screen and opens LoginActivity with REASON_GPS_OFF. getS3Key builds a dated image path for the
 * driver.
 */
package com.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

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

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseActivityForTabActivity extends Activity implements RxUtils {

    private GpsLocationReceiver gpsLocationReceiver;
    private boolean isGPSStatusDialogShowing;
    /**
     * True from the moment a GPS-off logout starts until a failure clears it. On success it stays
     * true because the screen finishes.
     */
    private boolean isLogoutInProgress;
    /**
     * Holds the bus subscription and each logout request, so onDestroy can pass them to decompose
     * together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Supplies the driver and domain ids for logOutUser and receives the reset auto-request
     * settings.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Package-private so BaseActivityForTabActivity_MembersInjector can assign it; getS3Key reads
     * the driver number from it.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before subscribe, since onSubscribe adds the bus disposable to it straight
        // away.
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

                // A "disabled" event sends a logout request only when none is already pending.
                if (!gpsLocationProvider.isGpsLocationProviderEnabled() && !isLogoutInProgress) {
                    // The flag is set before the call, so a second disabled event that arrives
                    // while this request is pending is skipped by the check above.
                    isLogoutInProgress = true;
                    logOutUser(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After onError the bus delivers nothing more, so this screen no longer reacts to
                // GPS changes.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds year/month/day/domain/driver.jpg from the current local time. The month is the full
     * English name from Locale.US and the day is not zero-padded, so day 5 of March gives
     * .../March/5/... The parameter supplies only the domain id; the driver part comes from
     * sharedPrefsHelper with UN_KNOWN_DRIVER_ID as the default.
     */
    protected String getS3Key(SharedPreferences sharedPreferences) {
        Calendar calendar = Calendar.getInstance();
        String month_name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String domainId = Utils.getDomainId(sharedPreferences);
        String driver_id = sharedPrefsHelper.get("driver_number", "UN_KNOWN_DRIVER_ID");
        return year + "/" + month_name + "/" + day + "/" + domainId + "/" + driver_id + ".jpg";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-configured context is wrapped by ViewPump, so inflation uses the chosen
        // language.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and unregistered in onStop, so provider-change broadcasts
        // arrive only while the screen is started.
        registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the LocaleChanger base context from attachBaseContext.
        ActivityRecreationHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Passes the composite to decompose before calling super.onDestroy.
        decompose(compositeDisposable);
        super.onDestroy();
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

    //    Hook for subclasses; does nothing here
    protected void userLogout() {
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
        // Utils.encryptionMethod turns the prefixed UUID string into the session id that is sent.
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
                            // The body is read once; text that is not JSON throws into the catch,
                            // which also clears the in-progress flag.
                            JSONObject jsonObject = new JSONObject(responseBody.string());

                            // Only this exact message counts as success; another message shows a
                            // retry alert, and a missing "message" key throws, which shows the
                            // same alert.
                            if (jsonObject.getString("message").equals("Logged out successfully")) {
                                // Both background services stop before the screen finishes, and
                                // the auto-request settings are reset to an empty time and a
                                // toggle of 0.
                                stopService(new Intent(getApplicationContext(),
                                        DriverCurrentLocationService.class));
                                stopService(new Intent(getApplicationContext(),
                                        GetJobListService.class));
                                Utils.setSettingsAutoRequestTime(sharedPreferences, "");
                                Utils.setAutoRequestToggle(sharedPreferences, "0");
                                // finish before startActivity keeps this screen from being
                                // returned to with back from the login screen.
                                finish();
                                Intent intent = new Intent(getApplicationContext(),
                                        LoginActivity.class);
                                // onNext is the only caller in this class and passes true, so
                                // LoginActivity always gets REASON_GPS_OFF as true from here.
                                intent.putExtra("REASON_GPS_OFF", reasonGpsOff);
                                startActivity(intent);
                            } else {
                                // Clearing the flag lets the next disabled event send another
                                // request; nothing else retries automatically.
                                isLogoutInProgress = false;
                                Utils.getAlertDialog(BaseActivityForTabActivity.this, getString(R.string.please_try_again), new Handler()).show();
                            }
                        }catch (Exception e){
                            // Parse errors and a missing message key also clear the flag, so they
                            // can be retried like an unexpected reply.
                            isLogoutInProgress = false;
                            e.printStackTrace();
                            Utils.getAlertDialog(BaseActivityForTabActivity.this, getString(R.string.please_try_again), new Handler()).show();
                        }
                    }

                    // Network failures show a retry alert; the next GPS-off event may try again.
                    @Override
                    public void onError(Throwable e) {
                        isLogoutInProgress = false;
                        e.printStackTrace();
                        Utils.getAlertDialog(BaseActivityForTabActivity.this, getString(R.string.please_try_again), new Handler()).show();
                    }
                });
    }
}
