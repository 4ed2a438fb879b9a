/*
 * Packs three help-screen callbacks into one Function3: an error handler on HelpViewModel, the
 * list content laid out within given padding, and a list item built from a Context. The kind set
 * at construction chooses the body, and with it the types that the target and the three arguments
 * must have.
 */
package io.drasavia.ui.main.account.setting.help;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class HelpScreenLambda implements Function3 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    public HelpScreenLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The error arguments are a message, a numeric code boxed as an Integer, and
                // response text; a null second argument fails when it is unboxed.
                String msg = (String) obj;
                int code = ((Integer) obj2).intValue();
                String response = (String) obj3;
                return HelpViewModel$1.showErrorState((HelpViewModel) this.target, msg, code, response);
            case 1:
                PaddingValues it = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return HelpListScreenKt.helpListContent((HelpViewModel) this.target, it, composer, intValue);
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return HelpListScreenKt.helpListItem((Context) this.target, lazyItemScope, composer2, intValue2);
        }
    }
}
