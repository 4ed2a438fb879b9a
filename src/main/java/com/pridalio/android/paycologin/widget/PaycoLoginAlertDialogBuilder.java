/*
 * Extends the platform AlertDialog.Builder with a fixed light Holo theme and replaces the standard
 * message area with a styled, padded TextView. Each setMessage variant creates that TextView from
 * the stored context, applies the library text style, the gravity and four padding dimensions, and
 * installs it with setView. The message therefore becomes the dialog's custom view. create and
 * show only delegate to the parent.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;

public class PaycoLoginAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Used to build the message TextView and read its padding dimensions; set once in the
     * constructor.
     */
    public Context context;

    public PaycoLoginAlertDialogBuilder(Context context) {
        super(context, AlertDialog.THEME_HOLO_LIGHT);
        this.context = context;
    }

    @Override
    public AlertDialog create() {
        return super.create();
    }

    @Override
    public AlertDialog show() {
        return super.show();
    }

    @Override
    public PaycoLoginAlertDialogBuilder setMessage(int messageId) {
        // Centers the text by default; the two-argument form accepts any Gravity flags.
        return setMessage(messageId, Gravity.CENTER);
    }

    public PaycoLoginAlertDialogBuilder setMessage(int messageId, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
        tv.setText(messageId);
        tv.setGravity(gravity);
        tv.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom)
        );
        // The message lives in the custom view, so a later setView call on this builder replaces
        // it, and calling setMessage twice keeps only the last text.
        super.setView(tv);
        return this;
    }

    public PaycoLoginAlertDialogBuilder setMessage(String message) {
        // Same as the resource-id form but takes the text directly, also centered by default.
        return setMessage(message, Gravity.CENTER);
    }

    public PaycoLoginAlertDialogBuilder setMessage(String message, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
        tv.setText(message);
        tv.setGravity(gravity);
        tv.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right),
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom)
        );
        super.setView(tv);
        return this;
    }

}
