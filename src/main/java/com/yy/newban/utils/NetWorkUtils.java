/*
 * Returns true only when there is an active network, background data is enabled, the network is
 * available, its type is mobile or Wi-Fi, and it is connected. Any other network type gives false.
 */
package com.yy.newban.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	/**
	 * 用于检测当前网络是否可用
	 */
	public static boolean netWork(Context context) {
		boolean b = false;
		NetworkInfo info;
		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = mConnectivity.getActiveNetworkInfo();
		if (info != null
				&& mConnectivity.getBackgroundDataSetting() == true
				&& info.isAvailable() == true
				&& ((info.getType() == ConnectivityManager.TYPE_MOBILE) || (info
						.getType() == ConnectivityManager.TYPE_WIFI))) {
			b = info.isConnected();
		}
		return b;

	}

}
