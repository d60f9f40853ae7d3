package com.evtaza.matcher;

public interface Equalable<T> {

    /**
     * This is separate from Object.equals, so implementing it does not change how collections
     * compare objects.
     */
    boolean equal(T obj);
}
