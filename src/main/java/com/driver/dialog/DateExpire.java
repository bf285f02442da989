/*
 * Shows the stored expiry dates of the driver's and the assigned vehicle's documents, then reports
 * them to the server when the driver presses OK. onCreate injects the HTTP client, binds the views
 * in initial() and reads each date from shared preferences, hiding every row whose date is an
 * empty string and the section headers whose rows are all hidden. onClick posts the document
 * details with page id 1. The reply arrives in onResponse, is stored in a field and is handed to
 * the handler, which closes the screen only when the server reports "Success".
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * This class is used to display the expiry dates of the driver's and vehicle's documents
 */
public class DateExpire extends Activity implements OnClickListener, RestApiCallListener {

    /**
     * Package-visible, which lets DateExpire_MembersInjector assign it; the inject call in
     * onCreate sets it before onClick can pass it to the POST request.
     */
    @Inject
    OkHttpClient okHttpClient;
    private SharedPreferences preferences;
    private LinearLayout mLayoutDriverLicense, mLayoutTLCLicense, mLayoutUrine, mLayoutDMV, mLayoutInspection, mLayoutInsurance, mLayoutDiamond;
    /**
     * Holds the most recent body given to onResponse; the handler reads it when it processes the
     * message.
     */
    private String response;
    private TextView txtTitleNoData,txtExpiresVehicle;

    private TextView txtDriverLicenseDate, txtTLCLicenseDate, txtUrineDate, txtDMVRegDate, txtTLCInspectionDate, txtInsuranceDate, txtTCLDiamondDate,txtExpires;
    private Button btnOk;
    private MediaPlayer mediaPlayer;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity (the
     * main thread); finish() and the Toast therefore run there whatever thread delivered the
     * reply.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // The comparison is exact, so "success" in another case counts as a failure
                    // and shows the retry Toast. A body that does not parse, or has no "status"
                    // key, only prints a stack trace and leaves the screen open.
                    if (status.equals("Success")) {
                        DateExpire.this.finish();
                    } else {
                        Toast.makeText(DateExpire.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_expires);
        // Assigns preferences and every view; all the reads and visibility changes below depend on
        // it running first.
        initial();
        // Each document follows the same rule: a non-empty stored date is shown as text, and an
        // empty string hides that document's whole row.
        if (!Utils.get_DriverLicenseDate(preferences).equalsIgnoreCase("")) {
            txtDriverLicenseDate.setText(Utils.get_DriverLicenseDate(preferences));
        } else
            mLayoutDriverLicense.setVisibility(View.GONE);
        if (!Utils.get_TLCLicenseDate(preferences).equalsIgnoreCase("")) {
            txtTLCLicenseDate.setText(Utils.get_TLCLicenseDate(preferences));
        } else
            mLayoutTLCLicense.setVisibility(View.GONE);
        if (!Utils.get_UrineDate(preferences).equalsIgnoreCase("")) {
            txtUrineDate.setText(Utils.get_UrineDate(preferences));
        } else
            mLayoutUrine.setVisibility(View.GONE);
        // Hides the driver-documents header only when all three driver dates are empty, so the
        // header never sits above nothing.
        if (Utils.get_DriverLicenseDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TLCLicenseDate(preferences).equalsIgnoreCase("") &&
                Utils.get_UrineDate(preferences).equalsIgnoreCase("")) {
            txtExpires.setVisibility(View.GONE);
        }
        if (!Utils.get_DMVRegDate(preferences).equalsIgnoreCase("")) {
            txtDMVRegDate.setText(Utils.get_DMVRegDate(preferences));
        } else
            mLayoutDMV.setVisibility(View.GONE);
        if (!Utils.get_TLCInspectionDate(preferences).equalsIgnoreCase("")) {
            txtTLCInspectionDate.setText(Utils.get_TLCInspectionDate(preferences));
        } else
            mLayoutInspection.setVisibility(View.GONE);
        if (!Utils.get_InsuranceDate(preferences).equalsIgnoreCase("")) {
            txtInsuranceDate.setText(Utils.get_InsuranceDate(preferences));
        } else
            mLayoutInsurance.setVisibility(View.GONE);
        if (!Utils.get_TCLDiamondDate(preferences).equalsIgnoreCase("")) {
            txtTCLDiamondDate.setText(Utils.get_TCLDiamondDate(preferences));
        } else
            mLayoutDiamond.setVisibility(View.GONE);
        // The vehicle header is hidden only when all four vehicle dates (DMV, inspection,
        // insurance, diamond) are empty.
        if (Utils.get_DMVRegDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TLCInspectionDate(preferences).equalsIgnoreCase("") &&
                Utils.get_InsuranceDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TCLDiamondDate(preferences).equalsIgnoreCase("")) {
            txtExpiresVehicle.setVisibility(View.GONE);

        }
        // Only when all seven dates are empty is the no-data title shown. For example, if only the
        // insurance date is stored, both the vehicle header and that single row stay visible and
        // this message stays hidden.
        if (Utils.get_DMVRegDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TLCInspectionDate(preferences).equalsIgnoreCase("") &&
                Utils.get_InsuranceDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TCLDiamondDate(preferences).equalsIgnoreCase("") &&
                Utils.get_DriverLicenseDate(preferences).equalsIgnoreCase("") &&
                Utils.get_TLCLicenseDate(preferences).equalsIgnoreCase("") &&
                Utils.get_UrineDate(preferences).equalsIgnoreCase("")) {
            txtTitleNoData.setVisibility(View.VISIBLE);
            txtTitleNoData.setText(R.string.No_Documents_Expiring_Soon);
        }
    }


    /**
     * Call this method to initializing variables
     */
    private void initial() {
        btnOk = (Button) findViewById(R.id.btnOK);
        btnOk.setOnClickListener(this);
        // Mode 0 is Context.MODE_PRIVATE, the same store the Utils getters read from.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        txtDriverLicenseDate = (TextView) findViewById(R.id.txtDriverLicenseDate);
        txtTLCLicenseDate = (TextView) findViewById(R.id.txtTLCLicenseDate);
        txtUrineDate = (TextView) findViewById(R.id.txtUrineDate);
        txtDMVRegDate = (TextView) findViewById(R.id.txtDMVRegDate);
        txtTLCInspectionDate = (TextView) findViewById(R.id.txtTLCInspectionDate);
        txtTCLDiamondDate = (TextView) findViewById(R.id.txtTCLDiamondDate);
        txtInsuranceDate = (TextView) findViewById(R.id.txtInsuranceDate);

        mLayoutDriverLicense = (LinearLayout) findViewById(R.id.linear_one);
        mLayoutTLCLicense = (LinearLayout) findViewById(R.id.linear_two);
        mLayoutUrine = (LinearLayout) findViewById(R.id.linear_three);
        mLayoutDMV = (LinearLayout) findViewById(R.id.linear_four);
        mLayoutInspection = (LinearLayout) findViewById(R.id.linear_five);
        mLayoutDiamond = (LinearLayout) findViewById(R.id.linear_six);
        mLayoutInsurance = (LinearLayout) findViewById(R.id.linear_seven);
        txtExpires = (TextView) findViewById(R.id.txtExpires);
        txtTitleNoData= (TextView) findViewById(R.id.txtTitleNoData);
        txtExpiresVehicle= (TextView) findViewById(R.id.txtExpiresVehicle);
        // Built once from the stored plate. A plate "ABC123" gives "Your assigned vehicle (ABC123)
        // has documents that are about to expire:", with two spaces kept before "has".
        txtExpiresVehicle.setText("Your assigned vehicle ("+Utils.get_NumberPlate(preferences)+")" + "  has documents that are about to expire:");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Plays the click sound; the player releases itself when playback completes, and a
                // null result from create simply skips the sound.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
                if (mediaPlayer != null)
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });
                if (mediaPlayer != null)
                    mediaPlayer.start();
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Reads the first entry of PersonaInformation. If that read or any put throws,
                    // the catch prints the error and no request is sent.
                    jsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
                    jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                    jsonObject.put("driver_number", PersonaInformation.getInstance().get(0).getDriver_number());
                    jsonObject.put("doc_details", Utils.get_doc_details(preferences));
                    Log.i("DOC_detail", Utils.get_doc_details(preferences));
                    jsonObject.put("dbid", Utils.getDomainId(preferences));
                    // A random UUID is appended to the fixed prefix before encryptionMethod runs,
                    // so each tap sends a different session id.
                    jsonObject.put("sessionid",Utils.encryptionMethod("YOUR_SESSION_SALT" + (UUID.randomUUID().toString())));
                    // The request tag 1 comes back as page_id in onResponse, which only reacts to
                    // that value.
                    RestApiCallPost restApiCallPost = new RestApiCallPost(AppConstants.ADD_LIC_LOGS, this, jsonObject, 1, okHttpClient);
                    restApiCallPost.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResponse(String response, int page_id) {
        this.response = response;
        if (page_id == 1) {
            // Hands processing to the main-thread handler; the message's what equals page_id,
            // which is 1 here.
            handler.sendEmptyMessage(page_id);
        }
    }

    /**
     * Errors are ignored, so the screen stays open and OK can be pressed again.
     */
    @Override
    public void onError(String error) {

    }
}
