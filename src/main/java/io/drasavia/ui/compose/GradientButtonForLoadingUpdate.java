/*
 * Captures every argument of ComposeWidgets.gradientButtonForLoading. Invoking it with a Composer
 * calls that composable again with the same label, sizes, index, count and player.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.player.video.DailyBonusAdAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GradientButtonForLoadingUpdate implements Function2 {

    public final String label;

    public final long width;

    public final long height;

    public final long padding;

    public final int index;

    public final int count;

    public final DailyBonusAdAction player;

    public final int flags;

    public GradientButtonForLoadingUpdate(String label, long width, long height, long padding, int index, int count, DailyBonusAdAction player, int flags) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.index = index;
        this.count = count;
        this.player = player;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming mask is ignored, and the stored flags with bit 0 set drive the call
        // instead. For example, 0 becomes 1, which marks the call as forced before
        // updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DailyBonusAdAction player1 = this.player;
        ComposeWidgets.gradientButtonForLoading(this.label, this.width, this.height, this.padding, this.index, this.count, player1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
