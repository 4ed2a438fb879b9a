/*
 * Builds a two-button alert for a JavaScript confirm dialog. The positive button confirms the
 * pending result and the negative button cancels it. Both labels are localized strings in the
 * chosen language.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.R;

public class JsConfirmAlert extends JsAlert {

    public JsConfirmAlert(WebView webView, String message, com.pridalio.android.paycologin.LangType langType, JsResult result) {
        super(webView, message, langType, result);
    }

    @Override
    public AlertDialog createAlertDialog(Context context, final String message, final com.pridalio.android.paycologin.LangType langType) {
        String confirmLabel = getLocaleString(R.string.com_pridalio_android_paycologin_confirm);
        String cancelLabel = getLocaleString(R.string.com_pridalio_android_paycologin_cancel);

        // Non-cancelable, so the user must pick one of the two buttons, and the result is answered
        // unless JsAlert.dismiss() runs first.
        return new PaycoLoginAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirmJsResult();
                    }
                })
                .setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling tells the page the user declined, so its confirm() call
                        // returns false.
                        cancelJsResult();
                    }
                })
                .setCancelable(false)
                .create();
    }
}
