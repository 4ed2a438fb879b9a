/*
 * Routes a saver callback to one of many save functions, chosen by a selector fixed at
 * construction. Values 0 to 2 handle LazyGridState, 3 handles LazyStaggeredGridState, and 4
 * handles the selection registrar. Values 5 to 7 handle carousel and pull-to-refresh states. Every
 * higher value goes to a SaversKt function for a text, style, or geometry type. The value being
 * saved must match the type its branch casts to.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class o implements Function2<Object, Object, Object> {

    public final int a;


    /**
     * No check limits the selector, so any value above 28 behaves like the default branch.
     */
    public o(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument is cast before the switch, so every selector requires a SaverScope.
        SaverScope scope = (SaverScope) first;
        switch (this.a) {
            case 0: {
                return LazyGridState.b(scope, (LazyGridState) second);
            }
            case 1: {
                return ((LazyGridState.Companion) null).b(scope, (LazyGridState) second);
            }
            case 2: {
                return ((LazyGridState.Companion) null).a(scope, (LazyGridState) second);
            }
            case 3: {
                return LazyStaggeredGridState.a(scope, (LazyStaggeredGridState) second);
            }
            case 4: {
                return SelectionRegistrarImpl.a(scope, (SelectionRegistrarImpl) second);
            }
            case 5: {
                return CarouselPagerState.f(scope, (CarouselPagerState) second);
            }
            case 6: {
                return CarouselState.c(scope, (CarouselState) second);
            }
            case 7: {
                return PullToRefreshStateImpl.a(scope, (PullToRefreshStateImpl) second);
            }
            // From here on, each branch hands the scope and the cast value to a SaversKt function
            // with the same argument order.
            case 8: {
                return SaversKt.l(scope, (AnnotatedString) second);
            }
            case 9: {
                return SaversKt.p(scope, (TextDecoration) second);
            }
            case 10: {
                return SaversKt.Q(scope, (TextGeometricTransform) second);
            }
            case 11: {
                return SaversKt.J(scope, (TextIndent) second);
            }
            case 12: {
                return SaversKt.g(scope, (FontWeight) second);
            }
            case 13: {
                return SaversKt.A(scope, (LinkAnnotation.Url) second);
            }
            case 14: {
                return SaversKt.B(scope, (BaselineShift) second);
            }
            case 15: {
                // The cast is to a raw List, so the element type is not checked here.
                return SaversKt.c(scope, (List) second);
            }
            case 16: {
                return SaversKt.E(scope, (TextRange) second);
            }
            case 17: {
                return SaversKt.k(scope, (Shadow) second);
            }
            case 18: {
                return SaversKt.b(scope, (TextUnit) second);
            }
            case 19: {
                return SaversKt.j(scope, (Offset) second);
            }
            case 20: {
                return SaversKt.O(scope, (LocaleList) second);
            }
            case 21: {
                return SaversKt.a(scope, (Locale) second);
            }
            case 22: {
                return SaversKt.w(scope, (LineHeightStyle) second);
            }
            case 23: {
                return SaversKt.u(scope, (AnnotatedString.Range) second);
            }
            case 24: {
                return SaversKt.P(scope, (LinkAnnotation.Clickable) second);
            }
            case 25: {
                return SaversKt.D(scope, (VerbatimTtsAnnotation) second);
            }
            case 26: {
                return SaversKt.e(scope, (UrlAnnotation) second);
            }
            case 27: {
                return SaversKt.n(scope, (ParagraphStyle) second);
            }
            case 28: {
                return SaversKt.G(scope, (SpanStyle) second);
            }
            // Every selector not matched above, negative values included, reaches the
            // TextLinkStyles saver.
            default:
            {
                return SaversKt.L(scope, (TextLinkStyles) second);
            }
        }
    }
}
