/*
 * One click listener class serving five controls of a TJSplitWebView: kind picks which of its
 * handlers a, b, c, d or e receives the clicked view, and any kind above 3 falls through to e.
 */
package adapters;

import android.view.View;

import com.tapjoy.TJSplitWebView;

public final class SplitWebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TJSplitWebView webView;

    public SplitWebViewClickListener(TJSplitWebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                webView.a(v);
                return;
            case 1:
                webView.b(v);
                return;
            case 2:
                webView.c(v);
                return;
            case 3:
                webView.d(v);
                return;
            default:
                webView.e(v);
                return;
        }
    }
}
