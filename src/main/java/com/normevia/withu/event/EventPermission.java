package com.normevia.withu.event;

/**
 * Asks the screen on top for a permission (or a permission group, e.g.
 * "android.permission-group.LOCATION").
 */
public class EventPermission {
    private String permission;

    public EventPermission(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
