/*
 * Captures the callbacks and changed flags of one centerAlignedTopAppBar call and replays them
 * from invoke, which receives the Composer and an integer it does not use.
 */
package io.drasavia.ui.screens.inbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the top app bar when its scope is recomposed
public final class InboxTopAppBarWrapper implements Function2 {
    public final Function0 actionCallback;
    public final int changed;
    public final Function0 navigationCallback;

    public InboxTopAppBarWrapper(int changed, Function0 navigationCallback, Function0 actionCallback) {
        this.navigationCallback = navigationCallback;
        this.actionCallback = actionCallback;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into changed sets the low bit, which centerAlignedTopAppBar passes on to
        // shouldExecute as dirty & 1.
        InboxTopAppBar.centerAlignedTopAppBar(this.navigationCallback, this.actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
