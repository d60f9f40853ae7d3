/*
 * Creates the CookieSyncManager for the given context and starts it syncing WebView cookies to
 * persistent storage.
 */
package com.evtaza.utils;

import android.content.Context;
import android.webkit.CookieSyncManager;

public class CookieUtils {

	public static void syncCookies(Context context){
        CookieSyncManager qCookieSyncManager = CookieSyncManager.createInstance(context);
        qCookieSyncManager.startSync();
	}
}
