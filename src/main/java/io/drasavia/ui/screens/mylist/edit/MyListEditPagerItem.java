package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function4;

// Compose/lambda type: Function4
// Compose composable lambda: MyListEditPagerItem
public final class MyListEditPagerItem implements Function4 {
    public final List items;
    public final PagerState pagerState;
    public final List labels;
    public final long constraints;

    public MyListEditPagerItem(long constraints, PagerState pagerState, List items,
            List labels) {
        // The constructor takes constraints first, but pagerPageContent receives it fourth, after
        // labels.
        this.items = items;
        this.pagerState = pagerState;
        this.labels = labels;
        this.constraints = constraints;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        final PagerScope HorizontalPager = (PagerScope) p0;
        final int n = (Integer) p1;
        final Composer composer = (Composer) p2;
        final int n2 = (Integer) p3;
        return MyListEditScreenKt.pagerPageContent(this.items,
                this.pagerState,
                this.labels,
                this.constraints,
                HorizontalPager,
                n,
                composer,
                n2);
    }
}
