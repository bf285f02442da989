package com.driver.utils;

import com.driver.dto.signature.DriverSignatureRequest_Table;
import com.driver.dto.signature.SignatureRequest_Table;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The app's local database (file AppDatabase.db) holding the signatures not yet sent. Registered
 * with FlowManager.init in AppController; the tables are created from the *_Table adapters.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase extends DatabaseDefinition {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;

    public AppDatabase() {
        addModelAdapter(new SignatureRequest_Table(this));
        addModelAdapter(new DriverSignatureRequest_Table(this));
    }
}
