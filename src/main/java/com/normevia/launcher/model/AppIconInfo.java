/*
 * Pairs a LaunchableInfo with a list of Drawables for it. The getters and setters pass the same
 * references in and out, and both fields start as null.
 */
package com.normevia.launcher.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class AppIconInfo {
    ArrayList<Drawable>drawables;
    LaunchableInfo launchableInfo;

    public ArrayList<Drawable> getDrawables() {
        return drawables;
    }

    public LaunchableInfo getLaunchableInfo() {
        return launchableInfo;
    }

    public void setDrawables(ArrayList<Drawable> drawables) {
        this.drawables = drawables;
    }

    public void setLaunchableInfo(LaunchableInfo launchableInfo) {
        this.launchableInfo = launchableInfo;
    }
}
