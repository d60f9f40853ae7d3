/*
 * Pairs a result row's title, content and icon with the PackageInfo of the installed app the row
 * stands for; the row keeps it unchanged and returns it through its getter.
 */
package com.evtaza.iflytek.model.apps;

import android.content.pm.PackageInfo;

import com.evtaza.iflytek.model.DataWarpper;

/**
 * A result row standing for an installed app.
 */
public class PackageInfoWarpper extends DataWarpper {

    private PackageInfo packageInfo;

    public PackageInfoWarpper(PackageInfo packageInfo, String title, CharSequence content, Object icon) {
        super(title, content, icon);
        this.packageInfo = packageInfo;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
