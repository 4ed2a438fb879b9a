/*
 * Opens a Twitter or Facebook share page in a web view, built from intent extras, and closes
 * itself when a loaded URL matches a finish pattern. The listener callbacks share the isError
 * flag: a page start clears it, an error sets it, and the page finish hides or shows the web view
 * by it. The progress bar tracks load progress and is hidden when a page finishes.
 */
package jp.drasavia.ui.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.ui.activity.share.data.IShareConstant;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.views.DrasaviaWebView;

public class ShareActivity extends BaseActivity implements IShareConstant{
	protected Context mContext = this;

	protected DrasaviaWebView mWebView;

	private boolean isError = false;

	private ProgressBar mProgressBar;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		setContentView(R.layout.share_layout);

		isError = false;

		mWebView = (DrasaviaWebView)findViewById(R.id.share_wb);
		mProgressBar = (ProgressBar)findViewById(R.id.share_progressbar);
		mWebView.setOnListener(new DrasaviaWebView.OnListener() {
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap arg2) {
				isError = false;
				if(mProgressBar!=null) mProgressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageError() {
				isError = true;
			}
			@Override
			public void onPageFinished(WebView webView, String url) {
				getSupportActionBar().setTitle(webView.getTitle());

				if(isError){
					hideWebView();
				}else{
					mWebView.setVisibility(View.VISIBLE);
				}

				if(mProgressBar!=null) mProgressBar.setVisibility(View.GONE);

				// Matching is a plain substring search, so these paths end the activity whatever
				// the scheme or query string.
				if(url.indexOf("m.facebook.com/story.php")>-1){
					ShareActivity.this.finish();
				}
				else if (url.indexOf("twitter.com/intent/tweet/complete")>-1){
					ShareActivity.this.finish();
				}
				else if(url.indexOf("facebook.com/dialog/return/close")>-1){
					ShareActivity.this.finish();
				}
			}
			@Override
			public boolean onConsoleMessage(ConsoleMessage arg0) {
				return false;
			}
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if(mProgressBar!=null) mProgressBar.setProgress(newProgress);
			}
			@Override
			public boolean onUrlLoading(WebView webView, String url) {
				return true;
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			}
		});
		// The launching intent must carry extras. shareType chooses the service, and shareUrl is
		// the link to share.
		loadUrl(getShareUrl(getIntent().getExtras().getString("shareType"), getIntent().getExtras().getString("shareUrl")));

		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	/**
	 * URL-encodes the text and link as UTF-8 after turning a missing text into empty and giving a
	 * missing link a default. Twitter gets the text, and Facebook gets the link. Any other
	 * shareType yields an empty string, which loadUrl still hands to the web view, since it skips
	 * only null and file: URLs.
	 */
	private String getShareUrl(String _shareType, String _shareUrl){
		String result = "";

		String shareText = getIntent().getStringExtra("shareText");
		if(shareText==null) shareText="";

		if(_shareUrl==null) _shareUrl = "http://portal.example";

		try {
			shareText = URLEncoder.encode(shareText, "utf-8");
			_shareUrl = URLEncoder.encode(_shareUrl, "utf-8");
		} catch (UnsupportedEncodingException e) { }

		if("TWITTER".equals(_shareType)){
			result = String.format("https://twitter.com/share?url=%s&text=%s","",shareText);
		}
		else if("FACEBOOK".equals(_shareType)){
			result = String.format("https://m.facebook.com/sharer.php?u=%s",_shareUrl);
		}

		return result;

	}

	@Override
	protected void onDestroy() {
		// Releases the web view and clears the field before the base class tears down the
		// activity.
		if(mWebView!=null){
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item){
		// Any options item, the up arrow included, first steps back in web history. The default
		// handling runs only when there is no history left.
		if(mWebView!=null && mWebView.canGoBack()){
			mWebView.goBack();
			return true;
		}
		else{
			return super.onOptionsItemSelected(item);
		}
	}

	public void loadUrl(String _url){
		// Null and file: URLs are never loaded, so no local file reaches this view.
		if(_url!=null && !_url.startsWith("file:")){
			mWebView.loadUrl(_url);
		}
	}

	public void hideWebView(){
		mWebView.setVisibility(View.INVISIBLE);
	}
}
