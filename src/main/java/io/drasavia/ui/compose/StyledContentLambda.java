/*
 * Stores the inputs of DrasaviaButton.TextButton. When invoked with a Composer, it calls that
 * composable again with those inputs and the stored masks.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for DrasaviaButton.TextButton, carrying text, modifier, colors, style, background,
 * border and click handler.
 */
public final class StyledContentLambda implements Function2 {

    public final String text;

    public final Modifier modifier;

    public final long color;

    public final int style;

    public final long background;

    public final long border;

    public final int flags;

    public final Function0 onClick;

    public final int flags1;

    public final int flags2;

    /**
     * Three int masks arrive in the order flags, flags1, flags2, and each plays a different role
     * in the call below.
     */
    public StyledContentLambda(String text, Modifier modifier, long color, int style, long background, long border, int flags, Function0 onClick, int flags1, int flags2) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.background = background;
        this.border = border;
        this.flags = flags;
        this.onClick = onClick;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags1 is the changed mask and gets bit 0 set; for example, 12 becomes 13. flags stays a
        // plain argument placed ahead of onClick.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        Function0 onClick1 = this.onClick;
        int flags2 = this.flags2;
        // flags2 is passed last without adjustment, after the Composer and the changed mask.
        DrasaviaButton.TextButton(this.text, this.modifier, this.color, this.style, this.background, this.border, this.flags, onClick1, composer, updateChangedFlags, flags2);
        return Unit.INSTANCE;
    }
}
