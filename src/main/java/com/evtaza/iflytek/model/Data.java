package com.evtaza.iflytek.model;

/**
 * The data part of an understanding result. Its result is whatever the service (or a local handler)
 * put there: a list of weather days, a map of fields, a list of DataWarpper rows.
 */
public class Data {

    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
