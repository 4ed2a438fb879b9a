/*
 * Adapts a stored no-argument action into a Function0 whose invoke behaviour is fixed by an
 * integer chosen at construction. Kinds 0 to 10 call the action directly and yield Unit. Higher
 * kinds pass the action to helper functions in ExtensionDrasaviaComposeKt and return whatever
 * those helpers return.
 */
package io.drasavia.ui.screens.home.compose;

import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeActionWrapper implements Function0 {
    // selects how the wrapped action is run
    public final int kind;
    /**
     * Cases 0 through 10 call invoke on this directly, so a null action fails there with a
     * NullPointerException when invoke runs, not at construction.
     */
    public final Function0 $action;

    public ComposeActionWrapper(Function0 action, int kind) {
        this.kind = kind;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 10 all take the same direct path and kinds 11 through 15 each map to one
        // helper; any other value, such as 16 or -1, falls through to runDelayedClick.
        switch (this.kind) {
            case 0:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 11:
                // From this case on, the helper's return value is handed back unchanged instead of
                // Unit.
                return ExtensionDrasaviaComposeKt.runClick(this.$action);
            case 12:
                return ExtensionDrasaviaComposeKt.runNoRippleClick(this.$action);
            case 13:
                return ExtensionDrasaviaComposeKt.runSingleClick(this.$action);
            case 14:
                return ExtensionDrasaviaComposeKt.runDebouncedClick(this.$action);
            case 15:
                return ExtensionDrasaviaComposeKt.runThrottledClick(this.$action);
            default:
                return ExtensionDrasaviaComposeKt.runDelayedClick(this.$action);
        }
    }
}
