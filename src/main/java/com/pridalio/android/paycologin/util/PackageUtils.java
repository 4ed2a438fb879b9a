package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 패키지 관련 유틸리티
 */
public class PackageUtils {

	/**
	 * 마켓 상세 페이지를 여는 {@code Intent} 리턴.
	 *
	 * @param packageName 패키지 이름
	 *
	 * @return {@link Intent}
	 */
	public static Intent createMarketIntent(@NonNull String packageName) {
		// The new-task flag lets this be started from a non-Activity context.
		return new Intent(Intent.ACTION_VIEW)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.setData(Uri.parse("market://details?id=" + packageName));
	}

	/**
	 * 패키지가 실제 디바이스에 설치되어 있는지 리턴.
	 *
	 * @param context     콘텍스트
	 * @param packageName 패키지 이름
	 *
	 * @return {@code true}: 실제 디바이스에 설치. {@code false}: 실제 디바이스에 설치되어 있지 않음.
	 */
	public static boolean isInstalled(@NonNull Context context, @NonNull String packageName) {
		// This relies on a launch intent, so an installed package without a launcher activity
		// counts as not installed.
		return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
	}
}
