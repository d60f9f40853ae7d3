/*
 * A slim, parcelable copy of a launchable entry: identity strings, package and class names,
 * display overrides, icon data, a user serial number and the launch intent. The intent is kept
 * twice, as an Intent object and as its URI string. Only the string is parcelled, and
 * getLaunchIntent rebuilds the object from it on demand and caches it. cast builds an instance
 * from a full LaunchableInfo, and getIdentification derives an id from other fields when none was
 * given.
 */
package com.normevia.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper.Logger;

public class LaunchableInfoLite implements Parcelable {

    String identification;


    /**
     * Transient and marked not to serialize, so Gson and the Parcel both skip it. After
     * unparcelling it stays null until setComponentName is called, because only the full
     * constructor builds it.
     */
    @Expose(serialize = false)
    transient ComponentName componentName;

    String launchClassName;
    String packageName;
    int launchableType;

    String name;

    String replaceName;
    String replaceIcon;

    int icon;
    String iconPath;

    long serialNumberForUser;

    /**
     * URI form of launchIntent, kept in step with it by the full constructor and setLaunchIntent.
     * An empty string means no intent.
     */
    String launchIntentStr;

    /**
     * Like componentName, Gson and the Parcel skip this field; it is rebuilt lazily from
     * launchIntentStr.
     */
    @Expose(serialize = false)
    transient Intent launchIntent;


    public static final Creator<LaunchableInfoLite> CREATOR = new Creator<LaunchableInfoLite>() {
        @Override
        public LaunchableInfoLite createFromParcel(Parcel in) {
            return new LaunchableInfoLite(in);
        }

        @Override
        public LaunchableInfoLite[] newArray(int size) {
            return new LaunchableInfoLite[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes, including iconPath before icon. Moving a
     * field in one method but not the other would misread every field after it.
     */
    protected LaunchableInfoLite(Parcel in) {
        this.identification = in.readString();
        launchClassName = in.readString();
        packageName = in.readString();
        launchableType = in.readInt();
        name = in.readString();
        replaceName = in.readString();
        replaceIcon = in.readString();
        this.iconPath = in.readString();
        this.icon = in.readInt();
        serialNumberForUser = in.readLong();
        launchIntentStr = in.readString();
    }

    /**
     * Leaves every other field at its default, so launchIntentStr is null and getIdentification
     * returns the given id unless that id is empty.
     */
    public LaunchableInfoLite(String identification, String name) {
        this.identification = identification;
        this.name = name;
    }

    public LaunchableInfoLite(String identification, String launchClassName, String packageName, int launchableType, String name, String replaceName, String replaceIcon, int icon, String iconPath, long serialNumberForUser, Intent launchIntent) {
        this.identification = identification;
        this.launchClassName = launchClassName;
        this.packageName = packageName;
        this.launchableType = launchableType;
        this.name = name;
        this.replaceName = replaceName;
        this.replaceIcon = replaceIcon;
        this.icon = icon;
        this.iconPath = iconPath;
        this.serialNumberForUser = serialNumberForUser;
        this.launchIntent = launchIntent;
        // toUri(0) produces a string that Intent.parseUri with flag 0 in getLaunchIntent can turn
        // back into an intent.
        launchIntentStr = launchIntent == null ? "" : launchIntent.toUri(0);
        try {
            this.componentName = new ComponentName(packageName, launchClassName);
        } catch (Exception e) {
            // no component when package or class name is missing
        }
    }


    /**
     * Returns null for null input. Otherwise it copies the fields directly and takes the intent
     * through getLaunchIntent, so the constructor can recompute launchIntentStr and componentName.
     */
    public static LaunchableInfoLite cast(LaunchableInfo launchableInfo) {
        if (launchableInfo == null) return null;
        return new LaunchableInfoLite(launchableInfo.identification, launchableInfo.launchClassName, launchableInfo.packageName,
                launchableInfo.launchableType, launchableInfo.name, launchableInfo.replaceName, launchableInfo.replaceIcon, launchableInfo.icon, launchableInfo.iconPath,
                launchableInfo.serialNumberForUser, launchableInfo.getLaunchIntent());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIdentification() {
        if (StringUtils.isEmpty(identification)) {
            identification = packageName + "@" + launchClassName + "@" + serialNumberForUser + "@" + name;
        }
        return identification;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    public Intent getLaunchIntent() {
        Intent t = null;
        // Returns the cached intent first, otherwise parses launchIntentStr and caches the result.
        // A parse failure is logged and leaves launchIntent null, so null is returned and the
        // parse is tried again on the next call. A null or empty string also gives null.
        if (launchIntent != null) {
            return launchIntent;
        } else if (!StringUtils.isEmpty(launchIntentStr)) {
            try {
                launchIntent = Intent.parseUri(launchIntentStr, 0);
            } catch (Exception e) {
                Logger.log(e);
            }
            t = launchIntent;
        }
        return t;
    }

    public int getLaunchableType() {
        return launchableType;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReplaceIcon() {
        return replaceIcon;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
        // Keeps launchIntentStr in step, so a later Parcel or Gson copy carries the same intent.
        // Passing null stores the empty string.
        launchIntentStr = launchIntent == null ? "" : launchIntent.toUri(0);
    }

    public void setLaunchableType(int launchableType) {
        this.launchableType = launchableType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReplaceIcon(String replaceIcon) {
        this.replaceIcon = replaceIcon;
    }

    public void setReplaceName(String replaceName) {
        this.replaceName = replaceName;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here only launchIntentStr stands for the intent; neither componentName nor the Intent
        // object is written.
        dest.writeString(identification);
        dest.writeString(launchClassName);
        dest.writeString(packageName);
        dest.writeInt(launchableType);
        dest.writeString(name);
        dest.writeString(replaceName);
        dest.writeString(replaceIcon);
        dest.writeString(iconPath);
        dest.writeInt(icon);
        dest.writeLong(serialNumberForUser);
        dest.writeString(launchIntentStr);
    }
}
