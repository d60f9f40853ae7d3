/*
 * Broadcast receiver that, on each broadcast it gets, creates a WeChat open SDK API object and
 * registers a fixed app id with it.
 */
package com.evtaza.extend.sns.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String app_id = "YOUR_WECHAT_APP_ID";
        // A new API object is built on every call, and the intent is never read.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(app_id);
    }

}
