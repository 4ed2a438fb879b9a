/*
 * Component contract that fills a WebViewFragment's injected members, called at most once per
 * fragment instance.
 */
package io.drasavia.ui.webview;

public interface WebViewFragment_GeneratedInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
