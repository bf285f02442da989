package com.driver.norrilio;

import android.app.Application;

import com.driver.chat.ChatClientManager;
import com.driver.di.components.AppComponent;
import com.driver.di.components.DaggerAppComponent;
import com.driver.di.modules.HttpModule;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.utils.AppDatabase;
import com.driver.utils.RxBus;
import com.franmontiel.localechanger.LocaleChanger;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The application: builds the DI component once and holds the event bus and the chat client.
 */
public class AppController extends Application {

    /** English and Spanish, in the order LanguageDialog picks them. */
    public static final List<Locale> SUPPORTED_LOCALES =
            Arrays.asList(new Locale("en", "US"), new Locale("es", "DO"));

    /** SharedPrefsHelper's own file. */
    private static final String SETTINGS_FILE = "norrilio_settings";

    private static ChatClientManager chatClientManager;

    private final RxBus bus = new RxBus();
    private AppComponent component;
    private ArrayList<Integer> positionList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this, AppDatabase.class);
        LocaleChanger.initialize(getApplicationContext(), SUPPORTED_LOCALES);
        chatClientManager = new ChatClientManager(getApplicationContext());
        component = DaggerAppComponent.builder()
                .httpModule(new HttpModule())
                .sharedPrefsHelper(new SharedPrefsHelper(getSharedPreferences(SETTINGS_FILE, MODE_PRIVATE)))
                .build();
    }

    public AppComponent getComponent() {
        return component;
    }

    public RxBus getBus() {
        return bus;
    }

    public static ChatClientManager getChatClientManager() {
        return chatClientManager;
    }

    /** Rows of the reserved-job list that start a new date (set by ParsingUtils). */
    public ArrayList<Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(ArrayList<Integer> positionList) {
        this.positionList = positionList;
    }
}
