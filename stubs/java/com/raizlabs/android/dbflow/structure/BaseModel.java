// Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow): a model that saves, updates and deletes itself through its table adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Has no fields, so Gson and Parcel layouts of subclasses are unchanged. Without a wrapper the
 * model's own database is used.
 */
public class BaseModel {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }

    private DatabaseWrapper database() {
        return getModelAdapter().getDatabaseDefinition().getWritableDatabase();
    }

    public boolean save() {
        return save(database());
    }

    public boolean save(DatabaseWrapper wrapper) {
        return getModelAdapter().save(this, wrapper);
    }

    public boolean update() {
        return update(database());
    }

    public boolean update(DatabaseWrapper wrapper) {
        return getModelAdapter().update(this, wrapper);
    }

    public boolean delete() {
        return delete(database());
    }

    public boolean delete(DatabaseWrapper wrapper) {
        return getModelAdapter().delete(this, wrapper);
    }

    public boolean exists() {
        return exists(database());
    }

    public boolean exists(DatabaseWrapper wrapper) {
        return getModelAdapter().exists(this, wrapper);
    }
}
