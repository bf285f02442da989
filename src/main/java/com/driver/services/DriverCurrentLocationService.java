/*
 * Runs as a foreground service that reports the driver's position to a backend, either by
 * publishing over an MQTT connection or by posting to a web API. A self-rescheduling run loop
 * started in onCreate polls the last known location every 10 seconds. Once an MQTT component
 * arrives on the app bus in a Connected state and the joblist topic subscription succeeds, a
 * 30-second high-accuracy update stream takes over and the loop stops polling. Each fix is saved
 * to preferences, sent on the app bus and passed to updateDriverLocation, which picks the
 * transport; the timerComplete flag throttles web posts, and compositeDisposable holds every Rx
 * subscription until onDestroy.
 */
package com.driver.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.current_location.DriversCurrentLocationRequest;
import com.driver.dto.current_location.WrapRequestToJsonRequest;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * The service is itself the Runnable posted to handler, so run() is the polling tick.
 */
public class DriverCurrentLocationService extends Service implements Runnable, RxUtils {

    @Inject
    ApiService apiService;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private ReactiveLocationProvider locationProvider;
    /**
     * Created during construction on the main thread, so posted callbacks, including run(),
     * execute on the main looper.
     */
    private Handler handler = new Handler();
    private SharedPreferences preferences;
    /**
     * Set only by the MayBeConnected case of the bus observer and cleared on any other client
     * status; run() and both location observers read it.
     */
    private MqttComponents mqttComponent;
    /**
     * True means the gated web post in updateDriverLocation may fire; it goes false when a post
     * starts, and back to true 30 seconds after a success or at once on error.
     */
    private boolean timerComplete = true;
    private final String TAG = DriverCurrentLocationService.class.getSimpleName();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Non-null while the live update stream is subscribed; it blocks a second stream in
     * startLocationUpdate and tells run() to skip polling.
     */
    private volatile Disposable locationUpdateDisposable;
    @Override
    public void run() {
        Log.d(TAG,"run()");
        // Rescheduling before the work keeps a 10000 ms cadence whichever branch runs below; only
        // onDestroy removes it.
        handler.postDelayed(this, 10000);
        // Last-known-location polling runs without a usable MQTT component, with
        // IS_MQTT_ENABLED off, or while no live stream runs. Otherwise fixes come from startLocationUpdate.
        if (mqttComponent == null || !sharedPrefsHelper.get("IS_MQTT_ENABLED",false) || locationUpdateDisposable == null)
           driver_current_Location();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startInForeground();
        // START_STICKY asks the system to recreate the service after it is killed, and each start
        // re-posts the foreground notification.
        return START_STICKY ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startInForeground();
        ((AppController)getApplication()).getComponent().inject(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        // Long.parseLong("1") * 100 gives a 100 ms first delay. The callback runs only after
        // onCreate returns on the main thread, so injection and locationProvider are ready before
        // the first tick reads them.
        handler.postDelayed(this, (Long.parseLong("1")) * 100);
        locationProvider = new ReactiveLocationProvider(getApplicationContext());

        ((AppController) getApplicationContext()).getBus().toObservableMqttComponents().subscribe(new Observer<MqttComponents>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Holding the bus subscription lets onDestroy dispose it with the rest.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(final MqttComponents mqttComponents) {
                Log.d(TAG,"toObservableMqttComponents_getStatus() "+mqttComponents.getStatus());
                Log.d(TAG,"toObservableMqttComponents_getClientstatus() "+mqttComponents.getClientstatus());

                switch (mqttComponents.getClientstatus())
                {
                    // Clearing the component makes run() poll again and makes updateDriverLocation
                    // skip its MQTT branch.
                    case ExceptionOccured:
                        mqttComponent = null;
                        Log.d(TAG,"toObservableMqttComponents_ExceptionOccured");
                        break;
                    case MayBeConnected:
                        Log.d(TAG,"toObservableMqttComponents_MayBeConnected");
                        mqttComponent = mqttComponents;
                        // A MayBeConnected component that is not yet Connected is stored but
                        // subscribes to nothing, so no live stream starts from this event.
                        if (mqttComponent.getStatus() == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected)
                            mqttComponent.getMqttManager().subscribeToTopic(Utils.getDomainId(preferences) + "/joblist/#",
                                    AWSIotMqttQos.QOS0, new AWSIotMqttSubscriptionStatusCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.d(TAG,"subscribed");
                                            // The live location stream starts only after the
                                            // joblist subscription succeeds; a failed subscription
                                            // leaves polling in charge.
                                            startLocationUpdate();
                                        }

                                        @Override
                                        public void onFailure(Throwable exception) {
                                        }
                                    }, new AWSIotMqttNewMessageCallback() {
                                        @Override
                                        public void onMessageArrived(final String topic, final byte[] data) {
                                        }
                                    });
                        break;
                    default:
                        Log.d(TAG,"toObservableMqttComponents_default");
                        mqttComponent = null;
                        break;
                }

                Log.d(TAG,"MqttComponents()_onNext");

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                Log.d(TAG,"MqttComponents()_onComplete()");
            }

        });


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        }
    }

    private void startLocationUpdate() {
        // Repeated subscription successes would otherwise open parallel streams.
        if (locationUpdateDisposable != null)
            return;
        // Without either location permission the disposable stays null, so run() keeps polling the
        // last known location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        // 30 * 1000 = 30000 ms between requested fixes.
        final LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(30 * 1000);
        locationProvider.getUpdatedLocation(request).compose(applySchedulers()).subscribe(new Observer<Location>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored before any fix arrives, so the guard above and run() see the stream as
                // active at once.
                locationUpdateDisposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Location location) {
                ((AppController) getApplicationContext()).getBus().sendCurrentLocation(location);
                if (preferences != null)
                    saveCurrentLatLong(preferences, location);

                Log.d(TAG,"getUpdatedLocation(request)_onNext()");

                // Passes whatever component is current at this fix; it may be null, which leaves
                // only the timer-gated web post.
                updateDriverLocation(location,mqttComponent);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG,"getUpdatedLocation(request)_onError()");
                e.printStackTrace();
                // Clearing the handle lets run() resume polling and lets a later subscription
                // success start a new stream.
                locationUpdateDisposable = null;
            }

            @Override
            public void onComplete() {
                Log.d(TAG,"getUpdatedLocation(request)_onComplete()");
                locationUpdateDisposable = null;
            }
        });
    }


    private void updateDriverLocation(Location location, MqttComponents mqttComponents){
        // Longitude is passed before latitude, both as decimal strings from Location.
        final DriversCurrentLocationRequest  jsonrequest = new DriversCurrentLocationRequest(Utils.getDomainId(preferences),
                Utils.getDriver_Domain(preferences), getTaxiDriverInfoId(preferences),
                String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));

        // This gated post is independent of the MQTT branch below, so one fix can yield both a
        // publish and a web post. Example: a fix at t=0 posts and clears the flag; if the reply
        // succeeds at t=1s, the flag returns at about t=31s, so fixes at t=30s only take the
        // switch below.
        if (timerComplete){
            updateLocationViaWebService(jsonrequest);
            Log.e("service1","service1");
        }

        // The switch's fallback posts call the web service directly and ignore timerComplete.
        if (mqttComponents != null )
        switch (mqttComponents.getClientstatus())
        {
            case ExceptionOccured:
                Log.d(TAG,"updateDriverLocation_ExceptionOccured");
                    updateLocationViaWebService(jsonrequest);
                Log.e("service5","service5");

                break;
            case MayBeConnected:
                Log.d(TAG,"updateDriverLocation_MayBeConnected");
                // The request is wrapped before Gson serializes it as the MQTT payload.
                final WrapRequestToJsonRequest request = new WrapRequestToJsonRequest();
                request.setJsonobject(jsonrequest);
                try {
                    // Only a Connected client publishes; any other status falls back to a web
                    // post.
                    if (mqttComponents.getStatus() == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
                        // Topic is "<domainId>/driverslocation/<driverInfoId>" at QOS0, with the
                        // wrapper passed as userData to the delivery callback.
                        mqttComponent.getMqttManager().publishString(new Gson().toJson(request), Utils.getDomainId(preferences) + "/driverslocation/" + getTaxiDriverInfoId(preferences),
                                AWSIotMqttQos.QOS0, new AWSIotMqttMessageDeliveryCallback() {
                                    @Override
                                    public void statusChanged(MessageDeliveryStatus status, Object userData) {
                                        // A failed delivery re-sends the same request over the web
                                        // API.
                                        if (status == MessageDeliveryStatus.Fail) {
                                            updateLocationViaWebService(jsonrequest);
                                        }
                                    }
                                }, request);
                        Log.d(TAG,"updateDriverLocation_Connected");
                    } else {
                        updateLocationViaWebService(jsonrequest);
                        Log.e("service3","service3");
                    }

                } catch (AmazonClientException e) {
                    e.printStackTrace();
                    // A client-side publish error also falls back to the web API.
                    updateLocationViaWebService(jsonrequest);
                    Log.e("service4","service4");
                } catch (Exception e) {
                }
                break;

            default:
                Log.d(TAG,"updateDriverLocation_default");

                updateLocationViaWebService(jsonrequest);
                Log.e("service6","service6");

                break;


        }
    }

    private void updateLocationViaWebService(DriversCurrentLocationRequest driversCurrentLocationRequest)
    {
        Log.d(TAG,"updateLocationViaWebService");
        // Cleared before the request so fixes that arrive while it is in flight skip the gated
        // post in updateDriverLocation.
        timerComplete =false;
        apiService.updateDriversCurrentLocation(AppConstants.DRIVER_LOCATION,new Gson().toJson(driversCurrentLocationRequest)).
                compose(applySchedulersForSingle()).
                subscribe(new SingleObserver<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody value) {
                        // delete removes the finished subscription from the composite without
                        // disposing anything else.
                        compositeDisposable.delete(disposable);
                        try {
                         // string() reads the whole body; a read failure is only logged and the
                         // throttle timer still starts below.
                         Log.d(TAG,value.string());
                        } catch (IOException e) {
                            Log.d(TAG,"updateLocationViaWebService_exception");
                            e.printStackTrace();
                        }
                        Handler handler = new Handler();
                        // 30000 ms after a successful post the gate reopens, so gated web posts
                        // are at least 30 seconds apart.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                timerComplete = true;
                            }
                        }, 30000);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // allow the next location update to retry the web request
                        timerComplete = true;
                        compositeDisposable.delete(disposable);
                    }
                });
    }


    @Override
    public void onDestroy() {

        // Disposing ends the bus, location and web subscriptions together.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (handler != null) {
            // Removes the pending tick so run() stops rescheduling itself.
            handler.removeCallbacks(this);

        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 104 is the same id passed to startForeground.
        manager.cancel(104);
        super.onDestroy();

        Log.d(TAG,"onDestroy()");
    }



    private void driver_current_Location() {

        // Returns only when both fine and coarse permission are missing; either one is enough to
        // proceed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // retry(3) resubscribes up to three more times on error before onError is reached.
        locationProvider.getLastKnownLocation().retry(3).subscribe(new Observer<Location>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Location location) {

                // Order per fix: save to preferences, broadcast on the bus, then report to the
                // backend.
                if (preferences != null)
                    saveCurrentLatLong(preferences, location);

                ((AppController) getApplicationContext()).getBus().sendCurrentLocation(location);

                updateDriverLocation(location,mqttComponent);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Deleting the finished subscription keeps compositeDisposable from growing by one
                // entry per 10-second tick.
                compositeDisposable.delete(disposable);
            }

            @Override
            public void onComplete() {
                compositeDisposable.delete(disposable);

            }
        });
    }

    private void startInForeground() {

        // The content intent wraps an empty Intent and is immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // This channel id must match the one created below for the notification to show on devices
        // that use channels.
        Notification notification = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_ID_CURRENT_LOCATION")
                .setSmallIcon(R.drawable.ic_stat_mtr)
                .setContentTitle(getString(R.string.Running_In_Background))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();

        // Notification channels exist only from API 26; older versions use the builder's priority
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "NOTIFICATION_CHANNEL_ID_CURRENT_LOCATION",
                    AppConstants.NOTIFICATION_CHANNEL_NAME_CURRENT_LOCATION,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationChannel.setDescription("Updating Your Location");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The same id 104 is cancelled in onDestroy.
        startForeground(104, notification);
    }

}
