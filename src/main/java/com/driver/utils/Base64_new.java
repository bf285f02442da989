package com.driver.utils;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line (no line breaks).
 */
public class Base64_new {

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
