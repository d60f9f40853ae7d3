/*
 * Copies text to the system clipboard through the context held by the ResourceUtils singleton,
 * trimming it first; text that StringUtils.isEmpty rejects leaves the clipboard unchanged.
 */
package com.evtaza.utils;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtils {
	public static void copyToClipboard(String text) {
		ResourceUtils resourceUtils = ResourceUtils.getInstance();
		Context ctx = resourceUtils.getContext();
		ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		if (!StringUtils.isEmpty(text)) {
			text = text.trim();
			clipboard.setText(text);
		}
	}
}
