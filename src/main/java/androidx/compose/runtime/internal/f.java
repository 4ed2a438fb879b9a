/*
 * Pairs two composable bodies behind one Function2 that takes a Composer and a boxed int. Both
 * branches pass the int and the captured flag words b and c through unchanged. Selector 0 treats d
 * as a ComposableLambdaImpl and forwards e through p to its restart body. Any other selector casts
 * the thirteen captured objects to a post, a list, like and comment status, a set and callbacks,
 * and renders the comic list detail screen.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import timeline.ImmutableList2;
import io.drasavia.model.TimeLinePost;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.community.common.CommentStatus;
import io.drasavia.ui.community.common.LikeStatus;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable lambda class; field a selects which body runs, b and c are the changed flags.
public final class f implements Function2 {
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
    public final int a;

    public f(Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p, int b, int c, int a) {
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
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The int is unboxed before the switch, so a non-Integer or null second argument fails in
        // both branches.
        int intValue = ((Integer) p2).intValue();
        switch (this.a) {
            case 0:
                return ComposableLambdaImpl.b((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.b, this.c, composer, intValue);
            default:
                // The cast order is the contract: callers must capture objects in exactly this
                // sequence, since a mismatch surfaces only here as ClassCastException.
                return ComicListDetailScreenKt.renderComicListDetailScreen((TimeLinePost) this.d, (ImmutableList2) this.e, (LikeStatus) this.f, (CommentStatus) this.g, (Set) this.h, (Function0) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (Function2) this.m, (Function2) this.n, (Function2) this.o, (Function1) this.p, this.b, this.c, composer, intValue);
        }
    }
}
