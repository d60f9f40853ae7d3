package com.evtaza.imagelib.util;

import java.util.Locale;

/**
 * Image kinds told from an address or a path.
 */
public class ImageTypes {

    private ImageTypes() {
    }

    /** True when the address's path (query and fragment left out) ends in ".gif", in any case. */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
