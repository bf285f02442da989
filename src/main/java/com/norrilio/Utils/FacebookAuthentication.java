package com.norrilio.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import org.json.JSONObject;

/**
 * Dialog callbacks for the Facebook login; on success it loads the profile off the main thread,
 * saves it and passes the token to the registered AuthenticationDone.
 */
public class FacebookAuthentication implements Facebook.DialogListener {

    private Context context = null;
    private Facebook facebook = null;
    private AuthenticationDone authenticationDone = null;
    public FacebookAuthentication(Context context) {
        super();
        this.context = context;
        facebook = new Facebook(Utils.FACEBOOK_APP_ID);
    }
    public void authorize() {
        facebook.authorize((android.app.Activity) context, Utils.FACEBOOK_RIGHTS, this);
    }
    @Override
    public void onComplete(Bundle values) {
        // An empty bundle and one carrying post_id are not treated as a login, so neither starts
        // the profile request.
        if(!values.isEmpty()) {
            if(!values.containsKey("post_id")) {

                // facebook.request is a blocking network call, so it runs in an AsyncTask rather
                // than on the main thread.
                new background().execute();
            }
        }
    }
    public class background extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null if anything before it throws; the callback still fires with that null.
         */
        String accessToken;

        @Override
        protected Void doInBackground(Void... paramas) {
            try {
                String jsonUser = facebook.request("me");
                JSONObject json = new JSONObject(jsonUser);
                // getString throws when "name" is absent, skipping everything below; optString
                // below gives "" for a missing id or email instead.
                String user_name = json.getString("name");
                Log.e("User Name", "" + user_name);
                String userID = json.optString("id");
                Log.e("Facebook Id", "" + userID);
                String email_id = json.optString("email");
                Log.e("E_mail", "" + email_id);
                json.getString("work");
                accessToken = facebook.getAccessToken();
                Log.i("FAcebook :: ", "Access Token received");
                SharedPreferences pref = context.getSharedPreferences("global_crucible_preferences",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("fab_token", accessToken);
                editor.putString("fab_id", userID);
                editor.putString("fb_email", email_id);
                editor.putString("fb_username", user_name);
                // commit writes synchronously, which is acceptable here because this runs on the
                // worker thread.
                editor.commit();
                Log.e("**", "FACEBOOK ACESS TOKEN saved **** id *** " + "fab_token");
                Log.i("JSON For ME ", "" + jsonUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (authenticationDone != null) {
                authenticationDone.onAuthenticationComplete(accessToken);
            }
        }

    }
    /**
     * Set this before the task finishes; a listener set later is never notified.
     */
    public void setAuthenticationDone(AuthenticationDone authenticationDone) {
        this.authenticationDone = authenticationDone;
    }

    @Override
    public void onError(DialogError e) {
        Toast.makeText(context, "Error!\n" + e.getMessage(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onFacebookError(FacebookError e) {
        Toast.makeText(context, "Error!\n" + e.getMessage(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onCancel() {
    }
    public String parseEmail(String mails) {
        String parsedEmail = null;
        if (mails != null) {
            return parsedEmail;
        } else {
            return parsedEmail;
        }
    }

    public interface AuthenticationDone {
        public void onAuthenticationComplete(String accessToken);
    }

}
