/*
 * Restart callback that re-runs CommentListItemKt.authorAvatar with a captured width, label,
 * modifier and height. It forces bit 0 on the captured changedFlags and passes them through
 * updateChangedFlags, while defaultFlags is passed through unchanged.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedTextLambda implements Function2 {
    public final int changedFlags;
    public final float height;
    public final String label;
    public final Modifier modifier;
    public final float width;
    /**
     * Kept apart from changedFlags because it marks which arguments were defaulted, and it must
     * reach the callee as given, without the force bit.
     */
    public final int defaultFlags;
    public SpacedTextLambda(float width, String label, Modifier modifier, float height, int changedFlags, int defaultFlags) {
        this.width = width;
        this.label = label;
        this.modifier = modifier;
        this.height = height;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        float width = this.width;
        String label = this.label;
        Modifier modifier = this.modifier;
        float height = this.height;
        int flags = this.changedFlags;
        int defaultFlags = this.defaultFlags;
        // Argument order is width, label, modifier, height, composer, forced flags, defaults;
        // swapping width and height would still compile, since both are floats.
        CommentListItemKt.authorAvatar(width, label, modifier, height, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
