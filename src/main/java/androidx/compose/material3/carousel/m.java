/*
 * Defers a call over a captured List: kind 0 builds through CarouselPagerState.e, and any other
 * kind through CarouselState.b, calling it anew on each invoke.
 */
package androidx.compose.material3.carousel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    public final int a;
    public final List b;

    /**
     * The parameters come as list then kind, the reverse of the field order.
     */
    public m(List list, int kind) {
        this.a = kind;
        this.b = list;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return CarouselPagerState.e(this.b);
            default:
                return CarouselState.b(this.b);
        }
    }
}
