/*
 * Runs the assistant as a full-screen activity that shows one card at a time and switches between
 * voice and typed input. showCard hides any open card, shows the new one and cancels the timer
 * task; hidenCard and onResume restart that timer, and cards tracks what is visible. doCommond
 * handles CHAT_DICTATION and END_CHAT_DICTATION by swapping the record button for etChat and
 * toggling the keyboard and isIatMode. The speech/text toggle posts those commands through
 * EventBusHelper, and a back-key press is turned into an event instead of closing the screen.
 */
package com.normevia.withu.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.extend.baidu.speech.ActivityTouch;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.core.common.AppSetup;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;

import java.util.ArrayList;

public class AssistantFullActivity extends AssistantBasicActivity {
    public String bitmapUrl;
    public BundleData bundleData;

    private String type;
    private boolean isWeChat, isWeibo;
    @BindView(R.id.btnRcd) Button btnRcd;
    @BindView(R.id.etChat) EditText etChat;
    /**
     * Holds the cards currently shown. showCard adds and hidenCard removes, so right after
     * showCard it holds only the new card.
     */
    protected ArrayList<RelativeLayout> cards = new ArrayList<RelativeLayout>();

    private String resultText = "";
    public EditText whichETIsShow;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        // Only ACTION_DOWN of the back key is consumed, by posting postWrapped(1) and returning
        // true. The matching ACTION_UP and every other key still go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN) {  // back键的keyCode==4
            EventBusHelper.postWrapped(1);
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @Override
    public void doCommond(Command command) {
        String doWhat = command.doWhat;
        LogHelper.log("doCommond!!! doWhat:" + doWhat);
        // doWhat values other than these two are ignored here.
        switch (doWhat) {
            case "CHAT_DICTATION":  // 开启键盘
                etChat.setVisibility(View.VISIBLE);
                btnRcd.setVisibility(View.GONE);
                InputMethodUtils.showKeyboard(this, etChat);
                LogHelper.log("whichETIsShow:" + whichETIsShow);
                isIatMode = true;
                break;
            case "END_CHAT_DICTATION":
                etChat.setVisibility(View.GONE);
                btnRcd.setVisibility(View.VISIBLE);
                InputMethodUtils.hideKeyboardWithContext(this, etChat);
                isIatMode = false;
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_full;
    }

    @OnClick(value = {R.id.layoutIcon}) @Override
    protected void gotoSettings() {
        IntentUtils.gotoActivity(this, ActivityTouch.class);
    }

    @Override
    protected void hidenAllCards() {
        // Iterates over a copy because hidenCard removes each card from cards; looping over cards
        // itself would throw ConcurrentModificationException.
        for (RelativeLayout card : new ArrayList<RelativeLayout>(cards)) hidenCard(card);
    }

    @Override
    protected void hidenCard(RelativeLayout rlCard) {
        Animation push_bottom_out = AnimationUtils.loadAnimation(this, ResourceIds.Animation.push_bottom_out);
        rlCard.setAnimation(push_bottom_out);
        rlCard.setVisibility(View.GONE);
        cards.remove(rlCard);

        isIatMode = false;

        resultText = ""; //每次隐藏卡片的时候都要清理结果变量，避免下次弹出卡片的时候显示上一次的结果内容
        // Each hidden card restarts the timer task; showCard cancels it again after its hiding
        // loop.
        startTimerTask();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        AppSetup.applyDefaultTheme(this, viewParent, true, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // From here the base class's editText field refers to this screen's etChat.
        editText = etChat;
    }

    @Override
    protected void onPause() {
        super.onPause();
        WakeUpHelper.postStopWakeUpEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimerTask();
    }

    @Override @OnClick(R.id.ivSpeechTextChange)
    public void onSpeechTextChanged() {
        // Chooses by etChat's current visibility: when it is hidden, typed input should open. The
        // command is posted on the bus instead of calling doCommond directly.
        if (etChat.getVisibility() == View.GONE) {
            EventBusHelper.post(new Command(false, "CHAT_DICTATION", "", "", ""));
        } else {
            EventBusHelper.post(new Command(false, "END_CHAT_DICTATION", "", "", ""));
        }
    }

    @Override
    protected void showCard(RelativeLayout rlCard) {
        // Hiding every open card first leaves at most one visible.
        for (RelativeLayout card : new ArrayList<RelativeLayout>(cards)) { hidenCard(card); }
        Animation push_bottom_in = AnimationUtils.loadAnimation(this, ResourceIds.Animation.push_bottom_in);
        rlCard.setAnimation(push_bottom_in);
        rlCard.setVisibility(View.VISIBLE);
        cards.add(rlCard);

        if (rlCard.getId() == ResourceIds.Id.rlEditText) {
            whichETIsShow = etChat;
            isIatMode = true;
        }
        // whichETIsShow stays null until the rlEditText card has been shown once, so no text is
        // set before that. The timer cancel below must come after the hiding loop, because every
        // hidenCard call restarts the timer.
        if (whichETIsShow != null) whichETIsShow.setText(resultText);
        //操作卡片的时候防止主界面的卡片自动关闭
        cancelTimerTask();
    }
}
