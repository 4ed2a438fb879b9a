package io.drasavia.debug.items;

import io.drasavia.ui.main.account.setting.viewer.ViewerSettingScreenKt;
import io.drasavia.ui.screens.mylist.share.MyListShareViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one click handler against the captured callback. Variants 0 to 2 call it directly with
 * TRUE.
 */
public final class ClickActionLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final Function1 $callback;

    public ClickActionLambda(Function1 function1, int i) {
        this.variant = i;
        this.$callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // From variant 3 on, the work is delegated to screen helpers, and their return
                // value is passed through.
                return ViewerSettingScreenKt.invokeWithTrue(this.$callback);
            case 4:
                return ViewerSettingScreenKt.invokeWithFalse(this.$callback);
            case 5:
                return MyListShareViewKt.invokeShareLine(this.$callback);
            case 6:
                return MyListShareViewKt.invokeShareFacebook(this.$callback);
            case 7:
                return MyListShareViewKt.invokeShareLinkCopy(this.$callback);
            case 8:
                return MyListShareViewKt.invokeShareX(this.$callback);
            // Every variant above 8, and any negative one, ends in the Instagram share.
            default:
                return MyListShareViewKt.invokeShareInstagram(this.$callback);
        }
    }
}
