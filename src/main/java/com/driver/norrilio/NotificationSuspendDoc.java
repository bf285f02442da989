/*
 * Shows a suspension notice with who suspended the account, the reason and the domain name, taken
 * from a bundle in the launching intent. onCreate loads the layout, reads the bundle and calls
 * initial. initial binds the views, opens the shared preferences and fills the texts from the
 * bundle converted to JSON. onResume colours the background and two text views from the stored
 * theme name. Back presses are ignored, and server replies pass through onResponse to a handler
 * that parses and logs them.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ResourceType")
public class NotificationSuspendDoc extends Activity implements RestApiCallListener {
    private TextView Expsuspendedby, Expresaon, txtExpDomainName;
    private String strSuspendedBy, strReason, strDomainName;
    public RelativeLayout relative_one;
    private String response;
    private Bundle extra;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.suspension_expiry_doc);

        // The bundle is stored under an empty-string key, and it must be read before initial
        // converts it.
        extra = getIntent().getBundleExtra("");

        // initial assigns preferences and relative_one, so it must run before the theme check
        // below, which uses both.
        initial();

        // *************** Theme Choosing ************************
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            relative_one
                    .setBackgroundColor(getResources().getColor(R.color.black_main));
        }

    }

    private void initial() {
        relative_one = (RelativeLayout) findViewById(R.id.relative_one);
        txtExpDomainName = (TextView) findViewById(R.id.txtExpDomainName);
        Expsuspendedby = (TextView) findViewById(R.id.Expsuspendedby);
        Expresaon = (TextView) findViewById(R.id.Expresaon);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

        // All three keys are read before any text is set, so if one is missing the JSON call
        // throws, the stack trace is printed and the views keep their layout text.
        try {
            JSONObject obj = ConvertBundleToMap.convertBundleToMap(extra);

            strSuspendedBy = obj.getString("SuspendedBy");
            strReason = obj.getString("Reason");
            strDomainName = obj.getString("DomainName");

            Expsuspendedby.setText("");
            Expsuspendedby.setText(strSuspendedBy);
            Expresaon.setText("");
            Expresaon.setText(strReason);
            // The domain is shown in brackets, so a domain name North appears as (North).
            txtExpDomainName.setText("(" + strDomainName + ")");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Theme names are matched ignoring case: White gives a white background, Black a drawable,
        // and Pink and Purple their own colours, while an empty name falls back to black_main; any
        // other name leaves the background unchanged.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                relative_one
                        .setBackgroundColor(getResources().getColor(R.color.white));
            }
            else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                relative_one.setBackgroundResource(R.drawable.bg1);
            }
            else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                relative_one
                        .setBackgroundColor(getResources().getColor(R.color.pink));
            }
            else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                relative_one
                        .setBackgroundColor(getResources().getColor(R.color.purple));
            }
        }else {
            relative_one
                    .setBackgroundColor(getResources().getColor(R.color.black_main));
        }


        // The White theme gets dark text, while the darker themes and the empty default get white
        // text; an unknown name leaves the text colours as they were, and the domain name view is
        // never recoloured here.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                Expsuspendedby.setTextColor(getResources().getColor(R.color.black_main));
                Expresaon.setTextColor(getResources().getColor(R.color.black_main));
            }
            else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink")
                    || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                Expsuspendedby.setTextColor(getResources().getColor(R.color.white));
                Expresaon.setTextColor(getResources().getColor(R.color.white));
            }
        }else {
            Expsuspendedby.setTextColor(getResources().getColor(R.color.white));
            Expresaon.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Left empty so the back key does nothing and the notice cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Tied to the main looper through the no-argument constructor, since the activity is created
     * there. Message 1 parses the response field and logs it under DATE_EXPIR, prints any JSON
     * error, then falls through to default.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        new JSONObject(response);
                        Log.i("DATE_EXPIR", response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                default:
                    break;

            }

        }

    };

    /**
     * Only the page id is posted; the handler reads the response field rather than this argument.
     */
    @Override
    public void onResponse(String response, int PageId) {
        handler.sendEmptyMessage(PageId);
    }

    @Override
    public void onError(String msg) {

    }

}
