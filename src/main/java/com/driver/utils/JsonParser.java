package com.driver.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson reading of a JSON array (org.json value or JSON text) into a list of model objects.
 */
public class JsonParser {

    private static JsonParser instance;
    private final Gson gson = new Gson();

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getList(Class<T> type, Object json) {
        ArrayList<T> list = gson.fromJson(String.valueOf(json),
                TypeToken.getParameterized(ArrayList.class, type).getType());
        return list != null ? list : new ArrayList<T>();
    }
}
