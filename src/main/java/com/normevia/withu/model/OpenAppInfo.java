/*
 * Parcelable holder that pairs a name with a list of PackageInfo objects, written as the name
 * followed by a typed list.
 */
package com.normevia.withu.model;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenAppInfo implements Parcelable {

    /**
     * These fields are package-private, so code in the same package can reach them directly as
     * well as through the getters and setters.
     */
    String name;
    List<PackageInfo> packageInfos;

    public OpenAppInfo() {
    }

    protected OpenAppInfo(Parcel in) {
        name = in.readString();
        // Reads in the same order writeToParcel writes: the name first, then the list built with
        // PackageInfo's own creator.
        packageInfos = in.createTypedArrayList(PackageInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(packageInfos);
    }

    public static final Creator<OpenAppInfo> CREATOR = new Creator<OpenAppInfo>() {
        @Override
        public OpenAppInfo createFromParcel(Parcel in) {
            return new OpenAppInfo(in);
        }

        @Override
        public OpenAppInfo[] newArray(int size) {
            return new OpenAppInfo[size];
        }
    };

    public List<PackageInfo> getPackageInfos() {
        return packageInfos;
    }

    public void setPackageInfos(List<PackageInfo> packageInfos) {
        this.packageInfos = packageInfos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
