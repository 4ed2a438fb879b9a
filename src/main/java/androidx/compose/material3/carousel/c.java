/*
 * Holds every argument of one of two carousel composable calls so that the call can be replayed
 * later with a Composer and an int of flags. The constructor used fixes the variant: the one
 * taking itemSize before modifier sets a to 0, and the one taking modifier first sets a to 1.
 * invoke unboxes the flags and forwards all twelve stored values, in the same order, to
 * CarouselKt.b or CarouselKt.o.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Recomposition lambda for two carousel variants; {@code a} selects which one is called. */
public final class c implements Function2 {
    /**
     * 0 routes invoke to CarouselKt.b and any other value to CarouselKt.o; the constructors assign
     * only 0 or 1.
     */
    public final int a;
    public final CarouselState b;
    public final Modifier c;
    public final float e;
    public final TargetedFlingBehavior f;
    public final boolean g;
    public final float h;
    public final float i;
    public final PaddingValues j;
    public final Function4 k;
    public final int l;
    public final int m;
    /**
     * Declared after the other fields but set by both constructors, and passed second in both
     * forwarded calls.
     */
    public final float d;

    /**
     * Overload resolution tells the constructors apart by the position of the Modifier: here the
     * float comes before it.
     */
    public c(CarouselState carouselState, float itemSize, Modifier modifier, float itemSpacing, TargetedFlingBehavior targetedFlingBehavior, boolean userScrollEnabled, float minSmallItemSize, float maxSmallItemSize, PaddingValues paddingValues, Function4 function4, int changed, int defaults) {
        this.a = 0;
        this.b = carouselState;
        this.d = itemSize;
        this.c = modifier;
        this.e = itemSpacing;
        this.f = targetedFlingBehavior;
        this.g = userScrollEnabled;
        this.h = minSmallItemSize;
        this.i = maxSmallItemSize;
        this.j = paddingValues;
        this.k = function4;
        // changed and defaults are stored as given and passed straight through as the eleventh and
        // twelfth arguments.
        this.l = changed;
        this.m = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.a;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // flagsArg must be a boxed Integer, or this cast throws ClassCastException.
                int flags = ((Integer) flagsArg).intValue();
                return CarouselKt.b(this.b, this.d, this.c, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, flags);
            default:
                int otherFlags = ((Integer) flagsArg).intValue();
                CarouselState carouselState = this.b;
                Modifier modifier = this.c;
                return CarouselKt.o(carouselState, this.d, modifier, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, otherFlags);
        }
    }

    /**
     * Here the Modifier comes before the float, which selects variant 1.
     */
    public c(CarouselState carouselState, Modifier modifier, float itemSize, float itemSpacing, TargetedFlingBehavior targetedFlingBehavior, boolean userScrollEnabled, float minSmallItemSize, float maxSmallItemSize, PaddingValues paddingValues, Function4 function4, int changed, int defaults) {
        this.a = 1;
        this.b = carouselState;
        this.c = modifier;
        this.d = itemSize;
        this.e = itemSpacing;
        this.f = targetedFlingBehavior;
        this.g = userScrollEnabled;
        this.h = minSmallItemSize;
        this.i = maxSmallItemSize;
        this.j = paddingValues;
        this.k = function4;
        this.l = changed;
        this.m = defaults;
    }
}
