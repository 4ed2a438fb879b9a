/*
 * Wraps two composable bodies behind one Function2 that takes a Composer and a boxed int. Selector
 * 0 casts d to a ComposableLambdaImpl and forwards e through q, both flag words and the raw int to
 * its restart body. Any other selector rebuilds the flag words and recomposes InboxComposeScreen
 * with d through q cast to the screen's state, gettable and callbacks. Fields hold plain Object
 * references, so the capture order must match the body the selector picks, or the casts fail only
 * when invoke runs.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.screens.inbox.BargeGettable;
import io.drasavia.ui.screens.inbox.InboxComposeScreenHost;
import io.drasavia.ui.screens.inbox.InboxUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambda class; field a selects which body runs, b and c are the changed flags.
public final class a_2 implements Function2 {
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
    public final int a;

    public a_2(Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p, Object q, int b, int c, int a) {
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
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                return ComposableLambdaImpl.p((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.b, this.c, (Composer) p1, ((Integer) p2).intValue());
            default:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing 1 sets the lowest bit of the first flag word before updateChangedFlags
                // recomputes it, so a captured b of 6 enters as 7; the second word c is passed
                // without that bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.c);
                InboxUiState inboxUiState = (InboxUiState) this.d;
                BargeGettable bargeGettable = (BargeGettable) this.e;
                // Casts are positional: d is the UI state, e the gettable, and f through q the
                // callbacks in the order the screen declares them. A mismatch throws
                // ClassCastException here, not at construction.
                InboxComposeScreenHost.InboxComposeScreen(inboxUiState, bargeGettable, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Function0) this.i, (Function1) this.j, (Function0) this.k, (Function0) this.l, (Function3) this.m, (Function2) this.n, (Function2) this.o, (Function0) this.p, (Function0) this.q, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
        }
    }
}
