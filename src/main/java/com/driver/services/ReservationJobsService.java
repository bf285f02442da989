/*
 * Polls the server for the driver's reserved jobs. onCreate schedules the service itself as a
 * Runnable on a Handler, and each run starts a new worker thread and reschedules itself 15 seconds
 * later. The worker sends the request through ApiService, hands any response carrying "data" to
 * ParsingUtils, and then signals the client Messenger taken from the start intent. onDestroy stops
 * the schedule and disposes pending requests.
 */
package com.driver.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.driver.dto.reserved_jobs.ReservedJobsRequest;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.google.gson.Gson;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ReservationJobsService</h1>
 * Service to run reserve job thread after every 15 secs
 */

public class ReservationJobsService extends Service implements Runnable, RxUtils {

    RunJobList thread1;
    private Handler handler;
    private SharedPreferences preferences;
    Messenger messenger;
    /**
     * Holds every request subscription, so onDestroy can cancel responses still in flight.
     */
    private CompositeDisposable compositeDisposable;
    private String TAG = getClass().getSimpleName();
    @Inject
    ApiService apiService;

    @Override
    public void onCreate() {
        handler = new Handler();
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        // The first poll runs 1 s after creation and then every 15 s after that, at 1 s, 16 s, 31
        // s and so on.
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        // A new thread starts on each tick without waiting for the previous one, so slow responses
        // can overlap.
        thread1 = new RunJobList();
        thread1.start();
        handler.postDelayed(this, 15000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            messenger = (Messenger) intent.getParcelableExtra("messenger");

        return Service.START_NOT_STICKY;
    }

    public class RunJobList extends Thread {

        @Override
        public void run() {
            Utils.printLocCat(TAG,"In Thread");
            Job_List();
        }
    }

    private void Job_List()
    {
        // The session id comes from a fresh random UUID, so every poll sends a different value,
        // while the domain and driver ids are read from preferences.
        ReservedJobsRequest request = new ReservedJobsRequest(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()),
                Utils.getDomainId(preferences), getTaxiDriverInfoId(preferences));

        apiService.getReservedJobs(AppConstants.GET_RESERVATION, new Gson().toJson(request)).compose(applySchedulersForSingle()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String responseAfterHit = responseBody.string();
                    Parse_Json(responseAfterHit);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void Parse_Json(String responseAfterHit) {
        try {
            JSONObject job_jsonObject = new JSONObject( responseAfterHit );
            if (job_jsonObject.has("data"))
                ParsingUtils.parseReservedJob(responseAfterHit, getApplicationContext());
        }catch (JSONException e){
            e.printStackTrace();
        }
        Message message = new Message();
        try {
            // An empty message (what 0) is sent after every response, whether or not it held
            // "data" or parsed at all, so it only tells the client that a poll finished.
            messenger.send(message);
        } catch (RemoteException e) { }
    }


    @Override
    public void onDestroy() {
        Utils.printLocCat(TAG,"Service destroyed");
        // Removing callbacks ends the polling loop, and disposing afterwards drops results of
        // requests already under way.
        handler.removeCallbacksAndMessages(null);
        stopSelf();

        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
