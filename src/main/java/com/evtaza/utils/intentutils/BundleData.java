package com.evtaza.utils.intentutils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named bag of values that travels to a started activity (in its Intent, see IntentUtils) or to
 * a fragment (in its arguments under "data"). The name (tag) says who it is meant for; IntentUtils
 * also keeps the last one started under each name, so the receiver can read it back by name.
 */
public class BundleData implements Parcelable {

    private final String tag;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public BundleData(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The value under key as the type the caller takes it as (a wrong type fails with
     * ClassCastException there).
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        return (List<T>) values.get(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the tag and each entry; a value must be one that Parcel.writeValue can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
        @Override
        public BundleData createFromParcel(Parcel source) {
            BundleData data = new BundleData(source.readString());
            int size = source.readInt();
            for (int i = 0; i < size; i++) {
                String key = source.readString();
                data.put(key, source.readValue(BundleData.class.getClassLoader()));
            }
            return data;
        }

        @Override
        public BundleData[] newArray(int size) {
            return new BundleData[size];
        }
    };
}
