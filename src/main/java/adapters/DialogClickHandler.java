/*
 * Sends a dialog button click, with the dialog and the pressed button index, to one of four
 * handlers picked by kind. Kinds 0 to 2 are fixed, and every other kind treats the target as a
 * NativeAdPresenter, so the target's type must match the kind.
 */
package adapters;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.tapjoy.TJSplitWebView;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((TJSplitWebView) target).b(dialog, which);
                return;
            case 1:
                DeviceAuthDialog.d((DeviceAuthDialog) target, dialog, which);
                return;
            case 2:
                // Here the target is a LoginManager, passed to a static method on
                // LoginButton.LoginClickListener.
                LoginButton.LoginClickListener.a((LoginManager) target, dialog, which);
                return;
            default:
                NativeAdPresenter.a((NativeAdPresenter) target, dialog, which);
                return;
        }
    }
}
