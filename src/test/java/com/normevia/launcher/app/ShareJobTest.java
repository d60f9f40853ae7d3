/*
 * Runs the launcher's share commands end to end under Robolectric. Each case triggers a share,
 * either by handing a phrase to the SemanticUnderstander singleton while LauncherService is
 * running or by clicking AboutActivity's share button. It then drains the main looper and checks
 * the result: a toast, the next started intents, or the log. WeChat counts as installed only once
 * installWeChat has registered a package signed with the certificate read from the WeChat SDK, and
 * that must happen before the share starts.
 */
package com.normevia.launcher.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.ui.AboutActivity;
import com.normevia.withu.R;
import com.normevia.withu.voiceassist.SemanticUnderstander;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: post to WeChat Moments or Weibo. The voice command goes to the launcher's command hub, which shares to
 * WeChat's Moments screen (after the WeChat API's installed check) or through the Weibo share API (a stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void withoutWeChatTheVoiceCommandSaysWeChatIsNotInstalled() {
        // The service is created before the phrase is understood, so it exists to receive the
        // command; it is destroyed again at the end.
        ServiceController<LauncherService> hub = Robolectric.buildService(LauncherService.class).create();

        SemanticUnderstander.getInstance().understand("发朋友圈");
        // Runs the work the command posted to the main thread, so the toast exists before the
        // assertion reads it.
        ShadowLooper.idleMainLooper();

        // No WeChat package was installed in this case, so the installed check fails and the share
        // ends in this toast.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        hub.destroy();
    }

    @Test
    public void withWeChatTheVoiceCommandOpensItsMomentsScreenWithTheShareIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat must be in the package manager before the service acts on the command, since the
        // installed check runs during the share.
        installWeChat(app);
        ServiceController<LauncherService> hub = Robolectric.buildService(LauncherService.class).create();

        SemanticUnderstander.getInstance().understand("发朋友圈");
        ShadowLooper.idleMainLooper();

        // Other activities may have been started first, so intents are skipped until one targets
        // WeChat's package; if none does, share ends null and the next assertion fails with a
        // NullPointerException.
        Intent share = shadowOf(app).getNextStartedActivity();
        while (share != null && !"com.tencent.mm".equals(share.getComponent().getPackageName())) {
            share = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        // The shared image travels as an EXTRA_STREAM Uri served by the app's own provider
        // authority.
        Uri icon = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.normevia.withu.provider", icon.getAuthority());
        // A null toast shows that the not-installed branch was not taken.
        assertNull(ShadowToast.getTextOfLatestToast());
        hub.destroy();
    }

    @Test
    public void theAboutScreenSharesItsPageToMomentsThroughTheWeChatApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.ivRight1).performClick();
        ShadowLooper.idleMainLooper();

        Intent share = shadowOf(app).getNextStartedActivity();
        while (share != null && !"com.tencent.mm".equals(share.getComponent().getPackageName())) {
            share = shadowOf(app).getNextStartedActivity();
        }
        // The SDK's request is rebuilt from the intent's extras, which shows that the about screen
        // went through the WeChat API and not a plain intent.
        SendMessageToWX.Req req = new SendMessageToWX.Req(share.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(app.getString(R.string.shareTitle), req.message.title);
    }

    /** WeChat as the host has it: the package signed with the certificate the WeChat API checks. */
    private static void installWeChat(Application app) throws Exception {
        // The expected certificate is read reflectively from the SDK's private static field, so
        // the fake package's signature is exactly what the SDK compares against.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Registering the PackageInfo with the shadow package manager is what makes the SDK's
        // installed check succeed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void aWeiboPostGoesThroughTheWeiboShareApi() throws Exception {
        ServiceController<LauncherService> hub = Robolectric.buildService(LauncherService.class).create();

        // The phrase asks for a Weibo post.
        SemanticUnderstander.getInstance().understand("发微博");
        // The share starts after a background check of the Weibo package; the service's answer is only logged.
        boolean answered = false;
        // Polls for up to 100 rounds of 20 ms (about 2 s). Each round idles the main looper and
        // rescans the whole log, and the loop stops as soon as the service-not-available message
        // has appeared.
        for (int i = 0; i < 100 && !answered; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The OR keeps answered true once any log line has matched.
                answered |= item.msg.contains(StatusesAPI.SERVICE_NOT_AVAILABLE);
            }
        }
        assertTrue(answered);
        hub.destroy();
    }
}
