package com.normevia.launcher.app;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Shares a text, with an optional picture, as a Weibo status.
 */
public class WeiboShareManager {

    private static WeiboShareManager instance;

    private ShareApi shareApi;

    public static WeiboShareManager getInstance() {
        if (instance == null) {
            instance = new WeiboShareManager();
        }
        return instance;
    }

    public ShareApi getShareApi() {
        if (shareApi == null) {
            shareApi = new ShareApi(new StatusesAPI(Launcher.getInstance()));
        }
        return shareApi;
    }

    public static class ShareApi {

        private final StatusesAPI api;

        ShareApi(StatusesAPI api) {
            this.api = api;
        }

        public void share(String text, Bitmap bitmap, RequestListener listener) {
            if (bitmap == null) {
                api.update(text, listener);
            } else {
                api.upload(text, bitmap, listener);
            }
        }
    }
}
