/*
 * Wraps either a List or a Function0 as a no-argument callback. Kind 0 passes the target as a List
 * to listLambda, and any other kind passes it as a Function0 to callbackLambda.
 */
package io.drasavia.ui.screens.mylist.select;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SelectListSupplier implements Function0 {
    // selects which lambda body runs
    public final int kind;
    /**
     * Typed Object because its real type depends on kind. A mismatch surfaces only as a
     * ClassCastException inside invoke.
     */
    public final Object target;

    public SelectListSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.listLambda((List) this.target);
            default:
                return MyListSelectScreenKt.callbackLambda((Function0) this.target);
        }
    }
}
