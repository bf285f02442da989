/*
 * Lets the passenger submit a promo code and hands the promo amount back to the caller. Submit
 * builds a JSON body from stored passenger and domain ids plus the typed code and posts it with
 * request code 1 through RestApiCallPost. onResponse stores the reply in the response field and
 * signals handler, which parses it on the main thread. A reply with coupon details sets RESULT_OK
 * with a "promoamount" extra and finishes; otherwise the server's message or an error is shown as
 * a toast. onCreate injects the OkHttpClient, which must happen before any request is sent.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoCode extends Activity implements View.OnClickListener,
        RestApiCallListener {

    private Button btnCancel, btnSubmit;
    private EditText editPromoCode;

    /**
     * Assigned by PromoCode_MembersInjector; the field is package-private so the injector, in the
     * same package, can set it.
     */
    @Inject
    OkHttpClient okHttpClient;

    private SharedPreferences preferences;
    JSONObject mJsonObject;
    Button btnBack;
    JSONArray mJsonArray;
    /**
     * Written in onResponse and read in handleMessage; it holds only the most recent reply.
     */
    String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController)getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.screen_promo_code);

        initial();

    }

    /**
     * Binds the buttons and code field and loads the preferences, which promoCode needs in order
     * to read the stored ids.
     */
    private void initial() {

        editPromoCode = (EditText) findViewById(R.id.editPromoCode);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        btnBack = (Button) findViewById(R.id.login_close);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Cancel and close both finish without calling setResult, so the caller receives
        // RESULT_CANCELED and no amount.
        switch (view.getId()) {
            case R.id.btnSubmit:
                promoCode();
                break;

            case R.id.btnCancel:
                finish();
                break;
            case R.id.login_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void promoCode() {

        // Without a network no request is built; the user only sees an alert.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Handler handler = new Handler();
            Utils.getAlertDialog(PromoCode.this, getString(R.string.no_internet_connection), handler).show();
            return;
        }

        try {
            mJsonObject = new JSONObject();
            mJsonObject.put("passanger_info_id", Utils.getPassenger_Info_ID(preferences));
            mJsonObject.put("domainid", Utils.getPassenger_Domain(preferences));
            // The code is trimmed but not checked, so an empty field is still sent.
            mJsonObject.put("promo_code", editPromoCode.getText().toString().trim());
            mJsonObject.put("dbid", Utils.getDomainId(preferences));

            // A fresh random UUID per request, after a fixed prefix, is passed through
            // Utils.encryptionMethod to form the session value.
            String sessionId = "YOUR_SESSION_SALT" + UUID.randomUUID().toString();
            String session = Utils.encryptionMethod(sessionId);

            mJsonObject.put("sessionid", session);

            // Request code 1 comes back in onResponse and selects the branch in handleMessage.
            RestApiCallPost apiCallPost = new RestApiCallPost(AppConstants.PROMO_CODE, this, mJsonObject, 1, okHttpClient);
            apiCallPost.start();
        } catch (Exception e) {
            // A failure while building the body or starting the call is only printed; the user
            // sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResponse(String response, int RequestCode) {
        Log.i("RESPONSE_RESPONSE", response);
        this.response = response;
        if (RequestCode == 1) {
            // Only the code is sent in the message; the body is read from the response field.
            handler.sendEmptyMessage(RequestCode);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs handleMessage on
     * that thread's looper.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The branch is chosen by a substring test on the raw text, not by a key
                    // lookup. If "Data" appears somewhere other than as a key, getString throws
                    // and the catch shows "Server Error".
                    if (response.contains("Data")) {
                        String Data = jsonObject.getString("Data");

                        // The "Data" value is parsed a second time as its own JSON object;
                        // getString returns a nested object's text, so either form parses.
                        JSONObject jsonObject1 = new JSONObject(Data);

                        mJsonArray = jsonObject1.getJSONArray("CouponDetails");

                        // setResult and finish run inside the loop. With two coupons, setResult
                        // runs twice and the second amount is the one delivered. An empty array
                        // shows no toast and leaves the screen open.
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject jsonObject2 = mJsonArray.getJSONObject(i);

                            // These results are discarded, but each getString throws if its key is
                            // missing, so every field must be present before a result is set.
                            jsonObject2.getString("taxi_promo_id");
                            jsonObject2.getString("promo_code");
                            jsonObject2.getString("promo_type");
                            jsonObject2.getString("promo_usagecnt");
                            String promo_amt = jsonObject2.getString("promo_amt");
                            jsonObject2.getString("promoamt_type");
                            jsonObject2.getString("promo_creationdate");
                            jsonObject2.getString("promo_status");
                            jsonObject2.getString("domainid");

                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();


                            Intent intent = new Intent();
                            intent.putExtra("promoamount", promo_amt);
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    } else if (response.contains("message")) {
                        // Shows the server's text as it is received.
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), "" + message.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any reply that is not JSON, or that lacks an expected key, ends here.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
