/*
 * Shows a web page passed in the starting intent, either normally or in an "event" mode with no
 * action bar and a bottom close bar. onCreate reads the URL, title and event flag, lets initView
 * build the layout, then loads the page, routed through the app-to-web relay unless the URL opts
 * out, with a "cheader" header that later reloads reuse. onResume reports a screen parameter
 * through NClickUtil, and onActivityResult feeds file-chooser results back to the page or reloads
 * or closes it after other activities return.
 */
package jp.drasavia.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.views.DrasaviaWebView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

public class WebViewActivity extends BaseActivity {
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_LOGIN = 1;
	public static final int TYPE_FROM_GCM = 9;

	private String mTitle = null;

	public interface OnEventListener {
		boolean onUrlReload(String url);
	}

	private DrasaviaWebView mWebView;
	private ProgressBar mProgressBar;
	/**
	 * Pending file-chooser callback taken from the web view when request 2888 returns; cleared
	 * after one delivery so it is answered only once.
	 */
	private ValueCallback<Uri[]> uploadMessage;

	/**
	 * Filled once in onCreate and passed to every load here, so the reload after request 1 sends
	 * the same header.
	 */
	private Map<String, String> extraHeaders = new HashMap<String, String>();

	/**
	 * True only when the "WEB_EVENT" extra equals "Y" exactly; it hides the action bar and
	 * progress bar and shows the bottom close area.
	 */
	private boolean isEvent = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_in_top, R.anim.push_out_top);
		Intent intent = getIntent();
		String url = intent.getStringExtra("WEB_URL");
		mTitle = intent.getStringExtra("WEB_TITLE");
		isEvent = TextUtils.equals("Y", intent.getStringExtra("WEB_EVENT"));
		// initView runs before the action bar is touched and before the load, since both steps use
		// the views it binds.
		initView();
		try {
			if (!TextUtils.isEmpty(mTitle)) {
				getSupportActionBar().setTitle(mTitle);
			}
			if (isEvent) {
				getSupportActionBar().hide();
			}

			Uri uri = Uri.parse(url);
			// Any value of "apptoweblogin" other than "N", including none at all, sends the URL
			// through the relay; a URL ending in "?apptoweblogin=N" is loaded as given.
			if (!TextUtils.equals(uri.getQueryParameter("apptoweblogin"), "N")) {
				url = GlobalInfoPath.getURLtoRelayAppToWeb(url);
			}

			extraHeaders.put("cheader", DrasaviaUtil.getCertification());
			mWebView.loadUrl(url, extraHeaders);

			mWebView.setOnListener(new DrasaviaWebView.OnListener() {

				@Override
				public void onPageFinished(WebView view, String url) {
					// A title from the intent always wins; the page title is used only when none
					// was passed.
					if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(view.getTitle())) {
						WebViewActivity.this.getSupportActionBar().setTitle(view.getTitle());
					}

					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}
				}

				@Override
				public boolean onUrlLoading(WebView view, String url) {
					return true;
				}

				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if (!isEvent && mProgressBar != null) {
						mProgressBar.setProgress(newProgress);
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					DrasaviaWebView wv = (DrasaviaWebView) view;
					// Closes the activity when the view reports back-navigation and lands on this
					// one fixed address.
					if (wv.getActiveGoBack() && url.equals("https://id.service.example/reward/redierct/partner.nhn?serviceId=1&app=Y&relayfromapp=1")) {
						WebViewActivity.this.finish();
					}
					if (!isEvent && mProgressBar != null) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onPageError() {
				}

				@Override
				public boolean onConsoleMessage(ConsoleMessage cons) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		lcs();
	}

	/**
	 * A "WEB_LCS" extra of the right type wins; otherwise Constant.mailProcess values 1 and 3
	 * select AccountMailModify, any other value keeps Webview, and the value is reset to 0 so the
	 * next resume reports Webview unless it is set again.
	 */
	private void lcs() {
		NClickArea.LcsParamerter lcs = NClickArea.LcsParamerter.Webview;
		Serializable er = getIntent().getSerializableExtra("WEB_LCS");
		if (er != null && er instanceof NClickArea.LcsParamerter) {
			lcs = (NClickArea.LcsParamerter) er;
		} else {
			if (Constant.mailProcess == 3 || Constant.mailProcess == 1) {
				lcs = NClickArea.LcsParamerter.AccountMailModify;
			} else if (Constant.mailProcess == 1) {
				lcs = NClickArea.LcsParamerter.AccountMail;
			}
			Constant.mailProcess = 0;
		}
		NClickUtil.lcs(getApplicationContext(), lcs);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Teardown runs only when getTopActivity() returns an object of this class; otherwise the
		// cache, headers and web view are left as they are.
		if (getTopActivity().getClass().isInstance(this)) {

			DrasaviaWebView.clearCache(getApplicationContext());
			extraHeaders = null;

			if (mWebView != null) {
				mWebView.destroy();
				mWebView = null;
			}
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		setContentView(R.layout.webview_fullscreen);
		mWebView = (DrasaviaWebView) findViewById(R.id.drasavia_webview);
		mWebView.setWebViewActivity(this);
		mProgressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

		// Event mode hides the progress bar for good, since the progress callbacks also skip it,
		// and closes through the bottom area instead of the action bar.
		if (isEvent) {
			mProgressBar.setVisibility(View.GONE);
			findViewById(R.id.webview_bottom_close_layout).setVisibility(View.VISIBLE);
			LinearLayout v = (LinearLayout) findViewById(R.id.webview_bottom_close_area);
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					WebViewActivity.this.finish();
				}
			});

		} else {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			mWebView.setLayoutParams(param);
		}
		// Appends the app version token to the user agent in both modes, after the layout is set.
		mWebView.addUserAgentString("drasaviaUA/" + DrasaviaState.appVersion);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		DebugLog.v("###WEB onActivityResult", requestCode, resultCode, result);
		// Request 2888 returns from a file chooser: on Lollipop and later the pending callback
		// gets the parsed result and super runs afterwards; with no callback, or on older
		// versions, the method returns before super.
		if (requestCode == 2888) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				uploadMessage = mWebView.getUploadMessage();

				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, result));
					uploadMessage = null;
				} else {
					return;
				}

			} else {
				// 4.4以下は未実装
				return;
			}

		} else if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {

			// Both request codes act only on OK or cancel results: request 1 reloads the current
			// URL with the saved header, or closes when no URL is known, and request 9 just
			// closes.
			if (requestCode == 1) {
				if (mWebView == null || TextUtils.isEmpty(mWebView.getCurrentUrl())) {
					this.finish();
				} else {
					mWebView.loadUrl(mWebView.getCurrentUrl(), extraHeaders);
				}

			} else if (requestCode == 9) {
				this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, result);
	}
}
