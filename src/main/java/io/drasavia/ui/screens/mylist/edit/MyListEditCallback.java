/*
 * Adapts a one-argument callback to one of three handlers picked by caseId. Each handler gets the
 * wrapped callback and the argument cast to the type it expects, and its return value is passed
 * back unchanged.
 */
package io.drasavia.ui.screens.mylist.edit;

import io.drasavia.model.MyListModel;
import io.drasavia.model.MyListPostModel;

import kotlin.jvm.functions.Function1;

// Compose/lambda type: Function1
public final class MyListEditCallback implements Function1 {
    /**
     * 0 and 1 pick specific handlers, and any other value, including negatives, falls through to
     * onPostMyListSaved.
     */
    public final int caseId;
    public final Function1 callback;

    public MyListEditCallback(Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        switch (caseId) {
            case 0:
                // A casting error in any branch throws ClassCastException before the handler runs.
                return MyListEditRepository.notifyModelLoaded$lambda$0(this.callback,
                        (MyListModel) it);
            case 1:
                return MyListEditViewModel.onMessageError((String) it, this.callback);
            default:
                return MyListEditViewModel.onPostMyListSaved(this.callback,
                        (MyListPostModel) it);
        }
    }
}
