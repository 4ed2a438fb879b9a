package io.drasavia.ui.screens.mylist.edit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Compose/lambda type: Function3
public final class MyListEditStringCallback implements Function3 {
    public final int caseId;
    public final Function2 callback;

    public MyListEditStringCallback(Function2 callback, int id) {
        this.caseId = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it, Object p1, Object string) {
        switch (caseId) {
            case 0:
                final String result = (String) it;
                // The middle argument is unboxed, so a null there throws NullPointerException
                // before either handler runs.
                final int n = (Integer) p1;
                final String message = (String) string;
                return MyListEditViewModel.onPutMyListError$lambda$1(this.callback,
                        result,
                        n,
                        message);
            // Any caseId other than 0 takes the post-error path.
            default:
                final String result2 = (String) it;
                final int n2 = (Integer) p1;
                final String message2 = (String) string;
                return MyListEditViewModel.onPostMyListError$lambda$4(this.callback,
                        result2,
                        n2,
                        message2);
        }
    }
}
