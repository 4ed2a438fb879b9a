/*
 * Acts when a dialog is dismissed, with the action chosen by kind. Kinds 0 to 3 each treat the
 * target as an optional Function0 and invoke it. Every other kind, negative values included,
 * passes the target and the dismissed dialog to NativeAdPresenter.b.
 */
package io.drasavia.ui.component;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

import kotlin.jvm.functions.Function0;

/** Shared dialog dismiss listener; {@code kind} selects which body runs. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                Function0 callback = (Function0) this.target;
                // A null target is allowed for these kinds and means no callback runs. The four
                // cases behave identically and differ only in their kind value.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                Function0 callback = (Function0) this.target;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                Function0 callback = (Function0) this.target;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 3: {
                Function0 callback = (Function0) this.target;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default:
                // The target must be a NativeAdPresenter here, or the cast throws
                // ClassCastException.
                NativeAdPresenter.b((NativeAdPresenter) this.target, dialogInterface);
                return;
        }
    }
}
