/*
 * Wraps three no-argument actions in one Function0. The lambdaId picks the action, and target
 * holds a MainActivity for ids 0 and 1 or a Compose MutableState for any other id.
 */
package io.drasavia.ui.main;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SupplierAdapter implements Function0 {
    public final int lambdaId;
    public final Object target;

    public SupplierAdapter(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The cast of target must match the id, or invoke throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return MainActivity.onResumeAction((MainActivity) this.target);
            case 1:
                return MainActivity.showMainSchemeAction((MainActivity) this.target);
            default:
                return BottomNavigationBarKt.composeViewAction((MutableState) this.target);
        }
    }
}
