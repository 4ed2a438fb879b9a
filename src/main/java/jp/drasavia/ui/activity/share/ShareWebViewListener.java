/*
 * Callbacks that let a share screen follow page loads and errors, and decide for each URL whether
 * to intercept loading it.
 */
package jp.drasavia.ui.activity.share;

import android.webkit.WebView;

public interface ShareWebViewListener {

	public void onPageFinished(String url);

	public void onPageStarted(String url);

	public void onPageError(WebView webView, int errorCode, String description, String failingUrl);

	public boolean shouldOverrideUrlLoading(WebView view, String url);
}
