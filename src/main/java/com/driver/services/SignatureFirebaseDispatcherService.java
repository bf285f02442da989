package com.driver.services;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.driver.dto.signature.SignatureRequest;
import com.driver.dto.signature.SignatureRequest_Table;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Background work that uploads every stored signature not yet sent to ADD_SIGNATURE_DETAIL (the
 * request SignatureBackgroundService sends) and marks each accepted one as sent. WorkManager runs
 * it again later while any upload fails.
 */
public class SignatureFirebaseDispatcherService extends Worker {

    @Inject
    ApiService apiService;

    public SignatureFirebaseDispatcherService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((AppController) context.getApplicationContext()).getComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        List<SignatureRequest> unsent = SQLite.select().from(SignatureRequest.class)
                .where(SignatureRequest_Table.isSavedToServer.eq(false)).queryList();

        boolean allSent = true;
        for (SignatureRequest stored : unsent) {
            SignatureRequest request = new SignatureRequest();
            request.setId(stored.getId());
            request.setType(stored.getType());
            request.setSignature_type(stored.getSignature_type());
            request.setSignature(stored.getSignature());
            request.setImg_name(stored.getImg_name());
            request.setDbid(Utils.getDomainId(preferences));
            request.setDevicetype("android");
            request.setSessionid(Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            try {
                ResponseBody body = apiService.saveSignature(AppConstants.ADD_SIGNATURE_DETAIL,
                        new Gson().toJson(request)).blockingGet();
                if (new JSONObject(body.string()).getString("message").equals("success")) {
                    markSent(stored);
                } else {
                    allSent = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                allSent = false;
            }
        }
        return allSent ? Result.success() : Result.retry();
    }

    private void markSent(SignatureRequest stored) {
        stored.setSavedToServer(true);
        stored.update();
    }
}
