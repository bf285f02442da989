package com.driver.utils;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the Bundle of a push message or intent into a JSONObject with the same keys.
 */
public class ConvertBundleToMap {

    public static JSONObject convertBundleToMap(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                // only a NaN or infinite number is refused; that key is left out
            }
        }
        return json;
    }
}
