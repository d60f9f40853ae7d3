package com.evtaza.iflytek.model;

/**
 * One row of a result list: a title, a content line and an icon (a Drawable, or an image address as a
 * String). The subclasses carry the thing the row stands for.
 */
public class DataWarpper {

    private String title;

    private CharSequence content;

    private Object icon;

    public DataWarpper(String title, CharSequence content, Object icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public Object getIcon() {
        return icon;
    }
}
