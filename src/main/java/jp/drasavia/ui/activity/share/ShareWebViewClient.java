/*
 * Relays WebView callbacks from the share activity to an optional listener, and closes the
 * activity when a loaded URL shows a share has been completed. Page start, finish and error events
 * are forwarded only when a listener is set, and URL loading decisions go to the listener or fall
 * back to the default behaviour. On an error the activity's showError runs and the view is cleared
 * before the listener is told.
 */
package jp.drasavia.ui.activity.share;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShareWebViewClient extends WebViewClient{

	private ShareWebViewActivity	mWebViewActivity;
	private ShareWebViewListener 	mWebViewListener;
	/**
	 * Defaults to true; read in onPageStarted and exposed through its getter and setter.
	 */
	private boolean isShowWaitingProgress = true;

	public ShareWebViewClient(ShareWebViewActivity webViewActivity){
		mWebViewActivity = webViewActivity;
	}

	public void setSearchWebViewListener(ShareWebViewListener webViewListener){
		mWebViewListener = webViewListener;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		if(isShowWaitingProgress && mWebViewActivity != null){
		}

		if(mWebViewListener != null){
			mWebViewListener.onPageStarted(url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if(mWebViewActivity != null){
		}

		if(mWebViewListener != null){
			mWebViewListener.onPageFinished(url);
		}

		// close once the share has been completed
		if (url.indexOf("m.facebook.com/story.php") > -1) {
			mWebViewActivity.finish();
		}
		else if (url.indexOf("twitter.com/intent/tweet/complete") > -1) {
			mWebViewActivity.finish();
		}
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		if(mWebViewActivity != null){
			mWebViewActivity.showError(webView, errorCode, description, failingUrl);
		}

		// Cleared after the activity's showError and before the listener hears of the error.
		webView.clearView();

		if(mWebViewListener != null){
			mWebViewListener.onPageError(webView, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// the handler is neither proceeded nor cancelled
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// With no listener, the platform default decides whether the WebView loads the URL itself.
		return mWebViewListener != null ? mWebViewListener.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
	}

	public boolean isShowWaitingProgress() {
		return isShowWaitingProgress;
	}

	public void setShowWaitingProgress(boolean isShowWaitingProgress) {
		this.isShowWaitingProgress = isShowWaitingProgress;
	}

}
