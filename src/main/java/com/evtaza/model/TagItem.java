package com.evtaza.model;

/**
 * TagItem does not override equals, so sets compare items by identity.
 */
public class TagItem {

    String name;

    Object value;

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }
}
