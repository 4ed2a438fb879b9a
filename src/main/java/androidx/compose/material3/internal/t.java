/*
 * Two-variant composable replay keyed by constructor. The (color, content, changed) constructor
 * sets kind 0 and calls TextFieldImplKt.d. The (FloatProducer, color, changed) constructor sets
 * kind 1 and calls PullToRefreshKt.d. Field d is typed Object because it holds a Function2 for one
 * kind and a FloatProducer for the other.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class t implements Function2 {
    public final int a;
    public final long b;
    public final Object d;
    public final int c;

    public t(long color, Function2 function2, int changed) {
        this.a = 0;
        this.b = color;
        this.d = function2;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                // The cast back to Function2 holds because only the constructor that stores one
                // sets kind 0.
                return TextFieldImplKt.d(this.b, (Function2) this.d, this.c, composer, flags);
            default:
                Composer otherComposer = (Composer) composerArg;
                int otherFlags = ((Integer) flagsArg).intValue();
                // The argument order differs from kind 0: here the producer comes before the
                // color.
                return PullToRefreshKt.d((FloatProducer) this.d, this.b, this.c, otherComposer, otherFlags);
        }
    }

    public t(FloatProducer floatProducer, long color, int changed) {
        this.a = 1;
        this.d = floatProducer;
        this.b = color;
        this.c = changed;
    }
}
