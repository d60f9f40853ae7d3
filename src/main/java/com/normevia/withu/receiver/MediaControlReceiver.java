/*
 * Single shared receiver for headset and media-button broadcasts. Plug events update HeadsetState
 * and post an EventHeadset. When the media-button setting is on, a long press of the headset hook
 * or play/pause key stops the broadcast and posts a wake-up listen event on key-up. onReceive
 * stops at the first handler that claims the intent.
 */
package com.normevia.withu.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.evtaza.receiver.MediaButtonReceiver;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventHeadset;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.data.HeadsetState;

public class MediaControlReceiver extends MediaButtonReceiver {

	/**
	 * 长按多久
	 */
	private static final int LONG_PRESS_TIME = 120;

	private static MediaControlReceiver mediaButtonReceiver = null;

	/**
	 * @return MediaControlReceiver mediaButtonReceiver single instance
	 */
	public static MediaControlReceiver getInstance() {
		// Created on first call and reused afterwards.
		if (null == mediaButtonReceiver) mediaButtonReceiver = new MediaControlReceiver();
		return mediaButtonReceiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The order matters: headset intents are consumed first, and onOther only sees intents
		// that neither earlier handler claimed.
		if (onHeadset(context, intent)) {
			Logger.debug("onHeadset");
		} else if (onMediaButton(context, intent)) {
			Logger.debug("onMediaButton");
		} else if (onOther(context, intent)) {
			Logger.debug("onOther");
		}
	}

	@Override
	public void onHeadsetPlugIn(Context context) {
		HeadsetState.getInstance().setPlugged(true);
		EventHeadset eventHeadset = new EventHeadset();
		eventHeadset.setPlugIn(true);
		EventBusHelper.post(eventHeadset);
	}

	@Override
	public void onHeadsetPlugOff(Context context) {
		HeadsetState.getInstance().setPlugged(false);
		EventHeadset eventHeadset = new EventHeadset();
		eventHeadset.setPlugIn(false);
		EventBusHelper.post(eventHeadset);
	}

	@Override
	public boolean onMediaButton(Context context, Intent intent) {
		super.onMediaButton(context, intent);
		Logger.debug("onMediaButton onMediaButton onMediaButton");
		// 如果没有开启唤醒，则不需要进行操作
		if (!AppSettings.getInstance().prefs.isMediaButton()) {
			return false;
		}

		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if (null == event) {
			return false;
		}

		final String action = intent.getAction();
		if (!Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			return false;
		}

		// Press duration so far: a key going down at 1000 ms with an event at 1200 ms gives 200,
		// which is above 120 and so counts as long.
		long eventTime = event.getEventTime() - event.getDownTime();
		boolean longPress;

		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HEADSETHOOK:// 如果按键类型是来自耳机线控
				Logger.debug("KEYCODE_HEADSETHOOK " + eventTime);
				longPress = event.getEventTime() - event.getDownTime() > LONG_PRESS_TIME;
				if (longPress) { // 是长按状态
					// 停止之后广播的传递
					try {
						// If abortBroadcast throws IllegalStateException, the press is still
						// reported as handled, but no wake-up event is posted.
						abortBroadcast();
					} catch (IllegalStateException exception) {
						Logger.error(exception);
						return true;
					}
					// A held key sends repeated down events, so posting only on ACTION_UP fires
					// the wake-up once, at release.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						WakeUpHelper.postWakeUpListenEvent();
					}
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				Logger.debug("KEYCODE_MEDIA_PLAY_PAUSE " + eventTime);
				Logger.debug("KEYCODE_HEADSETHOOK " + eventTime);
				longPress = event.getEventTime() - event.getDownTime() > LONG_PRESS_TIME; // 是长按状态
				if (longPress) {
					// 停止之后广播的传递
					try {
						abortBroadcast();
					} catch (IllegalStateException exception) {
						Logger.error(exception);
						return true;
					}
					if (event.getAction() == KeyEvent.ACTION_UP) {
						WakeUpHelper.postWakeUpListenEvent();
					}
				}
				break;
			default:
				// Returning false leaves other key codes unhandled here.
				return false;
		}
		return true;
	}

	public boolean onOther(Context context, Intent intent) {
		boolean intercept = false;
		final String action = intent.getAction();
		// Only web-search intents are claimed, and they are intercepted without any further
		// action.
		switch (action) {
			case Intent.ACTION_WEB_SEARCH:
				intercept = true;
				break;
			default:
				break;
		}
		return intercept;
	}
}
