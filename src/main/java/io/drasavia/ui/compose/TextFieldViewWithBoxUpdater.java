/*
 * Captures thirteen inputs of ExComposeTextKt.TextFieldViewWithBox, among them two
 * android.graphics.Rect values and a click handler. It calls that composable with them when
 * invoked with a Composer.
 */
package io.drasavia.ui.compose;

import android.graphics.Rect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldViewWithBoxUpdater implements Function2 {

    public final String text;

    public final int color;

    public final long background;

    public final long textColor;

    public final Rect padding;

    public final Rect margin;

    public final int style;

    public final boolean enabled;

    public final boolean selected;

    public final int flags;

    public final Function0 onClick;

    public final int flags1;

    public final int flags2;

    /**
     * flags is an ordinary argument, while flags1 and flags2 are the two changed masks fed to the
     * call.
     */
    public TextFieldViewWithBoxUpdater(String text, int color, long background, long textColor, Rect padding, Rect margin, int style, boolean enabled, boolean selected, int flags, Function0 onClick, int flags1, int flags2) {
        this.text = text;
        this.color = color;
        this.background = background;
        this.textColor = textColor;
        this.padding = padding;
        this.margin = margin;
        this.style = style;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
        this.onClick = onClick;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0; for example, a flags1 value of 2 becomes 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        // The second mask goes through updateChangedFlags without bit 0 being forced on, so its
        // force bit stays as stored.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        String text1 = this.text;
        int flags = this.flags;
        Function0 onClick1 = this.onClick;
        // The Rect objects are passed by reference, so any changes made to them elsewhere are seen
        // by this call.
        ExComposeTextKt.TextFieldViewWithBox(text1, this.color, this.background, this.textColor, this.padding, this.margin, this.style, this.enabled, this.selected, flags, onClick1, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
