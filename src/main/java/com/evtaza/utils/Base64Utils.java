/*
 * Base64-encodes a string's bytes in the platform default charset with DEFAULT flags, which wrap
 * long output and end it with a newline; any exception yields null.
 */
package com.evtaza.utils;

import android.util.Base64;

public class Base64Utils {

	public static String encodeBase64(String text) {
		String result = null;
			try {
				result = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		
		return result;
	}
}
