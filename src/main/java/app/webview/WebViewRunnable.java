/*
 * Runnable that passes a stored WebView to q.a or S1_2.a, picked by the kind code set at
 * construction.
 */
package app.webview;

import android.webkit.WebView;

import com.elvovia.ad.internal.view.q;
import com.inmobi.media.S1_2;

public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final WebView webView;

    public WebViewRunnable(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                q.a(this.webView);
                return;
            // Any kind other than 0 goes to S1_2.a.
            default:
                S1_2.a(this.webView);
                return;
        }
    }
}
