/*
 * Adapts one of three HelpListScreenKt actions to a no-argument Function0, so one class can serve
 * several callbacks; kind picks the action.
 */
package io.drasavia.ui.main.account.setting.help;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HelpListScreenSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    public HelpListScreenSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 needs an Activity target, 1 a Context, and any other value a Function0; a target
        // of the wrong type throws ClassCastException when invoked.
        switch (this.kind) {
            case 0:
                return HelpListScreenKt.onActivityAction((Activity) this.target);
            case 1:
                return HelpListScreenKt.onContextAction((Context) this.target);
            default:
                return HelpListScreenKt.onCallbackAction((Function0) this.target);
        }
    }
}
