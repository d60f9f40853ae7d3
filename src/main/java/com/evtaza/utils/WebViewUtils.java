package com.evtaza.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /**
     * Loads the url in the web view, following links inside it, with JavaScript (and the DOM
     * storage pages using it need) on when asked.
     */
    public static void loadUrl(Context context, WebView webView, String url, boolean javaScriptEnabled) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(javaScriptEnabled);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
