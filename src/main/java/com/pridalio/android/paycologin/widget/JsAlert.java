/*
 * Wraps a WebView JavaScript dialog result in a native alert and makes sure that result is
 * answered at most once. The static helpers build a subclass and call show(). When a Context is
 * available, show() displays the dialog from the subclass's createAlertDialog. Otherwise it
 * cancels the result at once and returns null. Button handlers call confirmJsResult or
 * cancelJsResult, and dismiss() cancels whatever is still pending before closing the dialog.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.util.AuthLocaleUtils;

public abstract class JsAlert {

    private AlertDialog mAlertDialog;
    private final Context mContext;
    private final String mMessage;
    private final com.pridalio.android.paycologin.LangType mLangType;
    /**
     * Set to null after the first confirm or cancel, so any later call to either method does
     * nothing.
     */
    private JsResult mJsResult;

    public JsAlert(WebView webView, final String message, final com.pridalio.android.paycologin.LangType langType, final JsResult result) {
        // A null WebView leaves the Context null, which makes show() cancel instead of displaying
        // and makes getLocaleString return an empty string.
        mContext = webView != null ? webView.getContext() : null;
        mMessage = message;
        mLangType = langType;
        mJsResult = result;
    }

    /**
     * Returns null when the WebView was null, so callers must check before calling dismiss().
     */
    public static JsAlert showCheckAlert(final WebView webView, final String message, final com.pridalio.android.paycologin.LangType langType, final JsResult result) {
        return new JsCheckAlert(webView, message, langType, result).show();
    }

    public static JsAlert showConfirmAlert(final WebView webView, final String message, final com.pridalio.android.paycologin.LangType langType, final JsResult result) {
        return new JsConfirmAlert(webView, message, langType, result).show();
    }

    private void dismissAlertDialog() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        mAlertDialog = null;
    }

    public void cancelJsResult() {
        if (mJsResult == null) {
            return;
        }

        mJsResult.cancel();
        mJsResult = null;
    }

    public void confirmJsResult() {
        if (mJsResult == null) {
            return;
        }

        mJsResult.confirm();
        mJsResult = null;
    }

    /**
     * Cancelling first means a result already confirmed by a button stays confirmed, while one
     * still pending is cancelled rather than left unanswered.
     */
    public void dismiss() {
        cancelJsResult();
        dismissAlertDialog();
    }

    public String getLocaleString(int resId) {
        if (mContext == null) {
            return "";
        }
        return AuthLocaleUtils.getStringLocaleLang(mContext, mLangType, resId);
    }

    abstract public AlertDialog createAlertDialog(Context context, String message, com.pridalio.android.paycologin.LangType langType);

    private JsAlert showAlertDialog() {
        // The subclass builds the dialog and gets its labels through getLocaleString, which uses
        // the mContext and mLangType set in the constructor.
        mAlertDialog = createAlertDialog(mContext, mMessage, mLangType);
        mAlertDialog.show();
        return this;
    }

    public JsAlert show() {
        if (mContext == null) {
            cancelJsResult();
            return null;
        }

        return showAlertDialog();
    }
}
