package com.evtaza.utils;

/**
 * Another name of {@link com.evtaza.utils.log.Logger}: the same static methods, also reachable as
 * LogHelper.Logger.
 */
public class LogHelper extends com.evtaza.utils.log.Logger {

    public static class Logger extends com.evtaza.utils.log.Logger {
    }
}
