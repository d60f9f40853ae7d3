// Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), a host service that cannot be had here (no
// network): every request ends in a WeiboException saying that the service is not available.
package com.sina.weibo.sdk.exception;

/**
 * A failed Weibo request.
 */
public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
