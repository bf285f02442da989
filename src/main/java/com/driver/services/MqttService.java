package com.driver.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.regions.Regions;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Keeps the AWS IoT MQTT connection of the driver app. It signs in with the Cognito identity pool
 * that login stored ("mqttPoolId", "region:id"), connects to the broker on the server's host and
 * posts every connection change as MqttComponents on the RxBus.
 */
public class MqttService extends Service {

    private static final String TAG = "MqttService";

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private AWSIotMqttManager mqttManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mqttManager == null) {
            connect();
        }
        return START_STICKY;
    }

    private void connect() {
        try {
            String poolId = sharedPrefsHelper.get("mqttPoolId", "");
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(), poolId, Regions.fromName(poolId.split(":")[0]));
            mqttManager = new AWSIotMqttManager(UUID.randomUUID().toString(),
                    Uri.parse(AppConstants.BASE_URL).getHost());
            mqttManager.connect(credentialsProvider, new AWSIotMqttClientStatusCallback() {
                @Override
                public void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable) {
                    Log.d(TAG, "status " + status);
                    post(new MqttComponents(MqttComponents.ClientStatus.MayBeConnected, status, mqttManager));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mqttManager = null;
            post(new MqttComponents(MqttComponents.ClientStatus.ExceptionOccured, null, null));
        }
    }

    private void post(MqttComponents components) {
        ((AppController) getApplicationContext()).getBus().sendMqttComponents(components);
    }

    @Override
    public void onDestroy() {
        if (mqttManager != null) {
            try {
                mqttManager.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bus replays its last value, so later subscribers must not see "Connected".
            post(new MqttComponents(MqttComponents.ClientStatus.MayBeConnected,
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, mqttManager));
            mqttManager = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
