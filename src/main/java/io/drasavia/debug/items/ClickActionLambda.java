/*
 * Wraps a one-argument callback as a no-argument click handler. The handler calls the callback
 * with a constant picked by variant: a Boolean for variants 0 to 4, and a share target from 5 on.
 */
package io.drasavia.debug.items;

import io.drasavia.share.ShareManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    /**
     * The variant fixes the type of the value passed, so the callback must accept Boolean for
     * variants 0 to 4 and ShareManager.ShareTarget for any other variant.
     */
    public final Function1 callback;

    public ClickActionLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0, 1 and 2 behave the same way, and each passes TRUE.
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // Variants 3 and 4: the viewer setting's auto/fixed radio choice (setIsSelectedAuto);
                // from 5 on: the share sheet's target buttons (onSelect).
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(ShareManager.ShareTarget.LINE);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(ShareManager.ShareTarget.FACEBOOK);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(ShareManager.ShareTarget.LINK_COPY);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(ShareManager.ShareTarget.X);
                return Unit.INSTANCE;
            // Variant 9 lands here, and so does any variant above 9 or below 0; each passes
            // INSTAGRAM.
            default:
                this.callback.invoke(ShareManager.ShareTarget.INSTAGRAM);
                return Unit.INSTANCE;
        }
    }
}
