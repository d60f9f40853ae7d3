/*
 * Wraps one launchable shortcut in a serializable record built either from a system ShortcutInfo
 * or from an AppInfo, and turns it back into an Intent that starts it. Both constructors copy
 * values through the setters; the ShortcutInfo one also resolves an icon through up to three
 * fallbacks and converts the extras bundle to TagItem objects. Framework objects such as the
 * Drawable, ComponentName, Intent and extras are transient. After Java deserialization,
 * getComponentName rebuilds the component from targetPackage and targetClass, and getLaunchIntent
 * rebuilds the Intent from intentStr or from the stored fields. Equality and hashing depend on the
 * short label alone.
 */
package com.normevia.launcher.model;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.evtaza.model.AppInfo;
import com.evtaza.model.TagItem;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Fields are package-private, so code in the same package can read and write them without the
 * accessors.
 */
public class ShortcutInfoWapper implements Serializable {

    /**
     * Stored instances load only while this value matches; non-transient fields added later read
     * back as their defaults.
     */
    private static final long serialVersionUID = 4759100659116580735L;
    /**
     * Not serialized; getComponentName recreates it from targetPackage and targetClass when it is
     * null.
     */
    transient ComponentName componentName;
    /**
     * 快捷方式ID
     */
    String shortcutId;
    /**
     * 是否可用
     */
    boolean enabled;
    /**
     * 系统的快捷方式icon
     */
    int icon;
    /**
     * 快捷方式的icon
     */
    transient Drawable iconDrawable;
    /**
     * 启动的短标题
     */
    String shortLabel;
    /**
     * 启动的长标题
     */
    String longLabel;
    /**
     * 快捷方式已禁用
     */
    String disabledMessage;
    /**
     * 系统的短标题资源ID
     */
    int shortcutShortLabel;
    /**
     * 系统的长标题资源ID
     */
    int shortcutLongLabel;
    /**
     * 系统的禁用标题资源ID
     */
    int shortcutDisabledMessage;
    /**
     * Launch data that getLaunchIntent uses when neither intent nor intentStr exists: action,
     * target package and class, categories, extras and a data URI string.
     */
    String action;
    String targetPackage;
    String targetClass;
    Set<String> categories;
    /**
     * Transient, so it is null after Java deserialization and getLaunchIntent then adds no extras
     * from it when building from fields.
     */
    transient Set<TagItem> extras;
    String data;
    /**
     * 是否需要自动root
     */
    boolean isRootLaunch;
    /**
     * uri str
     */
    String intentStr;
    /**
     * Cached launch Intent; once it is set, getLaunchIntent returns it unchanged. It is transient,
     * so intentStr is the form that survives serialization.
     */
    transient Intent intent;

    boolean isDynamic;
    boolean isPinned;
    int rank;
    /**
     * It is a {@link android.os.UserHandle} serial number, could be used with {@link android.os.UserManager#getUserForSerialNumber(long)}}
     */
    long serialNumberForUser;
    /**
     * Set only as a side effect of the system-shortcut icon lookup.
     */
    transient LauncherApps launcherApps;
    /**
     * The source ShortcutInfo held as Object; getShortcutInfo casts it back. It is null for the
     * AppInfo and no-argument constructors and after deserialization.
     */
    transient Object shortcutInfo;


    /**
     * Copies a system shortcut. The component is set first because the icon lookup's resource-ID
     * branch calls getComponentName. Null labels fall back to fixed literals, the resource-ID
     * fields are zero, and action and data stay null, so launching relies on the copied intent and
     * intentStr. The user handle becomes a serial number through UserManagerCompat.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public ShortcutInfoWapper(ShortcutInfo shortcutInfo){
        this.shortcutInfo = shortcutInfo;
        this.setComponentName(shortcutInfo.getActivity());
        this.setShortcutId(shortcutInfo.getId());
        this.setEnabled(shortcutInfo.isEnabled());
        this.setIconDrawable(getShortcutInfoIconDrawable(shortcutInfo));
        this.setShortLabel(shortcutInfo.getShortLabel() !=null?shortcutInfo.getShortLabel().toString():"shortLabel()");
        this.setLongLabel(shortcutInfo.getLongLabel() != null?shortcutInfo.getLongLabel().toString():"longLabel");
        this.setDisabledMessage(shortcutInfo.getDisabledMessage()!=null?shortcutInfo.getDisabledMessage().toString():"disabledMessage");
        this.setIcon(0);
        this.setShortcutShortLabel(0);
        this.setShortcutLongLabel(0);
        this.setShortcutDisabledMessage(0);
        this.setAction(null);
        this.setTargetPackage(shortcutInfo.getPackage());
        this.setTargetClass(shortcutInfo.getActivity() !=null?shortcutInfo.getActivity().getClassName():null);
        // Copied into a new HashSet that this object owns; null stays null.
        this.setCategories(shortcutInfo.getCategories()!=null?new HashSet<String>(shortcutInfo.getCategories()):null);
        this.setExtra(toExtras(shortcutInfo.getExtras()));
        this.setData(null);
        this.setRootLaunch(false);
        // The intent is kept both as an object and as its URI string (flags 0); only the string is
        // serialized.
        this.setIntentStr(shortcutInfo.getIntent()!=null?shortcutInfo.getIntent().toUri(0):null);
        this.setIntent(shortcutInfo.getIntent());
        this.setDynamic(shortcutInfo.isDynamic());
        this.setPinned(shortcutInfo.isPinned());
        this.setRank(shortcutInfo.getRank());
        UserHandleCompat userHandle = UserHandleCompat.fromUser(shortcutInfo.getUserHandle());
        this.setSerialNumberForUser(UserManagerCompat.getInstance(ResourceUtils.getInstance().getContext()).getSerialNumberForUser(userHandle));
    }

    /**
     * Copies each field from an AppInfo through the setters. shortcutInfo and launcherApps stay
     * null, so getShortcutInfo returns null for such instances.
     */
    public ShortcutInfoWapper(AppInfo appInfo){
        this.setComponentName(appInfo.getComponentName());
        this.setShortcutId(appInfo.getShortcutId());
        this.setEnabled(appInfo.isEnabled());
        this.setIconDrawable(appInfo.getIconDrawable());
        this.setShortLabel(appInfo.getShortLabel());
        this.setLongLabel(appInfo.getLongLabel());
        this.setDisabledMessage(appInfo.getDisabledMessage());
        this.setIconDrawable(appInfo.getIcon());
        this.setShortcutShortLabel(appInfo.getShortcutShortLabel());
        this.setShortcutLongLabel(appInfo.getShortcutLongLabel());
        this.setShortcutDisabledMessage(appInfo.getShortcutDisabledMessage());
        this.setAction(appInfo.getAction());
        this.setTargetPackage(appInfo.getTargetPackage());
        this.setTargetClass(appInfo.getTargetClass());
        this.setCategories(appInfo.getCategories());
        this.setExtra(appInfo.getExtras());
        this.setData(appInfo.getData());
        this.setRootLaunch(appInfo.isRootLaunch());
        this.setIntentStr(appInfo.getIntentStr());
        this.setIntent(appInfo.getIntent());
        this.setDynamic(appInfo.isDynamic());
        this.setPinned(appInfo.isPinned());
        this.setRank(appInfo.getRank());
        this.setSerialNumberForUser(appInfo.getSerialNumberForUser());
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private Drawable getShortcutInfoIconDrawable(ShortcutInfo candidate) {
        android.content.pm.PackageManager packageManager = AppRepository.getInstance().getPackageManager();
        Drawable icon = null;
        try {
            // Cached in the launcherApps field as a side effect.
            launcherApps = (LauncherApps) Launcher.getInstance().getSystemService(Context.LAUNCHER_APPS_SERVICE);
            ActivityManager am = (ActivityManager) Launcher.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the density is unknown, so this stage is skipped.
            if (am != null) {
                icon = launcherApps.getShortcutIconDrawable(candidate, am.getLauncherLargeIconDensity());
            }
        } catch (Exception ignored) {
        }
        // Fall back to the shortcut's own icon, looked up by reflection
        if (icon == null) {
            try {
                Class<?> clazz = Class.forName("android.content.pm.ShortcutInfo");
                int iconResId = 0;
                Icon iconRes = null;
                try {
                    // An Icon object takes precedence; the resource ID is read only when getIcon
                    // gives null or fails.
                    iconRes = (Icon) clazz.getMethod("getIcon").invoke(candidate);
                } catch (Exception ignored) {
                }
                if (iconRes == null) {
                    try {
                        iconResId = ((Integer) clazz.getMethod("getIconResourceId").invoke(candidate)).intValue();
                        // Resource ID 0 means none, so no lookup is made. The resources come from
                        // the activity named by getComponentName, which the constructor has
                        // already set.
                        if (iconResId != 0) {
                            icon = packageManager.getResourcesForActivity(getComponentName()).getDrawable(iconResId);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        icon = iconRes.loadDrawable(Launcher.getInstance());
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (icon == null) {
            try {
                // Last resort: the target activity's own icon; a failure leaves the result null.
                icon = packageManager.getActivityIcon(candidate.getActivity());
            } catch (Exception ignored) {
            }
        }
        return icon;
    }


    @TargetApi(Build.VERSION_CODES.N_MR1)
    private Set<TagItem> toExtras(android.os.PersistableBundle extras){
        Set<TagItem> extra = extras==null?null:new HashSet<TagItem>();
        if(extras!=null){
            Set<String> keys = extras.keySet();
            for(String key:keys){
                TagItem item = new TagItem();
                item.setName(key);
                item.setValue(extras.get(key));
                extra.add(item);
            }
        }
        return extra;
    }

    /**
     * No-argument form used by clone; every field starts at its default.
     */
    public ShortcutInfoWapper(){}

    @Override
    public ShortcutInfoWapper clone(){
        ShortcutInfoWapper shortcutInfoWapper = new ShortcutInfoWapper();
        shortcutInfoWapper.setComponentName(componentName);
        shortcutInfoWapper.setShortcutId(shortcutId);
        shortcutInfoWapper.setEnabled(enabled);
        shortcutInfoWapper.setIconDrawable(iconDrawable);
        shortcutInfoWapper.setShortLabel(shortLabel);
        shortcutInfoWapper.setLongLabel(longLabel);
        shortcutInfoWapper.setDisabledMessage(disabledMessage);
        shortcutInfoWapper.setIcon(icon);
        shortcutInfoWapper.setShortcutShortLabel(shortcutShortLabel);
        shortcutInfoWapper.setShortcutLongLabel(shortcutLongLabel);
        shortcutInfoWapper.setShortcutDisabledMessage(shortcutDisabledMessage);
        shortcutInfoWapper.setAction(action);
        shortcutInfoWapper.setTargetPackage(targetPackage);
        shortcutInfoWapper.setTargetClass(targetClass);
        shortcutInfoWapper.setCategories(categories);
        shortcutInfoWapper.setExtra(extras);
        shortcutInfoWapper.setData(data);
        shortcutInfoWapper.setRootLaunch(isRootLaunch);
        shortcutInfoWapper.setIntentStr(intentStr);
        shortcutInfoWapper.setIntent(intent);
        shortcutInfoWapper.setDynamic(isDynamic);
        shortcutInfoWapper.setPinned(isPinned);
        shortcutInfoWapper.setRank(rank);
        shortcutInfoWapper.setSerialNumberForUser(serialNumberForUser);
        return shortcutInfoWapper;
    }

    @Override
    public boolean equals(Object object){
        if(object==this){
            return true;
        }
        if(object==null){
            return false;
        }
        if(!(object instanceof ShortcutInfoWapper)){
            return false;
        }
        if(!StringUtils.isEmpty(shortLabel)){
            return shortLabel.equals(((ShortcutInfoWapper)object).getShortLabel());
        }
        return false;
    }

    @Override
    public int hashCode(){
        return StringUtils.isEmpty(shortLabel)?0:shortLabel.hashCode();
    }

    public String getAction() {
        return action;
    }

    public Set<String> getCategories() {
        return categories;
    }

    /**
     * Lazily builds the component from targetPackage and targetClass and caches it. If
     * construction throws, it returns null and retries on the next call.
     */
    public ComponentName getComponentName(){
        if(componentName==null){
            try{
                componentName = new ComponentName(targetPackage,targetClass);
            }catch (Exception xe){
            }
        }
        return componentName;
    }

    public String getData() {
        return data;
    }

    public String getDisabledMessage() {
        return disabledMessage;
    }

    public Set<TagItem> getExtras() {
        return extras;
    }

    public int getIcon() {
        return icon;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getIntentStr() {
        return intentStr;
    }

    /**
     * Returns the Intent that starts the shortcut and caches it in intent; a cached intent is
     * returned unchanged. With no intent and an empty intentStr, it builds an Intent from the
     * stored fields and sets intentStr to its URI. Otherwise it parses intentStr and fills in
     * package, component, default action, flags and the user serial. Later calls return the cached
     * object, so field changes after the first call have no effect until setIntent(null).
     */
    public Intent getLaunchIntent(){
        Intent launchIntent = null;
        if(intent==null){
            if(StringUtils.isEmpty(intentStr)){
                intent = new Intent();
                // With no component, the intent targets only the package.
                if(getComponentName()==null){
                    intent.setPackage(getTargetPackage());
                }else{
                    intent.setComponent(componentName);
                }
                if(!CollectionUtils.isNullOrEmpty(getCategories())){
                    for(String category:getCategories()){
                        intent.addCategory(category);
                    }
                }
                if(!CollectionUtils.isNullOrEmpty(getExtras())){
                    for(TagItem tagItem:getExtras()){
                        // An extra value whose text parses as an int becomes an int extra: "42"
                        // becomes 42, while "abc" or "4.2" stays a String.
                        Integer i=null;
                        try{
                            i = Integer.parseInt(""+tagItem.getValue());
                        }catch (Exception xe){

                        }
                        if(i==null){
                            intent.putExtra(tagItem.getName(),""+tagItem.getValue());
                        }else{
                            intent.putExtra(tagItem.getName(),i);
                        }
                    }
                    // The shortcut ID is added only here, that is, only when at least one extra
                    // exists.
                    intent.putExtra(EXTRA_SHORTCUT_ID,getShortcutId());
                }
                if(!StringUtils.isEmpty(getData())){
                    intent.setData(Uri.parse(getData()));
                }
                if(!StringUtils.isEmpty(getAction())){
                    intent.setAction(getAction());
                }
                // Falls back to the view action when no action is stored.
                if(intent.getAction()==null){
                    intent.setAction(Intent.ACTION_VIEW);
                }
                // setFlags replaces any earlier flags, leaving exactly these two.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent = intent;
                // Stored so the built intent survives serialization and can be parsed again on a
                // later rebuild.
                intentStr = intent.toUri(0);
            }
        }else{
            launchIntent = intent;
        }
        // Reached when intent was null but intentStr is non-empty.
        if(launchIntent==null){
            try{
                // A malformed URI is logged, and the intent is then replaced by an empty Intent
                // below.
                intent  = Intent.parseUri(intentStr, 0);
            }catch (Exception xe){
                Logger.error(xe);
            }
            if(intent==null){
                intent = new Intent();
            }
            // Package and component are filled in only where the parsed intent lacks them, so
            // values inside the URI win.
            if(targetPackage!=null){
                if(StringUtils.isEmpty(intent.getPackage())){
                    intent.setPackage(targetPackage);
                }
            }
            if(getComponentName()!=null&&intent.getComponent()==null){
                intent.setComponent(getComponentName());
            }
            if(intent!=null){
                // An intent without an action becomes a view intent with new-task, clear-top and
                // exclude-from-recents flags. A main launcher intent gets reset-task and new-task.
                // Other actions keep their parsed flags.
                if(intent.getAction()==null){
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                }else{
                    if(intent.getAction().equals(Intent.ACTION_MAIN)){
                        if(intent.getCategories()!=null&&intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)){
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                }
                // The user serial number is added only on this path, under the key profile.
                intent.putExtra("profile", serialNumberForUser);
                intent.setSourceBounds(intent.getSourceBounds());
            }
            launchIntent = intent;
        }
        return launchIntent;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public int getRank() {
        return rank;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public int getShortcutDisabledMessage() {
        return shortcutDisabledMessage;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    /**
     * Null unless this object was built from a system ShortcutInfo and has not been deserialized
     * since.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public ShortcutInfo getShortcutInfo() {
        return (ShortcutInfo)shortcutInfo;
    }

    public int getShortcutLongLabel() {
        return shortcutLongLabel;
    }

    public int getShortcutShortLabel() {
        return shortcutShortLabel;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public boolean isRootLaunch() {
        return isRootLaunch;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategories(Set<String> categories) {
        this.categories = categories;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDisabledMessage(String disabledMessage) {
        this.disabledMessage = disabledMessage;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtra(Set<TagItem> extra) {
        this.extras = extra;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setIntentStr(String intentStr) {
        this.intentStr = intentStr;
    }

    public void setLongLabel(String longLabel) {
        this.longLabel = longLabel;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRootLaunch(boolean rootLaunch) {
        isRootLaunch = rootLaunch;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public void setShortcutDisabledMessage(int shortcutDisabledMessage) {
        this.shortcutDisabledMessage = shortcutDisabledMessage;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setShortcutLongLabel(int shortcutLongLabel) {
        this.shortcutLongLabel = shortcutLongLabel;
    }

    public void setShortcutShortLabel(int shortcutShortLabel) {
        this.shortcutShortLabel = shortcutShortLabel;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }


    /**
     * Extra key under which getLaunchIntent stores the shortcut ID.
     */
    public static final String EXTRA_SHORTCUT_ID = "shortcut_id";


}
