/*
 * Opens the voice assistant and hands the conversation on to the chat screen. onCreate posts a
 * stop-wake-up event, and each onStart greets the user by speech. sayHello formats a greeting with
 * the master name, records it as helloEntity, and calls listenMeStart when synthesis completes.
 * The understanding result that follows is packaged together with helloEntity and passed to
 * AssistantActivity with a shared-element transition on layoutIcon. Tapping viewParent finishes
 * the screen through the generated binding.
 */
package com.normevia.withu.ui;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.speech.parser.SpeechResultParser;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.voiceassist.SpeechSynthesizer;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.command.WakeUpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音助手启动Activity
 */
public class AssistantStartActivity extends AssistantBaseActivity {

    public long HOLD_TIME = 3000;

    // this.sayHello() 产生的 说话实体
    UnderstandState helloEntity;

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_start;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent once at creation, before onStart runs and speaks the greeting.
        WakeUpHelper.postStopWakeUpEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSpeechUnderstanderResult(UnderstanderResult result) {
        Logger.log("onResult!!! result:" + result.getResultString());

        // 准备提交到会话界面的数据
        List<UnderstandState> list = new ArrayList<>();
        // The list's only entry is the greeting recorded by sayHello, so the chat screen opens
        // with it as the first message.
        list.add(this.helloEntity);
        BundleData data = new BundleData("UnderstanderResult");
        data.put("ChatEntities", list);
        data.put("UnderstanderResult", result);
        // "sharedViewIcon" must match the transition name of the icon on the target screen for the
        // shared-element animation to link the two views.
        IntentUtils.gotoActivityWithOptions(this, AssistantActivity.class, data,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, layoutIcon, "sharedViewIcon"), true);
    }

    @Override
    public void onRecognizerResult(RecognizerResult result, boolean islast) {
        // Recognition results are only logged; islast is ignored, and navigation happens solely in
        // onSpeechUnderstanderResult.
        Logger.log("onResult!!! text:" + SpeechResultParser.parse(result.getResultString()));
    }

    @Override
    @OnClick(R.id.viewParent)
    public void finish() {
        super.finish();
    }


    /**
     * Greets on every start, not only on creation, so returning to this screen from the background
     * speaks again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 让固定的Powerful Jarvis 说话
        this.sayHello();
    }

    @Override
    public void sayHello() {

        Logger.log("sayHello");

        // 产生说话字符串
        // format 占位符
        String say =
                String.format(ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.say_hello),
                        AppSettings.getInstance().masterName);
        // 记录 并添加产生说话的实体
        this.setHelloEntity(say);

        // Powerful Jarvis 开始说话
        SpeechModeController.getInstance().updateSpeechMode();
        // The string spoken here is the same one stored in helloEntity, so the spoken words and
        // the chat entry match.
        SpeechSynthesizer.getInstance().speak(this, say, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            // Only completion is handled; listening starts after the greeting ends whether or not
            // error is set, because error is not inspected.
            @Override
            public void onCompleted(SpeechError error) {
                //说完后，会话界面开始听我
                listenMeStart();
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }

        });

    }

    /**
     * 当Powerful Jarvis 说了后产生消息实体
     *
     * @param say 说话字符串
     */
    public void setHelloEntity(String say) {
        // Each call replaces helloEntity with a fresh object. answerText gets the current time in
        // dateTimeFormat, the query is empty, hintText is the fixed "HER" label, and spokenText
        // holds the greeting.
        this.helloEntity = new UnderstandState();
        this.helloEntity.setAnswerText(DateUtils.formatNow(DateUtils.dateTimeFormat));
        this.helloEntity.setQuery("");
        this.helloEntity.setHintText("HER");
        this.helloEntity.setSpokenText(say);
    }

}
