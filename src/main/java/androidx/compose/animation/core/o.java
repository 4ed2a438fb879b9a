/*
 * Gathers many single-argument functions into one Function1 class whose only state is kind, which
 * picks the call invoke makes on the argument it is given. Most cases pass the cast argument to
 * VectorConvertersKt; the rest feed drag-and-drop, drawing, and lazy list, grid and staggered-grid
 * helpers. Nothing else is captured, so the result depends only on kind and the argument.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    // selects which function body invoke runs
    public final int kind;

    /**
     * Takes only the selector; any int is accepted, and values outside 0 to 28 reach the default
     * branch.
     */
    public o(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast per case, so passing an object of another type throws
        // ClassCastException rather than being rejected up front.
        switch (this.kind) {
            case 0:
                return TransitionKt.f((Function0) obj);
            // Cases 1 and 2 take a boxed Float and Integer. Cases 3 and 18 both take
            // AnimationVector1D but call different converters, so only kind tells those two apart.
            case 1:
                return VectorConvertersKt.d((Float) obj);
            case 2:
                return VectorConvertersKt.c((Integer) obj);
            case 3:
                return VectorConvertersKt.o((AnimationVector1D) obj);
            // Cases 4 to 17 come in pairs by input type: a value type followed by an
            // AnimationVector of matching width. Dp pairs with AnimationVector1D; DpOffset, Size,
            // Offset, IntOffset and IntSize pair with AnimationVector2D; Rect pairs with
            // AnimationVector4D.
            case 4:
                return VectorConvertersKt.k((Dp) obj);
            case 5:
                return VectorConvertersKt.i((AnimationVector1D) obj);
            case 6:
                return VectorConvertersKt.l((DpOffset) obj);
            case 7:
                return VectorConvertersKt.g((AnimationVector2D) obj);
            case 8:
                return VectorConvertersKt.h((Size) obj);
            case 9:
                return VectorConvertersKt.j((AnimationVector2D) obj);
            case 10:
                return VectorConvertersKt.b((Offset) obj);
            case 11:
                return VectorConvertersKt.a((AnimationVector2D) obj);
            case 12:
                return VectorConvertersKt.q((IntOffset) obj);
            case 13:
                return VectorConvertersKt.p((AnimationVector2D) obj);
            case 14:
                return VectorConvertersKt.e((IntSize) obj);
            case 15:
                return VectorConvertersKt.r((AnimationVector2D) obj);
            case 16:
                return VectorConvertersKt.f((Rect) obj);
            case 17:
                return VectorConvertersKt.n((AnimationVector4D) obj);
            case 18:
                return VectorConvertersKt.m((AnimationVector1D) obj);
            case 19:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) obj);
            case 20:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) obj);
            case 21:
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            // Cases 22, 27 and 28 take a boxed Integer, and casting null to Integer succeeds, so a
            // null argument reaches the callee as null rather than failing here.
            case 22:
                return LazyListScope.a((Integer) obj);
            case 23:
                return LazyListState.b((List) obj);
            case 24:
                return LazyGridIntervalContent.c((LazyGridItemSpanScope) obj);
            case 25:
                return LazyGridMeasureKt.d((Placeable.PlacementScope) obj);
            case 26:
                return LazyGridState.a((List) obj);
            case 27:
                return LazyGridStateKt.c((Integer) obj);
            case 28:
                return LazyGridStateKt.d((Integer) obj);
            // Catches kind 29 and all other unlisted values, sending them to the staggered-grid
            // placement helper.
            default:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
        }
    }
}
