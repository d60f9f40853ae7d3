// Stand-in for the iFlytek MSC speech SDK's Setting (com.iflytek.cloud): keeps the log switch.
package com.iflytek.cloud;

public class Setting {

    private static boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
