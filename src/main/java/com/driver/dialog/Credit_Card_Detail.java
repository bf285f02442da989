/*
 * Collects a card number, expiry date, CVV and zip code, and checks them when the form is
 * submitted. onCreate keeps the screen on, loads the layout, reads a job id extra and calls
 * find_Id. find_Id finds the fields, hooks up the submit button and adds a watcher that inserts a
 * slash after the second expiry character. On submit, validate stops at the first failing field
 * and shows a toast; if every field passes, the activity simply finishes.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.norrilio.Utils.Validator;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class Credit_Card_Detail extends Activity implements View.OnClickListener
{

    /**
     * Public and static, so they keep the views of the most recently created screen; each call to
     * find_Id replaces them.
     */
    public static EditText creditcard_number, ceditcard_exp, creditcard_cvv,
            creditcard_zip;

    private Button submit_details;

    /**
     * Static, but assigned again in every onCreate.
     */
    private static SharedPreferences preferences;

    private String jobid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.credit_card_detail);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        // The extra key is read as "jon_id"; if the caller used a different key, jobid stays null.
        jobid = getIntent().getStringExtra("jon_id");
        find_Id();

    }

    public void find_Id()
    {
        creditcard_cvv = (EditText) findViewById(R.id.creditcard_cvv);

        creditcard_number = (EditText) findViewById(R.id.creditcard_number);

        ceditcard_exp = (EditText) findViewById(R.id.ceditcard_exp);

        creditcard_zip = (EditText) findViewById(R.id.creditcard_zip);
        creditcard_zip.setWidth(creditcard_zip.getWidth());

        submit_details = (Button) findViewById(R.id.submit_details);
        submit_details.setOnClickListener(this);

        ceditcard_exp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field instead of s; both hold the same text at this point.
                String li = ceditcard_exp.getText().toString().trim(); // get
                // your edittext
                // input
                if (li.length() == 2) {
                    ceditcard_exp.append("/");

                }


            }

        });
    }

    private boolean validate() {
        // The checks run in order and stop at the first failing field, so each press shows at most
        // one toast.
        boolean flag = true;
        if (creditcard_number.getText().toString().equals("")) {
            flag = false;
            Utils.show_Toast(getApplicationContext(),
                    "Enter credit card number !");
        } else if (Validator.isCreditCardExpDate(ceditcard_exp.getText().toString()) == false) {
            flag = false;
            Utils.show_Toast(getApplicationContext(),
                    "Enter correct Exp. date !");

        } else if (creditcard_cvv.getText().toString().equals("")
                || creditcard_cvv.getText().toString().length() < 3) {
            flag = false;
            Utils.show_Toast(getApplicationContext(), "Enter valid CVV !");

        } else if (creditcard_zip.getText().toString().equals("")) {
            flag = false;
            Utils.show_Toast(getApplicationContext(), "Enter zip code !");

        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.submit_details:
                // On success the activity closes without calling setResult, so the caller receives
                // the default cancelled result.
                if (validate() == true) {
                    finish();
                }
                break;

        }

    }

}
