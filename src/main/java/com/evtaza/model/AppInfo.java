package com.evtaza.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.evtaza.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class AppInfo implements Cloneable {


    String packageName;

    String className;

    String label;

    String description;

    String subtitle;

    String key;

    String type;

    boolean selected;

    Drawable icon;

    boolean pinned;

    boolean system;

    boolean removable;

    String group;

    String category;

    int priority;

    int flags;

    int position;

    int color;

    int count;

    long lastUpdated;

    Set<String>  tags;

    Set<TagItem> listeners;

    /**
     * Gson honours this only when built with excludeFieldsWithoutExposeAnnotation; then intent is
     * read but never written.
     */
    @Expose(serialize = false)
    Intent intent;

    ComponentName componentName;

    /**
     * The name is built lazily from packageName and className. If construction throws, the field
     * stays null and the next call tries again. A name set by the setter is returned as is, even
     * if the two strings change later.
     */
    public ComponentName getComponentName() {

        if(componentName==null){

            try {

                componentName = new ComponentName(packageName, className);
            }catch (Exception e){

            }
        }

        return componentName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * A null item is ignored. The set is created on first add, so getListeners returns null until
     * then unless setListeners was called.
     */
    public void addListener(TagItem tagItem){

        if(tagItem==null) return ;

        if(listeners==null){

            listeners = new HashSet<>();
        }

        listeners.add(tagItem);
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGroup() {
        return group;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListeners(Set<TagItem> listeners) {
        this.listeners = listeners;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getKey() {
        return key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }


    /**
     * This does not use super.clone; it delegates to copy, so it has the same sharing.
     */
    @Override
    public Object clone(){

        return this.copy();

    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPriority() {
        return priority;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setClassName(String className) {

        this.className = className;

    }

    @Override
    public boolean equals(Object obj) {



        // Equality rests only on key. If isEmpty reports this key empty, the result is false, even
        // when obj is this same object.
        return (obj!=null && obj instanceof AppInfo) && !StringUtils.isEmpty(this.key) ? this.key.equals(((AppInfo)obj).key) : false;

    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    public int getCount() {
        return count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getColor() {
        return color;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;

    }

    public Set<String> getTags() {
        return tags;
    }

    public Set<TagItem> getListeners() {
        return listeners;
    }

    public String getCategory() {
        return category;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isPinned() {
        return pinned;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isRemovable() {
        return removable;
    }

    public int getFlags() {
        return flags;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    // An app shortcut (ShortcutXmlParser, ShortcutHelper) is kept in the fields above; these read
    // it back under the shortcut's names.

    public String getShortcutId() {
        return key;
    }

    public boolean isEnabled() {
        return selected;
    }

    public Drawable getIconDrawable() {
        return icon;
    }

    public String getShortLabel() {
        return description;
    }

    public String getLongLabel() {
        return subtitle;
    }

    public String getDisabledMessage() {
        return category;
    }

    /** Resource id of the short label in the shortcut's package. */
    public int getShortcutShortLabel() {
        return count;
    }

    /** Resource id of the long label in the shortcut's package. */
    public int getShortcutLongLabel() {
        return position;
    }

    /** Resource id of the disabled message in the shortcut's package. */
    public int getShortcutDisabledMessage() {
        return color;
    }

    public String getAction() {
        return type;
    }

    public String getTargetPackage() {
        return packageName;
    }

    public String getTargetClass() {
        return className;
    }

    public Set<String> getCategories() {
        return tags;
    }

    public Set<TagItem> getExtras() {
        return listeners;
    }

    public String getData() {
        return group;
    }

    /** ShortcutHelper.attachShortcuts marks its built-in shortcuts as pinned: they run through runPackageShortcut. */
    public boolean isRootLaunch() {
        return pinned;
    }

    public String getIntentStr() {
        return label;
    }

    public boolean isDynamic() {
        return removable;
    }

    public int getRank() {
        return flags;
    }

    public long getSerialNumberForUser() {
        return lastUpdated;
    }


    /**
     * This copies every field, but shallowly. The tags and listeners sets, icon, intent and
     * componentName are shared with the original, so changing them through one object shows in the
     * other.
     */
    public AppInfo copy(){

        AppInfo newInfo = new AppInfo();
        newInfo.setComponentName(componentName);
        newInfo.setKey(key);
        newInfo.setSelected(selected);
        newInfo.setIcon(icon);
        newInfo.setDescription(description);
        newInfo.setSubtitle(subtitle);
        newInfo.setCategory(category);
        newInfo.setPriority(priority);
        newInfo.setCount(count);
        newInfo.setPosition(position);
        newInfo.setColor(color);
        newInfo.setType(type);
        newInfo.setPackageName(packageName);
        newInfo.setClassName(className);
        newInfo.setTags(tags);
        newInfo.setListeners(listeners);
        newInfo.setGroup(group);
        newInfo.setPinned(pinned);
        newInfo.setLabel(label);
        newInfo.setIntent(intent);
        newInfo.setRemovable(removable);
        newInfo.setSystem(system);
        newInfo.setFlags(flags);
        newInfo.setLastUpdated(lastUpdated);

        return newInfo;
    }
}
