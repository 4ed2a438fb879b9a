/*
 * Builds a single-button alert for a JavaScript dialog whose only outcome is confirmation, using
 * the shared builder and a localized confirm label.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.R;

public class JsCheckAlert extends JsAlert {

    public JsCheckAlert(WebView webView, String message, com.pridalio.android.paycologin.LangType langType, JsResult result) {
        super(webView, message, langType, result);
    }

    @Override
    public AlertDialog createAlertDialog(Context context, final String message, final com.pridalio.android.paycologin.LangType langType) {
        String confirmLabel = getLocaleString(R.string.com_pridalio_android_paycologin_confirm);

        // Not cancelable, so a back press or an outside touch cannot close it, and the result is
        // resolved only by the button or by JsAlert.dismiss().
        return new PaycoLoginAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Answers the pending result as confirmed; AlertDialog buttons close the
                        // dialog themselves.
                        confirmJsResult();
                    }
                })
                .setCancelable(false)
                .create();
    }
}
