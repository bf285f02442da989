package com.driver.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.torvira.norrilio.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared helpers of the driver screens and services, as default methods: Rx schedulers, the
 * location checks, and the driver values that the login reply stored in the
 * NorriLioPreferences.NORRILIO_PREFERENCES file (written by ParsingUtils and saveCurrentLatLong).
 */
public interface RxUtils {

    /** Work on the io scheduler, results on the main thread. */
    default <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    default <T> SingleTransformer<T, T> applySchedulersForSingle() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Ends every subscription held in the container. */
    default void decompose(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /** A new unique file name (without extension). */
    default String fileNameToSave() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + "_" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** The driver number of the last login (ParsingUtils.parseLoginData). */
    default String getDriverNumber(SharedPreferences preferences) {
        return preferences.getString("TAXI_DRIVER_NUMBER", "");
    }

    /** The driver's taxi_driver_info_id of the last login or registration (ParsingUtils). */
    default String getTaxiDriverInfoId(SharedPreferences preferences) {
        return preferences.getString("TAXI_DRIVER_INFO_ID", "");
    }

    /** Shows the reason a location request failed (e.g. GoogleAPILocationException's text). */
    default void handleError(final Throwable throwable, final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.Attention)
                        .setMessage(message)
                        .setPositiveButton(activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * True when the GPS provider is on; otherwise asks the user to turn location on (OK opens
     * the location settings) and returns false.
     */
    default boolean isGpsEnabled(Context context, final Activity activity) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.Attention)
                    .setMessage(R.string.Turn_On_Location)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .show();
        }
        return false;
    }

    /** True when the fix comes from a mock location provider. */
    @SuppressWarnings("deprecation")
    default boolean isMockLocation(Context context, Location location) {
        if (location == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }

    /** True when a service of this class is running in the app. */
    @SuppressWarnings("deprecation")
    default boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Stores the driver's position under the keys that the job screens send as driverlat/driverlong. */
    default void saveCurrentLatLong(SharedPreferences preferences, Location location) {
        preferences.edit()
                .putString("DRIVER_CURRENT_LAT", String.valueOf(location.getLatitude()))
                .putString("DRIVER_CURRENT_LONG", String.valueOf(location.getLongitude()))
                .commit();
    }
}
