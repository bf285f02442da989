/*
 * Runs the payment screen a driver sees at the end of a ride. It shows the fare, tip, fee, credit
 * and total, and lets the driver settle by card, cash or voucher, or apply account credit. Text
 * watchers on the price, tip and credit views call set_initial_values, which writes the total into
 * two views and into total_price. Each resume posts a fee lookup. Every server request passes a
 * page ID to RestApiCallPost, and its reply comes back through onResponse, which hands it to the
 * main-thread handler keyed by that ID, where views are updated or the screen is closed.
 */
package com.driver.norrilio.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Credit_Card_Detail;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.MainActivity;
import com.driver.norrilio.TabActivityDriver;
import com.driver.norrilio.Tips_Screen;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance listens for clicks and for REST replies, so every request made here reports
 * back to onResponse and onError below.
 */
public class Instant_Pay_Activity extends Activity implements View.OnClickListener, RestApiCallListener {
    private TextView tip;
    private TextView mytaxicredit;
    private TextView total;
    private Button btnBack;
    private Button btnpay;
    private Button btncash;
    private Button btnreject;
    private Button btnVoucher;
    private LinearLayout ride_linear;
    private LinearLayout ride_linear_one;
    private MediaPlayer mediaPlayer;
    private EditText total_submit__credit_card;

    /**
     * Request code for Tips_Screen; onActivityResult only acts on results carrying this code.
     */
    static final int REQ_CODE = 1;

    private EditText ride_price;
    private String jobid;
    private RelativeLayout mRelativeLayoutTips;
    private String fare, strPassID;
    /**
     * A double copy of the last computed total, set only by set_initial_values and read only by
     * the account-credit request in onClick.
     */
    double total_price;
    private SharedPreferences preferences;

    private TextView txtMtrfee, txtmytaxicredit, txtAvailableCredit;

    private TextView ride_text, tip_text, my_taxi_text, total_text, credit_card, ride, my_taxi_text_promo;
    private String strConvenienceFee, strPromotionalCredit, strAvailableCredit;

    private String TAG = getClass().getName();

    /**
     * Holds the last reply text; only the handler writes it, just before parsing it.
     */
    String response;

    /**
     * Filled by the component injection in onCreate; every RestApiCallPost built here needs it,
     * and the first one comes from fees() in onResume, after injection.
     */
    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved locale to the base context first, then wraps it for ViewPump, so views
        // inflated later see both.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.instant_pay);

        // The "jon_id" key must match what the caller put in; the same key is passed on to
        // Credit_Card_Detail.
        jobid = getIntent().getStringExtra("jon_id");

        // Without a non-empty "fare" extra, both fare and strPassID stay null; the lock check in
        // Find_Id is then skipped and the account-credit click returns early.
        if (getIntent() != null && getIntent().hasExtra("fare") && !getIntent().getStringExtra("fare").equalsIgnoreCase("")) {
            fare = getIntent().getStringExtra("fare");
            strPassID = getIntent().getStringExtra("passid");
            Log.e(TAG, "Job Id in Instant Pay Activity" + jobid);
            Log.e(TAG, "Fare in Instant Pay Activity" + fare);
        }
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        Find_Id();

    }

    /**
     * Looks up and styles every view, wires clicks, fills the price, computes the first total and
     * only then adds the watchers.
     */
    @SuppressLint("ClickableViewAccessibility")

    public void Find_Id() {
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        ride_linear_one = findViewById(R.id.ride_linear_one);
        ride_linear_one.setOnClickListener(this);

        mRelativeLayoutTips = findViewById(R.id.relative_Tips);
        mRelativeLayoutTips.setOnClickListener(this);

        ride_price = findViewById(R.id.ride_price);
        // Focuses the price field and asks for the soft keyboard straight away.
        ride_price.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ride_price, InputMethodManager.SHOW_IMPLICIT);

        tip = (TextView) findViewById(R.id.tip);
        mytaxicredit = (TextView) findViewById(R.id.mytaxicredit);
        txtAvailableCredit = (TextView) findViewById(R.id.txtAvailableCredit);
        total = (TextView) findViewById(R.id.total);
        total_submit__credit_card = (EditText) findViewById(R.id.total_submit__credit_card);

        my_taxi_text_promo = findViewById(R.id.my_taxi_text_promo);
        ride_linear = (LinearLayout) findViewById(R.id.ride_linear);
        ride_linear.setOnClickListener(this);

        btnreject = (Button) findViewById(R.id.btnreject);
        btnpay = (Button) findViewById(R.id.btnpay);
        btncash = (Button) findViewById(R.id.btncash);
        btnVoucher = (Button) findViewById(R.id.btnVoucher);

        btnreject.setOnClickListener(this);
        btnpay.setOnClickListener(this);
        btncash.setOnClickListener(this);
        btnVoucher.setOnClickListener(this);

        // Setting the price here fires no recompute, because the watchers are attached later, at
        // setListner; the explicit call below does the first total.
        ride_price.setText(fare);

        txtMtrfee = findViewById(R.id.mtrfee);
        // Uses the same id as mytaxicredit, so both fields refer to one view, and text set through
        // txtmytaxicredit fires the credit watcher.
        txtmytaxicredit = findViewById(R.id.mytaxicredit);

        set_initial_values();

        // A known non-zero fare locks the price field; otherwise the driver may enter it
        if (null != fare) {
            if (!fare.equalsIgnoreCase("0.00") && !fare.equals("")) {
                editTextDisable();
            } else {
                Log.i("FARE_VALUE", fare);
                editTextEnable();
            }
        }

        // Attached after the initial values so the setup itself triggers no extra recompute.
        setListner();

        ride_text = (TextView) findViewById(R.id.ride_text);
        tip_text = (TextView) findViewById(R.id.tip_text);
        my_taxi_text = (TextView) findViewById(R.id.my_taxi_text);
        total_text = (TextView) findViewById(R.id.total_text);
        credit_card = (TextView) findViewById(R.id.credit_card);
        ride = (TextView) findViewById(R.id.ride);

        ride_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        tip_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        my_taxi_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        total_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        credit_card.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        ride.setTypeface(Utils.getAvailableFont(getApplicationContext()));

        ride_price.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        tip.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        mytaxicredit.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        total.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        my_taxi_text_promo.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        total_submit__credit_card.setTypeface(Utils.getAvailableFont(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after Tips_Screen and Credit_Card_Detail,
        // so the fee and credit views are refetched each time.
        fees();
    }

    /**
     * Computes nothing unless all four views hold text; if any is empty, total, its mirror field
     * and total_price keep their previous values.
     */
    public void set_initial_values() {


        if (!ride_price.getText().toString().equals("") && !tip.getText().toString().equals("")
                && !mytaxicredit.getText().toString().equals("") && !txtMtrfee.getText().toString().equals("")) {
            // total = ride + tip + fee − credit. For example, 20.00 + 2.00 + 1.50 − 5.00 = 18.5.
            // The sum is done in BigDecimal, so decimal amounts such as 10.1 are kept exactly.
            // Text that is not a number throws NumberFormatException.
            BigDecimal sum = new BigDecimal(ride_price.getText().toString().trim()).add(new BigDecimal(tip.getText().toString().trim()))
                    .add(new BigDecimal(txtMtrfee.getText().toString().trim())).subtract(new BigDecimal(mytaxicredit.getText().toString().trim()));
            // With the example above, the text fields show "18.50" (the scale of 2 is kept) while
            // total_price holds 18.5.
            total_price = sum.doubleValue();
            total.setText(sum.toPlainString());
            total_submit__credit_card.setText(sum.toPlainString());
        }
    }

    /**
     * All three watchers recompute the total through set_initial_values.
     */
    public void setListner() {
        ride_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                set_initial_values();
            }
        });


        tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                set_initial_values();
            }
        });

        mytaxicredit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                set_initial_values();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                // Closes the screen without sending anything.
                finish();
                break;
            }
            case R.id.relative_Tips: {
                Intent tips = new Intent(this, Tips_Screen.class);
                tips.putExtra("fare", fare);
                // This put uses the same key as the one above it, so Tips_Screen receives the
                // current text of the price field rather than the original fare.
                tips.putExtra("fare", ride_price.getText().toString().trim());
                startActivityForResult(tips, REQ_CODE);
                break;
            }
            case R.id.ride_linear: {
                Intent credit_card = new Intent(this, Credit_Card_Detail.class);
                credit_card.putExtra("jon_id", jobid);
                startActivity(credit_card);
                break;
            }
            case R.id.btnreject: {
                // MediaPlayer.create can return null, so each use is guarded; the completion
                // listener frees the player once the sound ends, even though the screen finishes
                // at once.
                mediaPlayer = MediaPlayer.create(this, R.raw.button);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                finish();
                break;
            }
            case R.id.btnpay: {
                playCashSound();
                try {
                    // Reads the card number straight from the static field on Credit_Card_Detail;
                    // if it is empty, or reading it throws (for example if that field was never
                    // set), the same prompt is shown and nothing is sent.
                    if (Credit_Card_Detail.creditcard_number.getText().toString().equals("")) {
                        Utils.getAlertDialog(Instant_Pay_Activity.this, "Please Enter Credit Card Details.", new Handler()).show();
                    } else {
                        Pay_Amount("cc");
                    }

                } catch (Exception e) {
                    Utils.getAlertDialog(Instant_Pay_Activity.this, "Please Enter Credit Card Details.", new Handler()).show();
                }
                break;
            }
            case R.id.btncash: {
                playCashSound();
                // Cash is sent as payment type "c", and card as "cc" in the branch above; both go
                // to the same endpoint.
                Pay_CashAmount("c");
                break;
            }
            case R.id.btnVoucher: {
                playCashSound();
                Intent voucherIntent = new Intent(this, Cash_Voucher_Activity.class);
                voucherIntent.putExtra("jobId", jobid);
                // Passes the total as currently displayed, for example "18.50", not the double
                // total_price.
                voucherIntent.putExtra("amount",total_submit__credit_card.getText().toString());
                startActivity(voucherIntent);
                break;
            }
            case R.id.ride_linear_one: {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The return leaves onClick entirely, so without a passenger ID no request is
                    // made.
                    if (strPassID == null) {
                        return;
                    }
                    jsonObject.put("domainid", Utils.getDriver_Domain(preferences));
                    jsonObject.put("jobid", getIntent().getStringExtra("jon_id"));
                    jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
                    jsonObject.put("passanger_id", strPassID);
                    // String.valueOf on the double drops trailing zeros, so a total of 18.50 is
                    // sent as "18.5".
                    jsonObject.put("amount", String.valueOf(total_price));
                    jsonObject.put("dbid", Utils.getDomainId(preferences));
                    jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                    // Page ID 10 routes the reply to the handler case that shows the message and
                    // the new available credit.
                    RestApiCallPost restApiCall = new RestApiCallPost(AppConstants.MTR_ACCOUNT, Instant_Pay_Activity.this, jsonObject, 10, okHttpClient);
                    restApiCall.start();
                    restApiCall.setName("INSTANT_PAY_ACTIVITY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts when both "TIP" and "TOTAL" are present; the returned total itself is ignored
        // and the total is recomputed from the tip instead.
        if(requestCode == REQ_CODE){
            if(resultCode == Activity.RESULT_OK){
                Bundle mBundle = data.getExtras();
                // Setting tip fires its watcher, which recomputes total and
                // total_submit__credit_card (ride + tip + fee - credit), so both stay equal.
                if(mBundle.containsKey("TIP") && mBundle.containsKey("TOTAL")){
                    tip.setText(data.getStringExtra("TIP"));
                }
            }
        }
    }

    /**
     * Left empty, so the system back key does nothing; the screen closes only through btnBack,
     * btnreject or a successful payment.
     */
    @Override
    public void onBackPressed() {
    }

    public void Pay_Amount(String Card_type) {
        // Without a network connection an alert is shown and no request is built.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(Instant_Pay_Activity.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("jobid", jobid);
            parameters.put("passenger_id", "");
            // The amount is the displayed total text, taken as it stands.
            parameters.put("amount", total_submit__credit_card.getText().toString());
            parameters.put("cardnum", Credit_Card_Detail.creditcard_number.getText().toString());
            parameters.put("exp_date", Credit_Card_Detail.ceditcard_exp.getText().toString());
            parameters.put("payment_type", Card_type);
            parameters.put("dbid", Utils.getDomainId(preferences));
            parameters.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Page ID 1 marks this as a card payment for onResponse and the handler; a JSON error
            // while building the body is swallowed, so nothing is sent and nothing is shown.
            RestApiCallPost restapiCallpost = new RestApiCallPost(AppConstants.CREDIT_DETAILS, Instant_Pay_Activity.this, parameters, 1, okHttpClient);
            restapiCallpost.start();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike Pay_Amount, no connectivity check is made before the request is posted.
     */
    public void Pay_CashAmount(String Card_type) {

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("jobid", jobid);
            parameters.put("passenger_id", "");
            parameters.put("amount", total_submit__credit_card.getText().toString());
            parameters.put("payment_type", Card_type);
            parameters.put("dbid", Utils.getDomainId(preferences));
            parameters.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            // Page ID 2 marks a cash payment; its successful reply also navigates away.
            RestApiCallPost restapiCallpost = new RestApiCallPost(AppConstants.CREDIT_DETAILS,
                    Instant_Pay_Activity.this, parameters, 2, okHttpClient);
            restapiCallpost.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the convenience fee, promotional credit and available credit for this
     * job; strPassID may still be null here.
     */
    public void fees() {
        JSONObject jsonObject = new JSONObject();
        try {
            String strDomainID = Utils.getDriver_Domain(preferences);
            String strDbId = Utils.getDomainId(preferences);

            jsonObject.put("domainid", strDomainID);
            jsonObject.put("jobid", jobid);
            jsonObject.put("passanger_id", strPassID);
            jsonObject.put("dbid", strDbId);
            jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            // Page ID 3 routes the reply to the case that fills the fee and credit views.
            RestApiCallPost restApiCall = new RestApiCallPost(AppConstants.FEES, Instant_Pay_Activity.this, jsonObject, 3, okHttpClient);
            restApiCall.start();
        } catch (Exception e) {

        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * can touch views from replies that arrive on other threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            switch (msg.what) {
                // Card payment result
                case 1: {
                    try {
                        JSONObject jObjet = new JSONObject(response);
                        // A reply without "message" is ignored; if "status" is missing, the
                        // JSONException is caught and nothing is shown.
                        if (jObjet.has("message")) {
                            jObjet.getString("message");
                            // Compares against the text "true", which also matches a JSON boolean
                            // true, since getString converts it to text.
                            if (jObjet.getString("status").equals("true")) {
                                Utils.show_Toast(getApplicationContext(), "Payment Successfull..");
                                finish();
                            } else {
                                Utils.show_Toast(getApplicationContext(), "Credit card expiration date is invalid.");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 2: {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        if (jObject.has("message")) {
                            jObject.getString("message");
                            if (jObject.getString("status").equals("true")) {
                                Utils.show_Toast(getApplicationContext(), "Payment Successfull..");
                                // After a successful cash payment, a logged-in driver goes to
                                // TabActivityDriver and anyone else to MainActivity; the screen is
                                // finished in both cases.
                                if (Utils.getIsLoggedIn(preferences, false)) {
                                    Intent intent = new Intent(getApplicationContext(), TabActivityDriver.class);
                                    startActivity(intent);
                                } else {
                                    Intent i = new Intent(Instant_Pay_Activity.this, MainActivity.class);
                                    startActivity(i);
                                }
                                finish();
                            } else {
                                // Any status other than "true" gets the same toast text here as in
                                // the card case.
                                Utils.show_Toast(getApplicationContext(), "Credit card expiration date is invalid.");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // Fills the fee, promotional credit and available credit views from the fee
                // lookup.
                case 3: {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        Log.i("RESPONSE", response);

                        if (jObject.has("message")) {
                            strConvenienceFee = jObject.getString("ConvenienceFee");
                            strPromotionalCredit = jObject.getString("PromotionalCredit");
                            strAvailableCredit = jObject.getString("AvailableCredit");
                            // The text "null" is what getString returns for a JSON null, so such
                            // values show as 0.00; a missing key throws instead, and the catch
                            // below leaves the remaining views as they were.
                            if (strConvenienceFee.equals("null") || null == strConvenienceFee) {
                                txtMtrfee.setText("0.00");
                            } else {
                                // The fee view has no watcher, so setting it alone does not
                                // recompute the total.
                                txtMtrfee.setText(strConvenienceFee);
                            }

                            if (strPromotionalCredit.equals("null") || null == strPromotionalCredit) {
                                // Setting the credit after the fee fires the credit watcher, so
                                // the recomputed total already includes the new fee; reversing
                                // these two steps would leave the total using the old fee.
                                txtmytaxicredit.setText("0.00");
                            } else
                                txtmytaxicredit.setText(strPromotionalCredit);

                            if (strAvailableCredit.equals("null") || null == strAvailableCredit) {
                                txtAvailableCredit.setText("0.00");
                            } else {
                                txtAvailableCredit.setText(strAvailableCredit);
                            }
                        }

                    } catch (Exception e) {

                    }
                    break;
                }

                // Handles the account-credit reply by showing its message and updating the
                // available credit; a missing key skips both updates after the toast or before it,
                // depending on which key is absent.
                case 10: {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        Log.i("MTR_RESPONSE", response);
                        String strAvailableCredit = jObject.getString("AvailableCredit");
                        String strMessage = jObject.getString("message");
                        Toast.makeText(Instant_Pay_Activity.this, strMessage, Toast.LENGTH_SHORT).show();
                        txtAvailableCredit.setText(strAvailableCredit);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    @Override
    public void onResponse(String Response, int pageID) {
        // Each reply travels inside its own message, and the handler stores it in the shared field
        // on its own thread just before the case for that message parses it.
        // The page IDs match those given to RestApiCallPost: 1 is a card payment, 2 is a cash
        // payment, 3 is the fee lookup and 10 is the account credit request.
        switch (pageID) {
            case 1: {
                Utils.printLocCatValue(TAG, "Response Instant Pay Activity@@@@@@@@@@@@@@@@@@@@", Response);
                handler.obtainMessage(pageID, Response).sendToTarget();
                break;
            }
            case 2: {
                Utils.printLocCatValue(TAG, "Response Instant Pay Activity Cas Payment!!!!!!!!!!!!", Response);
                handler.obtainMessage(pageID, Response).sendToTarget();
                break;
            }
            case 3: {
                Utils.printLocCatValue(TAG, "Response Fees!!!!!!!!!!!!", Response);
                handler.obtainMessage(pageID, Response).sendToTarget();
                break;
            }
            case 10: {
                Utils.printLocCatValue(TAG, "Response Fees!!!!!!!!!!!!", Response);
                handler.obtainMessage(pageID, Response).sendToTarget();
                break;
            }
        }
    }

    @Override
    public void onError(String Response) {

    }

    /**
     * Blocks editing of the price by disabling the view, removing its input type and taking away
     * focus.
     */
    public void editTextDisable() {
        ride_price.setEnabled(false);
        ride_price.setInputType(InputType.TYPE_NULL);
        ride_price.setFocusable(false);
    }

    public void editTextEnable() {
        ride_price.setEnabled(true);
        // Restores a numeric input type; no decimal flag is added, so the soft keyboard offers
        // whole numbers.
        ride_price.setInputType(InputType.TYPE_CLASS_NUMBER);
        ride_price.setFocusable(true);
    }

    /**
     * Plays the cash-register sound used by the pay, cash and voucher buttons.
     */
    private void playCashSound() {
        Utils.playSound(this, R.raw.cashreg);
    }
}
