package io.drasavia.ui.screens.mylist.edit;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose/lambda type: Function1
public final class MyListEditOffsetCallback implements Function1 {
    public final int caseId;
    /**
     * Stored as Object and cast per case, so only the caseId given with it fixes its type.
     */
    public final Object value;

    public MyListEditOffsetCallback(Object value, int id) {
        this.caseId = id;
        this.value = value;
    }

    @Override
    public final Object invoke(Object tapOffset) {
        switch (caseId) {
            case 0:
                return MyListEditScreenKt$MyListEditScreen$2$1.showErrorToast$lambda$0((Context) value, (String) tapOffset);
            case 1:
                return MyListEditScreenKt$MyListEditScreen$6$1$1.clearFocusOnTap$lambda$0((FocusManager) value, (Offset) tapOffset);
            case 2:
                return MyListEditScreenKt$SelectedWorkRowContent$4$1$1.onDragStart$lambda$0((State) value, (Offset) tapOffset);
            case 3:
                return MyListEditScreenKt.matchesSelectedWork((SelectedWork) value, (SelectedWork) tapOffset);
            case 4:
                return MyListEditViewModel.onPutMyListSaved$lambda$2((Function0) value, (DefaultModel) tapOffset);
            // Any caseId above 4 or below 0 reaches the initial-load handler.
            default:
                return MyListEditViewModel.onLoadInitialLoaded$lambda$2((Function2) value, (MyListEditData) tapOffset);
        }
    }
}
