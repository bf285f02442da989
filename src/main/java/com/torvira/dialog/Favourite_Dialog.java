/*
 * Shows a dialog that lets a passenger save the given address as a favourite location under a name
 * they type. The constructor injects the HTTP client, builds the layout and shows the address; the
 * save button checks the name and then save_favourite posts the payload. onResponse stores the raw
 * reply in the response field, closes the dialog and signals the handler, which reads that field
 * and shows a success or retry alert on the owning activity.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Favourite_Dialog extends Dialog implements View.OnClickListener, RestApiCallListener {
	
	private Activity object;
	private EditText add_location;
	private TextView pick_up;
	private Button save_address,cancel_favourite;
	private SharedPreferences preferences;
	private String latitude,longitude;
	/**
	 * response is written by onResponse and read by the handler, so it has to be set before the
	 * message is sent.
	 */
	private String address_to_Save,response;

	@Inject
	OkHttpClient okHttpClient;
	
	/**
	 * Because it is built as a field, the handler is bound to the looper of the thread that
	 * constructs the dialog, so the alert runs there whichever thread delivers the reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what==1){
				try {
					JSONObject object = new JSONObject(response);
					// Only an exact "Success" in the data field counts as saved; any other value
					// gives the retry alert, and a missing field or a non-JSON reply ends in the
					// catch with no alert at all.
					if(object.getString("data").equals("Success")){
						Utils.getAlertDialog(Favourite_Dialog.this.object, "Saved Successfully", new Handler()).show();
					 }
					else{
						Utils.getAlertDialog(Favourite_Dialog.this.object, "Try Later.", new Handler()).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};	
	
	
	public Favourite_Dialog(PassengerTripDetailsActivity context, 
			String address_to_Save, String latitude, String longitude) {
		super(context);
		((AppController) context.getApplicationContext()).getComponent().inject(this);
		object =  context;
		this.address_to_Save = address_to_Save;
		this.latitude = latitude;
		this.longitude = longitude;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.favourite_dialog);	
		
		GetCoordinates.getCurrentLocation(context,context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		
		pick_up = (TextView)findViewById(R.id.pick_up);
		add_location = (EditText)findViewById(R.id.add_location);
		save_address = (Button)findViewById(R.id.save_address);
		cancel_favourite = (Button)findViewById(R.id.cancel_favourite);
		
		pick_up.setText(address_to_Save);
		this.save_address.setOnClickListener(this);
		this.cancel_favourite.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_favourite:
			dismiss();
			break;
		case R.id.save_address:
			// A name made only of spaces counts as empty, so an alert is shown and no request is
			// sent.
			if(add_location.getText().toString().trim().equals(""))
				Utils.getAlertDialog(object, "Please Enter Location.", new Handler()).show();
			else
				save_favourite();
			break;
			
		default:
			break;
		}
	}
	
	public void save_favourite() {
		try {
			JSONObject object = new JSONObject();
			object.put("pid", Utils.getPassenger_Info_ID(preferences));
			object.put("location",add_location.getText().toString().trim());
			object.put("favtype","location");
			object.put("address",pick_up.getText().toString().trim());
			object.put("lat",latitude);
			object.put("long",longitude);
			object.put("action","save");
			object.put("city","");
			object.put("state","");
			object.put("zip","");
			object.put("dbid", Utils.getDomainId(preferences));
			// Each request gets a fresh session id: a constant prefix plus a random UUID, passed
			// through Utils.encryptionMethod.
			object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT"
					+ UUID.randomUUID().toString()));
			// Page id 1 tags this request; onResponse acts only on replies that carry that id.
			new RestApiCallPost(AppConstants.PASSENGER_SAVE_ADDRESS, this, object, 1, okHttpClient).start();
		} catch (Exception e) {}
	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		if(pageId == 1){
			Utils.printLocCatValue("Favourite Dialog", "Response of Save Address", response.toString());
			dismiss();
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(String error) {}
}
