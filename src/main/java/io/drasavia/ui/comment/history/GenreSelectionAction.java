/*
 * Serves two unrelated no-argument actions, told apart by which constructor ran. The constructors
 * take the same types in swapped order, and that order alone sets the index. One confirms a
 * pending delete held in state; the other passes on the codes of the selected genres.
 */
package io.drasavia.ui.comment.history;

import androidx.compose.runtime.MutableState;

import io.drasavia.model.item.GenreItem;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenreSelectionAction implements Function0 {
    public final int index;
    public final Function1 source;
    public final MutableState state;

    public GenreSelectionAction(MutableState mutableState, Function1 function1) {
        this.index = 0;
        this.state = mutableState;
        this.source = function1;
    }

    public GenreSelectionAction(Function1 function1, MutableState mutableState) {
        this.index = 1;
        this.source = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.index;
        Function1 function1 = this.source;
        MutableState mutableState = this.state;
        switch (i10) {
            case 0:
                // The state holds a Pair whose second value is the pending DeleteInfo. The
                // callback runs only when that value is non-null, and the state is reset to a
                // false, null pair either way, so a repeated call does nothing.
                DeleteInfo deleteInfo = (DeleteInfo) ((Pair) mutableState.getValue()).getSecond();
                if (deleteInfo != null) {
                    function1.invoke(deleteInfo);
                }
                mutableState.setValue(TuplesKt.to(Boolean.FALSE, null));
                return Unit.INSTANCE;
            default:
                // Collects each selected genre's code in the set's iteration order and passes the
                // new list to the callback. An empty set yields an empty list, and the callback
                // still runs.
                Set<GenreItem> set = (Set<GenreItem>) mutableState.getValue();
                ArrayList arrayList = new ArrayList(CollectionsKt.l(set));
                for (GenreItem genreItem : set) {
                    arrayList.add(genreItem.getCode());
                }
                function1.invoke(arrayList);
                return Unit.INSTANCE;
        }
    }
}
