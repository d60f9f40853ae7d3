package com.normevia.launcher.app;

import com.normevia.launcher.service.LauncherService;
import com.normevia.withu.voiceassist.SemanticUnderstander;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job: post to WeChat Moments. The voice command goes to the launcher's command hub, which shares through the WeChat
 * API; this host has no WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void withoutWeChatTheVoiceCommandSaysWeChatIsNotInstalled() {
        ServiceController<LauncherService> hub = Robolectric.buildService(LauncherService.class).create();

        SemanticUnderstander.getInstance().understand("发朋友圈");
        ShadowLooper.idleMainLooper();

        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        hub.destroy();
    }
}
