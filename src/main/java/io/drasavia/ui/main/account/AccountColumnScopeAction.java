/*
 * Packs a column scope and a selector number into a zero-argument function object, so one class
 * can stand for six different actions. When invoked, it picks the target by the number and passes
 * the stored scope to it.
 */
package io.drasavia.ui.main.account;

import androidx.compose.foundation.layout.ColumnScopeInstance;

import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposePartsKt;

import kotlin.jvm.functions.Function0;

public final class AccountColumnScopeAction implements Function0 {
    public final int classId;
    public final ColumnScopeInstance columnScope;

    public AccountColumnScopeAction(ColumnScopeInstance columnScopeInstance, int classId) {
        this.classId = classId;
        this.columnScope = columnScopeInstance;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        ColumnScopeInstance columnScopeInstance = this.columnScope;
        // Cases 0 to 4 go to ComposeAccountViewKt. Every other classId, negative ones included,
        // falls to SignInComposePartsKt.h, so an id outside 0 to 4 never throws here.
        switch (classId) {
            case 0:
                return ComposeAccountViewKt.f(columnScopeInstance);
            case 1:
                return ComposeAccountViewKt.r(columnScopeInstance);
            case 2:
                return ComposeAccountViewKt.w(columnScopeInstance);
            case 3:
                return ComposeAccountViewKt.n(columnScopeInstance);
            case 4:
                return ComposeAccountViewKt.l(columnScopeInstance);
            default:
                return SignInComposePartsKt.h(columnScopeInstance);
        }
    }
}
