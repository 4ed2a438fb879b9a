/*
 * Base screen for one WebView used by share flows. A subclass hands its WebView to initBrowser,
 * which configures settings, zoom and scrollbars and attaches the ShareWebViewClient created in
 * onCreate; the navigation helpers then drive that view. Cookies for a URL can be read from
 * CookieManager, encrypted with CryptoUtils under the app seed and kept in the comic_share
 * preferences, then later decrypted and pushed back into CookieManager. Most helpers dereference
 * mWebView directly, so initBrowser must run before them, and onDestroy detaches the client and
 * destroys the view.
 */
package jp.drasavia.ui.activity.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;

import jp.drasavia.security.CryptoUtils;
import jp.drasavia.ui.activity.share.data.PreferenceWrapper;
import jp.drasavia.ui.common.base.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class ShareWebViewActivity extends BaseActivity{

	/**
	 * The field initializer captures the activity itself as the context used for preference
	 * access.
	 */
	protected Context 		mContext = this;
	protected WebView 		mWebView;
	/**
	 * Created in onCreate, so initBrowser and setSearchWebViewListener only work after this
	 * class's onCreate has run.
	 */
	private ShareWebViewClient mSearchWebViewClient;
	private HashMap<String, String> headers;
	private String PREFERENCE_NAME = "comic_share";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_HARDWARE_ACCELERATED exists from API 11 onward, hence the version gate.
		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}


		mSearchWebViewClient = new ShareWebViewClient(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy(){
		// Detaching the client first stops page callbacks from reaching the finishing activity
		// during teardown. The null check covers subclasses that never called initBrowser.
		if(mWebView != null){
			mWebView.setWebViewClient(null);
			mWebView.clearCache(true);
			mWebView.destroyDrawingCache();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	protected void initBrowser(WebView webView){

		mWebView = webView;
		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setSavePassword(false);
		localWebSettings.setDomStorageEnabled(true);
		localWebSettings.setAllowFileAccess(true);
		localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		localWebSettings.setSupportMultipleWindows(false);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);

		//database
		localWebSettings.setDatabaseEnabled(true);
		localWebSettings.setDatabasePath("/data/data/" + getPackageName() + "/database");

		localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		//html5 cache
		localWebSettings.setAppCacheEnabled(true);
		// 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
		localWebSettings.setAppCacheMaxSize(8*1024*1024);
		localWebSettings.setAppCachePath("/data/data/" + getPackageName() + "/cache");

		//geolocation api
		localWebSettings.setGeolocationEnabled(true);
		localWebSettings.setGeolocationDatabasePath("/data/data/" + getPackageName());

		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setPluginState(WebSettings.PluginState.ON);

		//encoding
        localWebSettings.setDefaultTextEncodingName("UTF-8");

        // light touch stays off only on Galaxy Nexus with API 14/15
        String sModel = Build.MODEL;
        // Example: a Galaxy Nexus on API 16 fails the SDK test, so light touch is enabled; only
        // that model on API 14 or 15 skips it.
        if (TextUtils.isEmpty(sModel) || !sModel.equalsIgnoreCase("Galaxy Nexus") ||
                (Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                    Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {

        localWebSettings.setLightTouchEnabled(true);
        }

        localWebSettings.setNeedInitialFocus(false);

		setBuiltInZoom(webView);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollbarOverlay(true);

		// Relies on mWebView being assigned at the top of this method and on the client built in
		// onCreate.
		mWebView.setWebViewClient(mSearchWebViewClient);
	}

	protected void setBuiltInZoom(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		try{
			// hide the zoom controls through the private field, falling back to disabling them
			Field f = webSettings.getClass().getDeclaredField("mBuiltInZoomControls");
			f.setAccessible(true);
			f.set(webSettings, false);
		}catch(Exception e){
			webSettings.setBuiltInZoomControls(false);
		}
	}

	protected String getText(){
		return mWebView.getTitle();
	}

	protected HashMap<String, String> getHttpHeaders(){
		return headers;
	}

	public void showError(WebView view, int errorCode, String description, String failingUrl) {
	}

	public void loadUrl(String url){
		// Null and file: URLs are silently dropped; anything else, including an empty string, goes
		// to the WebView.
		if( url != null && !url.startsWith("file:") ){
			mWebView.loadUrl(url);
		}
	}

	public void showWebView(){
		mWebView.setVisibility(View.VISIBLE);
	}

	public void hideWebView(){
		mWebView.setVisibility(View.INVISIBLE);
	}

	public void setSearchWebViewListener(ShareWebViewListener webViewListener){

		mSearchWebViewClient.setSearchWebViewListener(webViewListener);
	}

	public boolean isCanGoBack(){
		return mWebView.canGoBack();
	}

	public boolean isCanGoFront(){
		return mWebView.canGoForward();
	}

	public void goBack(){
		mWebView.goBack();
	}

	public void goFront(){
		mWebView.goForward();
	}

	public void reload(){
		mWebView.reload();
	}

	public void goTop(){
		mWebView.pageUp(true);
	}

	/**
	 * Returns an empty bundle when the view has been destroyed, so callers never receive null.
	 */
	public Bundle getSavedStateBundle(){
		Bundle toSaveInstance = new Bundle();
		if(mWebView != null){
			mWebView.saveState(toSaveInstance);
		}
		return toSaveInstance;
	}

	// stores the cookies of the given url encrypted in the preferences under cookiekey
	protected void saveCookieToLocal(String check_url, String cookiekey){

		CookieManager mgr = CookieManager.getInstance();
		String cookie_string = mgr.getCookie(check_url);
		// When the URL has no cookies, nothing is stored or removed, so a value saved earlier
		// survives.
		if(TextUtils.isEmpty(cookie_string)) return;

		PreferenceWrapper preference = new PreferenceWrapper();
		preference.init( mContext, PREFERENCE_NAME );

		// The old entry is removed before encryption is attempted, so if encryption throws, the
		// key ends up absent rather than stale.
		if(preference.contains(cookiekey))
			preference.remove(cookiekey);

		try {
			String cookieHex = CryptoUtils.encrypt(CryptoUtils.getAppSeed(this), cookie_string);
			preference.add(cookiekey, cookieHex);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Both arguments must be non-empty. Any exception is swallowed, so callers get no failure
	 * signal, and sync pushes the cookie to persistent storage.
	 */
	protected void setCookiesToCookieManager(String url, String cookieVal){

		try {
			if (url != null && !url.equals("") && cookieVal != null && !cookieVal.equals("")) {

				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();

				cookieManager.setCookie(url, cookieVal);
				CookieSyncManager.getInstance().sync();
			}
		}
		catch(Exception e) {
		}
	}

	/**
	 * Returns the decrypted string, or null whenever decrypt throws.
	 */
	protected String getCookiesFromLocal(String cookiekey) {

		String cookieString = null;

		PreferenceWrapper preference = new PreferenceWrapper();
		preference.init( mContext, PREFERENCE_NAME );
		String cookieHex = preference.getString(cookiekey);
		try {
			cookieString = CryptoUtils.decrypt(CryptoUtils.getAppSeed(this), cookieHex);
		}catch(Exception ex){
		}

		return cookieString;
	}

	/**
	 * Each byte is masked to 0..255, padded to two hex digits and the result upper-cased. Example:
	 * {0x0A, (byte) 0xFF} gives "0a" + "ff", returned as "0AFF".
	 */
	protected String byte2hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		String stmp;
		for (int n = 0; n < b.length; n++) {
			stmp = (Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1) {
				sb.append("0" + stmp);
			} else {
				sb.append(stmp);
			}

		}
		return sb.toString().toUpperCase();
	}

	/**
	 * Consumes two characters per byte, so input needs an even length; an odd length makes the
	 * last substring run past the end and throw. Example: "0AFF" gives 10, then 255, which is
	 * stored as byte -1.
	 */
	protected byte[] hex2byte(String hexStr) {
		ByteBuffer buff = ByteBuffer.allocate(hexStr.length() / 2);
		char[] charArray = hexStr.toCharArray();
		for (int i = 0; i < charArray.length; i += 2) {
			String sub = hexStr.substring(i, i + 2);
			Integer i1 = Integer.valueOf(sub, 16);
			byte b = i1.byteValue();
			buff.put(b);
		}
		return buff.array();
	}

	/**
	 * Builds wrap-content window params with a transparent pixel format and the given gravity.
	 */
	private WindowManager.LayoutParams getWinLayoutParams(int gravity) {
		WindowManager.LayoutParams winParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, 99, 0x00000048, PixelFormat.TRANSPARENT);
		winParams.gravity = gravity;

		return winParams;
	}
}
