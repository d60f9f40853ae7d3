// Stand-in for DBFlow 4's BaseModel: a model that saves, updates and deletes its own row through the
// ModelAdapter (the project's *_Table class) registered for its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /**
     * Updates the row with this model's key when there is one, else inserts a new row.
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean update() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).update(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this);
    }
}
