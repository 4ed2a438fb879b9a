/*
 * Replays a call to EventPopupFirstTicketPage whenever the Compose runtime restarts that scope. It
 * reuses the resource id, title, message, button labels, dismiss flag and confirm callback
 * captured from the earlier call.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FirstTicketPopupLambda implements Function2 {

    public final int resId;
    public final String title;
    public final String message;
    public final String[] buttons;
    public final boolean dismissable;
    public final Function0 onConfirm;
    public final int changedFlags;
    public final int defaultFlags;

    public FirstTicketPopupLambda(
            int resId,
            String title,
            String message,
            String[] buttons,
            boolean dismissable,
            Function0 onConfirm,
            int changedFlags,
            int defaultFlags
    ) {
        this.resId = resId;
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.dismissable = dismissable;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only dereferenced, so a null fails at once. The flags passed on are
        // derived from the stored changedFlags with bit 0 set; for example, 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags goes through unchanged, unlike changedFlags.
        EventPopupFirstTicketKt.EventPopupFirstTicketPage(this.resId, this.title, this.message, this.buttons, this.dismissable, this.onConfirm, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
