/*
 * Decides whether a string carries no value: null, empty, or the word null, either bare or wrapped
 * in quotes.
 */
package com.evtaza.extend.sns.util;

import android.text.TextUtils;

public class NullStringUtils {

    public static boolean isNullString(String str) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        // Whitespace-only input passes the empty check and trims to "", which matches none of the
        // forms, so the method returns false.
        str = str.trim();
        if (str.equals("null") || str.equals("\"null\"")
                || str.equals("”null“") || str.equals("'null'")
                || str.equals("’null‘")) {
            isEmpty = true;
        }
        return isEmpty;
    }

}
