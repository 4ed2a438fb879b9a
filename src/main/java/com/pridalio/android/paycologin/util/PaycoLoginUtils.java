/*
 * Wraps the network check, posts the network alert onto the UI thread that NetworkStateUtils
 * requires, and checks SMS codes.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;

import java.util.regex.Pattern;

public class PaycoLoginUtils {
	private static final String TAG = PaycoLoginUtils.class.getSimpleName();
	public static String REG_PHONE_AUTH_SMS_NUMBER = "\\d{6}"; // 전화번호 본인 인증 SMS 여부 정리

	public static boolean isDataConnected(Activity activity) {
		return NetworkStateUtils.isDataConnected(activity);
	}

	public static void showMsgNetworkAvailableOnUiThread(final Activity activity) {
		UiThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NetworkStateUtils.showMsgNetworkAvailable(activity);
			}
		});
	}
	
	public static boolean checkPhoneSmsAuthNumber(String phoneAuthNo) {
		// Pattern.matches needs the whole input to match, so "123456" passes but "12345" or
		// "1234567" fail.
		if (Pattern.matches(REG_PHONE_AUTH_SMS_NUMBER, phoneAuthNo)) {
			return true;
		} else {
			return false;
		}
	}
}
