// Stand-in for the LocaleChanger library (com.franmontiel.localechanger): keeps the chosen locale and applies it to the app's contexts.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * initialize must run in Application.onCreate. The chosen locale is kept in SharedPreferences
 * ("LocaleChanger", key "locale", a language tag); without one the system locale is used when
 * supported, else the first supported locale.
 */
public final class LocaleChanger {

    private static final String PREFS_NAME = "LocaleChanger";
    private static final String KEY_LOCALE = "locale";

    private static Context appContext;
    private static List<Locale> supportedLocales;
    private static Locale locale;

    private LocaleChanger() {
    }

    public static void initialize(Context context, List<Locale> supported) {
        appContext = context.getApplicationContext();
        supportedLocales = new ArrayList<>(supported);
        String tag = prefs().getString(KEY_LOCALE, null);
        locale = tag != null ? Locale.forLanguageTag(tag) : systemOrFirstSupported();
        apply(appContext);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Locale systemOrFirstSupported() {
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
        for (Locale supported : supportedLocales) {
            if (supported.equals(system)) {
                return supported;
            }
        }
        for (Locale supported : supportedLocales) {
            if (supported.getLanguage().equals(system.getLanguage())) {
                return supported;
            }
        }
        return supportedLocales.get(0);
    }

    /** Stores the locale and applies it to the application; screens take it on recreation. */
    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        prefs().edit().putString(KEY_LOCALE, newLocale.toLanguageTag()).apply();
        apply(appContext);
    }

    public static Locale getLocale() {
        return locale;
    }

    /** For attachBaseContext: a context whose resources use the chosen locale. */
    public static Context configureBaseContext(Context base) {
        if (locale == null) {
            return base;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** For Application.onConfigurationChanged: a system change resets the app's locale. */
    public static void onConfigurationChanged() {
        if (appContext != null) {
            apply(appContext);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
