package com.normevia.launcher.app;

import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts to Weibo through the SDK's status API (feedback from the settings screen).
 */
public class WeiboManager {

    private static WeiboManager instance;

    private Weibo weibo;

    public static WeiboManager getInstance() {
        if (instance == null) {
            instance = new WeiboManager();
        }
        return instance;
    }

    public Weibo getWeibo() {
        if (weibo == null) {
            weibo = new Weibo(new StatusesAPI(Launcher.getInstance()));
        }
        return weibo;
    }

    public void release() {
        weibo = null;
    }

    public static class Weibo {

        private final StatusesAPI api;

        Weibo(StatusesAPI api) {
            this.api = api;
        }

        /**
         * A text status, with the picture at imagePath when one is given.
         */
        public void sendStatus(String text, String imagePath, RequestListener listener) {
            if (imagePath == null) {
                api.update(text, listener);
            } else {
                api.upload(text, BitmapFactory.decodeFile(imagePath), listener);
            }
        }
    }
}
