/*
 * Uploads a captured signature image for a reserved job. When started without network, it only
 * queues a WorkManager job for the dispatcher class and returns. Otherwise it reads the signature
 * file path, id and type from the intent, re-encodes the file as JPEG Base64 and posts it through
 * ApiService. On a "success" reply it writes the signature bitmap decoded from the intent into the
 * app's files directory, requests its own stop and deletes the source file. handler repeats that
 * success handling for RestApiCallListener responses with page id 1.
 */
package com.driver.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.dto.signature.SignatureRequest;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.Base64_new;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * <h1>SignatureBackgroundService</h1>
 * Service to upload a captured signature
 */

public class SignatureBackgroundService extends Service implements RestApiCallListener, RxUtils {

    private SharedPreferences preferences;
    /**
     * Decoded from the SIGNATURE_BITMAP extra, this is what gets saved after a successful upload,
     * not the file that was sent.
     */
    private Bitmap mBitmapSignature;
    /**
     * Set in onStart and read later by the asynchronous success handlers, so a second start before
     * a reply arrives replaces them.
     */
    private String strSignaturePath, strReservedJobId, strType, encoded, current;
    private String TAG = getClass().getSimpleName();
    private String response;

    @Inject
    ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Offline starts always return here, and a job with a 1 s initial delay is queued only if
        // the intent carries extras.
        if(!Utils.isNetWorking(SignatureBackgroundService.this)) {
            // No network: retry the upload later through WorkManager
            if (intent.getExtras() != null) {
                OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(SignatureFirebaseDispatcherService.class)
                        .setInitialDelay(1, TimeUnit.SECONDS)
                        .setConstraints(new Constraints.Builder()
                                .setRequiresCharging(false)          // device does not need to be charging
                                .build())
                        .build();
                WorkManager.getInstance(SignatureBackgroundService.this).enqueue(myWork);
            }

                return ;

        }


        // Without a signature id and file path there is nothing to upload.
        if (intent.getExtras() == null) {
            return;
        }
        String reservedTripID = (String) intent.getExtras().get("RESERVED_TRIP_ID");
        // The upload goes ahead only when SIGNATURE_ID is present and the SIGNATURE path is
        // non-empty. SIGNATURE_Type may be absent.
        if (intent.getExtras().get("SIGNATURE_ID") != null && !TextUtils.isEmpty((String) intent.getExtras().get("SIGNATURE"))) {
            strSignaturePath = (String) intent.getExtras().get("SIGNATURE");
            strReservedJobId = (String) intent.getExtras().get("SIGNATURE_ID");
            strType = (String) intent.getExtras().get("SIGNATURE_Type");

            mBitmapSignature = base64ToBitmap((String) intent.getExtras().get("SIGNATURE_BITMAP"));
            Bitmap selectedBitmap = loadImageFromStorage(strSignaturePath);
            // A missing or undecodable file ends the start with nothing sent.
            if (selectedBitmap == null) {
                return;
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The uploaded bytes are the file re-compressed as JPEG at quality 60, even though the
            // name given to the server ends in ".png".
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);

            byte[] byte_arr = stream.toByteArray();
            encoded = Base64_new.encodeBytes(byte_arr);

            current = fileNameToSave() + ".png";
        } else {
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("id", strReservedJobId);
            object.put("type", "signature");
            object.put("signature_type", strType);
            object.put("signature", encoded);
            object.put("img_name", current);
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("devicetype", "android");
            object.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            // This Gson-serialised request is what is posted, and its session id is built from a
            // new random UUID.
            SignatureRequest request = new SignatureRequest();
            request.setId(strReservedJobId);
            request.setType("signature");
            request.setSignature_type(strType);
            request.setSignature(encoded);
            request.setImg_name(current);
            request.setDbid(Utils.getDomainId(preferences));
            request.setDevicetype("android");
            request.setSessionid(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            apiService.saveSignature(AppConstants.ADD_SIGNATURE_DETAIL, new Gson().toJson(request)).compose(applySchedulersForSingle()).subscribe(new SingleObserver<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String body = responseBody.string();
                        JSONObject jsonObject = new JSONObject(body);
                        // This is an exact, case-sensitive match on "message", and any other value
                        // leaves the source file in place and the service running.
                        if (jsonObject.getString("message").equals("success")) {
                            File file = null;
                            SaveIamge(mBitmapSignature, current);
                            // stopSelf only asks the system to stop the service, so the rest of
                            // this callback still runs and deletes the file.
                            stopSelf();
                            file = new File(strSignaturePath);
                            file.delete();
                            // If the plain delete left the file, the canonical path is tried next,
                            // then deleteFile, which only removes a file of that name inside the
                            // app's private files directory.
                            if (file.exists()) {
                                file.getCanonicalFile().delete();
                                if (file.exists()) {
                                    deleteFile(file.getName());
                                }
                            }
                        }
                        Log.i("DROP_OFF_RESPONSE", body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the service, it applies the same success
     * handling as the ApiService callback to responses stored by onResponse.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("message").equals("success")) {
                            File file = null;
                            SaveIamge(mBitmapSignature, current);
                            stopSelf();
                            file = new File(strSignaturePath);
                            file.delete();
                            if (file.exists()) {
                                file.getCanonicalFile().delete();
                                if (file.exists()) {
                                    deleteFile(file.getName());
                                }
                            }
                        }
                        Log.i("DROP_OFF_RESPONSE", response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {
        Log.i("SIGNATURE_CAPTURE", response);
        // Stored before signalling, so handler parses this response.
        this.response = response;
        if (pageId == 1)
            handler.sendEmptyMessage(pageId);

    }

    @Override
    public void onError(String volleyError) {

    }

    /**
     * Returns null when the file cannot be opened or does not decode as an image, and
     * try-with-resources closes the stream either way.
     */
    private Bitmap loadImageFromStorage(String path) {
        File f = new File(path);
        Bitmap b = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (FileInputStream fis = new FileInputStream(f)) {
            b = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    private String getTodaysDate() {

        final Calendar c = Calendar.getInstance();
        // Packs the date as year×10000 + month×100 + day, with Calendar's zero-based month shifted
        // up by one, giving an eight-digit yyyymmdd number.
        int todaysDate = (c.get(Calendar.YEAR) * 10000) +
                ((c.get(Calendar.MONTH) + 1) * 100) +
                (c.get(Calendar.DAY_OF_MONTH));
        Log.w("DATE:", String.valueOf(todaysDate));
        return (String.valueOf(todaysDate));

    }

    private String getCurrentTime() {

        final Calendar c = Calendar.getInstance();
        // Packs the time as hour×10000 + minute×100 + second with no padding, so 09:05:07 becomes
        // 90507 (five digits), while times from 10:00 on give six digits.
        int currentTime = (c.get(Calendar.HOUR_OF_DAY) * 10000) +
                (c.get(Calendar.MINUTE) * 100) +
                (c.get(Calendar.SECOND));
        Log.w("TIME:", String.valueOf(currentTime));
        return (String.valueOf(currentTime));

    }

    /**
     * Returns null for a null or malformed Base64 string, and decodeByteArray also yields null
     * when the bytes are not an image.
     */
    public Bitmap base64ToBitmap(String b64) {
        try {
            byte[] imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Writes to the app's internal files directory under fileName, truncating any existing file.
     * PNG is lossless, so quality 90 has no effect. A null bitmap throws inside the try and is
     * only printed, and the path is returned whether or not the write succeeded.
     */
    private String SaveIamge(Bitmap finalBitmap, String fileName) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/MTR Verified Signature");
        myDir.mkdirs();
        File file = new File(getFilesDir(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Sent only after the write succeeds, announcing ACTION_MEDIA_MOUNTED for the external
            // storage root.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
