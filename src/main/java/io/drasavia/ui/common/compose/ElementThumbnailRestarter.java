/*
 * Re-invokes one of two composables with the arguments captured at construction:
 * GridContentKt.elementThumbnail for variant 0 and ComposeVideoPlayerKt.ProgressDuration for any
 * other value.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.item.ElementItem;
import io.drasavia.ui.player.video.ComposeVideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElementThumbnailRestarter implements Function2 {
    public final int $$changed;
    public final int variant;
    /**
     * Its type depends on the variant: an ElementItem for 0 and a BoxScopeInstance for any other
     * value, so a mismatch fails the cast.
     */
    public final Object element;
    public final float height;
    public final float width;

    public ElementThumbnailRestarter(float f, float f2, int i, int i2, Object obj) {
        this.variant = i2;
        this.element = obj;
        this.width = f;
        this.height = f2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {

            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, so the repeated call
                // sees them with that bit on; the incoming int is unboxed and ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GridContentKt.elementThumbnail((ElementItem) this.element, this.width, this.height, composer, updateChangedFlags);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float f = this.width;
                float f2 = this.height;
                // Width and height go in the same order as in the elementThumbnail branch.
                ComposeVideoPlayerKt.ProgressDuration((BoxScopeInstance) this.element, f, f2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
