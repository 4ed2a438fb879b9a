package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Compose/lambda type: Function0
public final class MyListEditStateReader implements Function0 {
    public final int caseId;
    /**
     * Typed as the read-only State interface, and passed to both handlers unchanged.
     */
    public final State state;

    public MyListEditStateReader(int id, State state) {
        this.caseId = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return MyListEditScreenKt$SelectedWorkRowContent$4$1$1.onDragCancel$lambda$2(state);
            default:
                return MyListEditScreenKt$SelectedWorkRowContent$4$1$1.onDragEnd$lambda$3(state);
        }
    }
}
