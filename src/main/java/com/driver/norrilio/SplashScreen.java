package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.ui.dialog.LanguageDialog;
import com.franmontiel.localechanger.LocaleChanger;
import com.torvira.norrilio.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Launcher. On the first start the user picks the language (LanguageDialog stores it and calls
 * changeLocale); later starts go straight on to MainActivity.
 */
public class SplashScreen extends Activity {

    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.splash_screen);

        if (sharedPrefsHelper.get("SELECTED_LANGUAGE", "").equals("")) {
            LanguageDialog languageDialog = new LanguageDialog(this);
            languageDialog.setCancelable(false);
            languageDialog.show();
        } else {
            changeLocale();
        }
    }

    /**
     * The locale is already set by LanguageDialog (or stored from an earlier start); the next
     * screen picks it up through attachBaseContext.
     */
    public void changeLocale() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
