/*
 * Routes a Composer and a boxed int to one of two composable bodies chosen by the selector.
 * Selector 0 treats d as a ComposableLambdaImpl and forwards the fifteen objects e through s with
 * the flag words. Any other selector calls ContentHomeScreen with d, e and f cast to the home
 * state, top bar and last chapter state, and g through s cast to thirteen callbacks. Both branches
 * pass the flag words and the int through unchanged.
 */
package androidx.compose.runtime.internal;

import topbar.CommonTopBarRestart;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.comic.home.ContentHomeUiState;
import io.drasavia.ui.comic.home.LastChapterState;
import io.drasavia.ui.comic.home.compose.ContentHomeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambda class; field a selects which body runs, b and c are the changed flags.
public final class g_2 implements Function2 {
    public final int b;
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final int a;

    /**
     * Constructor order is captured objects, then the two flag words, then the selector. Swapping
     * the three trailing ints still compiles but picks the wrong body or corrupts the flags.
     */
    public g_2(Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p, Object q, Object r, Object s, int b, int c, int a) {
        this.a = a;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing before the switch means a null second argument throws NullPointerException
        // whichever branch the selector picks.
        int intValue = ((Integer) p2).intValue();
        switch (this.a) {
            case 0:
                return ComposableLambdaImpl.d((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.b, this.c, composer, intValue);
            default:
                // Each callback cast must match its Function arity: h is cast to Function1 while g
                // and i are Function0, so misordered captures fail here with ClassCastException.
                return ContentHomeScreenKt.ContentHomeScreen((ContentHomeUiState) this.d, (CommonTopBarRestart) this.e, (LastChapterState) this.f, (Function0) this.g, (Function1) this.h, (Function0) this.i, (Function2) this.j, (Function1) this.k, (Function3) this.l, (Function3) this.m, (Function2) this.n, (Function2) this.o, (Function2) this.p, (Function1) this.q, (Function1) this.r, (Function1) this.s, this.b, this.c, composer, intValue);
        }
    }
}
