package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

// Compose/lambda type: Function3
// Compose composable lambda: MyListEditPagerBox
public final class MyListEditPagerBox implements Function3 {
    public final PagerState pagerState;
    public final List items;
    public final List labels;
    public final long constraints;

    public MyListEditPagerBox(long constraints, PagerState pagerState, List items, List labels) {
        this.pagerState = pagerState;
        this.items = items;
        this.labels = labels;
        this.constraints = constraints;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // A first argument that is not a BoxWithConstraintsScope throws ClassCastException.
        final BoxWithConstraintsScope maxHeight = (BoxWithConstraintsScope) p0;
        final Composer composer = (Composer) p1;
        // Unboxing fails with NullPointerException on a null flags argument.
        final int n = (Integer) p2;
        return MyListEditScreenKt.pagerBoxContent(this.pagerState,
                this.items,
                this.labels,
                this.constraints,
                maxHeight,
                composer,
                n);
    }
}
