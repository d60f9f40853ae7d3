/*
 * Runs the assistant's chat screen. Typed text and recognized speech go from the input field to
 * the shared semantic understander, which appends results to mDataArrays and shows them through
 * mAdapter in the list. Bottom cards are shown one at a time through the cards list, which also
 * sets isIatMode and resets the input. Event-bus subscribers on the main thread handle finish
 * requests, headset changes and new chat entries. For a dialog subclass, a proximity helper is
 * registered on resume and on headset unplug and released on pause and on plug-in; its near and
 * far callbacks start and stop audio and listening.
 */
package com.normevia.withu.ui;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.app.AppManager;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.speech.parser.SpeechResultParser;
import com.evtaza.utils.AudioController;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.NetworkSettingsUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.exit.ExitApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.chat.ChatMessageAdapter;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.command.SensorHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.DefaultEvent;
import com.normevia.withu.event.EventHeadset;
import com.normevia.withu.data.HeadsetState;
import com.normevia.withu.model.Command;
import com.normevia.withu.schedule.alarm.AlarmScheduler;
import com.normevia.withu.sensor.ProximitySensorListener;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SemanticUnderstander;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.voiceassist.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base chat screen of the assistant. editText is the screen's etChat, set in initWidgetWithExtra;
 * setEditText may point it at another field.
 */
public class AssistantBasicActivity extends AssistantBaseActivity implements ProximitySensorListener.ProximityCallback {

    @BindView(R.id.ivShortcut)
    ImageView ivShortcut;

    @BindView(R.id.btnRcd)
    Button mBtnRcd;

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.rlCards)
    RelativeLayout rlCards;

    @BindView(R.id.viewParent)
    View viewParent;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ivSpeechTextChange)
    ToggleButton ivSpeechTextChange;


    EditText editText;

    private int flag = 1;
    protected ArrayList<RelativeLayout> cards = new ArrayList<>();
    public List<UnderstandState> mDataArrays;
    public ChatMessageAdapter mAdapter;
    private Calendar mCalendar;
    private String type;
    private String voiceName;


    protected static final String TYPE_COMMENT_REPLY = "COMMENT_REPLY";
    protected static final String TYPE_WECHAT = "WECHAT";
    protected static final String TYPE_WEIBO = "WEIBO";
    SensorHelper helloDetectorManager;
    
    
    /**
     * Acts only on an ACTION_CREATE_SHORTCUT request and ignores any other intent. It returns a
     * launcher shortcut whose name, icon and launch intent point at AssistantDialogActivity, then
     * finishes, so no chat is shown for that request.
     */
    private void onIntent(Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
            Intent shortcutIntent = new Intent();

            // 快捷方式中的文字
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtils.getInstance().getString(ResourceIds.StringIds.app_name_assistant));

            // 快捷方式中的图标，可以设置不同的分辨率，使用这种方式系统会自动识别并加载适合当前手机分辨率的图标
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, ResourceIds.Drawable2.ic_launcher_mic);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

            // 这里的Intent是指点击快捷方式的响应动作
            Intent intent2 = new Intent();
            intent2.setClass(ResourceUtils.getInstance().getContext(), AssistantDialogActivity.class);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent2);

            // 返回结果给桌面，完成快捷方式的创建
            setResult(RESULT_OK, shortcutIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only for the dialog subclass and is null otherwise, which is why
        // releaseSensor and registerSensor check the same type before touching it.
        if (this instanceof AssistantDialogActivity) {
            helloDetectorManager = new SensorHelper();
        }
        // The dispatcher is given this activity before sayHello, because the delayed greeting is
        // routed through the dispatcher.
        ResponseDispatcher.getInstance().setActivity(this);
        onIntent(getIntent());
        sayHello();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    /**
     * Sets the tag that clickIvShortcut reads: "shortcut" for an empty field, "send" otherwise.
     */
    @OnTextChanged(R.id.etChat)
    void onTextChanged(CharSequence text) {
        if (StringUtils.isEmpty(text.toString())) {
            ivShortcut.setTag("shortcut");
            ivShortcut.setImageDrawable(ResourceUtils.getInstance().getDrawable(ResourceIds.Drawable2.ic_circle_shortcut));
        } else {
            ivShortcut.setTag("send");
            ivShortcut.setImageDrawable(ResourceUtils.getInstance().getDrawable(ResourceIds.Drawable2.ic_circle_send));
        }
    }

    @OnTouch(R.id.listview)
    public boolean onListViewTouch(){
        InputMethodUtils.hideKeyboardWithContext(this, editText);
        holdOnIfNeed();
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        return false;
    }

    void clickOK() {
        InputMethodUtils.hideKeyboardWithContext(this, editText);
        hidenAllCards();
    }

    @OnClick(R.id.ivShortcut)
    public void clickIvShortcut() {

        // A null tag means no text change has happened yet, so an untouched field opens the
        // shortcut screen rather than sending.
        if (ivShortcut.getTag() == null || "shortcut".equals(ivShortcut.getTag())) {
            IntentUtils.startActivity(this, ShortcutActivity.class);
        } else {
            send();
        }
    }

    void clickCancel() {
        InputMethodUtils.hideKeyboardWithContext(this, editText);
        hidenAllCards();
    }

    @OnClick(R.id.layoutIcon)
    protected void gotoSettings() {
        IntentUtils.startActivity(this, WithUSettingsActivity.class);
    }


    protected void showCard(RelativeLayout layout) {
        // Iterates over a copy because hidenCard removes each card from cards; removing while
        // iterating the list itself would throw ConcurrentModificationException. Through showCard
        // and hidenCard alone, cards holds at most one entry.
        for (RelativeLayout card : new ArrayList<>(cards)) {
            hidenCard(card);
        }

        layout.setAnimation(AnimationUtils.loadAnimation(this, ResourceIds.Animation.push_bottom_in));
        layout.setVisibility(View.VISIBLE);

        cards.add(layout);
        // Set after the hide loop, because hidenCard resets isIatMode to false.
        if (layout.getId() == ResourceIds.Id.rlEditText) {
            isIatMode = true;
        }
        if (null != editText) {
            // resultText is only ever assigned an empty string in this class, so this clears the
            // field.
            editText.setText(resultText);
        }

        cancelTimerTask();

    }

    protected void hidenAllCards() {
        for (RelativeLayout card : new ArrayList<>(cards)) {
            hidenCard(card);
        }
    }

    private String resultText = "";

    protected void hidenCard(RelativeLayout layout) {
        layout.setAnimation(AnimationUtils.loadAnimation(this, ResourceIds.Animation.push_bottom_out));
        layout.setVisibility(View.GONE);
        // isIatMode and resultText are reset even if other cards remain in the list.
        cards.remove(layout);
        isIatMode = false;
        resultText = "";
        holdOnIfNeed();
    }

    @Override
    public boolean loadData() {
        super.loadData();


        return true;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_full;
    }

    @Override
    public void initWidgetWithExtra() {
        Logger.log("initWidgetWithExtra initWidgetWithExtra initWidgetWithExtra");
        // Keeps an existing list so entries already present survive a second call. The same list
        // instance goes to the adapter and to SemanticUnderstander.handleResult, so both see the
        // same entries.
        if (null == mDataArrays) {
            mDataArrays = new ArrayList<UnderstandState>();
        }
        mAdapter = new ChatMessageAdapter(this, mDataArrays);
        listview.setAdapter(mAdapter);
        // the screen's own text field, the one whose changes onTextChanged follows; an edit card may set another
        editText = (EditText) findViewById(ResourceIds.Id.etChat);
        // Scrolls to the last row.
        listview.setSelection(listview.getCount() - 1);
    }


    protected void releaseSensor() {

        if (this instanceof AssistantDialogActivity) {
            helloDetectorManager.stop();

            AudioController.getInstance().releaseAudio();
        }
    }

    public void registerSensor() {

        if (this instanceof AssistantDialogActivity ) {
            // Proximity detection starts only in in-call mode with no headset plugged in. A
            // headset plug-in event later calls releaseSensor.
            if (AppSettings.getInstance().prefs.isModeInCall()) {
                if (!HeadsetState.getInstance().isPlugged()) {
                    helloDetectorManager.start(this);
                }
            }
        }
    }


    @Override
    public void onNear() {

        Logger.log("onNear");

        // Audio starts before listening begins. onFarAway reverses both steps.
        AudioController.getInstance().startAudio();

        listenMeStart();
    }

    @Override
    public void onFarAway() {
        Logger.log("onFarAway");
        AudioController.getInstance().stopAudio();
         listenMeStop();
    }


    @Override
    public void send() {
        String text = editText.getText().toString();
        // Empty input is ignored. Otherwise the text is passed to the dispatcher's answer, the
        // field is cleared, and the loading animation runs until textUnderstanderListener gets a
        // result or an error.
        if (!TextUtils.isEmpty(text)) {
            ResponseDispatcher.getInstance().answer(text);
            editText.setText("");
            loadAnimStart();
            SemanticUnderstander.getInstance().startUnderstanding(text, textUnderstanderListener);
        }
    }

    /**
     * Both callbacks end the loading animation started in send. Results go to the same list and
     * adapter as spoken results, tagged "TEXT".
     */
    public TextUnderstanderListener textUnderstanderListener = new TextUnderstanderListener() {
        @Override
        public void onResult(final UnderstanderResult result) {
            loadAnimEnd();
            SemanticUnderstander.getInstance().handleResult("TEXT",result, listview, mDataArrays, mAdapter);
        }

        @Override
        public void onError(SpeechError error) {
            loadAnimEnd();
            // Shows the understander's error code for 3000 ms.
            ToastUtils.show("onError Code：" + error.getErrorCode(), 3000);
        }
    };



    @Override
    public void onRecognizerResult(RecognizerResult recognizerResult, boolean isLast) {
        super.onRecognizerResult(recognizerResult, isLast);
        String text = SpeechResultParser.parse(recognizerResult.getResultString());
        Logger.log("onResult!!! editText:" + editText +" text:"+text);
        final Editable itext = editText.getEditableText();
        int index = editText.getSelectionStart();
        // Inserts at the cursor only when it lies inside the text. For example, "ab" with the
        // cursor at 1 and recognized "X" gives "aXb". A cursor at 2, which equals the length, or
        // -1 with no selection appends instead.
        if (index >= 0 && index < itext.length()) {
            itext.insert(index, text);
        } else {
            itext.append(text);
        }

    }

    @Override
    public void onSpeechUnderstanderResult(UnderstanderResult result) {
        SemanticUnderstander.getInstance().handleResult("SPEECH",result, listview, mDataArrays, mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimerTask();
        // The shared dispatcher is kept when the current activity is a dialog screen, because that
        // screen registers itself with it in onCreate and onResume.
        if (!(AppManager.getInstance().getCurrentActivity() instanceof AssistantDialogActivity)) {
            ResponseDispatcher.getInstance().release();
        }

    }

    public void toSetNetwork(){
        Logger.log("toSetNetwork");
        SpeechModeController.getInstance().stopMode();

        // The snackbar stops speech mode first. Its action, attached right after show, opens the
        // system network settings.
        final Snackbar netSnackbar = Snackbar.make(viewParent, ResourceIds.StringIds.no_network, Snackbar.LENGTH_LONG);
        netSnackbar.show();
        netSnackbar.setAction(ResourceIds.StringIds.to_set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netSnackbar.dismiss();
                NetworkSettingsUtils.openNetworkSettings();
            }
        });
    }


    private long startVoiceT, endVoiceT;
    public String bitmapUrl;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(DefaultEvent defaultEvent) {

        String end = getString(ResourceIds.StringIds.app_go_away);
        // The event must carry an Integer, which is unboxed here. Values other than
        // ACTIVITY_FINISH and ACTIVITY_DOUBLE_CLICK_FINISH, such as POP_CHAT_EDIT, fall through
        // with no action.
        int type = EventBusHelper.getEventData(defaultEvent, Integer.class);
        switch (type) {
            case ACTIVITY_DOUBLE_CLICK_FINISH:
                ExitApp.exit(this, getString(ResourceIds.StringIds.tips_exit), ACTIVITY_DOUBLE_CLICK_FINISH, false);
                break;
            case ACTIVITY_FINISH:

                ToastUtils.show(end);
                // The goodbye text is always shown as a toast and is also spoken when voice output
                // is enabled.
                if (AppSettings.getInstance().prefs.isUseVoice()){


                    SpeechSynthesizer.getInstance().speak(this  , end, null);
                }


                InputMethodUtils.hideKeyboardWithContext(this, editText);
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadset(EventHeadset eventHeadset) {
        Logger.log("onHeadset eventHeadset.isPlugIn():" + eventHeadset.isPlugIn());
        // The speech mode is refreshed for every headset change. Unplugging only re-registers the
        // sensor if registerSensor's mode and headset checks pass.
        SpeechModeController.getInstance().updateSpeechMode();

        if (eventHeadset.isPlugIn()){
            releaseSensor();
        } else {
            registerSensor();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doCommond(Command command){
        String doWhat = command.doWhat;
        Logger.log("doCommond!!! doWhat:" + doWhat);

        switch (doWhat){
            default:
                break;
        }
    }


    /**
     * These values are matched against the Integer carried by DefaultEvent in finishActivity.
     */
    protected static final int ACTIVITY_FINISH = 0;
    protected static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
    protected static final int POP_CHAT_EDIT = 2;


    @OnTouch(R.id.btnRcd)
    public boolean onBtnRecordTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Listening starts on press only once the RxPermissions subscriber receives true
                // for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. If it receives false, nothing
                // happens.
                new RxPermissions(this)
                        .b(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {

                    listenMeStart();

                }
            }
        });

                break;
            case MotionEvent.ACTION_UP:
                listenMeStop();
                break;
        }

        // The touch is always consumed, so the button keeps receiving the stream and ACTION_UP
        // reaches listenMeStop.
        return true;
    }


    @Override
    public void speechEnd() {
        super.speechEnd();
        // Restores the button's idle background and "hold to talk" label. speechHold sets the
        // pressed look.
        mBtnRcd.setBackgroundResource(ResourceIds.Drawable2.bg_btn_speech_normal);
        mBtnRcd.setText(ResourceUtils.getInstance().getString(ResourceIds.StringIds.hold_to_talk));
    }


    @OnClick(R.id.ivSpeechTextChange)
    public void onSpeechTextChanged() {
    }



    @Override
    protected void onPause() {
        super.onPause();
        SpeechSynthesizer.getInstance().stop();
        // The timer task is left running when a dialog screen is in front, so its pending finish
        // still happens.
        if (AppManager.getInstance().getCurrentActivity() instanceof AssistantDialogActivity){
            Logger.log("continue to finish");
        } else {
            cancelTimerTask();
        }

        SpeechModeController.getInstance().stopMode();

        // This pairs with onResume, which registers the dispatcher and the sensor again.
        releaseSensor();


    }

    @Override
    protected void onResume() {
        super.onResume();
        ResponseDispatcher.getInstance().setActivity(this);
        registerSensor();
    }


    @Override
    public void speechHold() {
        super.speechHold();
        mBtnRcd.setBackgroundResource(ResourceIds.Drawable2.bg_btn_speech_pressed);
        mBtnRcd.setText(ResourceUtils.getInstance().getString(ResourceIds.StringIds.release_to_send));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgEntityChanged(UnderstandState chatMsgEntity) {
        if (chatMsgEntity != null) {
            mDataArrays.add(chatMsgEntity);
            mAdapter.notifyDataSetChanged();
            listview.setSelection(listview.getCount() > 0 ? listview
                    .getCount() - 1 : 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh Calendar each start. The time picker in onClick reuses and resets it.
        mCalendar = Calendar.getInstance();
        if (null != editText) {
            editText.setText("");
        }


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTime:


                // The picker opens at the current hour and minute, in 24-hour mode.
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = mCalendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                        // Builds today's date at the chosen time with seconds and milliseconds
                        // zeroed. Picking 07:30 at 18:00 gives 07:30 today, a moment already past.
                        mCalendar.setTimeInMillis(System.currentTimeMillis());
                        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mCalendar.set(Calendar.MINUTE, minute);
                        mCalendar.set(Calendar.SECOND, 0);
                        mCalendar.set(Calendar.MILLISECOND, 0);

                        AlarmScheduler.getInstance(AssistantBasicActivity.this).scheduleAlarm(
                                32,
                                "ddd",
                                "ffff",
                                mCalendar.getTimeInMillis()
                        );

                    }
                }, hour, minute, true);
                timePickerDialog.show();

                break;

        }
    }

    @Override
    public void setEditText(EditText editText) {
        // Redirects where send reads text and where recognition results are inserted.
        // onTextChanged stays bound to etChat.
        this.editText = editText;
    }

    @Override
    public void sayHello() {
        Logger.log("sayHello");
        // The greeting is posted only when the list has no adapter or no rows, so a screen that
        // already shows messages stays silent.
        if (listview ==null || listview.getAdapter() == null || listview.getAdapter().getCount() <=0){
            SpeechModeController.getInstance().updateSpeechMode();
            // After 1.5 s a chat ANSWER response is built from the greeting formatted with
            // masterName. It goes through the dispatcher like any other answer and is spoken only
            // when voice output is enabled.
            PackageUtils.runDelayed(1500L, new Task() {
                @Override
                public void execute(Object... objects) {
                    UnderstandResponse semanticResponse = new UnderstandResponse();
                    semanticResponse.setService("chat");
                    semanticResponse.setOperation("ANSWER");
                    String hello = String.format(ResourceUtils.getInstance().
                            getResString(ResourceIds.Strings.say_hello) ,
                            AppSettings.getInstance().masterName);
                    semanticResponse.setAnswer(AnswerHelper.getInstance().createTextAnswer(hello));
                    ResponseDispatcher.getInstance().handleResponse(semanticResponse, AppSettings.getInstance().prefs.isUseVoice());
                }
            });
        }

    }
}
