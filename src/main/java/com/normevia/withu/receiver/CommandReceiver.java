/*
 * Turns broadcasts into event-bus posts. Music-control actions become an EventMusic carrying the
 * operation and the track list. Command actions become a Command, either taken from the extras or
 * built from the action string. Intents without extras or an action are dropped before either
 * branch.
 */
package com.normevia.withu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.model.Command;

import java.util.ArrayList;

public class CommandReceiver extends BroadcastReceiver {

	public static final String WITHU_ACTION_COMMAND = "com.normevia.withu.command.WITHU_COMMAND";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("CommandReceiver onReceive");
		if (null == intent) return;
		Bundle bundle = intent.getExtras();
		if (null == bundle) return;
		final String action = intent.getAction();
		if (null == action) return;
		if (action.contains("com.normevia.withu.music.control")) {
			ArrayList musicInfos = bundle.getParcelableArrayList("musicInfos");
			String operation = bundle.getString("operation");
			EventMusic music = new EventMusic();
			music.setOperation(operation);
			music.setMusicInfos(musicInfos);
			EventBusHelper.post(music);
		} else if (action.contains(WITHU_ACTION_COMMAND)) {
			Command command = null;
			try {
				command = (Command) bundle.getSerializable("command");
			} catch (Exception e) {
			}
			// Strips the base action plus the dot to get the suffix, so ...WITHU_COMMAND.WEATHER
			// yields WEATHER; with no suffix, the whole action remains.
			String commandType = action.replace("com.normevia.withu.command.WITHU_COMMAND.", "");
			// A missing, unreadable or empty-doWhat command is replaced by an online Command that
			// uses the suffix as doWhat and the full action as action words.
			if (null == command || StringUtils.isEmpty(command.doWhat)) {
				command = new Command(true, commandType, action, "", "");
			}
			EventBusHelper.post(command);
		}

	}
}
