/*
 * Captures every argument of a lazy grid composable call so the call can be replayed later as a
 * two-argument function of a Composer and an int. The two constructors differ only in whether the
 * horizontal or the vertical arrangement comes first. That order alone sets the selector, which
 * picks LazyGridDslKt.a or LazyGridDslKt.c in invoke. All fields are final, so each replay passes
 * the same captured values in the same order.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2<Object, Object, Object> {

    /**
     * Only the constructors set this: 1 for the horizontal-first signature and 0 for the
     * vertical-first one. Invoke sends every value other than 0 to the second route.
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
    public final Function1 k;
    /**
     * These two ints follow the content lambda unchanged and are the last captured arguments, in
     * this order, before the composer.
     */
    public final int l;
    public final int m;


    /**
     * Horizontal-first signature: a call through this constructor always reaches LazyGridDslKt.c.
     */
    public c(GridCells cells, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            boolean reverseLayout, Arrangement.Horizontal horizontalArrangement,
            Arrangement.Vertical verticalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            Function1 content, int changed, int defaults) {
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
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        switch (this.a) {
            case 0: {
                // Unboxing the second argument throws ClassCastException if it is not an Integer
                // and NullPointerException if it is null.
                int force = (Integer) second;
                return LazyGridDslKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j,
                        this.k, this.l, this.m, composer, force);
            }
            default:
            {
                int force = (Integer) second;
                return LazyGridDslKt.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j,
                        this.k, this.l, this.m, composer, force);
            }
        }
    }

    /**
     * Vertical-first signature: a call through this constructor always reaches LazyGridDslKt.a.
     * The arrangements are stored in the same fields as in the other constructor, so invoke passes
     * them in one fixed order whichever constructor was used.
     */
    public c(GridCells cells, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            boolean reverseLayout, Arrangement.Vertical verticalArrangement,
            Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            Function1 content, int changed, int defaults) {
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
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }
}
