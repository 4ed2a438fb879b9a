/*
 * Holds nine final references fixed at construction, so every call hands the body the same set and
 * list objects, and any changes the body makes to them are seen by later calls.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

// Forwards the captured values and the long argument to the recompose-and-apply body.
public final class i_2 implements Function1 {
    public final MutableScatterSet h;
    public final List d;
    public final MutableScatterSet f;
    public final List g;
    public final List e;
    public final MutableScatterSet c;
    public final MutableScatterSet b;
    public final Set i;
    public final Recomposer a;

    /**
     * Callers pass the recomposer first and the set i last; invoke forwards them in this same
     * order.
     */
    public i_2(Recomposer a, MutableScatterSet b, MutableScatterSet c, List d, List e, MutableScatterSet f, List g, MutableScatterSet h, Set i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-Long argument throws ClassCastException and a null throws NullPointerException
        // during unboxing.
        return Recomposer$runRecomposeAndApplyChanges$2.a(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, ((Long) p1).longValue());
    }
}
