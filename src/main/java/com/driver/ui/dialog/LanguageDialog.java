/*
 * Offers English or Spanish: a tap stores the language, country, variant and a selection label in
 * preferences, switches the locale through LocaleChanger, closes the dialog and asks the host
 * screen to apply it. onCreate injects the helper and binds the two views before attaching this
 * class as their click listener.
 */
package com.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppController;
import com.driver.norrilio.DriverSettings;
import com.driver.norrilio.SplashScreen;
import com.franmontiel.localechanger.LocaleChanger;
import com.torvira.norrilio.R;

import javax.inject.Inject;

public class LanguageDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept to reach the application component and to call changeLocale on the host.
     */
    private Context context;
    @BindView(R.id.english)
    TextView english;

    @BindView(R.id.spanish)
    TextView spanish;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    public LanguageDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) context.getApplicationContext()).getComponent().inject(LanguageDialog.this);
        setTitle(context.getString(R.string.change_language));
        setContentView(R.layout.lanuage_dialog);
        // Must follow setContentView, since the binding searches the window's decor view.
        ButterKnife.bind(this);
        english.setOnClickListener(this);
        spanish.setOnClickListener(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.english:
                sharedPrefsHelper.put("LANGUAGE", "en");
                sharedPrefsHelper.put("COUNTRY", "US");
                sharedPrefsHelper.put("VARIANT", "en-rUS");
                sharedPrefsHelper.put("SELECTED_LANGUAGE", "english");
                // Index 0 is taken as English and index 1 as Spanish below, so SUPPORTED_LOCALES
                // must keep that order.
                LocaleChanger.setLocale(AppController.SUPPORTED_LOCALES.get(0));
                break;

            case R.id.spanish:
                LocaleChanger.setLocale(AppController.SUPPORTED_LOCALES.get(1));
                sharedPrefsHelper.put("LANGUAGE", "es");
                sharedPrefsHelper.put("COUNTRY", "DO");
                sharedPrefsHelper.put("VARIANT", "es-rDO");
                sharedPrefsHelper.put("SELECTED_LANGUAGE", "spanish");
                break;

        }

        // Any host that is not DriverSettings is cast to SplashScreen, so the dialog must be built
        // with one of those two as its context.
        dismiss();

        // Let the hosting screen apply the new locale
        if (context instanceof DriverSettings)
            ((DriverSettings) context).changeLocale();
        else
            ((SplashScreen) context).changeLocale();
    }
}
