/*
 * Acts as a no-argument callback whose behaviour depends on kind. Kinds 0 and 1 each reset one
 * field of the InboxViewModel's UI state to an ErrorLoadingState with a null message. Any other
 * kind returns the current page of a PagerState. The target field holds whichever object the kind
 * expects, so a mismatched pair makes the cast throw.
 */
package io.drasavia.ui.screens.inbox;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PagerPageSource implements Function0 {
    public final int kind;
    public final Object target;

    public PagerPageSource(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableStateFlow mutableStateFlow = ((InboxViewModel) this.target)._uiState;
                // The last argument is a bit mask of the fields that keep their current value
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // 4093 is 4095 minus 2, so only the second field changes; the method returns
                    // as soon as the swap succeeds.
                    if (mutableStateFlow.compareAndSet(value, InboxUiState.copy$default((InboxUiState) value, null, new ErrorLoadingState(null), null, null, null, null, null, false, null, null, null, null, 4093))) {
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                MutableStateFlow mutableStateFlow2 = ((InboxViewModel) this.target)._uiState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    // 4094 is 4095 minus 1, so only the first field changes.
                    if (mutableStateFlow2.compareAndSet(value2, InboxUiState.copy$default((InboxUiState) value2, new ErrorLoadingState(null), null, null, null, null, null, null, false, null, null, null, null, 4094))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                return Integer.valueOf(((PagerState) this.target).getCurrentPage());
        }
    }
}
