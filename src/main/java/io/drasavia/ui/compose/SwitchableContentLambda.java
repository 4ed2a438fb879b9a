/*
 * Calls either the Indicator method or the Divider method on a stored TextButtonContent, passing
 * the modifier, weight, color and two masks. This lets one class serve both composables.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContentLambda implements Function2 {

    public final int kind;

    public final TextButtonContent content;

    public final Modifier modifier;

    public final float weight;

    public final long color;

    public final int flags;

    public final int flags1;

    /**
     * kind comes last among the arguments but selects the branch: 0 picks Indicator, and any other
     * value, such as 1 or -1, picks Divider.
     */
    public SwitchableContentLambda(TextButtonContent content, Modifier modifier, float weight, long color, int flags, int flags1, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.weight = weight;
        this.color = color;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which of the two composables is recomposed
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags gets bit 0 set, so 6 becomes 7, while flags1 goes through unchanged as the
                // last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                long color1 = this.color;
                int flags2 = this.flags1;
                // content is dereferenced directly, so a null content throws NullPointerException
                // here.
                this.content.Indicator(this.modifier, this.weight, color1, composer, updateChangedFlags, flags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                long color2 = this.color;
                int flags3 = this.flags1;
                // This branch mirrors the one above, with the same flag handling and argument
                // order, but calls Divider instead.
                this.content.Divider(this.modifier, this.weight, color2, composer2, updateChangedFlags2, flags3);
                return Unit.INSTANCE;
        }
    }
}
