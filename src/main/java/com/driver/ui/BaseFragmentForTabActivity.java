/*
 * Base fragment that, once its view is created, watches the application bus for GPS provider
 * changes and logs the driver out when GPS is reported off. onCreateView builds a fresh
 * CompositeDisposable, has the application component inject the helper and API service, and
 * subscribes to the bus. logOutUser sends the logout request and, on a confirmed reply, stops two
 * background services and opens the login screen. Both subscriptions join the shared composite,
 * which onDestroy passes to decompose.
 */
package com.driver.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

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

public class BaseFragmentForTabActivity extends Fragment implements RxUtils {
    private SharedPreferences sharedPreferences;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    ApiService apiService;
    private GpsLocationReceiver gpsLocationReceiver;
    private CompositeDisposable compositeDisposable;
    private boolean isGPSStatusDialogShowing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can be created more than once, so the old composite is disposed first to stop
        // earlier subscriptions from firing alongside the new one.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        gpsLocationReceiver = new GpsLocationReceiver();
        ((AppController) getActivity().getApplicationContext()).getComponent().inject(this);
        // logOutUser reads these preferences and the injected fields, so they must be ready before
        // the bus subscription below can deliver events.
        sharedPreferences = getActivity().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        ((AppController) getActivity().getApplicationContext()).getBus()
                .toObservableGpsProvider()
                .subscribe(new Observer<GpsLocationProvider>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked so that it ends with the fragment instead of
                        // outliving it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GpsLocationProvider gpsLocationProvider) {
                        // Only a disabled-provider event acts, and enabled events are ignored;
                        // passing true marks GPS as the logout reason.
                        if (!gpsLocationProvider.isGpsLocationProviderEnabled()) {
                            logOutUser(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The platform Fragment returns null here by default, so subclasses supply their own
        // layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds a key of the form year/MonthName/day/domainId/driverNumber.jpg from the current time.
     * The month is the full US English name and the day is not zero-padded, so the fifth gives 5.
     * The domain id comes from the passed preferences, and the driver number falls back to
     * UN_KNOWN_DRIVER_ID.
     */
    protected String getS3Key(SharedPreferences sharedPreferences) {
        Calendar myCal = Calendar.getInstance();
        String monthName = myCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        int year = myCal.get(Calendar.YEAR);
        int date = myCal.get(Calendar.DAY_OF_MONTH);
        String S3KEY = year + "/" + monthName + "/" + date + "/" + Utils.getDomainId(sharedPreferences) + "/" + sharedPrefsHelper.get("driver_number", "UN_KNOWN_DRIVER_ID") + ".jpg";
        return S3KEY;
    }

    @Override
    public void onDestroy() {
        // The composite holding the bus and logout subscriptions is handed to decompose from
        // RxUtils.
        decompose(compositeDisposable);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void userLogout() {
    }

    /**
     * isReasonGps is carried through to LoginActivity as the REASON_GPS_OFF extra.
     */
    private void logOutUser(final boolean isReasonGps) {
        LogOutRequest logOutRequest = new LogOutRequest();
        logOutRequest.setUser_id(Utils.getDriver_id_Accept(sharedPreferences));
        logOutRequest.setUsertype("driver");
        logOutRequest.setDbid(Utils.getDomainId(sharedPreferences));
        // The session id is encryptionMethod applied to a fixed prefix plus a random UUID, so it
        // differs on each call.
        logOutRequest.setSessionid(Utils.encryptionMethod("ENCRYPTION_KEY_PLACEHOLDER" + UUID.randomUUID().toString()));

        apiService.logOutUser(AppConstants.LOGOUT_USER, new Gson().toJson(logOutRequest))
                .compose(applySchedulersForSingle())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joins the same composite, so a pending logout is disposed when the
                        // fragment is destroyed.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // Success needs this exact message text. Any other text shows the
                            // retry dialog, and a missing key makes getString throw, which reaches
                            // the catch below.
                            if (jsonObject.getString("message").equals("Logged out successfully")) {
                                getActivity().stopService(new Intent(BaseFragmentForTabActivity.this.getActivity().getApplicationContext(), DriverCurrentLocationService.class));
                                getActivity().stopService(new Intent(BaseFragmentForTabActivity.this.getActivity().getApplicationContext(), GetJobListService.class));
                                // Clears the stored auto-request time and sets its toggle to 0
                                // before leaving.
                                Utils.setSettingsAutoRequestTime(sharedPreferences, "");
                                Utils.setAutoRequestToggle(sharedPreferences, "0");
                                Intent intent = new Intent(BaseFragmentForTabActivity.this.getActivity().getApplicationContext(), LoginActivity.class);
                                intent.putExtra("REASON_GPS_OFF", isReasonGps);
                                startActivity(intent);
                                // Finishing the host activity removes the logged-in screen from
                                // the back stack.
                                getActivity().finish();
                            } else {
                                Utils.getAlertDialog(BaseFragmentForTabActivity.this.getActivity(), getString(R.string.please_try_again), new Handler())
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.getAlertDialog(BaseFragmentForTabActivity.this.getActivity(), getString(R.string.please_try_again), new Handler())
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or server failures show the same retry dialog, and the request
                        // is not retried automatically.
                        e.printStackTrace();
                        Utils.getAlertDialog(BaseFragmentForTabActivity.this.getActivity(), getString(R.string.please_try_again), new Handler())
                                .show();
                    }
                });
    }

}
