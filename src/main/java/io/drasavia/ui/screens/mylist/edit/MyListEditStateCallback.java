package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

// Compose/lambda type: Function1
public final class MyListEditStateCallback implements Function1 {
    public final int caseId;
    public final MutableState state;

    public MyListEditStateCallback(int caseId, MutableState state) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object it) {
        switch (caseId) {
            case 0:
                return MyListEditScreenKt.onTextChanged(this.state, (String) it);
            case 1:
                return MyListEditScreenKt.onInputChanged(this.state, (String) it);
            case 2:
                return MyListEditScreenKt.onLayoutPatternSelected(this.state, (MyListLayoutPattern) it);
            // Every caseId outside 0 to 2, including negatives, reaches onLayoutPatternChanged.
            default:
                return MyListEditScreenKt.onLayoutPatternChanged(this.state, (MyListLayoutPattern) it);
        }
    }
}
