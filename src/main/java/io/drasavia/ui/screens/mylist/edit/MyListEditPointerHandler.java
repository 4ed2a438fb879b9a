package io.drasavia.ui.screens.mylist.edit;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

// Compose/lambda type: Function2
public final class MyListEditPointerHandler implements Function2 {
    public final int caseId;
    /**
     * Must be a State for caseId 0 and a Context for every other caseId, or the cast in invoke
     * throws.
     */
    public final Object value;

    public MyListEditPointerHandler(Object value, int id) {
        this.caseId = id;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseId) {
            case 0:
                return MyListEditScreenKt$SelectedWorkRowContent$4$1$1.onDragChange$lambda$1((State) value,
                        (PointerInputChange) p0,
                        (Offset) p1);
            default:
                // The Integer is passed boxed, so this branch does not unbox it.
                return MyListEditScreenKt.actionContent((Context) value,
                        (Composer) p0,
                        (Integer) p1);
        }
    }
}
