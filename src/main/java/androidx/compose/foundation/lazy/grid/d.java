/*
 * Captures every argument of a lazy grid composable call that also takes an OverscrollEffect and
 * three trailing ints. The call can then be replayed as a function of a Composer and an int. The
 * constructor used fixes the route: the horizontal-first signature sets the selector to 1, and
 * invoke sends that to LazyGridDslKt.e. The vertical-first signature sets 0, which goes to
 * LazyGridDslKt.b. Both routes receive the captured fields in the same order, followed by the
 * composer and the unboxed int.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class d implements Function2<Object, Object, Object> {

    /**
     * Invoke treats 0 as the vertical-first route and every other value, including the 1 set by
     * the first constructor, as the horizontal-first route.
     */
    public final int a;
    public final GridCells b;
    public final Modifier c;
    public final LazyGridState d;
    public final PaddingValues e;
    public final boolean f;
    public final Arrangement.Horizontal g;
    public final Arrangement.Vertical h;
    public final FlingBehavior i;
    public final boolean j;
    public final OverscrollEffect k;
    public final Function1 l;
    /**
     * The three ints are passed on in field order m, n, o, directly after the content lambda.
     */
    public final int m;
    public final int n;
    public final int o;


    public d(GridCells cells, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            boolean reverseLayout, Arrangement.Horizontal horizontalArrangement,
            Arrangement.Vertical verticalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            OverscrollEffect overscrollEffect, Function1 content, int changed, int changedSecond, int defaults) {
        this.a = 1;
        this.b = cells;
        this.c = modifier;
        this.d = state;
        this.e = contentPadding;
        this.f = reverseLayout;
        this.g = horizontalArrangement;
        this.h = verticalArrangement;
        this.i = flingBehavior;
        this.j = userScrollEnabled;
        this.k = overscrollEffect;
        this.l = content;
        this.m = changed;
        this.n = changedSecond;
        this.o = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        switch (this.a) {
            case 0: {
                // A non-Integer second argument throws ClassCastException, and a null one throws
                // NullPointerException.
                int force = (Integer) second;
                return LazyGridDslKt.b(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j,
                        this.k, this.l, this.m, this.n, this.o, composer, force);
            }
            default:
            {
                int force = (Integer) second;
                return LazyGridDslKt.e(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j,
                        this.k, this.l, this.m, this.n, this.o, composer, force);
            }
        }
    }

    /**
     * The arrangements land in the same fields as in the other constructor. Only the selector
     * differs, so the argument order at the call site decides which target runs.
     */
    public d(GridCells cells, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            boolean reverseLayout, Arrangement.Vertical verticalArrangement,
            Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            OverscrollEffect overscrollEffect, Function1 content, int changed, int changedSecond, int defaults) {
        this.a = 0;
        this.b = cells;
        this.c = modifier;
        this.d = state;
        this.e = contentPadding;
        this.f = reverseLayout;
        this.h = verticalArrangement;
        this.g = horizontalArrangement;
        this.i = flingBehavior;
        this.j = userScrollEnabled;
        this.k = overscrollEffect;
        this.l = content;
        this.m = changed;
        this.n = changedSecond;
        this.o = defaults;
    }
}
