/*
 * Replays one of two composables that take a color, a TextStyle and content. Kind 0 goes to
 * ProvideContentColorTextStyleKt.a and any other kind to TextFieldImplKt.e. Each receives the
 * stored changed value together with the Composer and flags of the call.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class s implements Function2 {
    public final int a;
    /**
     * The color is kept as a raw long and passed through unchanged to either target.
     */
    public final long b;
    public final TextStyle c;
    public final Function2 d;
    public final int e;

    /**
     * kind is the last parameter, after changed, so the two trailing ints must not be swapped at a
     * call site.
     */
    public s(long color, TextStyle textStyle, Function2 function2, int changed, int kind) {
        this.a = kind;
        this.b = color;
        this.c = textStyle;
        this.d = function2;
        this.e = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return ProvideContentColorTextStyleKt.a(this.b, this.c, this.d, this.e, composer, flags);
            default:
                Composer otherComposer = (Composer) composerArg;
                int otherFlags = ((Integer) flagsArg).intValue();
                return TextFieldImplKt.e(this.b, this.c, this.d, this.e, otherComposer, otherFlags);
        }
    }
}
