package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Compose/lambda type: Function0
public final class MyListEditStateGetter implements Function0 {
    public final int caseId;
    public final MutableState state;

    /**
     * Takes the id first and the state second.
     */
    public MyListEditStateGetter(int id, MutableState state) {
        this.caseId = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return MyListEditScreenKt.onDismissRequest(state);
            case 1:
                return MyListEditScreenKt.onBackPressed(state);
            case 2:
                return MyListEditScreenKt.onConfirmClick(state);
            case 3:
                return MyListEditScreenKt.onCancelClick(state);
            case 4:
                return MyListEditScreenKt.onCloseClick(state);
            default:
                return MyListEditScreenKt.onToggleClick(state);
        }
    }
}
