/*
 * Wraps a keyline builder so that it can run later against a KeylineListScope. invoke passes the
 * captured main-axis size, arrangement and spacing, plus that scope, to KeylinesKt.a when kind is
 * 0, and to KeylinesKt.b otherwise.
 */
package androidx.compose.material3.carousel;

import kotlin.jvm.functions.Function1;

/** Keyline list builder; {@code a} selects which keyline layout is produced. */
public final class o implements Function1 {
    public final int a;
    public final float b;
    public final Arrangement c;
    public final float d;

    public o(float mainAxisSize, Arrangement arrangement, float itemSpacing, int kind) {
        this.a = kind;
        this.b = mainAxisSize;
        this.c = arrangement;
        this.d = itemSpacing;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so an argument that is not a KeylineListScope fails for
        // either kind.
        KeylineListScope keylineListScope = (KeylineListScope) obj;
        switch (this.a) {
            case 0:
                return KeylinesKt.a(this.b, this.c, this.d, keylineListScope);
            default:
                return KeylinesKt.b(this.b, this.c, this.d, keylineListScope);
        }
    }
}
