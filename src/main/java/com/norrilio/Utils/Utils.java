package com.norrilio.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.driver.norrilio.AppConstants;
import com.driver.utils.NorriLioPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Static helpers of the app: dialogs, logging, network state, device id, the session hash,
 * reverse geocoding, and the getters/setters of the values kept in the
 * NorriLioPreferences.NORRILIO_PREFERENCES file that callers pass in. A getter and its setter
 * use the same key; keys and starting values come from NorriLioPreferences.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Keys of their own where the NorriLioPreferences constant would share its text with another
     * value ("taxiType", "db").
     */
    private static final String KEY_TAXI_TYPE_PLATE = "taxi_type_plate";
    private static final String KEY_LIC_REASON = "lic_reason";
    private static final String KEY_PASSENGER_EMAIL_ID = "passenger_email_id";
    private static final String KEY_PASSENGER_INTERVAL_CALL = "passenger_interval_call";

    /** Facebook login settings; the app id is not in the sources and must be filled in. */
    public static String FACEBOOK_APP_ID = "";
    public static String[] FACEBOOK_RIGHTS = {"public_profile", "email"};

    // In-memory values handed between screens (not stored).
    private static String extraValue;
    private static String extraForNoShow;

    private static Typeface appFont;

    // ---------------------------------------------------------------- dialogs, UI, images

    /**
     * An alert with the message and an OK button that closes it. Callers pass a plain Handler;
     * nothing is posted to it.
     */
    public static AlertDialog getAlertDialog(Context context, String message, Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /** Shows and returns a spinner with the message; closed with dismissDialog. */
    public static ProgressDialog showDialog(String message, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Plays a short sound and releases its player when it ends; nothing plays if none can be made. */
    public static void playSound(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /** Shows an alert with the message and an OK button; cancelable says whether Back closes it. */
    public static void showCustomDialog(Context context, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void show_Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The app's text font (the system sans-serif). */
    public static Typeface getAvailableFont(Context context) {
        if (appFont == null) {
            appFont = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return appFont;
    }

    /** The text with its first letter in upper case. */
    public static String capitalize_upper(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static boolean stringContainsNumber(String text) {
        return text != null && text.matches(".*\\d.*");
    }

    /** The bitmap scaled to the given width, keeping its aspect ratio. */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A new file in the app's own Pictures folder, for the camera to write its photo to. The
     * camera is handed getCameraUri of it; the caller reads the photo back from this file Uri.
     */
    public static Uri getImageUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }

    /** The content Uri of a getImageUri file, which the camera app may write to. */
    public static Uri getCameraUri(Context context, Uri fileUri) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(fileUri.getPath()));
    }

    public static void printLocCat(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printLocCatValue(String tag, String name, String value) {
        Log.d(tag, name + " : " + value);
    }

    // ---------------------------------------------------------------- network, device, session

    public static boolean isNetWorking(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Blocking reverse geocode (call it off the main thread): the first address that the Google
     * geocoding service gives for the point, or "" when there is none or the call fails.
     */
    public static String sendLocationToServerForSecondLocation(Double longitude, Double latitude, String mapsKey) {
        HttpURLConnection connection = null;
        try {
            String url = AppConstants.GOOGLE_BASE_URL + "maps/api/geocode/json?latlng="
                    + latitude + "," + longitude + "&sensor=false&key=" + URLEncoder.encode(mapsKey, "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            JSONArray results = new JSONObject(out.toString("UTF-8")).optJSONArray("results");
            if (results != null && results.length() > 0) {
                return results.getJSONObject(0).optString("formatted_address", "");
            }
        } catch (Exception e) {
            Log.e(TAG, "reverse geocode failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /** The device's Android id ("" when it has none). */
    public static String getDeviceUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The request's session id: MD5 of the text, as 32 lower-case hex digits. */
    public static String encryptionMethod(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- in-memory holders

    public static String getExtraValue() {
        return extraValue;
    }

    public static void setExtraValue(String value) {
        extraValue = value;
    }

    public static String getExtraForNoShow() {
        return extraForNoShow;
    }

    public static void setExtraForNoShow(String value) {
        extraForNoShow = value;
    }

    /** Kept in preferences, so a restarted process (IntervalCallService, Timer_Dialog) still finds it. */
    public static String getPassenger_Interval_Call(SharedPreferences preferences) {
        return preferences.getString(KEY_PASSENGER_INTERVAL_CALL, null);
    }

    public static void setPassenger_Interval_Call(SharedPreferences preferences, String value) {
        preferences.edit().putString(KEY_PASSENGER_INTERVAL_CALL, value).commit();
    }

    // ---------------------------------------------------------------- SharedPreferences values

    public static boolean getIsLoggedIn(SharedPreferences preferences, boolean defaultValue) {
        return preferences.getBoolean(NorriLioPreferences.IS_LOGGED_IN, defaultValue);
    }

    public static void setLoggedIn(SharedPreferences preferences, boolean value) {
        preferences.edit().putBoolean(NorriLioPreferences.IS_LOGGED_IN, value).commit();
    }

    public static String getDomainId(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOMAIN_ID, NorriLioPreferences.DOMAIN_ID_VALUE);
    }

    public static void setDomainId(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOMAIN_ID, value).commit();
    }

    public static String getDriver_Domain(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_DOMAIN, NorriLioPreferences.DRIVER_DOMAIN_VALUE);
    }

    public static void setDriver_Domain(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_DOMAIN, value).commit();
    }

    public static String getDriver_id_Accept(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_ID_ACCEPT, NorriLioPreferences.DRIVER_ID_ACCEPT_VALUE);
    }

    public static void setDriver_Id_Accept(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_ID_ACCEPT, value).commit();
    }

    public static String getDriver_Number(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_NUMBER, NorriLioPreferences.DRIVER_NUMBER_VALUE);
    }

    public static void setDriver_Number(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_NUMBER, value).commit();
    }

    public static String getDriverFName(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_FIRST_NAME, NorriLioPreferences.DRIVER_FIRST_NAME_VALUE);
    }

    public static void saveDriverFName(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_FIRST_NAME, value).commit();
    }

    public static String getEmailId(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_EMAIL_ID, NorriLioPreferences.DRIVER_EMAIL_ID_VALUE);
    }

    public static void setEmailId(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_EMAIL_ID, value).commit();
    }

    public static String getDriv_Company(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.D_COMPNAY, NorriLioPreferences.D_COMPNAY_VALUE);
    }

    public static void setDriv_Company(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.D_COMPNAY, value).commit();
    }

    public static String getDriv_User_Name(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.D_NAME, NorriLioPreferences.D_NAME_VALUE);
    }

    public static void setDriv_User_Name(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.D_NAME, value).commit();
    }

    public static String getDriv_User_Password(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.D_PASSWORD, NorriLioPreferences.D_PASSWORD_VALUE);
    }

    public static void setDriv_User_Password(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.D_PASSWORD, value).commit();
    }

    public static String getDriAutoLogin_User_Name(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.AUTOLOGIN_DRIVER_NAME, NorriLioPreferences.AUTOLOGIN_DRIVER_NAME_VALUE);
    }

    public static void setDriAutoLogin_User_Name(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTOLOGIN_DRIVER_NAME, value).commit();
    }

    public static String getDrivAutoLoginPassword(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD, NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD_VALUE);
    }

    public static void setDrivAutoLoginPassword(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTOLOGIN_DRIVER_PASSWORD, value).commit();
    }

    public static String get_domainid_auto_login(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.AUTO_DOMAIN_ID, NorriLioPreferences.AUTO_DOMAIN_ID_VALUE);
    }

    public static void set_domainid_auto_login(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTO_DOMAIN_ID, value).commit();
    }

    public static boolean get_Driver_Toggle_auto_login(SharedPreferences preferences) {
        return preferences.getBoolean(NorriLioPreferences.DRIVER_AUTO_LOGIN, NorriLioPreferences.DRIVER_AUTO_LOGIN_VALUE);
    }

    public static void set_Driver_Toggle_auto_login(SharedPreferences preferences, boolean value) {
        preferences.edit().putBoolean(NorriLioPreferences.DRIVER_AUTO_LOGIN, value).commit();
    }

    public static String get_Driver_Toggle_Button_Status(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_TOGGLE_STATUS, NorriLioPreferences.DRIVER_TOGGLE_STATUS_VALUE);
    }

    public static void set_Driver_Toggle_Button_Status(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_TOGGLE_STATUS, value).commit();
    }

    public static String getVouchers(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.VOUCHERS, NorriLioPreferences.VOUCHER_VALUE);
    }

    public static void saveVouchers(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.VOUCHERS, value).commit();
    }

    public static String getPopUpValue(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.POPUP, NorriLioPreferences.POPUP_VALUE);
    }

    public static void setPopUpValue(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.POPUP, value).commit();
    }

    public static String getTaxiType_Plate(SharedPreferences preferences) {
        return preferences.getString(KEY_TAXI_TYPE_PLATE, NorriLioPreferences.TAXI_TYPE_VALUE);
    }

    public static void setTaxiType_Plate(SharedPreferences preferences, String value) {
        preferences.edit().putString(KEY_TAXI_TYPE_PLATE, value).commit();
    }

    public static String getDeviceToken(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DEVICE_TOKEN, NorriLioPreferences.DEVICE_TOKEN_VALUE);
    }

    public static void setSipUserName(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SIP_USER_NAME, value).commit();
    }

    public static void setSipPassword(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SIP_PASSWORD, value).commit();
    }

    public static void setSipDomain(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SIP_DOMAIN, value).commit();
    }

    public static void setSipExtension(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SIP_EXTENSION, value).commit();
    }

    public static void setSipDomainStatus(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SIP_DOMAIN_STATUS, value).commit();
    }

    public static void setFadeType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.FADE_TYPE, value).commit();
    }

    public static String get_DriverLicenseDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_DriverLicenseDate, NorriLioPreferences.DOC_DriverLicenseDate_VALUE);
    }

    public static void set_DriverLicenseDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_DriverLicenseDate, value).commit();
    }

    public static String get_TLCLicenseDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_TLCLicenseDate, NorriLioPreferences.DOC_TLCLicenseDate_VALUE);
    }

    public static void set_TLCLicenseDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_TLCLicenseDate, value).commit();
    }

    public static String get_UrineDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_UrineDate, NorriLioPreferences.DOC_UrineDate_VALUE);
    }

    public static void set_UrineDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_UrineDate, value).commit();
    }

    public static String get_DMVRegDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_DMVRegDate, NorriLioPreferences.DOC_DMVRegDate_VALUE);
    }

    public static void set_DMVRegDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_DMVRegDate, value).commit();
    }

    public static String get_TLCInspectionDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_TLCInspectionDate, NorriLioPreferences.DOC_TLCInspectionDate_VALUE);
    }

    public static void set_TLCInspectionDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_TLCInspectionDate, value).commit();
    }

    public static String get_InsuranceDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_InsuranceDate, NorriLioPreferences.DOC_InsuranceDate_VALUE);
    }

    public static void set_InsuranceDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_InsuranceDate, value).commit();
    }

    public static String get_TCLDiamondDate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_TCLDiamondDate, NorriLioPreferences.DOC_TCLDiamondDate_VALUE);
    }

    public static void set_TCLDiamondDate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_TCLDiamondDate, value).commit();
    }

    public static String get_NumberPlate(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_NumberPlate, NorriLioPreferences.DOC_NumberPlate_VALUE);
    }

    public static void set_NumberPlate(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_NumberPlate, value).commit();
    }

    public static String get_doc_details(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DOC_DETAILS, NorriLioPreferences.DOC_DETAILS_VALUE);
    }

    public static void set_doc_details(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DOC_DETAILS, value).commit();
    }

    public static String get_status(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.EXPRI_status, NorriLioPreferences.EXPRI_status_value);
    }

    public static void set_status(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.EXPRI_status, value).commit();
    }

    public static String get_strLicReason(SharedPreferences preferences) {
        return preferences.getString(KEY_LIC_REASON, NorriLioPreferences.EXPRI_strLicReason_value);
    }

    public static void set_strLicReason(SharedPreferences preferences, String value) {
        preferences.edit().putString(KEY_LIC_REASON, value).commit();
    }

    public static String getThemes(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.THEMES_SELECTION, NorriLioPreferences.THEMES_SELECTION_VALUE);
    }

    public static void setThemes(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.THEMES_SELECTION, value).commit();
    }

    public static String getFontSize(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DRIVER_SETTINGS_FONTS, NorriLioPreferences.DRIVER_SETTINGS_FONTS_VALUE);
    }

    public static void setFontSize(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.DRIVER_SETTINGS_FONTS, value).commit();
    }

    public static int getWheelPosition(SharedPreferences preferences) {
        return preferences.getInt(NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS, NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS_VALUE);
    }

    public static void setWheelPosition(SharedPreferences preferences, int value) {
        preferences.edit().putInt(NorriLioPreferences.DRIVER_SETTINGS_WHEEL_POS, value).commit();
    }

    public static String getJobListTime(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.JOB_LIST_TIME, NorriLioPreferences.JOB_LIST_TIME_VALUE);
    }

    public static void setJobListTime(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.JOB_LIST_TIME, value).commit();
    }

    public static String get_Mobile_Type(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.MOBILE_TYPE, NorriLioPreferences.MOBILE_TYPE_value);
    }

    public static void set_Mobile_Type(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.MOBILE_TYPE, value).commit();
    }

    public static String getHidePickUp(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.HIDE_PICK, NorriLioPreferences.HIDE_PICK_VALUE);
    }

    public static void setHidePickUp(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.HIDE_PICK, value).commit();
    }

    public static String getAutoRequestToggle(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.AUTO_REQUEST_TOOGLE, NorriLioPreferences.AUTO_REQUEST_TOOGLE_VALUE);
    }

    public static void setAutoRequestToggle(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTO_REQUEST_TOOGLE, value).commit();
    }

    public static String getAutoRequestToggleFade(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE, NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE_VALUE);
    }

    public static void setAutoRequestToggleFade(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTO_REQUEST_TOOGLE_FADE, value).commit();
    }

    public static String getSettingsAutoRequestTime(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.SETTINGS_AUTO_REQUEST_TIME, NorriLioPreferences.SETTINGS_AUTO_REQUEST_VALUE);
    }

    public static void setSettingsAutoRequestTime(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SETTINGS_AUTO_REQUEST_TIME, value).commit();
    }

    public static void setAutoRequestTime(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.AUTO_REQUEST_TIME, value).commit();
    }

    public static boolean get_bzy_available_value(SharedPreferences preferences) {
        return preferences.getBoolean(NorriLioPreferences.BZY_AVAILABLE, NorriLioPreferences.BZY_AVAILABLE_VALUE);
    }

    public static void set_bzy_available_value(SharedPreferences preferences, boolean value) {
        preferences.edit().putBoolean(NorriLioPreferences.BZY_AVAILABLE, value).commit();
    }

    public static boolean get_PlaySoundTimer(SharedPreferences preferences) {
        return preferences.getBoolean(NorriLioPreferences.PLAY_SOUND, NorriLioPreferences.PLAY_SOUND_VALUE);
    }

    public static void set_PlaySoundTimer(SharedPreferences preferences, boolean value) {
        preferences.edit().putBoolean(NorriLioPreferences.PLAY_SOUND, value).commit();
    }

    public static String getJobAssignID(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.JOB_ASSIGN_ID, NorriLioPreferences.JOB_ASSIGN_ID_VALUE);
    }

    public static void setJobAssignID(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.JOB_ASSIGN_ID, value).commit();
    }

    public static void setJobPID(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.JOB_ASSIGN_PID, value).commit();
    }

    public static String getCanceled_PId(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PID_DELETE, NorriLioPreferences.PID_DELETE_VALUE);
    }

    public static String getFinish_Activity(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.FINISH_ACTIVITY, NorriLioPreferences.FINISH_ACTIVITY_VALUE);
    }

    public static void setFinish_Activity(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.FINISH_ACTIVITY, value).commit();
    }

    public static String getRemove_reserved_job(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.REMOVE_RESERVED_JOB, NorriLioPreferences.REMOVE_RESERVED_JOB_VALUE);
    }

    public static void setRemove_reserved_job(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.REMOVE_RESERVED_JOB, value).commit();
    }

    public static String getSuspension(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.suspension, NorriLioPreferences.SUSPENSION_VALUE);
    }

    public static String getShowAssign_ON(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON, NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON_VALUE);
    }

    public static void setShowAssign_ON(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.JOB_LIST_SHOW_ASSIGN_ON, value).commit();
    }

    public static void setFlag_Vocher(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_Vocher, value).commit();
    }

    public static void setFlag_ApplePay(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_ApplePay, value).commit();
    }

    public static void setFlag_Cats(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_Cats, value).commit();
    }

    public static void setFlag_Dogs(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_Dogs, value).commit();
    }

    public static void setFlag_Smoke(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_Smoke, value).commit();
    }

    public static void setFlag_VisaCardType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_CardTypeVisa, value).commit();
    }

    public static void setFlag_AmericanCardType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_CardTypeAmerican, value).commit();
    }

    public static void setFlag_MasterCardType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_CardTypeMaster, value).commit();
    }

    public static void setFlag_DiscoverCardType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_CardTypeDiscover, value).commit();
    }

    public static void setFlag_CarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_CarType, value).commit();
    }

    public static void setFlag_DType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_DType, value).commit();
    }

    public static void setFlag_SedanCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_SedanCarType, value).commit();
    }

    public static void setFlag_SUVCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_SUVCarType, value).commit();
    }

    public static void setFlag_MinivanCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_MinivanCarType, value).commit();
    }

    public static void setFlag_LuxurySUVCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_LuxurySUVCarType, value).commit();
    }

    public static void setFlag_AccessRideCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_AccessRideCarType, value).commit();
    }

    public static void setFlag_AnyCarType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_AnyCarType, value).commit();
    }

    public static void setMinor_child(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Flag_Minor_child, value).commit();
    }

    public static String getReservedJobId(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.Reserved_Job_Id, NorriLioPreferences.Reserved_Job_Id_VALUE);
    }

    public static void setReservedJobId(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.Reserved_Job_Id, value).commit();
    }

    public static String getrJobType(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.RjobType, NorriLioPreferences.RJOB_TYPE_VALUE);
    }

    public static void setReservedJobType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.RjobType, value).commit();
    }

    public static String get_Reservation_Job_ID(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.RESERVATION_JOB_ID, NorriLioPreferences.RESERVATION_JOB_ID_VALUE);
    }

    public static void set_Reservation_Job_ID(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.RESERVATION_JOB_ID, value).commit();
    }

    public static String getTimerState(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.timerState, NorriLioPreferences.TIMER_VALUE);
    }

    public static void saveTimerState(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.timerState, value).commit();
    }

    public static String get_Complete_pick_up(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PICK_UP, NorriLioPreferences.PICK_UP_VALUE);
    }

    public static String get_Complete_Drop_off(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.DROP_OFF, NorriLioPreferences.DROP_OFF_VALUE);
    }

    public static String get_Complete_pick_Time(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PICK_UP_TIME, NorriLioPreferences.PICK_UP_TIME_VALUE);
    }

    public static String getPassenger_Info_ID(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_INFO_ID, NorriLioPreferences.PASSENGER_INFO_ID_VALUE);
    }

    public static void setPassenger_Info_ID(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_INFO_ID, value).commit();
    }

    public static String getPassenger_Domain(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_DOMAIN_ID, NorriLioPreferences.PASSENGER_DOMAIN_ID_VALUE);
    }

    public static void setPassenger_Domain(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_DOMAIN_ID, value).commit();
    }

    public static String getPassenger_Email_Id(SharedPreferences preferences) {
        return preferences.getString(KEY_PASSENGER_EMAIL_ID, NorriLioPreferences.PASSENGER_ID_VALUE);
    }

    public static void setPassenger_Email_Id(SharedPreferences preferences, String value) {
        preferences.edit().putString(KEY_PASSENGER_EMAIL_ID, value).commit();
    }

    public static String getPassenger_P_Id(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.P_ID, NorriLioPreferences.P_ID_VALUE);
    }

    public static void setPassenger_P_Id(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.P_ID, value).commit();
    }

    public static String getPassengerName(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.SAVE_NAME, NorriLioPreferences.SAVE_NAME_VALUE);
    }

    public static void setPassengerName(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SAVE_NAME, value).commit();
    }

    public static String getPassengerLast_Name(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.SAVE_LAST_NAME, NorriLioPreferences.SAVE_LAST_NAME_VALUE);
    }

    public static void setPassengerLast_Name(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SAVE_LAST_NAME, value).commit();
    }

    public static String getPassengerContact(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.SAVE_CONTACT, NorriLioPreferences.SAVE_CONTACT_VALUE);
    }

    public static void setPassengerContact(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.SAVE_CONTACT, value).commit();
    }

    public static String getPassenger_User_Name(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_USERNAME, NorriLioPreferences.PASSENGER_USERNAME_VALUE);
    }

    public static void setPassenger_User_Name(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_USERNAME, value).commit();
    }

    public static String getPassengerPassword(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PASSWORD, NorriLioPreferences.PASSENGER_PASSWORD_VALUE);
    }

    public static void setPassengerPassword(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_PASSWORD, value).commit();
    }

    public static String getPassenger_AutoLogin_Password(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD, NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD_VALUE);
    }

    public static void setPassenger_AutoLogin_Password(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_AUTOLOGIN_PASSWORD, value).commit();
    }

    public static void setPassenger_AutoLoginUser_Name(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_AUTOLOGIN_USERNAME, value).commit();
    }

    public static String getToggle_Button_Status(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_TOGGLE_STATUS, NorriLioPreferences.PASSENGER_TOGGLE_STATUS_VALUE);
    }

    public static void setToggle_Button_Status(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_TOGGLE_STATUS, value).commit();
    }

    public static boolean get_Passenger_Toggle_auto_login(SharedPreferences preferences) {
        return preferences.getBoolean(NorriLioPreferences.PASSENGER_AUTO_LOGIN, NorriLioPreferences.PASSENGER_AUTO_LOGIN_VALUE);
    }

    public static void set_Passenger_Toggle_auto_login(SharedPreferences preferences, boolean value) {
        preferences.edit().putBoolean(NorriLioPreferences.PASSENGER_AUTO_LOGIN, value).commit();
    }

    public static String getPassengerRemember_Address(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS, NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS_VALUE);
    }

    public static void setPassengerRemember_Address(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_REMEMBER_ADDRESS, value).commit();
    }

    public static String getPassengerRemember_Info(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_REMEMBER_INFO, NorriLioPreferences.PASSENGER_REMEMBER_INFO_VALUE);
    }

    public static void setPassengerRemember_Info(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_REMEMBER_INFO, value).commit();
    }

    public static String getPassengerLatitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_LATITUDE, NorriLioPreferences.PASSENGER_LATITUDE_VALUE);
    }

    public static void setPassengerLatitude(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_LATITUDE, value).commit();
    }

    public static String getPassengerLongitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_LONGITUDE, NorriLioPreferences.PASSENGER_LONGITUDE_VALUE);
    }

    public static void setPassengerLongitude(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_LONGITUDE, value).commit();
    }

    public static int getPassenger_BullsEye(SharedPreferences preferences) {
        return preferences.getInt(NorriLioPreferences.PASSENGER_BULLS_EYE, NorriLioPreferences.PASSENGER_BULLS_EYE_VALUE);
    }

    public static void setPassenger_BullsEye(SharedPreferences preferences, int value) {
        preferences.edit().putInt(NorriLioPreferences.PASSENGER_BULLS_EYE, value).commit();
    }

    public static String getPassenger_Pick_Address(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PICK_UP_ADDRESS, NorriLioPreferences.PASSENGER_PICK_UP_ADDRESS_VALUE);
    }

    public static void setPassenger_Pick_Address(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_PICK_UP_ADDRESS, value).commit();
    }

    public static String getPassenger_Pick_latitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE, NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE_VALUE);
    }

    public static String getPassenger_Pick_longitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE, NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE_VALUE);
    }

    public static String getPassenger_Dro_Off_Address(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS, NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS_VALUE);
    }

    public static void setPassenger_Dro_Off_Address(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_ADDRESS, value).commit();
    }

    public static String getPassenger_Drop_Off_latitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE, NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE_VALUE);
    }

    public static void setPassenger_Drop_Off_latitude(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_LATITUDE, value).commit();
    }

    public static String getPassenger_Drop_Off_longitude(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE, NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE_VALUE);
    }

    public static void setPassenger_Drop_Off_longitude(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_DROP_OFF_LONGITUDE, value).commit();
    }

    public static String gettaxiType(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_TAXI_TYPE, NorriLioPreferences.PASSENGER_TAXI_TYPE_VALUE);
    }

    public static void settaxiType(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_TAXI_TYPE, value).commit();
    }

    public static String getpickupTime(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PICKUP_TIME, NorriLioPreferences.PASSENGER_PICKUP_TIME_VALUE);
    }

    public static void setpickupTime(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_PICKUP_TIME, value).commit();
    }

    public static String getPassNumber(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_NUMBER, NorriLioPreferences.PASSENGER_NUMBER_VALUE);
    }

    public static void setPassNumber(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_NUMBER, value).commit();
    }

    public static String getDomainSend(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_DOMAIN_SEND, NorriLioPreferences.PASSENGER_DOMAIN_SEND_VALUE);
    }

    public static void setDomainSend(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_DOMAIN_SEND, value).commit();
    }

    public static String getPet(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_PET, NorriLioPreferences.PASSENGER_PET_VALUE);
    }

    public static void setPet(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_PET, value).commit();
    }

    public static String getCat(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_CAT, NorriLioPreferences.PASSENGER_CAT_VALUE);
    }

    public static void setCat(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_CAT, value).commit();
    }

    public static String getChild(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_CHILD, NorriLioPreferences.PASSENGER_CHILD_VALUE);
    }

    public static void setChild(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_CHILD, value).commit();
    }

    public static String getSmoke(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_SMOKE, NorriLioPreferences.PASSENGER_SMOKE_VALUE);
    }

    public static void setSmoke(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_SMOKE, value).commit();
    }

    public static String getfavDriver(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_FAV_DRIVER, NorriLioPreferences.PASSENGER_FAV_DRIVER_VALUE);
    }

    public static void setfavDriver(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_FAV_DRIVER, value).commit();
    }

    public static String getTaxiNumber(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_TAXI_NUM, NorriLioPreferences.PASSENGER_TAXI_NUM_VALUE);
    }

    public static void setTaxiNumber(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_TAXI_NUM, value).commit();
    }

    public static String getIsReserved(SharedPreferences preferences) {
        return preferences.getString(NorriLioPreferences.PASSENGER_IS_RESERVED, NorriLioPreferences.PASSENGER_IS_RESERVED_VALUE);
    }

    public static void setIsReserved(SharedPreferences preferences, String value) {
        preferences.edit().putString(NorriLioPreferences.PASSENGER_IS_RESERVED, value).commit();
    }
}
