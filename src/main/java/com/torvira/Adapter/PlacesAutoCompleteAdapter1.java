package com.torvira.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.norrilio.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Address suggestions for a search box: each typed text asks the places autocomplete service,
 * shows its predictions[].description and hands the answer to the context's AsyncTaskListener.
 */
public class PlacesAutoCompleteAdapter1 extends ArrayAdapter<String> implements Filterable {

    /** pageId passed to AsyncTaskListener for an autocomplete answer. */
    public static final int PLACES_AUTOCOMPLETE = 1;

    private static final String AUTOCOMPLETE_PATH = "maps/api/place/autocomplete/json?sensor=false&key=YOUR_GOOGLE_API_KEY";

    private final ArrayList<String> resultList = new ArrayList<>();
    private final AsyncTaskListener listener;

    public PlacesAutoCompleteAdapter1(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        listener = context instanceof AsyncTaskListener ? (AsyncTaskListener) context : null;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    // Runs on the filter's worker thread.
                    try {
                        results.values = request(constraint.toString());
                        results.count = 1;
                    } catch (IOException e) {
                        results.values = e;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values instanceof String) {
                    String answer = (String) results.values;
                    try {
                        JSONArray predictions = new JSONObject(answer).getJSONArray("predictions");
                        resultList.clear();
                        for (int i = 0; i < predictions.length(); i++) {
                            resultList.add(predictions.getJSONObject(i).getString("description"));
                        }
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onHttpResponse(answer, PLACES_AUTOCOMPLETE);
                        }
                    } catch (JSONException e) {
                        notifyDataSetInvalidated();
                        if (listener != null) {
                            listener.onError(e.getMessage(), PLACES_AUTOCOMPLETE);
                        }
                    }
                } else {
                    notifyDataSetInvalidated();
                    if (results.values instanceof IOException && listener != null) {
                        listener.onError(((IOException) results.values).getMessage(), PLACES_AUTOCOMPLETE);
                    }
                }
            }
        };
    }

    /** Blocking GET of the autocomplete answer for the typed text. */
    private static String request(String input) throws IOException {
        URL url = new URL(AppConstants.GOOGLE_BASE_URL + AUTOCOMPLETE_PATH + "&input=" + URLEncoder.encode(input, "utf8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            InputStream in = conn.getInputStream();
            Reader reader = new InputStreamReader(in, "UTF-8");
            StringBuilder answer = new StringBuilder();
            char[] buff = new char[1024];
            int read;
            while ((read = reader.read(buff)) != -1) {
                answer.append(buff, 0, read);
            }
            reader.close();
            return answer.toString();
        } finally {
            conn.disconnect();
        }
    }
}
