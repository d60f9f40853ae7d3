/*
 * Base class for storing a MidEntity or StoredEntity in one slot of a backing store that
 * subclasses supply. Subclasses report whether the store is usable and do the raw reads and
 * writes. This class encodes text with Util.encode before writing and decodes it with Util.decode
 * after reading. While isEnabled() is false, saves do nothing and loads return null.
 */
package com.tencent.mid.storage;

import android.content.Context;

import com.tencent.mid.api.MidApi;
import com.tencent.mid.api.MidEntity;
import com.tencent.mid.util.Logger;
import com.tencent.mid.util.Util;

public abstract class MidStorageBase {

    protected Context context = null;
    protected int slot = 0;
    protected static Logger logger = Util.getLogger();

    protected MidStorageBase(Context ctx, int slot) {
        this.context = ctx;
        this.slot = slot;
    }

    public abstract int getType();

    protected abstract boolean isEnabled();

    protected String encodeValue(String rawValue) {
        return Util.encode(rawValue);
    }

    protected String decodeValue(String storedValue) {
        return Util.decode(storedValue);
    }

    /**
     * Appends the slot number to the decoded base name unless slot is 0; for slot 2 the result
     * ends in "2".
     */
    public String getMidKey() {
        String key = Util.decode("");
        if (slot != 0) {
            key += slot;
        }
        return key;
    }

    public String getTypedKey() {
        String key = Util.decode("");
        if (slot != 0) {
            key += slot;
        }
        return key;
    }

    public String getSuffixedKey() {
        String key = Util.decode("");
        if (slot != 0) {
            key += slot;
        }
        return key;
    }

    protected String getKeyName() {
        String key = Util.decode("");
        if (slot != 0) {
            key += slot;
        }
        return key;
    }

    protected abstract void writeString(String content);

    protected abstract void writeEntity(StoredEntity entity);

    private void persist(String content) {
        if (isEnabled()) {
            writeString(encodeValue(content));
        }
    }

    /**
     * 保存MidEntity的方法
     */
    public void save(final MidEntity data) {
        if (data != null) {
            // A store of type 4 also hands the mid to MidApi before the entity text is written.
            if (this.getType() == 4) {
                MidApi.getInstance(context).saveMid(data.getMid());
            }
            persist(data.toString());
        }
    }

    /**
     * 保存StoredEntity的方法
     */
    public void saveEntity(StoredEntity entity) {
        if (entity != null && isEnabled()) {
            writeEntity(entity);
        }
    }

    protected abstract String readRaw();

    protected abstract StoredEntity readEntity();

    private String readStoredString() {
        String ret = null;
        if (isEnabled()) {
            ret = decodeValue(readRaw());
        }
        return ret;
    }

    /**
     * 读取MidEntity的方法
     */
    public MidEntity loadMidEntity() {
        // This local slot holds the decoded entity text, not the slot number; a null here, from a
        // disabled store, yields null.
        String slot = readStoredString();
        if (slot != null) {
            return MidEntity.parse(slot);
        } else {
            return null;
        }
    }

    /**
     * 读取StoredEntity的方法
     */
    public StoredEntity loadEntity() {
        // StoredEntity skips the encode and decode steps: readEntity and writeEntity take and
        // return the object itself.
        StoredEntity ret = null;
        if (isEnabled()) {
            ret = readEntity();
        }
        return ret;
    }
}
