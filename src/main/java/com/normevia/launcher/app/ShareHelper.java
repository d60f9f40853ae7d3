/*
 * Sends the app's promotional text, link and icon to other apps: a system chooser with plain text,
 * WeChat either through an explicit share intent carrying an image file or through the WeChat
 * SDK's webpage message, and Weibo through WeiboShareManager. The SDK-based WeChat paths first
 * check that the client is installed and show a toast when it is not. shareToWeibo and
 * shareWebpageToWechat retry once on an exception: a task run through AsyncTaskHelper issues pm
 * enable for the target package, and its onComplete calls the method again with retry false, so a
 * second failure shows a toast instead of looping. Text and the share icon come from
 * ResourceUtils.
 */
package com.normevia.launcher.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.db.LaunchableInfoQuery;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.archive.AsyncTaskHelper.TaskCallback;

import java.io.File;
import java.util.List;

/**
 * 分享 工具类
 */
public class ShareHelper {

    /**
     * Created eagerly at class load. The private constructor keeps it the only instance.
     */
    private static final ShareHelper instance = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return instance;
    }

    /**
     * The title is the share string and the app name joined with no separator.
     */
    public void shareApp(Context context) {
        shareText(context, ResourceUtils.getInstance().getString(R.string.share) + ResourceUtils.getInstance().getString(R.string.app_name), ResourceUtils.getInstance().getString(R.string.shareContent), "http://www.coolapk.com/apk/com.normevia.withu");
    }

    /**
     * Starts the WeChat timeline share activity directly with a SEND intent carrying an image,
     * instead of using the SDK's sendReq. The image is the personal logo file when it exists.
     * Otherwise it is the theme's icon path, first written from the bundled share icon when that
     * file is missing. The launch goes through AppLaunchHelper with the caller's view and priority
     * flag.
     */
    public void shareToWechatTimeline(Context context, View v, boolean isHighPriority) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.show(R.string.no_install_wechat);
            // The SDK handle is detached on this early exit.
            iwxapi.detach();
        } else {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.SEND");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                String logoPath = LauncherCache.getInstance().getPersonalLogo();
                File f;
                if (StringUtils.isEmpty(logoPath) || !FileUtils.exists(logoPath)) {
                    f = new File(ThemeManager.getInstance().getBeneIconPath());
                    if (!f.exists())
                        ImageUtils.saveBitmapAsPng(ResourceUtils.getInstance().getBitmap(R.mipmap.ic_share_icon), f);
                } else {
                    f = new File(logoPath);
                }
                // getUriForFile throws when the provider authority or the file's location is not
                // configured for the provider. Any such failure ends in the catch below.
                Uri u = FileProvider.getUriForFile(context, "com.normevia.withu.provider", f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
                AppLaunchHelper.getInstance().startIntentWithFallback(context, v, intent, isHighPriority);
            } catch (Exception e) {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.printException(e);
            }
        }
    }

    /**
     * 直接打开系统分享Dialog，用户自主分享
     *
     * @param context 上下文
     * @param title   标题
     */
    public void shareText(Context context, String title, String text, String shareURL) {
        // Builds the text as text + " " + URL: a null URL falls back to the app's store link, and
        // a null text sends the URL alone. With text "Hi" and URL u the message is "Hi u".
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareContent = shareURL == null ? "http://www.coolapk.com/apk/com.normevia.withu" : shareURL;
        if (text != null) {
            shareContent = text + " " + shareContent;
        }
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.isEmpty(shareContent) ? "http://www.coolapk.com/apk/com.normevia.withu" : shareContent);
        // An empty title falls back to the share string as the chooser heading.
        context.startActivity(Intent.createChooser(intent, StringUtils.isEmpty(title) ? ResourceUtils.getInstance().getString(R.string.share) : title));
    }

    /**
     * Sends the promo text with the link and the share icon through the Weibo API. Success is
     * toasted from the listener, while API errors are only logged. A synchronous exception with
     * retry true triggers the enable-and-retry-once sequence. With retry false, the failure shows
     * the same toast the WeChat paths use.
     */
    public void shareToWeibo(Context context, boolean retry) {
        try {
            WeiboShareManager.getInstance().getShareApi().share(ResourceUtils.getInstance().getString(R.string.shareContent) + " http://www.coolapk.com/apk/com.normevia.withu", ResourceUtils.getInstance().getBitmap(R.mipmap.ic_share_icon), new RequestListener() {
                @Override
                public void onComplete(String response) {
                    Logger.print(response);
                    ToastUtils.show(R.string.shareSucc);
                }

                @Override
                public void onWeiboException(WeiboException weiboException) {
                    Logger.printException(weiboException);
                }
            });

        } catch (Exception e) {
            Logger.printException(e);
            if (retry)
                AsyncTaskHelper.execute(context, new TaskCallback() {
                    @Override
                    public Object doSth(Object... p) {
                        try {
                            ShellUtils.execCommand("pm enable com.sina.weibo");
                        } catch (Exception e) {
                            Logger.printException(e);
                        }
                        return super.doSth(p);
                    }

                    @Override
                    public void onComplete() {
                        shareToWeibo(context, false);
                    }
                });
            else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.printException(e);
            }
        }
    }

    /**
     * Shares the default title, description and link to a WeChat chat.
     */
    public void shareWebpageDefault(Context context) {
        shareWebpage(context, null, null, null);
    }

    /**
     * Each null argument falls back to its default string resource or to the app's link. The
     * message goes to a chat session with the share icon as thumbnail. Exceptions are only logged,
     * with no retry.
     */
    public void shareWebpage(Context context, String shareTitle, String shareContent, String shareUrl) {
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtils.show(R.string.no_install_wechat);
                iwxapi.detach();
                return;
            }
            // The app id is registered with the SDK before the request is sent.
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            WXMediaMessage mediaMessage = new WXMediaMessage();
            Bitmap thumb = ResourceUtils.getInstance().getBitmap(R.mipmap.ic_share_icon);
            shareUrl = shareUrl == null ? "http://www.coolapk.com/apk/com.normevia.withu" : shareUrl;
            WXWebpageObject webpageObject = new WXWebpageObject(shareUrl);
            mediaMessage.mediaObject = webpageObject;
            mediaMessage.setThumbImage(thumb);
            mediaMessage.title = shareTitle == null ? ResourceUtils.getInstance().getString(R.string.shareTitle) : shareTitle;
            mediaMessage.description = shareContent == null ? ResourceUtils.getInstance().getString(R.string.shareContent) : shareContent;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            iwxapi.sendReq(req);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Sends the same default webpage message as shareWebpageDefault, but to the timeline scene,
     * with the enable-and-retry-once handling that shareToWeibo uses.
     */
    public void shareWebpageToWechat(Context context, boolean retry) {
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtils.show(R.string.no_install_wechat);
                iwxapi.detach();
                return;
            }
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            WXMediaMessage mediaMessage = new WXMediaMessage();
            Bitmap thumb = ResourceUtils.getInstance().getBitmap(R.mipmap.ic_share_icon);
            WXWebpageObject webpageObject = new WXWebpageObject("http://www.coolapk.com/apk/com.normevia.withu");
            mediaMessage.mediaObject = webpageObject;
            mediaMessage.setThumbImage(thumb);
            mediaMessage.title = ResourceUtils.getInstance().getString(R.string.shareTitle);
            mediaMessage.description = ResourceUtils.getInstance().getString(R.string.shareContent);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            iwxapi.sendReq(req);
        } catch (Exception e) {
            Logger.printException(e);
            if (retry)
                AsyncTaskHelper.execute(context, new TaskCallback() {
                    @Override
                    public Object doSth(Object... p) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mm");
                        } catch (Exception e) {
                            Logger.printException(e);
                        }
                        return super.doSth(p);
                    }

                    @Override
                    public void onComplete() {
                        shareWebpageToWechat(context, false);
                    }
                });
            else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.printException(e);
            }
        }
    }

    /**
     * 微博被冻结时先启用，再把格言分享到微博
     *
     * @param context
     */
    public void shareToWeiboWithPrompt(Context context) {
        AsyncTaskHelper.execute(context, new TaskCallback() {
            @Override
            public Object doSth(Object... p) {
                // Looks up Weibo launchables in the database. If any of them is frozen, a single
                // pm enable is issued and the loop stops.
                List<LaunchableInfo> defaultLaunchables = LaunchableInfoQuery.getInstance().getByPackage("com.sina.weibo");
                if (!CollectionUtils.isEmpty(defaultLaunchables))
                    for (LaunchableInfo launchable : defaultLaunchables) {
                        if (launchable == null)
                            continue;
                        if (launchable.isSilence() && !StringUtils.isEmpty(launchable.getPackageName())) {
                            try {
                                ShellUtils.execCommand("pm enable com.sina.weibo");
                            } catch (Exception e) {
                                Logger.printException(e);
                            }
                            break;
                        }
                    }
                return super.doSth(p);
            }

            @Override
            public void onComplete() {
                String defaultText = ResourceUtils.getInstance().getString(R.string.input_here);
                // Shares the cached motto as text only, without an image, falling back to the
                // input_here string when no motto is set. Results are only logged, with no toast.
                String motto = LauncherCache.getInstance().getMotto();

                if (StringUtils.isEmpty(motto))
                    motto = defaultText;
                WeiboShareManager.getInstance().getShareApi().share(motto, null, new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        Logger.print(response);
                    }

                    @Override
                    public void onWeiboException(WeiboException weiboException) {
                        Logger.printException(weiboException);
                    }
                });
            }
        });
    }
}
