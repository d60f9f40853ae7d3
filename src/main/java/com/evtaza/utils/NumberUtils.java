package com.evtaza.utils;

public class NumberUtils {

    public static double divide(double dividend, double divisor) {
        return dividend / divisor;
    }

    public static double ratio(int part, int whole) {
        return (double) part / whole;
    }

    /**
     * One step of an exponential fall towards 0: the value less its 1/factor part.
     */
    public static double smooth(int value, int factor) {
        return value - (double) value / factor;
    }
}
