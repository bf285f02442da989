package com.norrilio.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts the given email as JSON to getUrl off the main thread, then shows a toast chosen by the
 * server's "response" value.
 */
public class WebServiceAsyncJson extends AsyncTask<Void, Void, String>{

	ProgressDialog dialog;
	String getUrl = null;
	String getResult = null;
	String TAG = "WebServiceAsyncJsonForgetPassword";

	JSONObject jsonObject;

	HttpResponse response;
	String exception = "";
	SharedPreferences mPreferences;
	String strEmail;
	Context context;

	public WebServiceAsyncJson(Context context, String getUrl,String pEmail) {
		this.getUrl=getUrl;
		this.context=context;
		dialog = new ProgressDialog(context);
		dialog.setMessage("Checking Availability of Username/Email...");
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		strEmail =pEmail;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);


		if(dialog.isShowing())
			dialog.cancel();

		if(result != null){

			// Known codes are "0" for bad input, "-1" for an unknown user, "1" for password sent
			// and "-3" for a server error. Any other value shows nothing.
			if(result.equalsIgnoreCase("0")){

				custom_toast("Please check input fields");
			}
			if(result.equalsIgnoreCase("-1")){

				custom_toast("User not found");

			}
			if(result.equalsIgnoreCase("1")){

				log("Password Send to email");
				custom_toast("Password Send to email");

			}
			if(result.equalsIgnoreCase("-3")){

				custom_toast("oops Server error!!");

			}

		}else{
			// hitServer swallows every exception, so null here covers a network failure, an
			// unparsable body or a missing "response" key.
			log("server response null: oops Server error");
			custom_toast("oops Server error!!");

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();

	}

	@Override
	protected String doInBackground(Void... params) {
		 return hitServer();
	}

	public String hitServer()
	{
		String val=null;
		try 
		{
			 HttpPost	httpPost = new HttpPost(getUrl);
			// Timeouts set below: 10000 ms to connect, and 300000 ms (five minutes) waiting for
			// data.
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			HttpConnectionParams.setConnectionTimeout(httpParameters,10000);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, 300000);

            JSONObject json = new JSONObject();
			json.put("userEmail", strEmail);

			httpPost.setHeader("Content-type", "application/json");
			HttpClient httpClient = new DefaultHttpClient(httpParameters);

			StringEntity stringEntity = null;
			if(json.toString()==null){

				stringEntity = new StringEntity("", HTTP.UTF_8);

			}else{

				stringEntity = new StringEntity(json.toString(), HTTP.UTF_8);
			}

			stringEntity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			httpPost.setEntity(stringEntity);

			response=httpClient.execute(httpPost);

			getResult = EntityUtils.toString(response.getEntity());
      		Log.e("Email/password check response = ", " "+getResult);
			JSONObject getResponseJSON = new JSONObject(getResult);
			Log.e("Email/password check getResult json response = ", " "+getResponseJSON);

			val = getResponseJSON.getString("response");


		} catch (Exception e) {
			 e.printStackTrace();
		}
		return val;
	}

	public void log(String msg){
		Log.d(TAG,msg);
	}

	public void custom_toast(String ct_msg){
		Toast toast = Toast.makeText(context, ct_msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 35);
		toast.show();
	}
}
