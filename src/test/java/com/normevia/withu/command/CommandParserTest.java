/*
 * Feeds fixed phrases to CommandParser.parseCommand under Robolectric, which supplies the resource
 * keyword arrays. It checks the doWhat, text, action, what and target fields of the result. doWhat
 * maps a null result to null, so unmatched and empty input can be asserted directly. One test
 * installs an app through HostApps so that open phrases have a target.
 */
package com.normevia.withu.command;

import com.normevia.launcher.HostApps;
import com.normevia.withu.model.Command;
import com.normevia.withu.model.OpenAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The local commands: each keyword array of the resources, matched in the parser's order.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandParserTest {

    /**
     * Returns null both when parseCommand returns null and when the command's doWhat is null.
     */
    private static String doWhat(String text) {
        Command command = CommandParser.parseCommand(text);
        return command == null ? null : command.doWhat;
    }

    @Test
    public void aPhraseOfEachArrayGivesItsCommand() {
        // Each phrase is chosen to hit one keyword array, with different verbs and trailing
        // punctuation; the last two lines show that weather talk and empty text give no command.
        assertEquals("CHECK_EXPRESS", doWhat("帮我看看我的快递"));
        assertEquals("FINISH_WITHU", doWhat("好了，拜拜！"));
        assertEquals("WRITE_WECHAT", doWhat("我要发朋友圈"));
        assertEquals("WRITE_WEIBO", doWhat("写微博"));
        assertEquals("SET_REPEATING_MOTION_CHECKER", doWhat("开启天使模式"));
        assertEquals("UNSET_REPEATING_MOTION_CHECKER", doWhat("结束天使模式"));
        assertEquals("START_NOTIFICATION_SERVICE", doWhat("打开通知提醒"));
        assertEquals("KILL_NOTIFICATION_SERVICE", doWhat("关掉通知监听"));
        assertEquals("LAUNCH_SHADY", doWhat("玩阴阳师"));
        assertEquals("START_FLASHLIGHT", doWhat("开手电筒"));
        assertEquals("END_FLASHLIGHT", doWhat("关闭手电筒。"));
        assertEquals("LAUNCH_QRCODE", doWhat("扫码"));
        assertNull(doWhat("今天天气怎么样"));
        assertNull(doWhat(""));
    }

    @Test
    public void aBusLineMustBeTheWholeRequest() {
        // The comma is dropped from the stored text, and a line number is required: 公交车 alone
        // gives no command.
        Command bus = CommandParser.parseCommand("查一下，北京123路公交车");
        assertEquals("CHECK_BUS", bus.doWhat);
        assertEquals("查一下北京123路公交车", bus.text);
        assertEquals("CHECK_BUS", doWhat("23路车到哪了"));
        assertNull(doWhat("公交车"));
    }

    @Test
    public void openingTakesTheNameAfterThePhraseAndNeedsAnInstalledApp() {
        // Installing the package lets 启动 计算器 resolve to it; 天气预报 matches no installed app, so that
        // phrase gives null.
        HostApps.install("com.example.calculator", "计算器");

        Command launch = CommandParser.parseCommand("启动 计算器");
        assertEquals("LAUNCH", launch.doWhat);
        OpenAppInfo app = (OpenAppInfo) launch.targetMap.get("OpenAppInfo");
        assertEquals("计算器", app.getName());
        assertEquals("com.example.calculator", app.getPackageInfos().get(0).packageName);
        assertNull(doWhat("打开天气预报"));
        // a name that is no app falls through to the later arrays
        assertEquals("START_FLASHLIGHT", doWhat("打开手电筒"));
    }

    @Test
    public void changingTheVoiceKeepsWhatFollowsThePhrase() {
        // The phrase 换成 is kept as the action and the rest, 萝莉, as what.
        Command voicer = CommandParser.parseCommand("换成萝莉");
        assertEquals("CHANGE_VOICER", voicer.doWhat);
        assertEquals("换成", voicer.action);
        assertEquals("萝莉", voicer.what);
    }
}
