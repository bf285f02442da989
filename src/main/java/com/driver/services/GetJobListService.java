package com.driver.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.driver.ArrayLists.Different_Job_List;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.regular_job.request.Jsonobject;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Refreshes the open job list (JOB_REQUESTS) while MQTT is off, every job-list time that
 * DriverSettings stores (seconds, 7 when unset), and tells the Messenger from the "messenger"
 * extra after each reply; Driver_Request_JobActivity redraws from Different_Job_List.
 */
public class GetJobListService extends Service implements Runnable, RxUtils {

    private static final String DEFAULT_JOB_LIST_TIME = "7";

    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    ApiService apiService;

    private Handler handler;
    private SharedPreferences preferences;
    private Messenger messenger;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        handler = new Handler();
        compositeDisposable = new CompositeDisposable();
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("messenger")) {
            messenger = intent.getParcelableExtra("messenger");
        }
        handler.removeCallbacks(this);
        handler.post(this);
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        requestJobList();
        handler.postDelayed(this, getJobListTimeMillis());
    }

    private long getJobListTimeMillis() {
        String seconds = Utils.getJobListTime(preferences);
        if (seconds.equals("")) {
            seconds = DEFAULT_JOB_LIST_TIME;
        }
        return Long.parseLong(seconds) * 1000;
    }

    /**
     * Same request as Driver_Request_JobActivity's own fetch, with the last position that the
     * location service stored.
     */
    private void requestJobList() {
        double latitude = parseCoordinate(preferences.getString("DRIVER_CURRENT_LAT", ""));
        double longitude = parseCoordinate(preferences.getString("DRIVER_CURRENT_LONG", ""));
        Jsonobject request = new Jsonobject(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()),
                Utils.getDomainId(preferences), Utils.getTaxiType_Plate(preferences), Utils.getAutoRequestToggleFade(preferences),
                Utils.getDriver_Domain(preferences), getTaxiDriverInfoId(preferences), longitude, latitude,
                Utils.getVouchers(preferences));

        apiService.getRegularJobs(AppConstants.JOB_REQUESTS, request)
                .compose(applySchedulersForSingle())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            parseJobList(responseBody.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private static double parseCoordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Like Driver_Request_JobActivity.Parse_Json: a reply without job keys empties the list.
     */
    private void parseJobList(String response) throws Exception {
        JSONObject root = new JSONObject(response);
        if (root.has("Data") || root.has("ACN") || root.has("dStats")) {
            ParsingUtils.parseJob_List(response, getApplicationContext());
        } else {
            Different_Job_List.getInstance().clear();
        }
        if (messenger != null) {
            try {
                messenger.send(Message.obtain());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        decompose(compositeDisposable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
