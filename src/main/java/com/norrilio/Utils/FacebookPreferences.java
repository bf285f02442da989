package com.norrilio.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide access to the saved Facebook values; the key constants match the names
 * FacebookAuthentication writes.
 */
public class FacebookPreferences {
    private static FacebookPreferences preferences = null;
    private SharedPreferences pref = null;

    private FacebookPreferences(Context context) {
        super();
        pref = context.getSharedPreferences(FACEBOOK_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is kept for the life of the process; later contexts are ignored.
     */
    public static FacebookPreferences getInstance(Context context) {
        if (preferences == null) {
            preferences = new FacebookPreferences(context);
        }
        return preferences;
    }

    public static final String FACEBOOK_PREFERENCES = "global_crucible_preferences";
    public static final String FACEBOOK_TOKEN = "fab_token";
    public static final String FACEBOOK_ID = "fab_id";
    public static final String EMAIL = "fb_email";
    public static final String USER_NAME = "fb_username";
    public static final String USER = "username";
    public static final String COMPANY = "company";
    public static final String FACEBOOK_TOKEN_EXPIRES = "fab_token_expires";
    public static final String PROFILE_NAME="fab_name";

    public String getFacebookToken() {
        // Returns null until a token has been stored.
        return pref.getString(FACEBOOK_TOKEN, null);
    }

    public void setFacebookToken(String value) {
        // commit blocks until the value is written, so callers on the main thread pay for the disk
        // write.
        pref.edit().putString(FACEBOOK_TOKEN, value).commit();
    }

    public Long getFacebookTokenExpires() {
        // Returns 0 when nothing has been stored.
        return pref.getLong(FACEBOOK_TOKEN_EXPIRES, 0);
    }

    public void setFaceBookTokenExpires() {
        pref.edit().putLong(FACEBOOK_TOKEN_EXPIRES, 0).commit();
    }

    public void setFacebookId(String value) {

        pref.edit().putString(FACEBOOK_ID, value).commit();
    }
    public String getFacebookId() {
        return pref.getString(FACEBOOK_ID, null);
    }

    public void setProfilName(String value) {

        pref.edit().putString(PROFILE_NAME, value).commit();
    }

    public String getProfilName() {
        return pref.getString(PROFILE_NAME, null);
    }

}
