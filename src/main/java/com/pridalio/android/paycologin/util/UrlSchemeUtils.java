package com.pridalio.android.paycologin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridalio.android.paycologin.log.Logger;

import java.net.URISyntaxException;

public class UrlSchemeUtils {
	private static final String INTENT_PROTOCOL_START = "intent:";
	private static final String INTENT_PROTOCOL_INTENT = "#Intent;";
	private static final String MARKET_PROTOCOL_START = "market:";
	private static final String TAG = UrlSchemeUtils.class.getSimpleName();

	/**
	 * 신용카드 URL 분기 처리
	 *
	 * @param view 웹뷰
	 * @param url  URL
	 */
	public static void handlingIntentOrMarketScheme(WebView view, String url) {
		// market: is tested first. An intent: URL without "#Intent;" is ignored, and so is any
		// other scheme.
		Intent intent;
		if (isMarketScheme(url)) {
			Logger.d(TAG, "market url : " + url);
			intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(url));
			try {
				safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(view.getContext(), intent);
			} catch (ActivityNotFoundException e) {
				Logger.e(TAG, "No activity found for market url : " + e.getMessage(), e);
			}
		} else if (isIntentScheme(url)) {
			Logger.d(TAG, "intent url : " + url);
			try {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The BROWSABLE category is added and the component and selector are cleared, so
				// the URL can only reach activities that accept browsable intents. URI grant flags
				// from the URL are also dropped, so the launch carries no URI access.
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
						| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
				String packageName = intent.getPackage();
				// An intent URL without a package launches nothing. An uninstalled package opens
				// its market page.
				if (packageName != null) {
					Context context = view.getContext();
					if (PackageUtils.isInstalled(context, packageName)) {
						safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
					} else {
						safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, PackageUtils.createMarketIntent(packageName));
					}
				}
			} catch (URISyntaxException e) {
				Logger.e(TAG, "Raised exception when launching a application of the credit card : " + e.getMessage(), e);
			}
		}
	}

	/**
	 * market 및 intent protocol 여부 리턴
	 *
	 * @param url URL
	 *
	 * @return {@code true}: market 및 intent protocol check. {@code false}: market 및 intent protocol not check.
	 */
	public static boolean isIntentOrMarketScheme(String url) {
		Logger.d(TAG, "isIntentOrMarketScheme : " + url);
		return isIntentScheme(url) || isMarketScheme(url);
	}

	/**
	 * intent 프로토콜 및 패키지 여부 리턴
	 *
	 * @param url URL
	 *
	 * @return {@code true}: intent protocol 및 패키지 check. {@code false}: intent protocol 및 패키지 not check.
	 */
	private static boolean isIntentScheme(String url) {
		if (url.startsWith(INTENT_PROTOCOL_START)) {
			final int customUrlStartIndex = INTENT_PROTOCOL_START.length();
			final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
			if (customUrlEndIndex < 0) {
				return false;
			} else {
				String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
				Logger.d(TAG, "customUrl :: " + customUrl);
			}
			return true;
		}
		return false;
	}

	/**
	 * market 프로토콜 여부 리턴
	 *
	 * @param url URL
	 *
	 * @return {@code true}: market protocol check. {@code false}: market protocol not check.
	 */
	private static boolean isMarketScheme(String url) {
		return url.startsWith(MARKET_PROTOCOL_START);
	}

	/**
	 * Intent를 이용하여 액티비티 시작
	 */
	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
