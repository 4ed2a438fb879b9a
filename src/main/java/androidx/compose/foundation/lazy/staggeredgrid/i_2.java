/*
 * Applies one of thirty static single-argument functions to its input, choosing the function by
 * kind alone. No other state is captured, so an instance with a given kind always makes the same
 * call for a given input. Each branch casts the input to the type that branch's target needs; the
 * cast throws ClassCastException on a mismatch.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {
    /**
     * The only state; it selects the branch in invoke and never changes after construction.
     */
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds 0 through 28 have explicit cases, and the default handles 29 and any other value.
        switch (this.kind) {
            case 0:
                // Kinds 0, 11 and 12 all expect a List; the cast checks only the raw List type,
                // not the element type.
                return LazyStaggeredGridState.b((List) input);
            case 1:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) input);
            case 2:
                return SelectionMagnifierKt.a((Offset) input);
            case 3:
                return SelectionMagnifierKt.b((AnimationVector2D) input);
            case 4:
                // Expects a boxed Long; a null input still passes the cast and reaches the call.
                return SelectionRegistrarImpl.c((Long) input);
            case 5:
                return TextFieldSelectionManager.a((TextFieldValue) input);
            case 6:
                return PullRefreshIndicatorKt.f((SemanticsPropertyReceiver) input);
            case 7:
                return PullRefreshIndicatorTransformKt.a((ContentDrawScope) input);
            case 8:
                return CarouselKt.h((SemanticsPropertyReceiver) input);
            case 9:
                return CarouselKt.k((SemanticsPropertyReceiver) input);
            case 10:
                return CarouselKt.f((Placeable.PlacementScope) input);
            case 11:
                return CarouselPagerState.g((List) input);
            case 12:
                return CarouselState.a((List) input);
            case 13:
                return PullToRefreshDefaults.c((ContentDrawScope) input);
            case 14:
                // Expects a boxed Float input.
                return PullToRefreshStateImpl.b((Float) input);
            case 15:
                // Passes the input uncast, so any object type reaches the call.
                return GlobalSnapshot.a(input);
            case 16:
                return SnapshotKt.d((SnapshotIdSet) input);
            case 17:
                return AnnotatedStringKt.c((AnnotatedString.Annotation) input);
            case 18:
                return MultiParagraphKt.a((ParagraphInfo) input);
            case 19:
                // Kinds 19 through 29 all forward the input uncast, so no ClassCastException can
                // arise at this call site for these kinds.
                return SaversKt.y(input);
            case 20:
                return SaversKt.F(input);
            case 21:
                return SaversKt.v(input);
            case 22:
                return SaversKt.o(input);
            case 23:
                return SaversKt.m(input);
            case 24:
                return SaversKt.N(input);
            case 25:
                return SaversKt.d(input);
            case 26:
                return SaversKt.M(input);
            case 27:
                return SaversKt.i(input);
            case 28:
                return SaversKt.I(input);
            default:
                return SaversKt.K(input);
        }
    }
}
