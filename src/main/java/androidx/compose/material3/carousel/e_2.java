/*
 * Captures the arguments of a single carousel composable call, including an orientation, a
 * maxNonFocalItemCount limit and an extra Function2. When invoked with a Composer and boxed int
 * flags, it replays them through CarouselKt.c. It has no selector field, so every invocation goes
 * to the same target.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class e_2 implements Function2 {
    public final CarouselState a;
    public final Orientation b;
    public final Function2 c;
    public final PaddingValues d;
    public final int e;
    public final Modifier f;
    public final float g;
    public final TargetedFlingBehavior h;
    public final boolean i;
    public final Function4 j;
    public final int k;
    public final int l;

    public e_2(CarouselState carouselState, Orientation orientation, Function2 function2, PaddingValues paddingValues, int maxNonFocalItemCount, Modifier modifier, float itemSpacing, TargetedFlingBehavior targetedFlingBehavior, boolean userScrollEnabled, Function4 function4, int changed, int defaults) {
        this.a = carouselState;
        this.b = orientation;
        this.c = function2;
        this.d = paddingValues;
        // Besides the trailing changed and defaults pair, this is the only int argument, and it
        // travels fifth in the forwarded call.
        this.e = maxNonFocalItemCount;
        this.f = modifier;
        this.g = itemSpacing;
        this.h = targetedFlingBehavior;
        this.i = userScrollEnabled;
        this.j = function4;
        this.k = changed;
        this.l = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Argument order matches the constructor exactly, with the Composer and the unboxed flags
        // appended last; a non-Integer flagsArg makes the cast throw.
        return CarouselKt.c(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, (Composer) composerArg, ((Integer) flagsArg).intValue());
    }
}
