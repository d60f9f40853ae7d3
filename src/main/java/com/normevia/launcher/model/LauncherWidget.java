/*
 * Holds one widget placed on the launcher: its provider package and class, the host appWidgetId,
 * size, position and order, and the user serial number. It is a DBFlow BaseModel. Its
 * identification is built lazily from package, class and user serial, and is kept once it has been
 * set. Equality looks only at appWidgetId, and clone copies the stored fields into a fresh
 * instance.
 */
package com.normevia.launcher.model;

import android.appwidget.AppWidgetProviderInfo;

import com.evtaza.matcher.Equalable;
import com.evtaza.utils.StringUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LauncherWidget extends BaseModel implements Equalable,Cloneable{
    /**
     * This field stays unset until getIdentification, init or the five-argument constructor fills
     * it. After that, later changes to package, class or serial do not change it.
     */
    String identification;

    int widgetType ;

    int appWidgetId;

    String packageName;

    String className;

    int orderIndex;

    int width;

    int height;

    int locationX;

    int locationY;

    long serialNumberForUser;

    /**
     * This is runtime provider info and is not copied by clone, so a clone starts with null here.
     */
    AppWidgetProviderInfo appWidgetProviderInfo;

    @Override
    public LauncherWidget clone(){
        try{
            super.clone();
        }catch (Exception e){

        }
        LauncherWidget rtv=new LauncherWidget();
        rtv.setIdentification(identification);
        rtv.setWidgetType(widgetType);
        rtv.setAppWidgetId(appWidgetId);
        rtv.setPackageName(packageName);
        rtv.setClassName(className);
        rtv.setOrderIndex(orderIndex);
        rtv.setWidth(width);
        rtv.setHeight(height);
        rtv.setLocationX(locationX);
        rtv.setLocationY(locationY);
        rtv.setSerialNumberForUser(serialNumberForUser);
        return rtv;
    }

    public LauncherWidget(){}

    public LauncherWidget(int widgetType,String packageName,String className,int appWidgetId,int orderIndex){
        this.widgetType=widgetType;
        this.appWidgetId=appWidgetId;
        this.packageName=packageName;
        this.className=className;
        // The serial number is still 0 at this point. For package "pkg" and class "Cls", the
        // identification becomes "pkg@Cls@0". A later setSerialNumberForUser call leaves this
        // cached value unchanged.
        this.identification=getIdentification();
        this.orderIndex=orderIndex;
    }

    @Override
    public boolean equal(Object obj) {
        return equals(obj);
    }

    @Override
    public boolean equals(Object o){
        if(o==null){
            return false;
        }
        if(o instanceof LauncherWidget){
            if(((LauncherWidget)o).getAppWidgetId()>=0){
                return ((LauncherWidget)o).getAppWidgetId()==appWidgetId;
            }
        }
        return false;
    }

    public void setIdentification(String identification){
        this.identification=identification;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public AppWidgetProviderInfo getAppWidgetProviderInfo() {
        return appWidgetProviderInfo;
    }

    public String getClassName() {
        return className;
    }

    public int getHeight() {
        return height;
    }

    public String getIdentification() {
        // The value is built only when identification is empty as judged by StringUtils.isEmpty.
        // Null parts appear as "null", so a widget with no package gives "null@Cls@0".
        if(StringUtils.isEmpty(identification)) {
            identification = packageName + "@" + className + "@"+serialNumberForUser;
        }
        return identification;
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public int getWidth() {
        return width;
    }

    public void init(){
        // Calling init fixes the identification from the current package, class and serial. It
        // should therefore be called after those fields are set.
        identification=getIdentification();
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setAppWidgetProviderInfo(AppWidgetProviderInfo appWidgetProviderInfo) {
        this.appWidgetProviderInfo = appWidgetProviderInfo;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
