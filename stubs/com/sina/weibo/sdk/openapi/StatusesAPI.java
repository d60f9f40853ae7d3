// Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), a host service that cannot be had here (no
// network): every request ends in a WeiboException saying that the service is not available.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Posts statuses: a text (update) or a text with a picture (upload). The answer comes on the main
 * thread, and here it is always the "service not available" WeiboException.
 */
public class StatusesAPI {
    public static final String SERVICE_NOT_AVAILABLE = "微博服务不可用";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StatusesAPI(Context context) {
    }

    public void update(String content, RequestListener listener) {
        fail(listener);
    }

    public void upload(String content, Bitmap bitmap, RequestListener listener) {
        fail(listener);
    }

    private void fail(final RequestListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException(SERVICE_NOT_AVAILABLE));
            }
        });
    }
}
