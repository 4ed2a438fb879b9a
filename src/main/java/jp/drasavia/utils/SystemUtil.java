/*
 * Queries app and device state on Android: the package version name and code, an email format
 * check, connectivity per ConnectivityManager network type, whether Wi-Fi is enabled, and airplane
 * mode. Most queries catch exceptions and return "", 0 or false instead of throwing. makeHomeIcon
 * loads an image through EmptyImageLoader and hands a completed bitmap to its Bitmap overload,
 * which has an empty body.
 */
package jp.drasavia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.regex.Pattern;

import jp.drasavia.imageloader.EmptyImageLoader;

public class SystemUtil {

	/**
	 * バージョンネームを取得する
	 * @param context
	 * @return VERSION NAME
	 */
	public static String getCurrentVersionName(Context context) {
		try {
			// Flags 0 requests no extra package details. Any failure, such as the package name not
			// being found, prints its trace and returns "".
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * バージョンコードを取得する
	 * @param context
	 * @return VERSION CODE
	 */
	public static int getCurrentVersionCode(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Any failure prints its trace and returns 0 instead of a version code.
			return packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static boolean emailValidator(String email) {

		Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
		return pattern.matcher(email).matches();
	}

	/**
	 * ネットワークが有効かどうかを判定する
	 * @param : Context Activy
	 * @return: boolean
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// A type the device lacks gives null and is skipped. The types are checked in order,
			// and the first connected one returns true.
			NetworkInfo mo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo dun = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_DUN);
			NetworkInfo hp = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
			NetworkInfo mms = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS);
			NetworkInfo sul = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_SUPL);
			NetworkInfo wn = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo wi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			if (mo != null && mo.isConnected()) {
				return true;
			}
			if (dun != null && dun.isConnected()) {
				return true;
			}
			if (hp != null && hp.isConnected()) {
				return true;
			}
			if (mms != null && mms.isConnected()) {
				return true;
			}
			if (sul != null && sul.isConnected()) {
				return true;
			}
			if (wn != null && wn.isConnected()) {
				return true;
			}
			if (wi != null && wi.isConnected()) {
				return true;
			}
			// TYPE_BLUETOOTH is queried only on HONEYCOMB_MR2 and later. An exception anywhere in
			// the checks is logged and gives false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				NetworkInfo bt = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
				if (bt != null && bt.isConnected()) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.e("Exception during isNetworkConnected(). - " + e.getLocalizedMessage());
			return false;
		}
		return false;
	}

	/**
	 * 画像を読み込み、読み込み完了時にBitmap版のmakeHomeIconへ渡す
	 * @param Context ctx
	 * @param String  title
	 * @param String  url
	 * @param String  imgUrl
	 */
	public static void makeHomeIcon(final Context ctx, final String title, final String url, final String imgUrl) {
		// Only a completed load reaches the Bitmap overload. The start, failure and cancel
		// callbacks do nothing, so the caller gets no signal when loading fails.
		EmptyImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				makeHomeIcon(ctx, title, url, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}
	/**
	 * The body is empty, so a completed load has no effect.
	 */
	public static void makeHomeIcon(Context ctx, String title, String url, Bitmap loadedImage) {
	}

	/**
	 * アプリケーションがWIFIに接続している状態かどうかを取得するだけ
	 * @param : context
	 * @return: boolean
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
			final NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			final NetworkInfo wimaxNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			// The method returns true when either Wi-Fi or WiMAX is connected. An exception is
			// logged and falls through to false.
			if (wifiNetworkInfo == null && wimaxNetworkInfo == null) {
				Logger.d("wifiNetworkInfo is null.");
				return false;
			}
			if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
				return true;
			}
			if (wimaxNetworkInfo != null && wimaxNetworkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			Logger.e("Exception during isWifiConnected(). - " + e.getLocalizedMessage());
		}
		return false;
	}
	public static boolean isWifiEnabled(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try{
			// This reads the Wi-Fi radio's enabled switch, not whether a connection exists. A null
			// WifiManager throws inside the try and gives false.
			final WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

			return wifi.isWifiEnabled();

		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * アプリケーションが3Gに接続している状態かどうかを取得する
	 * @param : context
	 * @return: boolean
	 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// Only TYPE_MOBILE is checked here, while isNetworkConnected also accepts the other
			// mobile types, Wi-Fi, WiMAX and Bluetooth.
			final NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetworkInfo == null) {
				Logger.d("mobileNetworkInfo is null.");
				return false;
			}
			return mobileNetworkInfo.isConnected();
		} catch (Exception e) {
			Logger.e("Exception during isMobileConnected(). - " + e.getLocalizedMessage());
			return false;
		}
	}

	public static boolean isAirplaneMode(Context context) {
		try {
			// The setting is read with a default of 0, and any non-zero value means airplane mode
			// is on. A failure prints its trace and gives false.
			return Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
