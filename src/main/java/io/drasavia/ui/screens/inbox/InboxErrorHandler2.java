/*
 * Handles a failed inbox request as a three-argument callback that takes a key string, an integer
 * error code and a message. The kind chosen at construction picks which of three loading-state
 * slots in the view model's InboxUiState receives a new ErrorLoadingState. Every branch then asks
 * the view model to reload gifts when the code equals ERROR.RELOAD's code. Writes go through the
 * shared _uiState flow as compare-and-set retry loops.
 */
package io.drasavia.ui.screens.inbox;

import io.drasavia.network.base.ERROR;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class InboxErrorHandler2 implements Function3 {
    /**
     * Chooses the branch in invoke: 0 writes the third state argument, 1 the fourth, and any other
     * value the fifth.
     */
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxErrorHandler2(InboxViewModel inboxViewModel, int kind) {
        this.kind = kind;
        this.viewModel = inboxViewModel;
    }

    // Stores the error message in the UI state and reloads when the error code asks for it
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                String key = (String) obj;
                int intValue = ((Integer) obj2).intValue();
                String message = (String) obj3;
                InboxViewModel inboxViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = inboxViewModel._uiState;
                // The loop reads and swaps until compareAndSet wins, rebuilding the copy from the
                // latest value each time, so a concurrent update made between getValue and the
                // swap is not overwritten.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // 4091 is 4095 with the bit of value 4 cleared, so only the third field takes
                    // the new ErrorLoadingState and the rest keep their values.
                    if (mutableStateFlow.compareAndSet(value, InboxUiState.copy$default((InboxUiState) value, null, null, new ErrorLoadingState(message), null, null, null, null, false, null, null, null, null, 4091))) {
                        break;
                    }
                }
                // The reload comes after the state write, so the message is already stored when
                // reloadGifts is called; any other code leaves the error in place without a
                // reload.
                if (ERROR.RELOAD.getCode() == intValue) {
                    inboxViewModel.reloadGifts();
                }
                return Unit.INSTANCE;
            case 1:
                String key2 = (String) obj;
                int intValue2 = ((Integer) obj2).intValue();
                String message2 = (String) obj3;
                InboxViewModel inboxViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow2 = inboxViewModel2._uiState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    // 4087 is 4095 minus 8, so only the fourth field is replaced.
                    if (mutableStateFlow2.compareAndSet(value2, InboxUiState.copy$default((InboxUiState) value2, null, null, null, new ErrorLoadingState(message2), null, null, null, false, null, null, null, null, 4087))) {
                        break;
                    }
                }
                if (ERROR.RELOAD.getCode() == intValue2) {
                    inboxViewModel2.reloadGifts();
                }
                return Unit.INSTANCE;
            default:
                String key3 = (String) obj;
                int intValue3 = ((Integer) obj2).intValue();
                String message3 = (String) obj3;
                InboxViewModel inboxViewModel3 = this.viewModel;
                MutableStateFlow mutableStateFlow3 = inboxViewModel3._uiState;
                while (true) {
                    Object value3 = mutableStateFlow3.getValue();
                    // 4079 is 4095 minus 16, so only the fifth field is replaced; every kind other
                    // than 0 and 1 lands here.
                    if (mutableStateFlow3.compareAndSet(value3, InboxUiState.copy$default((InboxUiState) value3, null, null, null, null, new ErrorLoadingState(message3), null, null, false, null, null, null, null, 4079))) {
                        break;
                    }
                }
                if (ERROR.RELOAD.getCode() == intValue3) {
                    inboxViewModel3.reloadGifts();
                }
                return Unit.INSTANCE;
        }
    }
}
