/*
 * Re-runs one of two composables with a stored changed mask. Kind 0 calls
 * DrasaviaSpacer.ObserveLifecycleEvent, and any other kind calls
 * ComicPreviewScreenKt.comicFloatingButton, both with the same block.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.screens.preview.ComicPreviewScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualContentLambda implements Function2 {

    public final int kind;

    public final Function1 block;

    public final int flags;

    /**
     * The arguments arrive in the order flags, kind, block, which differs from the field order, so
     * callers must keep to that sequence.
     */
    public DualContentLambda(int flags, int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is OR-ed in to force the callee to run; for example, stored flags 4 become
                // 5 before updateChangedFlags adjusts them. The Integer cast above still requires
                // obj2 to be an Integer, even though its value is never used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DrasaviaSpacer.ObserveLifecycleEvent(this.block, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComicPreviewScreenKt.comicFloatingButton(this.block, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
