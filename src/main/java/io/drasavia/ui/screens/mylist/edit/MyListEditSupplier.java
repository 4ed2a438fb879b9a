package io.drasavia.ui.screens.mylist.edit;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Compose/lambda type: Function0
public final class MyListEditSupplier implements Function0 {
    public final int caseId;
    /**
     * Cast only when invoke runs, so a value of the wrong type is not caught at construction and
     * fails at call time.
     */
    public final Object value;

    public MyListEditSupplier(Object value, int caseId) {
        this.caseId = caseId;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return MyListEditRepository.notifyLoadFailed$lambda$9((Function1) this.value);
            default:
                return MyListEditScreenKt.launchFromContext((Context) this.value);
        }
    }
}
