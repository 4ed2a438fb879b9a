/*
 * Stateless dialog click listener that forwards every click, with its dialog and button index, to
 * a static TJSplitWebView handler.
 */
package adapters;

import android.content.DialogInterface;

import com.tapjoy.TJSplitWebView;

public final class WebViewDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TJSplitWebView.a(dialog, which);
    }
}
