/*
 * Captures one int and, when applied to a single input, hands that int and the cast input to the
 * call picked by kind. Kind 0 expects a grid item info, kinds 1 through 3 a SupportSQLiteDatabase,
 * and kind 4 and the default a SQLiteConnection. A mismatched input type throws ClassCastException
 * at the cast.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.drasavia.utils.database.dao.AdFileSavedDataDao_Impl;
import io.drasavia.utils.database.dao.SearchHistoryDataDao_Impl;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final int kind;
    /**
     * Reused unchanged as the first argument in every branch.
     */
    public final int value;

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                return LazyStaggeredGridMeasureResultKt.a(this.value, (LazyStaggeredGridItemInfo) input);
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(this.value, (SupportSQLiteDatabase) input);
            case 2:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k(this.value, (SupportSQLiteDatabase) input);
            case 3:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(this.value, (SupportSQLiteDatabase) input);
            case 4:
                return AdFileSavedDataDao_Impl.j(this.value, (SQLiteConnection) input);
            // Covers kind 5 and any value outside 0 through 4.
            default:
                return SearchHistoryDataDao_Impl.e(this.value, (SQLiteConnection) input);
        }
    }

    /**
     * The int argument comes first and the selector second.
     */
    public h_2(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
