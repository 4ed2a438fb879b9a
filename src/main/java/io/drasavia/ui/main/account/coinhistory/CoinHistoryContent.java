/*
 * One three-argument callback class serves two unrelated screens. Eight untyped slots hold the
 * captured values, and classId decides both how those slots are cast and which screen method
 * receives them. Id 0 reads the first argument as padding for the coin history screen, while any
 * other id reads it as a row scope for the my-list select screen. The slot order must match the
 * constructor call that created the object, because a mismatch only shows up as a
 * ClassCastException at invoke.
 */
package io.drasavia.ui.main.account.coinhistory;

import app.collections.ImmutableList2;
import app.compose.activity.ComicListItem;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.paging.compose.LazyPagingItems;

import io.drasavia.core.CategoriesCoin;
import io.drasavia.model.item.CoinItem;
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoinHistoryContent implements Function3 {
    public final int classId;
    /**
     * The slots have no fixed type. Their meaning depends entirely on classId, as spelled out by
     * the casts in invoke's two branches.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public CoinHistoryContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int classId) {
        this.classId = classId;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
        this.eighth = obj8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer screenComposer = (Composer) obj2;
                int screenChanged = ((Integer) obj3).intValue();
                // In this branch the slots are, in order, a coin item, coin categories, two
                // immutable lists, paging items, a two-argument callback, a list item and a
                // zero-argument action. The padding, composer and unboxed Integer follow them.
                return CoinHistoryScreenKt.d((CoinItem) this.first, (CategoriesCoin) this.second, (ImmutableList2) this.third, (ImmutableList2) this.fourth, (LazyPagingItems) this.fifth, (Function2) this.sixth, (ComicListItem) this.seventh, (Function0) this.eighth, paddingValues, screenComposer, screenChanged);
            default:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // In this branch the slots are a context, the view model, a one-argument callback,
                // one snapshot state list and four snapshot state maps. They are followed by the
                // row scope, the composer and the Integer.
                return MyListSelectScreenKt.a0((Context) this.first, (MyListSelectViewModel) this.second, (Function1) this.third, (SnapshotStateList) this.fourth, (SnapshotStateMap) this.fifth, (SnapshotStateMap) this.sixth, (SnapshotStateMap) this.seventh, (SnapshotStateMap) this.eighth, rowScope, composer, intValue);
        }
    }
}
