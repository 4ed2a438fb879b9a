/*
 * Wraps one of six callbacks as a one-argument function. Each captures an int and an object, and
 * the selector picks the target. The targets range from lazy list prefetch and snapshot list
 * updates to room column resolution, app fragment and view model handlers, and a DAO delete. Each
 * branch casts the captured object and the input to the types its target expects.
 */
package androidx.compose.foundation.lazy;

import android.app.Activity;
import android.view.View;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.room.AmbiguousColumnResolver;
import androidx.sqlite.SQLiteConnection;

import io.drasavia.model.TransactionModel;
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment;
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel;
import io.drasavia.utils.database.dao.AdFileSavedDataDao_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class j implements Function1<Object, Object> {

    public final int a;
    public final int b;
    public final Object c;


    /**
     * The parameter order is value, target, selector. The second constructor swaps the first two
     * but stores the same fields.
     */
    public j(int value, Object target, int selector) {
        this.a = selector;
        this.b = value;
        this.c = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0: {
                int index = this.b;
                NestedPrefetchScope scope = (NestedPrefetchScope) input;
                return LazyListState.a((LazyListState) this.c, index, scope);
            }
            // Here the captured int goes to SnapshotStateList.b as its first argument, with the
            // captured collection and the input list after it.
            case 1: {
                Collection elements = (Collection) this.c;
                List list = (List) input;
                return SnapshotStateList.b(this.b, elements, list);
            }
            case 2: {
                List list = (List) input;
                // The captured object must be an ArrayList for this cast; the int goes second,
                // between the list and the input.
                return AmbiguousColumnResolver.a((ArrayList) this.c, this.b, list);
            }
            case 3: {
                int index = this.b;
                View view = (View) input;
                return InquiryFragment.onAddImageClicked((InquiryFragment) this.c, index, view);
            }
            case 4: {
                int index = this.b;
                TransactionModel model = (TransactionModel) input;
                return SalesCoinViewModel.handleTransaction((Activity) this.c, index, model);
            }
            // Every selector above 4 reaches the DAO delete, with the captured object used as a
            // String and the input as the connection.
            default:
            {
                String text = (String) this.c;
                SQLiteConnection connection = (SQLiteConnection) input;
                return AdFileSavedDataDao_Impl.deleteByIdAndLanguage(this.b, text, connection);
            }
        }
    }

    /**
     * Same fields as the first constructor; only the argument order at the call site differs.
     */
    public j(Object target, int value, int selector) {
        this.a = selector;
        this.c = target;
        this.b = value;
    }
}
