/*
 * Serves as a three-argument function for two tab composables and one failure handler, chosen by
 * kind. The owner, items and extra fields change type per kind. For the content pager tab they are
 * a ProvideFormat, a tab list and a Density. For the coin tab they are a CategoriesCoin, a list
 * and a Density. Otherwise they are a MyListCommentViewModel, a String and a Function3.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import io.drasavia.core.CategoriesCoin;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ContentPagerColumnComposable implements Function3 {
    public final int kind;
    public final Object owner;
    public final Object items;
    public final int index;
    public final Object extra;

    public ContentPagerColumnComposable(int index, int kind, Object owner, Object items, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: return ContentPagerKt.pagerTabRecompose((ProvideFormat) owner, (List) items, index, (Density) extra, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1: return CoinHistoryTabRowKt.coinTabRecompose((CategoriesCoin) owner, (List) items, index, (Density) extra, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            // In this branch the call arguments are not a scope, a Composer and an int but a
            // String, an Integer and a String, which are passed to onLikeFailure after the stored
            // values.
            default: return MyListCommentViewModel.onLikeFailure((MyListCommentViewModel) owner, (String) items, index, (Function3) extra, (String) p1, ((Integer) p2).intValue(), (String) p3);
        }
    }
}
