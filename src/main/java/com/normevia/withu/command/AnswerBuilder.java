/*
 * Builds the short text replies (Answers of type "T") for commands that CommandParser recognises.
 * Each builder picks its reply text from string resources and attaches the Answer to an
 * UnderstandResponse, either the one given or a new one. Most builders then post the Command on
 * the event bus. The angel-mode builders schedule or cancel the motion check instead, and the
 * voicer builder only replies. The Answer is returned to the caller.
 */
package com.normevia.withu.command;

import com.evtaza.iflytek.AnswerUtils;
import com.evtaza.iflytek.model.Answer;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AlarmScheduler;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;
import com.normevia.withu.model.OpenAppInfo;

/**
 * 本地回复（默认）
 */

public class AnswerBuilder {

    /**
     * 构造阴阳的应答
     */
    public static Answer buildShadyAnswer() {
        Answer answer = new Answer();
        answer.setType("T");
        answer.setText(ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.shady_copy));
        // Posts a new Command carrying the LAUNCH_SHADY code, which parseShady also sets, so the
        // launch does not rely on a parsed command being passed in.
        EventBusHelper.post(new Command(false, "LAUNCH_SHADY", "", "", ""));
        return answer;
    }

    /**
     * 微信
     */
    public static Answer buildWechatAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.write_wechat_copy));
        // A null response is swapped for a new one so setAnswer cannot fail; in that case the
        // Answer reaches the caller only through the return value.
        if (understandResponse == null) {
            understandResponse = new UnderstandResponse();
        }
        understandResponse.setAnswer(answer);

        // Without a parsed command, a default one carrying WRITE_WECHAT is posted so the action
        // still runs. parseWriteWechat sets the same code.
        if (parcel == null) {
            parcel = new Command(false, "WRITE_WECHAT", "", "", "");
        }
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 二维码
     */
    public static Answer buildQrcodeAnswer() {
        Answer answer = new Answer();
        answer.setType("T");
        answer.setText(ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.qrcode_copy));
        // Like the shady builder, this always posts a freshly built Command, here with the
        // LAUNCH_QRCODE code that parseQrcode sets.
        EventBusHelper.post(new Command(false, "LAUNCH_QRCODE", "", "", ""));
        return answer;
    }

    /**
     * 检测
     */
    public static Answer buildCheckingAnswer(Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getString(ResourceIds.StringIds.checking));
        new UnderstandResponse().setAnswer(answer);
        // The parcel is posted as given; unlike the WeChat and Weibo builders, there is no
        // fallback Command here.
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 微博
     */
    public static Answer buildWeiboAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.write_weibo_copy));
        if (understandResponse == null) {
            understandResponse = new UnderstandResponse();
        }
        understandResponse.setAnswer(answer);

        // Same fallback as the WeChat builder, using the WRITE_WEIBO code that parseWriteWeibo
        // sets.
        if (parcel == null) {
            parcel = new Command(false, "WRITE_WEIBO", "", "", "");
        }
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 检查快递
     */
    public static Answer buildSmsExpressAnswer(Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getString(ResourceIds.StringIds.find_some_sms_express));
        new UnderstandResponse().setAnswer(answer);
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 开启天使模式
     */
    public static Answer buildAngelModeStartAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.start_angel_mode_copy));
        // understandResponse is used without a null check, so callers must pass a non-null one.
        understandResponse.setAnswer(answer);
        // Angel mode is carried out here by scheduling the motion check directly; the parcel is
        // not posted.
        AlarmScheduler.scheduleMotionCheck();
        return answer;
    }

    /**
     * 结束
     */
    public static Answer buildFinishAnswer(Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.finish_withu_copy));
        new UnderstandResponse().setAnswer(answer);
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 关闭天使模式
     */
    public static Answer buildAngelModeEndAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.end_angel_mode_copy));
        understandResponse.setAnswer(answer);
        // Cancels the motion check that buildAngelModeStartAnswer scheduled; again nothing is
        // posted.
        AlarmScheduler.cancelMotionCheck();
        return answer;
    }

    /**
     * 启动App
     */
    public static Answer buildLaunchAppAnswer(Command parcel) {
        Answer answer = null;
        // targetMap must be non-null. parseOpenApp fills its "OpenAppInfo" entry with the
        // extracted app name and the matching installed packages.
        OpenAppInfo openAppInfo = (OpenAppInfo)parcel.targetMap.get("OpenAppInfo");
        // When there is no info or the name is empty, nothing is posted and null is returned, so
        // callers must handle a null Answer.
        if (openAppInfo == null || StringUtils.isEmpty(openAppInfo.getName())) {
            //不处理
        } else {
            // The app_launching resource is used as a String.format pattern, with the app name as
            // its one argument.
            answer = AnswerUtils.createAnswer("T", String.format(ResourceUtils.getInstance().getString(ResourceIds.StringIds.app_launching), openAppInfo.getName()));
            new UnderstandResponse().setAnswer(answer);
            //启动应用
            EventBusHelper.post(parcel);
        }
        return answer;
    }

    /**
     * 切换发音人
     */
    public static Answer buildChangeVoicerAnswer(UnderstandResponse understandResponse, Command parcel) {
        // parcel.what holds the target text with the matched voicer command removed (see
        // matchChangeVoicerCommand). The reply is that remainder followed by the copy text, e.g.
        // what "xyz" and copy C give "xyzC". parcel must be non-null.
        Answer answer = AnswerUtils.createAnswer("T", parcel.what + ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.change_voicer_copy));
        understandResponse.setAnswer(answer);
        return answer;
    }

    /**
     * 开启手电筒
     */
    public static Answer buildFlashlightStartAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.start_flashlight_copy));
        understandResponse.setAnswer(answer);
        // Unlike the voicer builder, both flashlight builders post the parcel so that the light is
        // actually switched.
        EventBusHelper.post(parcel);
        return answer;
    }

    /**
     * 关闭手电筒
     */
    public static Answer buildFlashlightEndAnswer(UnderstandResponse understandResponse, Command parcel) {
        Answer answer = AnswerUtils.createAnswer("T", ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.end_flashlight_copy));
        understandResponse.setAnswer(answer);
        EventBusHelper.post(parcel);
        return answer;
    }
}
