/*
 * Keeps a driver screen tied to the device's GPS state and logs the driver out when location is
 * off. onCreate subscribes to GPS-provider events on the application bus. A disabled event raises
 * a single non-cancelable dialog, and an enabled event takes that dialog down. Pressing OK runs
 * logOutUser, which posts a logout request and, on the expected reply, stops the location and
 * job-list services, resets auto-request settings and opens LoginActivity. Every Rx subscription
 * goes into one CompositeDisposable that is handed to decompose in onDestroy.
 */
package com.driver.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Base activity that watches the GPS provider state, asks the user to turn location on
 * when it is off and logs the driver out once the dialog is confirmed.
 */
public class BaseActivity extends Activity implements RxUtils {

    private GpsLocationReceiver gpsLocationReceiver;
    /**
     * Set while the dialog is up, so repeated "disabled" events show one dialog instead of
     * stacking new ones.
     */
    private boolean isGPSStatusDialogShowing;
    /**
     * Rebuilt by createDialogForGps on each disabled event that arrives while the flag is clear.
     * It stays null until the first such event, which is why the enabled branch and onStop
     * null-check it.
     */
    private Dialog gpsDialog;
    /**
     * Collects the bus subscription and each logout request subscription, so onDestroy can pass
     * them all to decompose in one call.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * App preferences file that supplies the driver and domain ids, and that receives the reset
     * auto-request settings after logout.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Package-private so the static setters of BaseActivity_MembersInjector, in the same package,
     * can assign it.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    /**
     * Used only by logOutUser, so it must be set before any GPS-disabled flow can reach the OK
     * button.
     */
    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the bus subscription because onSubscribe adds to it as soon as subscribe
        // runs; a null composite there would throw.
        compositeDisposable = new CompositeDisposable();
        gpsLocationReceiver = new GpsLocationReceiver();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        // Opened in MODE_PRIVATE; this same instance is passed to every Utils getter and setter in
        // logOutUser.
        sharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

        ((AppController) getApplicationContext()).getBus().toObservableGpsProvider().subscribe(new Observer<GpsLocationProvider>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GpsLocationProvider gpsLocationProvider) {

                // A disabled event with the flag clear builds and shows a new dialog, and further
                // disabled events while the flag is set do nothing. An enabled event acts only
                // when a dialog exists and is on screen, so an enabled event before any dialog is
                // ignored.
                if (!gpsLocationProvider.isGpsLocationProviderEnabled()) {
                    if (!isGPSStatusDialogShowing) {
                        isGPSStatusDialogShowing = true;
                        createDialogForGps();
                        gpsDialog.show();
                    }
                } else if (gpsDialog != null && gpsDialog.isShowing()) {
                    gpsDialog.dismiss();
                    isGPSStatusDialogShowing = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Bus errors are only printed. After onError, Rx delivers no more events, so this
                // screen stops reacting to GPS changes.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-configured context is built first and then wrapped by ViewPump, so views
        // inflate against the chosen language.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and unregistered in onStop, so location-provider change
        // broadcasts are received only between those two calls.
        registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the LocaleChanger base context set in attachBaseContext.
        ActivityRecreationHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands every subscription gathered in compositeDisposable to decompose from RxUtils.
        decompose(compositeDisposable);
    }

    // Dialog asking the user to turn location on; confirming it logs the driver out

    private void createDialogForGps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.Attention); //Name is mentioned in String.xml
        builder.setMessage(R.string.Turn_On_Location); // message for dialog box is mentioned in the string.xml

        // OK dismisses the dialog and clears the flag so a later disabled event can raise it
        // again. It then starts the logout request and stops DriverCurrentLocationService right
        // away, without waiting for the server reply.
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isGPSStatusDialogShowing = false;
                logOutUser();
                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
            }
        });
        gpsDialog = builder.create();
        // Not cancelable, so it closes only through OK, an enabled event or onStop.
        gpsDialog.setCancelable(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here and clearing the flag means the next disabled event after the screen
        // restarts builds and shows a fresh dialog.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
            isGPSStatusDialogShowing = false;
        }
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
    private void logOutUser() {
        // Builds the logout body from stored values: the user id from Utils.getDriver_id_Accept,
        // the domain id from Utils.getDomainId, and the user type fixed to driver.
        LogOutRequest logOutRequest = new LogOutRequest();
        logOutRequest.setUser_id(Utils.getDriver_id_Accept(sharedPreferences));
        logOutRequest.setUsertype("driver");
        logOutRequest.setDbid(Utils.getDomainId(sharedPreferences));

        /*A random UUID makes the session id differ on every call*/
        String dateInclude = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString();
        // The session id is the output of Utils.encryptionMethod on the prefixed UUID string, not
        // the raw string.
        logOutRequest.setSessionid(Utils.encryptionMethod(dateInclude));
        // Gson turns the request into a JSON string, which the API call receives alongside
        // AppConstants.LOGOUT_USER.
        String jsonInString = new Gson().toJson(logOutRequest);


        apiService.logOutUser(AppConstants.LOGOUT_USER, jsonInString)
                .compose(applySchedulersForSingle())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the same composite as the bus subscription.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        try{
                            // The body is read once as a string and parsed as JSON; a body that is
                            // not JSON throws into the catch and shows the retry alert.
                            JSONObject jsonObject = new JSONObject(response.string());
                            // Only the exact text Logged out successfully counts as success. Any
                            // other message shows the retry alert, and a missing message key
                            // throws into the catch.
                            if (jsonObject.getString("message").equals("Logged out successfully")) {
                                stopService(new Intent(getApplicationContext(),
                                        DriverCurrentLocationService.class));
                                stopService(new Intent(getApplicationContext(),
                                        GetJobListService.class));
                                // Resets the stored auto-request settings: the time to an empty
                                // string and the toggle to 0.
                                Utils.setSettingsAutoRequestTime(sharedPreferences, "");
                                Utils.setAutoRequestToggle(sharedPreferences, "0");
                                // finish removes this screen before LoginActivity opens, so
                                // pressing back on the login screen does not return to this one.
                                finish();
                                Intent intent = new Intent(getApplicationContext(),
                                        LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // On failure the driver stays on this screen. The dialog was
                                // already dismissed, so only a new disabled event offers logout
                                // again.
                                Utils.getAlertDialog(BaseActivity.this, getString(R.string.please_try_again), new Handler()).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Utils.getAlertDialog(BaseActivity.this, getString(R.string.please_try_again), new Handler()).show();
                        }
                    }

                    // Network failures show the same retry alert as an unexpected reply.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Utils.getAlertDialog(BaseActivity.this, getString(R.string.please_try_again), new Handler()).show();
                    }
                });
    }
}
