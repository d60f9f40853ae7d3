/*
 * Runs a chat-style assistant screen that takes typed or spoken input, sends it for semantic
 * understanding and shows the replies in a list. Typed text goes through send() to
 * ResponseDispatcher and SemanticUnderstander with textUnderstanderListener. Speech results arrive
 * through onSpeechUnderstanderResult, and both paths hand listview, mDataArrays and mAdapter to
 * handleResult. New UnderstandState entries delivered through @Subscribe handlers are appended to
 * mDataArrays. Lifecycle callbacks bind ResponseDispatcher to the current activity, stop speech on
 * pause, and start or stop the proximity sensor helper only when the host is
 * AssistantDialogActivity.
 */
package com.normevia.withu.ui;

import android.Manifest;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.NetworkSettingsUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.RecognizerManager;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.LogUtils;
import com.evtaza.widget.actionsheet.ActionSheet;
import com.evtaza.widget.actionsheet.ActionSheetConfig;
import com.evtaza.widget.exit.ExitApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.withu.R;
import com.normevia.withu.listener.CopyActionListener;
import com.normevia.withu.listener.PhotoActionListener;
import com.normevia.withu.chat.ChatMessageAdapter;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.command.SensorHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.DefaultEvent;
import com.normevia.withu.event.EventHeadset;
import com.normevia.withu.data.HeadsetState;
import com.normevia.withu.schedule.alarm.AlarmScheduler;
import com.normevia.withu.sensor.ProximitySensorListener;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SemanticUnderstander;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.voiceassist.SpeechSynthesizer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a ProximityCallback, it gets onNear and onFarAway from helloDetectorManager once
 * registerSensor has started it.
 */
public class AssistantBasicFragment extends AssistantBaseFragment implements ProximitySensorListener.ProximityCallback {
	protected static final String TYPE_WECHAT = "WECHAT";
	protected static final String TYPE_COMMENT_REPLY = "COMMENT_REPLY";
	protected static final String TYPE_WEIBO = "WEIBO";

	/**
	 * These codes are matched against the Integer carried by a DefaultEvent in finishActivity,
	 * where only 0 and 1 are handled.
	 */
	protected static final int ACTIVITY_FINISH = 0;
	protected static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
	protected static final int POP_CHAT_EDIT = 2;
	private int flag = 1;
    @BindView(R.id.viewParent)
    public View viewParent;
    @BindView(R.id.ivShortcut)
	public ImageView ivShortcut;
    @BindView(R.id.btnRcd)
	public View mBtnRcd;
    @BindView(R.id.etChat)
	public EditText etChat;
    @BindView(R.id.listview)
	public ListView listview;
	public ChatMessageAdapter mAdapter;
	public List<UnderstandState> mDataArrays;
	@BindView(R.id.ivSpeechTextChange)
	public ToggleButton ivSpeechTextChange;

	public EditText editText;
	public String bitmapUrl;
	/**
	 * Holds the card panels that are currently visible; showCard hides every listed card before
	 * adding the new one, so after it returns the list holds just that card.
	 */
	protected ArrayList<RelativeLayout> cards = new ArrayList<>();
	private String voiceName;
	private long startVoiceT;
	private long endVoiceT;
	private Calendar mCalendar;
	private String type;

	/**
	 * Text copied into editText when a card is shown; hidenCard resets it to the empty string.
	 */
	private String resultText = "";
	/**
	 * Created in onCreate only when the host is AssistantDialogActivity; registerSensor and
	 * releaseSensor touch it only under the same check.
	 */
	SensorHelper helloDetectorManager;

	/**
	 * Receives results for typed text started in send(); both callbacks end the loading animation
	 * that send() started, and errors show their code in a toast for 3000 ms.
	 */
	public TextUnderstanderListener textUnderstanderListener = new TextUnderstanderListener() {
		@Override
		public void onError(SpeechError error) {
			loadAnimEnd();
			ToastUtils.show("onError Code：" + error.getErrorCode(), 3 * 1000);
		}
		@Override
        public void onResult(final UnderstanderResult result) {
            loadAnimEnd();
            SemanticUnderstander.getInstance().handleResult("TEXT", result, listview, mDataArrays, mAdapter);
        }

	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_assistant_full;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	@OnClick(R.id.layoutIcon)
	protected void gotoSettings() {
        IntentUtils.gotoActivity(getActivity(), WithUSettingsActivity.class);
	}

	/**
	 * Switches ivShortcut between two modes through its tag, which clickIvShortcut reads: clearing
	 * the field tags it "shortcut" so a tap opens ShortcutActivity, while typing "hi" tags it
	 * "send" so a tap calls send().
	 */
	@OnTextChanged(R.id.etChat)
	public void onTextChanged(CharSequence s){
		if(StringUtils.isEmpty(s.toString())){
			ivShortcut.setTag("shortcut");
			ivShortcut.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_circle_shortcut));
		}else{
			ivShortcut.setTag("send");
			ivShortcut.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_circle_send));
		}
	}

	@OnClick(R.id.ivSpeechTextChange)
	public void onSpeechTextChanged(){
	}

	@OnClick(R.id.ivShortcut)
	public void clickIvShortcut(){
		// A null tag, as before any text change, is treated as shortcut mode.
		if(ivShortcut.getTag()==null || "shortcut".equals(ivShortcut.getTag())) {
            IntentUtils.gotoActivity(getActivity(), ShortcutActivity.class);
        } else {
            send();
		}
	}

	/**
	 * Hold-to-talk: on press it asks for audio and storage permission and starts listening only if
	 * granted, and on release it stops listening whether or not listening started. Other actions
	 * are ignored, and returning true consumes the gesture so the release reaches this view.
	 */
	@OnTouch(R.id.btnRcd)
	public boolean onBtnRecordTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
                new RxPermissions(getActivity()).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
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
		return true;
	}

	/**
	 * Returns false so the list still receives the touch and can scroll after the keyboard is
	 * hidden.
	 */
	@OnTouch(R.id.listview)
	public boolean onListViewTouch(){
		InputMethodUtils.hideKeyboardWithContext(getActivity(), editText);
		holdOnIfNeed();
		return false;
	}

	@Override
	public boolean loadData() {
		super.loadData();
		return true;
	}

	/**
	 * Handles only layout_signin, opening a 24-hour time picker preset to the current time;
	 * mCalendar must already exist from onStart.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_signin:
				mCalendar.setTimeInMillis(System.currentTimeMillis());
				int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
				int minute = mCalendar.get(Calendar.MINUTE);
				new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
						// Builds today's timestamp at the picked time with seconds and
						// milliseconds zeroed, so picking 07:30 gives today at 07:30:00.000.
						mCalendar.setTimeInMillis(System.currentTimeMillis());
						mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						mCalendar.set(Calendar.MINUTE, minuteOfHour);
						mCalendar.set(Calendar.SECOND, 0);
						mCalendar.set(Calendar.MILLISECOND, 0);
						AlarmScheduler.getInstance(getActivity()).scheduleAlarm(
								32, "ddd", "ffff",
								mCalendar.getTimeInMillis());
					}
				}, hour, minute, true).show();
				break;
		}
	}


	/**
	 * Empty input is ignored. Clearing the field fires onTextChanged, which puts ivShortcut back
	 * in shortcut mode; the animation started here is ended by textUnderstanderListener.
	 */
	protected void send() {
		String content = etChat.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			ResponseDispatcher.getInstance().answer(content);
			etChat.setText("");
			loadAnimStart();
            SemanticUnderstander.getInstance().startUnderstanding(content, textUnderstanderListener);
		}
	}

	/**
	 * Builds and shows an action sheet for the types "WEB" and "PHOTO". WEB reads the "url" entry
	 * from map for its copy listener, and both cases add two colour entries.
	 */
	public void showActionSheet(String type, Map map) {
		ActionSheet.OnActionSheetItemSelected buttonClickListener = null;
		String[] actionSheetStrings = null;
		ArrayList<Integer> colors = new ArrayList<>();
		String url = "";
		ActionSheetConfig config = null;
		switch (type) {
			case "WEB":
				url = (String) map.get("url");
				actionSheetStrings = ResourceUtils.getInstance().getStringArray(R.array.option_web);
				config = new ActionSheetConfig();
				buttonClickListener = new CopyActionListener(url);
				colors.add(-16548865);
				colors.add(-16548865);
				break;
            case "PHOTO":
                actionSheetStrings = ResourceUtils.getInstance().getStringArray(R.array.option_photo);
                config = new ActionSheetConfig();
                buttonClickListener = new PhotoActionListener();
                colors.add(-16548865);
                colors.add(-16548865);
                break;
		}
		config.actionSheetStrings = actionSheetStrings;
		// The colour list is converted to an Integer array because the config takes an array.
		config.colors = CollectionUtils.toArray(colors, Integer.class);
		ActionSheet actionSheet = new ActionSheet();
		actionSheet.show(getActivity(), config, buttonClickListener, null);
	}

	/**
	 * Iterates over a copy because hidenCard removes entries from cards during the loop.
	 */
	protected void showCard(RelativeLayout v) {
		for (RelativeLayout layout : new ArrayList<RelativeLayout>(cards)) {
			hidenCard(layout);
		}
		v.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
		v.setVisibility(View.VISIBLE);
		cards.add(v);

		// Must come after the hiding loop, since hidenCard resets isAsrMode to false.
		if (v.getId() == R.id.rlEditText) {
			isAsrMode = true;
		}

		if (editText != null) {
			// If any card was visible, hidenCard has already reset resultText, so the field is set
			// to the empty string.
			editText.setText(resultText);
		}

		cancelTimerTask();
	}

	protected void hidenAllCards() {
		for (RelativeLayout v : new ArrayList<RelativeLayout>(cards)) {
			hidenCard(v);
		}
	}

	/**
	 * Besides hiding the panel, it clears the ASR mode flag and resultText and calls holdOnIfNeed,
	 * so every hide path resets that shared state.
	 */
	protected void hidenCard(RelativeLayout v) {
		v.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));
		v.setVisibility(View.GONE);
		cards.remove(v);
		isAsrMode = false;
		resultText = "";
		holdOnIfNeed();
	}

	/**
	 * Cancel and OK do the same thing: they hide the keyboard and every visible card.
	 */
	void clickCancel() {
		InputMethodUtils.hideKeyboardWithContext(getActivity(), editText);
		hidenAllCards();
	}

	void clickOK() {
		InputMethodUtils.hideKeyboardWithContext(getActivity(), editText);
		hidenAllCards();
	}

	/**
	 * Speech results go through the same handler as text results, tagged "SPEECH"; exceptions are
	 * logged and not passed on.
	 */
	@Override
	public void onSpeechUnderstanderResult(final UnderstanderResult result) {
		try {
            SemanticUnderstander.getInstance().handleResult("SPEECH", result, listview, mDataArrays, mAdapter);
		} catch (Exception e) {
			LogUtils.printException(e);
		}
	}

	@Override
	public void initWidgetWithExtra() {
		LogUtils.log("initWidgetWithExtra initWidgetWithExtra initWidgetWithExtra");
			// An existing message list is kept, so a new adapter still shows earlier entries.
			if (mDataArrays == null) {
				mDataArrays = new ArrayList<>();
			}
			mAdapter = new ChatMessageAdapter(getActivity(), mDataArrays);
			listview.setAdapter(mAdapter);
			// On an empty list this selects -1.
			listview.setSelection(listview.getCount() - 1);
			sayHello();
	}

	@Override
	public void sayHello() {
		LogUtils.log("sayHello");
		if (listview == null || listview.getAdapter() == null || listview
				.getAdapter().getCount() <= 0) {
		//没有聊天记录则自动开启对话
			SpeechModeController.getInstance().updateSpeechMode();
			PackageUtils.runDelayed(1500L, new Task() {
				@Override
				public void execute(Object... args) {
					UnderstandResponse un = new UnderstandResponse();
					un.setService("chat");
					un.setOperation("ANSWER");
					String text = String.format(ResourceUtils.getInstance().getStringFromArray(R.array.say_hello), AppSettings.getInstance().masterName);
					un.setAnswer(AnswerHelper.getInstance().createTextAnswer(text));
					ResponseDispatcher.getInstance().handleResponse(un, AppSettings.getInstance().prefs.isUseVoice());
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelTimerTask();

		// The shared ResponseDispatcher is released only when the current activity is not
		// AssistantDialogActivity.
		if (!(AppManager.getInstance().getCurrentActivity() instanceof
				AssistantDialogActivity)) {
            ResponseDispatcher.getInstance().release();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Creates the calendar that onClick and its time callback use.
		mCalendar = Calendar.getInstance();
		if (editText != null) {
			editText.setText("");
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proximity helper exists only under AssistantDialogActivity, which is why the sensor
        // methods repeat that check.
        if (getActivity() instanceof AssistantDialogActivity) {
            helloDetectorManager = new SensorHelper();
        }
        // onResume binds the dispatcher again, so it follows whichever activity last resumed this
        // fragment.
        ResponseDispatcher.getInstance().setActivity(getActivity());
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatMsgEntityChanged(UnderstandState entity)
	{
		// A null entity is ignored; otherwise the list scrolls to the last row, so with 5 rows the
		// selection is 4.
		if (entity != null)
		{
			mDataArrays.add(entity);
			mAdapter.notifyDataSetChanged();
			listview.setSelection(listview.getCount()>0?listview.getCount()-1:0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHeadset(EventHeadset eventHeadset)
	{
		LogUtils.log("onHeadset eventHeadset.isPlugIn():"+eventHeadset.isPlugIn());
		// Plugging a headset releases the proximity sensor, and unplugging tries to register it
		// again; registerSensor itself re-checks the headset state.
		SpeechModeController.getInstance().updateSpeechMode();
		if (eventHeadset.isPlugIn()) {
			releaseSensor();
		} else {
			registerSensor();
		}
	}

	//事件处理
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishActivity(DefaultEvent event) {
		String s = null;
		String tips = getString(R.string.app_go_away);
		// Values other than ACTIVITY_FINISH and ACTIVITY_DOUBLE_CLICK_FINISH fall through with no
		// action.
		switch (EventBusHelper.getEventData(event, Integer.class)) {
			case ACTIVITY_FINISH:
				ToastUtils.show(tips);
				if (AppSettings.getInstance().prefs.isUseVoice()) {
					SpeechSynthesizer.getInstance().speak(getActivity(), tips, null);
				}

				InputMethodUtils.hideKeyboardWithContext(getActivity(), editText);
				getActivity().finish();
				break;
			case ACTIVITY_DOUBLE_CLICK_FINISH:
				s = getString(R.string.tips_exit);
				ExitApp.exit(getActivity(), s, 1, false);
				break;
		}
	}

    @Override
	public void onPause() {
		super.onPause();
		SpeechSynthesizer.getInstance().stopSpeaking();
		// The timer task is kept running while an AssistantDialogActivity is current; speech mode
		// is stopped and the sensor released in either case.
		if (AppManager.getInstance().getCurrentActivity() instanceof AssistantDialogActivity) {
			LogUtils.log("continue to finish");
		} else {
			cancelTimerTask();
		}

		SpeechModeController.getInstance().stopMode();
		releaseSensor();
	}

	protected void releaseSensor() {
		if (getActivity() instanceof AssistantDialogActivity) {
			helloDetectorManager.stop();
			//停止其他地方的RecognizerManager
			RecognizerManager.getInstance().stop();
		}
	}

	@Override
	public void onNear() {
		LogUtils.log("onNear");
		// Pauses the shared recognizer before listening, and onFarAway resumes it after stopping,
		// so the two calls act as a pair.
		RecognizerManager.getInstance().pause();
		listenMeStart();
	}

    @Override
    public void onFarAway() {
        LogUtils.log("onFarAway");
        RecognizerManager.getInstance().resume();
        listenMeStop();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRecognizerResult(RecognizerResult results, boolean isLast) {
		super.onRecognizerResult(results, isLast);

		// The parsed text is only logged here; the base class handles the result first.
		if (results != null && !StringUtils.isBlank(results.getResultString())) {
			String text = SpeechResultParser.parse(results.getResultString());
			LogUtils.log("onResult!!! editText:"+editText+" text:"+text);
		}
	}

	public void toSetNetwork(){
		LogUtils.log("toSetNetwork");
		SpeechModeController.getInstance().stopMode();
		// Stops speech mode, then shows a long snackbar whose action dismisses it and opens the
		// network settings.
		final Snackbar snackbar = Snackbar.make(viewParent, R.string.no_network, Snackbar.LENGTH_LONG);
        snackbar.show();
		snackbar.setAction(R.string.to_set, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				snackbar.dismiss();
				//进设置
                NetworkSettingsUtils.openNetworkSettings();
			}
		});
	}

    @Override
	public void onResume() {
		super.onResume();
        ResponseDispatcher.getInstance().setActivity(getActivity());
		registerSensor();
	}

	public void registerSensor() {
		// Starts the proximity helper only when hosted in AssistantDialogActivity, in-call mode is
		// on in the settings, and no headset is plugged in. It is called from onResume and when a
		// headset is unplugged.
		if ((getActivity() instanceof AssistantDialogActivity
				)
				&& AppSettings.getInstance().prefs.isModeInCall()
				&& !HeadsetState.getInstance().isPlugged()) {
			helloDetectorManager.start(this);
		}
	}

	@Override
	public void speechHold() {
		super.speechHold();
		// A Button record control gets the pressed background and release-to-send text; any other
		// view only turns dark red. speechEnd reverses both.
		if (mBtnRcd instanceof Button) {
			mBtnRcd.setBackgroundResource(R.drawable.bg_btn_speech_pressed);
			((Button) mBtnRcd).setText(ResourceUtils.getInstance().getString(R.string
					.release_to_send));
		} else {
			mBtnRcd.setBackgroundResource(R.drawable.bg_round_dark_red);
		}
	}

	@Override
	public void speechEnd() {
		super.speechEnd();
		if (mBtnRcd instanceof Button) {
			mBtnRcd.setBackgroundResource(R.drawable.bg_btn_speech_normal);
			((Button) mBtnRcd).setText(ResourceUtils.getInstance().getString(R.string.hold_to_talk));
		} else {
			mBtnRcd.setBackgroundResource(R.drawable.bg_round_red);
		}
	}
}
