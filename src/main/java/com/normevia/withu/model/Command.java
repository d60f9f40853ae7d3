/*
 * Carries a command (a flag, action words, a target object, extra text and a map of parcelable
 * targets) between components, either as a Parcelable or through Java serialization. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: the flag byte,
 * doWhat, the map size and its entries, then action, what and text.
 */
package com.normevia.withu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Command implements Parcelable, Serializable {


    /**
     * 序列化必要
     */
    private static final long serialVersionUID = 8559919366319154109L;
    //是否为命令
    public boolean isCommond;
    //执行做什么
    public String doWhat;
    /**
     * targetList is never written to or read from the parcel, so it is null after unparcelling.
     */
    public ArrayList<? extends Parcelable> targetList;
    public Map<String, Parcelable> targetMap;
    //行为描述
    public String action;
    //目标对象
    public String what;
    //追加文字
    public String text;

    public Command() {
    }

    /**
     * extra is stored in the text field.
     */
    public Command(boolean isCommond, String doWhat, String action, String what, String extra) {
        this.isCommond = isCommond;
        this.doWhat = doWhat;
        this.action = action;
        this.what = what;
        this.text = extra;
    }

    protected Command(Parcel in) {
        isCommond = in.readByte() != 0;
        doWhat = in.readString();
        int size = in.readInt();
        // The map is rebuilt even when the sender had none, because a null map is written with
        // size 0 and comes back as an empty map.
        targetMap = new HashMap<String, Parcelable>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Values are loaded with this class's class loader, so their classes must be reachable
            // from it.
            Parcelable value = (Parcelable) in.readParcelable(Command.class.getClassLoader());
            targetMap.put(key, value);
        }
        action = in.readString();
        what = in.readString();
        text = in.readString();
    }

    @Override
    public String toString() {
        return "isCommond:"+isCommond+" doWhat:"+doWhat+" action:"+action+" what:"+what+" text:"+text;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCommond ? 1 : 0));
        dest.writeString(doWhat);
        dest.writeInt(null != targetMap ? targetMap.size() : 0);
        if (null != targetMap) {
            for (Map.Entry<String, Parcelable> entry : targetMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeString(action);
        dest.writeString(what);
        dest.writeString(text);
    }

    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };
}
