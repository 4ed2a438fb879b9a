/*
 * A two-argument composable callback (composer, changed flags) that runs one of two composables
 * again with the changed flags captured when it was built. Kind 0 calls DebugActivity.Container,
 * and any other kind calls DebugAccountManagerUi.debugAccountListView.
 */
package io.drasavia.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.debug.items.DebugAccountManagerUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugAccountListUpdate implements Function2 {

    public final int kind;
    public final DebugActivity activity;
    public final int changedFlags;

    /**
     * The parameters come in the order activity, changed flags, kind, while the fields list kind
     * first.
     */
    public DebugAccountListUpdate(DebugActivity debugActivity, int i, int i2) {
        this.kind = i2;
        this.activity = debugActivity;
        this.changedFlags = i;
    }

    public final Object invoke(
            Object obj,
            Object obj2
    ) {
        DebugActivity debugActivity = activity;
        int i = changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = DebugActivity.debugStability;
                // The captured flags get their lowest bit set and go through updateChangedFlags
                // before the call.
                debugActivity.Container(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                DebugAccountManagerUi.debugAccountListView(debugActivity, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
