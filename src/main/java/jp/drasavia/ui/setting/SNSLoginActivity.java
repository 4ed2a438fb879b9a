/*
 * Runs an SNS login or account-linking flow inside a WebView and reports the outcome to the
 * calling activity through its result code. onCreate reads which of four flows to run, initView
 * wires the page listener and a JavaScript bridge, and loadUrl opens the matching start page. When
 * a page under the SNS login path finishes, its HTML is echoed to the console with a "JSON"
 * prefix, picked up in onConsoleMessage and handed to parse, which reads the server's JSON reply,
 * stores login data on success and finishes the activity.
 */
package jp.drasavia.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.views.DrasaviaWebView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class SNSLoginActivity extends BaseActivity {

	/**
	 * Result codes used here: RESULT_PAGE_CANCLE until a reply is parsed, then RESULT_PAGE_FAIL
	 * once parsing starts; parse replaces it with RESULT_OK or RESULT_CANCELED only on a 200
	 * reply.
	 */
	public static final int RESULT_PAGE_CANCLE = 100;
	public static final int RESULT_PAGE_FAIL = 101;

	/**
	 * Chosen by the caller through the "ACTIVITY_TYPE" extra; the LOGIN types alone show the login
	 * toast, while the MAPPING types send the stored access token with a "cheader" header and can
	 * send a guest on to the profile editor.
	 */
	public enum ViewType {
		LOGIN_FACEBOOK,
		LOGIN_TWITTER,
		MAPPING_FACEBOOK,
		MAPPING_TWITTER;
	}

	private DrasaviaWebView mWebView;
	private ProgressBar mProgressBar;
	private ViewType mCurrentView = ViewType.LOGIN_FACEBOOK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentView = (ViewType) getIntent().getSerializableExtra("ACTIVITY_TYPE");
		if (mCurrentView == null) {
			mCurrentView = ViewType.LOGIN_FACEBOOK;
		}
		// Set first so that leaving the page before any reply is parsed reports a cancel to the
		// caller.
		this.setResult(RESULT_PAGE_CANCLE);
		initView();
		loadUrl();
	}

	private void initView() {
		setContentView(R.layout.webview_fullscreen);
		mWebView = (DrasaviaWebView) findViewById(R.id.drasavia_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.addJavascriptInterface(new LoginCheckJavaScript(), "HTMLOUT");
		mWebView.setOnListener(new DrasaviaWebView.OnListener() {

			@Override
			public void onPageFinished(WebView view, String url) {
				if (view != null && view.getTitle() != null) {
					SNSLoginActivity.this.getSupportActionBar().setTitle(view.getTitle());
				}
				// Here the path may appear anywhere in the URL, while onConsoleMessage needs the
				// scheme-less URL to start with it; the view is hidden so the raw reply is not
				// shown, and the script logs the whole html element behind a "JSON" marker.
				if (url.indexOf(GlobalInfoPath.getUrlToSNSLogin()) >= 0) {
					view.setVisibility(View.GONE);
					view.loadUrl("javascript:console.log('JSON'+document.getElementsByTagName('html')[0].innerHTML);");
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean onUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mProgressBar != null) {
					mProgressBar.setProgress(newProgress);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageError() {
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage cons) {
				String pageUrl = mWebView != null ? mWebView.getUrl() : null;
				// urlToSNSLogin carries no scheme, so the page's scheme is dropped before comparing.
				if (pageUrl != null && pageUrl.replaceFirst("^https?://", "").startsWith(GlobalInfoPath.getUrlToSNSLogin()) && cons.message().startsWith("JSON")) {
					// Drops the four-character "JSON" marker; what remains is page markup, whose
					// tags parse strips.
					SNSLoginActivity.this.parse(cons.message().substring(4), true);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		mProgressBar = null;
		super.onDestroy();
	}

	private void loadUrl() {

		if (mCurrentView == ViewType.LOGIN_FACEBOOK) {
			mWebView.loadUrl(GlobalInfoPath.getURLtoFacebookLogin(true));
		} else if (mCurrentView == ViewType.LOGIN_TWITTER) {
			mWebView.loadUrl(GlobalInfoPath.getURLtoTwitterLogin(true));
		} else if (mCurrentView == ViewType.MAPPING_FACEBOOK) {
			Map<String, String> extraHeader = new HashMap<String, String>();
			extraHeader.put("cheader", DrasaviaUtil.getCertification());
			// The token is appended after "&", so the mapping URL is treated as one that already
			// carries a query string.
			mWebView.loadUrl(GlobalInfoPath.getUrlToFacebookMapping() + "&accessToken=" + GlobalInfoUser.accessToken, extraHeader);
		} else if (mCurrentView == ViewType.MAPPING_TWITTER) {
			Map<String, String> extraHeader = new HashMap<String, String>();
			extraHeader.put("cheader", DrasaviaUtil.getCertification());
			mWebView.loadUrl(GlobalInfoPath.getUrlToTwitterMapping() + "&accessToken=" + GlobalInfoUser.accessToken, extraHeader);
		}
	}

	/**
	 * Registered under the name "HTMLOUT"; showHTML sends whatever markup the page passes into the
	 * same parse path as the console route.
	 */
	class LoginCheckJavaScript {

		public void showHTML(String html) {
			SNSLoginActivity.this.parse(html, true);
		}
	}

	/**
	 * With bFlag true every tag is removed, each match running from "<" to the nearest ">" with no
	 * "<" inside, e.g. "<pre>{\"result\":200}</pre>" becomes "{\"result\":200}". A reply without
	 * "result", or any JSON error, leaves the result at RESULT_PAGE_FAIL and keeps the activity
	 * open.
	 */
	private void parse(String json, Boolean bFlag) {
		if (bFlag) {
			json = json.replaceAll("<[^<]+?>", "");
		}
		this.setResult(RESULT_PAGE_FAIL);
		try {
			DebugLog.v("parse ");
			JSONObject jobj = new JSONObject(json);
			if (jobj.has("result")) {
				if (jobj.getInt("result") == 200) {
					boolean isReminder = false;

					// "isPreRegisted" is compared as the string "true"; in that case nothing is
					// stored and the caller gets RESULT_CANCELED with the stripped JSON under
					// "json".
					if (jobj.getJSONObject("data").getString("isPreRegisted").equals("true")) {
						Intent intent = new Intent();
						intent.putExtra("json", json);
						this.setResult(RESULT_CANCELED, intent);
					} else {
						// a guest who links an SNS account is sent on to edit the profile
						if (GlobalInfoUser.isGuest && (mCurrentView == ViewType.MAPPING_FACEBOOK || mCurrentView == ViewType.MAPPING_TWITTER)) {
							isReminder = true;
						}
						if (jobj.has("common") && jobj.getJSONObject("common").has("accessToken")) {
							GlobalInfoUser.setAccessToken(this, jobj.getJSONObject("common").getString("accessToken"));
						}
						if (jobj.has("data")) {
							GlobalInfoUser.setLoginInfo(this, jobj.getJSONObject("data"));
						}
						this.setResult(RESULT_OK);
						if (mCurrentView == ViewType.LOGIN_FACEBOOK || mCurrentView == ViewType.LOGIN_TWITTER) {
							ToastUtil.show(R.string.toast_login);
						}

						// Runs after the token and login info are stored, whichever of the four
						// flows is active.
						LoginManager.instance.upGradeAccount();
						if (isReminder) {
							Intent intent = new Intent(this, ModifyPersonInfoActivity.class);
							intent.putExtra("json", json);
							// The profile editor is started before the finish below and receives
							// the same stripped JSON.
							startActivityForResult(intent, 32);
						}
					}
					this.finish();

				} else {
					// For a non-200 result the server message is shown and the activity closes
					// when the dialog is dismissed, while the caches are cleared straight away.
					PopupDialog.create(this).setEnableCancel(true, true, false).setContent(jobj.getString("message")).setButton(R.string.ok)
							.setDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									SNSLoginActivity.this.finish();
								}
							}).show();
					this.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears this view's cache, disk files included, and then the cache cleared through
	 * DrasaviaWebView's static helper.
	 */
	private void clear() {
		if (mWebView != null) {
			mWebView.clearCache(true);
		}
		DrasaviaWebView.clearCache(this);
	}
}
