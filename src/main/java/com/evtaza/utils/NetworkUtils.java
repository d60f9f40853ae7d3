/*
 * Lazily created singleton that holds the ConnectivityManager and WifiManager taken from the
 * ResourceUtils context and answers whether a network is available. The first getInstance call
 * creates it and fetches both services; later calls return the same object.
 */
package com.evtaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 
 * 获取网络状态的utils
 * 
 */
public class NetworkUtils {

	private static NetworkUtils instance;

	private ConnectivityManager connectivityManager;
	private WifiManager wifiManager;

	public static NetworkUtils getInstance() {
		if (instance == null) {
			instance = new NetworkUtils();
			Context context = ResourceUtils.getInstance().getContext();

			instance.connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			instance.wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
		}
		return instance;
	}

	/**
	 * 
	 * 检测网络是否可用
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable() {
		// Reads through the static instance, so getInstance must have run first, as it has
		// whenever this method is reached through it. No active network gives null and so false.
		NetworkInfo info = instance.connectivityManager.getActiveNetworkInfo();
		return (info != null && info.isAvailable());
	}

}
