/*
 * Wraps a column scope and a mutable Compose state in a zero-argument function. When the function
 * is invoked, classId picks which of two ComposeAccountViewKt methods receives both values.
 */
package io.drasavia.ui.main.account;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AccountColumnStateAction implements Function0 {
    public final int classId;
    public final ColumnScope columnScope;
    public final MutableState state;

    public AccountColumnStateAction(ColumnScope columnScope, MutableState mutableState, int classId) {
        this.classId = classId;
        this.columnScope = columnScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        MutableState mutableState = this.state;
        ColumnScope columnScope = this.columnScope;
        // Only classId 0 reaches N. Any other value, such as 1 or 7, goes to d with the same two
        // arguments.
        switch (classId) {
            case 0:
                return ComposeAccountViewKt.N(columnScope, mutableState);
            default:
                return ComposeAccountViewKt.d(columnScope, mutableState);
        }
    }
}
