/*
 * Shows a password-reset dialog for passengers: the user enters an email, submit posts it with the
 * domain id and a fresh session id, and the reply is reported in a toast. The constructor loads
 * the preferences and injects the HTTP client before it builds the views, so both are ready before
 * any submit. Cancel, a success reply and any other message reply each close the dialog; a reply
 * that is not JSON or lacks a message field leaves it open.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.torvira.norrilio.PassengerMainActivity;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget_Password_Dialog extends Dialog implements View.OnClickListener, RestApiCallListener {

	private EditText forget_email;
	private Button forget_submit,forget_cancel;
	/**
	 * This field is static, so it holds the preferences of the last constructed dialog; every
	 * constructor reassigns it before the dialog can be used.
	 */
	private static SharedPreferences preferences;
	private PassengerMainActivity context;

	@Inject
	OkHttpClient okHttpClient;


	public Forget_Password_Dialog(PassengerMainActivity context) {
		super(context);
		this.context = context;
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		((AppController) context.getApplicationContext()).getComponent().inject(this);
		get_Basic_Setup();
	}

	public void get_Basic_Setup() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.forget_password_dialog);	
		forget_email = (EditText) findViewById(R.id.forget_email);
		forget_submit = (Button) findViewById(R.id.forget_submit);
		forget_cancel = (Button) findViewById(R.id.forget_cancel);

		this.forget_submit.setOnClickListener(this);
		this.forget_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_cancel:
			dismiss();
			break;
		case R.id.forget_submit:
			forget_Password();
			break;
		default:
			break;
		}
	}
	public void forget_Password() {
		try {
			JSONObject object = new JSONObject();
			object.put("email", forget_email.getText());
			// user_type is always sent as "0".
			object.put("user_type","0");
			object.put("dbid", Utils.getDomainId(preferences));
			object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT"
					+ UUID.randomUUID().toString()));
			// Page id 1 is passed, but onResponse does not check it, so every reply goes through
			// the same handling.
			new RestApiCallPost(AppConstants.PASSENGER_FORGET_PASSWORD, Forget_Password_Dialog.this, object, 1, okHttpClient).start();
		} catch (Exception e) {}
	}
	@Override
	public void onResponse(String response, int pageId) {
		Log.v("response", response);
		try {
			JSONObject object = new JSONObject(response);
			// Only an exact lowercase "success" shows the fixed confirmation; any other message
			// text is shown to the user just as the server sent it.
			if(object.getString("message").equals("success")){

				Toast.makeText(context, "Password sent to your Email id",
						Toast.LENGTH_LONG).show();
				dismiss();
			}
			else{
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_LONG).show();
				dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onError(String error) {}
}
