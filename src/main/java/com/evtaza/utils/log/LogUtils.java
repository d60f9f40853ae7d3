package com.evtaza.utils.log;

/**
 * Another name of {@link Logger}: the same static methods.
 */
public class LogUtils extends Logger {
}
