// Stand-in for LocaleChanger's ActivityRecreationHelper (com.franmontiel.localechanger): recreates a screen shown in a locale no longer chosen.
package com.franmontiel.localechanger.utils;

import android.app.Activity;

import com.franmontiel.localechanger.LocaleChanger;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityRecreationHelper {

    /** The locale each live activity was first resumed with. */
    private static final Map<Activity, Locale> shownLocales = new WeakHashMap<>();

    private ActivityRecreationHelper() {
    }

    public static void onResume(Activity activity) {
        Locale current = LocaleChanger.getLocale();
        if (!shownLocales.containsKey(activity)) {
            shownLocales.put(activity, current);
        } else if (current != null && !current.equals(shownLocales.get(activity))) {
            shownLocales.remove(activity);
            activity.recreate();
        }
    }
}
