/*
 * Describes one slide entry: a type string, a description, an enabled flag and a
 * LaunchableInfoLite that says what to launch. Instances travel through Parcels, with
 * writeToParcel and the Parcel constructor using the same field order, and print as JSON. equals
 * matches entries of type app by identification and of type action by name. getLaunchableInfo
 * expands the lite record into a full LaunchableInfo.
 */
package com.normevia.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

public class SlideItem implements Parcelable {
    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public LaunchableInfoLite getLaunchableInfoLite() {
        return launchableInfo;
    }


    private String type;
    /**
     * 描述
     */
    private String desc;
    /**
     * 是否可用
     */
    private boolean isEnabled;
    /**
     * 启动信息
     */
    private LaunchableInfoLite launchableInfo;


    /**
     * The description is not a constructor argument and stays null until setDesc is called.
     */
    public SlideItem(String type,boolean isEnabled,LaunchableInfoLite launchableInfoLite){
        this.type = type;
        this.isEnabled = isEnabled;
        this.launchableInfo = launchableInfoLite;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object object){
        if(object==null){
            return false;
        }
        if(!(object instanceof SlideItem)){
            return false;
        }
        SlideItem slideItem = (SlideItem)object;
        String type = slideItem.getType();
        if(slideItem.getLaunchableInfoLite()==null||launchableInfo==null){
            return false;
        }
        switch (type){
            case Type.TYPE_APP:{
                if(!StringUtils.isEmpty(slideItem.getLaunchableInfoLite().getIdentification())){
                    return slideItem.getLaunchableInfoLite().getIdentification().equals(launchableInfo.getIdentification());
                }
            }
            break;
            case Type.TYPE_ACTION:{
                if(!StringUtils.isEmpty(slideItem.getLaunchableInfoLite().getName())){
                    return slideItem.getLaunchableInfoLite().getName().equals(launchableInfo.getName());
                }
            }
            break;
        }
        return false;
    }

    /**
     * Reads in the order writeToParcel writes: type, desc, launchable info, enabled byte. Changing
     * the order on only one side corrupts the fields.
     */
    protected SlideItem(Parcel in) {
        type = in.readString();
        desc = in.readString();
        launchableInfo = in.readParcelable(LaunchableInfoLite.class.getClassLoader());
        isEnabled = in.readByte() != 0;
    }

    public static final Creator<SlideItem> CREATOR = new Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel in) {
            return new SlideItem(in);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString(){
        return JsonUtils.toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeParcelable(launchableInfo, flags);
        // The boolean travels as a byte, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeByte((byte) (isEnabled ? 1 : 0));
    }


    /**
     * The type values that equals checks and that setType stores.
     */
    public  class Type{
        public static final String TYPE_APP = "app";
        public static final String TYPE_ACTION = "action";


    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLaunchableInfoLite(LaunchableInfoLite launchableInfoLite) {
        this.launchableInfo = launchableInfoLite;
    }

    /**
     * Requires launchableInfo to be set. Copies identity, package, class, icon, name, replacement
     * fields, user serial and launch intent into a new LaunchableInfo, then calls init. If init
     * throws, the error is logged and the partly initialized object is still returned.
     */
    public LaunchableInfo getLaunchableInfo(){
        LaunchableInfo launchableInfoRlt = new LaunchableInfo();
        launchableInfoRlt.setSerialNumberForUser(launchableInfo.getSerialNumberForUser());
        launchableInfoRlt.setIdentification(launchableInfo.getIdentification());
        launchableInfoRlt.setPackageName(launchableInfo.getPackageName());
        launchableInfoRlt.setLaunchClassName(launchableInfo.getLaunchClassName());
        launchableInfoRlt.setIconPath(launchableInfo.getIconPath());
        launchableInfoRlt.setIcon(launchableInfo.getIcon());
        launchableInfoRlt.setName(launchableInfo.getName());
        launchableInfoRlt.setReplaceIcon(launchableInfo.getReplaceIcon());
        launchableInfoRlt.setReplaceName(launchableInfo.getReplaceName());
        launchableInfoRlt.setLaunchIntent(launchableInfo.getLaunchIntent());
        try{
            launchableInfoRlt.init();
        }catch (Exception xe){
            Logger.error(xe);
        }
        return launchableInfoRlt;
    }
}
