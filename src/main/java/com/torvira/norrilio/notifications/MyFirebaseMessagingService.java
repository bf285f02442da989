package com.torvira.norrilio.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.driver.dialog.New_job;
import com.driver.dialog.Right_ther_Dialog;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.norrilio.AppController;
import com.driver.norrilio.DriverAdvert;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.NotificationSuspendDoc;
import com.driver.norrilio.Notification_Suspend_Activity;
import com.driver.norrilio.RegularJobAsignmentActivity;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.services.MqttService;
import com.driver.utils.NorriLioPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Recerved_Dialog;
import com.torvira.norrilio.DriverAcceptFav;
import com.torvira.norrilio.FavPassengerNotification;
import com.torvira.norrilio.FavRejectNotification;
import com.torvira.norrilio.Notification_Passenger_Admin;
import com.torvira.norrilio.Passenger_AcceptedDriver;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.Price_only_Activity;
import com.torvira.norrilio.Rate_Driver_Activity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Push messages for both sides. The data key "type" says what a message is; the other data keys
 * are what its screen reads, handed over as a Bundle under the extra "" (as strings):
 * <ul>
 * <li>driver: "new_job" (New_job), "job_popup" (offer kept for Accept_notification_Dialog, shown
 * by the login or taxi screen), "job_cancelled" (pid, pickupaddress, DropAddress, pickuptime),
 * "suspend" (Notification_Suspend_Activity), "suspend_doc" (NotificationSuspendDoc), "advert"
 * (DriverAdvert), "right_there" (Right_ther_Dialog), "fav_request" (DriverAcceptFav), "logout";
 * <li>passenger: "driver_on_the_way" (Passenger_Waiting_for_driver_Notification),
 * "driver_accepted" (Passenger_AcceptedDriver), "rate_driver" (Rate_Driver_Activity),
 * "price_only" (Price_only_Activity), "reserved" (Recerved_Dialog), "fav_accepted"
 * (FavPassengerNotification), "fav_rejected" (FavRejectNotification), "admin_message"
 * (Notification_Passenger_Admin).
 * </ul>
 * A new device token is stored where Utils.getDeviceToken reads it, and sent at the next login.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /** Set by a "logout" push; LoginActivity shows the notice once and clears it. */
    public static boolean isLogout;

    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("new_job", New_job.class);
        SCREENS.put("suspend", Notification_Suspend_Activity.class);
        SCREENS.put("suspend_doc", NotificationSuspendDoc.class);
        SCREENS.put("advert", DriverAdvert.class);
        SCREENS.put("right_there", Right_ther_Dialog.class);
        SCREENS.put("fav_request", DriverAcceptFav.class);
        SCREENS.put("driver_on_the_way", Passenger_Waiting_for_driver_Notification.class);
        SCREENS.put("driver_accepted", Passenger_AcceptedDriver.class);
        SCREENS.put("rate_driver", Rate_Driver_Activity.class);
        SCREENS.put("price_only", Price_only_Activity.class);
        SCREENS.put("reserved", Recerved_Dialog.class);
        SCREENS.put("fav_accepted", FavPassengerNotification.class);
        SCREENS.put("fav_rejected", FavRejectNotification.class);
        SCREENS.put("admin_message", Notification_Passenger_Admin.class);
    }

    @Inject
    OkHttpClient okHttpClient;

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onNewToken(String token) {
        preferences.edit().putString(NorriLioPreferences.DEVICE_TOKEN, token).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        if (type == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        switch (type) {
            case "logout":
                isLogout = true;
                stopService(new Intent(this, DriverCurrentLocationService.class));
                stopService(new Intent(this, GetJobListService.class));
                stopService(new Intent(this, MqttService.class));
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            case "job_popup":
                String offer = new JSONObject(data).toString();
                Utils.setExtraValue(offer);
                Utils.setPopUpValue(preferences, "1");
                startActivity(new Intent(this, LoginActivity.class).putExtra("", offer)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case "job_cancelled":
                jobCancelled(data);
                return;
            case "suspend":
                preferences.edit().putString(NorriLioPreferences.suspension, "1").commit();
                break;
        }

        Class<?> screen = SCREENS.get(type);
        if (screen != null) {
            startActivity(new Intent(this, screen).putExtra("", bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * An open trip screen handles the cancellation itself (its "finish" flag, then the notice);
     * otherwise the notice is shown at once, closing the reservation screen of that job.
     */
    private void jobCancelled(Map<String, String> data) {
        String pid = data.containsKey("pid") ? data.get("pid") : "";
        preferences.edit()
                .putString(NorriLioPreferences.PID_DELETE, pid)
                .putString(NorriLioPreferences.PICK_UP, valueOf(data, "pickupaddress"))
                .putString(NorriLioPreferences.DROP_OFF, valueOf(data, "DropAddress"))
                .putString(NorriLioPreferences.PICK_UP_TIME, valueOf(data, "pickuptime"))
                .commit();
        if (RegularJobAsignmentActivity.ISHAS) {
            Utils.setFinish_Activity(preferences, "finish");
            startActivity(new Intent(this, RegularJobAsignmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            startActivity(new Intent(this, Trip_Canceled_Dialog.class).putExtra("HAS", "HAS").putExtra("JOB_ID", pid)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static String valueOf(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }
}
