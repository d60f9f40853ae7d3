/*
 * After boot, starts the command service, schedules the weather notifier's update and, ten seconds
 * later, requests fresh weather, then defers to the base boot handling.
 */
package com.normevia.withu.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtaza.app.callback.Task;
import com.evtaza.receiver.bootreceiver.BootReceiver;
import com.evtaza.utils.PackageUtils;
import com.normevia.withu.core.common.WeatherNotifier;
import com.normevia.withu.service.ServiceControler;
import com.normevia.withu.voiceassist.WeatherCommands;

public class WithUBootReceiver extends BootReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public boolean startBootService() {
		ServiceControler.startCommandService();
		WeatherNotifier.getInstance().scheduleUpdate();
		// 启动10S之后开始更新天气
		PackageUtils.runDelayed(10 * 1000, new Task() {
			@Override
			public void execute(Object... params) {
				WeatherCommands.requestUpdate("weather");
			}
		});

		return super.startBootService();
	}
}
