package com.evtaza.app.callback;

public interface Task {

    /**
     * params is an empty array when called with no arguments.
     */
    void execute(Object ...params);

}
