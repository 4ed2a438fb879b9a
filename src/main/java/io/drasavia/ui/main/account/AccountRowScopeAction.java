/*
 * Stores a row scope and a selector number in a zero-argument function. When invoked, it passes
 * the scope to one of five static methods, which live in two different files and are picked by
 * classId.
 */
package io.drasavia.ui.main.account;

import androidx.compose.foundation.layout.RowScopeInstance;

import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpComposePartsKt;

import kotlin.jvm.functions.Function0;

public final class AccountRowScopeAction implements Function0 {
    public final int classId;
    public final RowScopeInstance rowScope;

    public AccountRowScopeAction(RowScopeInstance rowScopeInstance, int classId) {
        this.classId = classId;
        this.rowScope = rowScopeInstance;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        RowScopeInstance rowScopeInstance = this.rowScope;
        // Ids 0 to 2 target ComposeAccountViewKt and 3 targets SignUpComposePartsKt.e. Every
        // remaining value, not only 4, falls through to SignUpComposePartsKt.g.
        switch (classId) {
            case 0:
                return ComposeAccountViewKt.F(rowScopeInstance);
            case 1:
                return ComposeAccountViewKt.p(rowScopeInstance);
            case 2:
                return ComposeAccountViewKt.o(rowScopeInstance);
            case 3:
                return SignUpComposePartsKt.e(rowScopeInstance);
            default:
                return SignUpComposePartsKt.g(rowScopeInstance);
        }
    }
}
