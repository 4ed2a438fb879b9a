/*
 * Modal action that hides the modal and then runs the confirm callback; both variants behave the
 * same way.
 */
package io.drasavia.ui.comment.list;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModalActionHandler implements Function0 {
    public final int variant;
    public final Function0 onConfirm;
    public final MutableState visibleState;

    public ModalActionHandler(Function0 onConfirm, MutableState visibleState, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Visibility is cleared before onConfirm runs, so the modal is already hidden even
                // if the callback throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;

            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
        }
    }
}
