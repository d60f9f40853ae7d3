// Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), a host service that cannot be had here (no
// network): every request ends in a WeiboException saying that the service is not available.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Gets the answer of a Weibo request, on the main thread.
 */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
