/*
 * No-argument function bound to a MutableState. When invoked, it applies either onStateConfirm or
 * onStateCancel from ExtensionDrasaviaComposeKt to that state, chosen by index.
 */
package io.drasavia.utils.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateProvider implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ MutableStateProvider(int i7, MutableState mutableState) {
        this.index = i7;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only exactly 0 confirms; any other value cancels.
        switch (this.index) {
            case 0:
                return ExtensionDrasaviaComposeKt.onStateConfirm(this.state);
            default:
                return ExtensionDrasaviaComposeKt.onStateCancel(this.state);
        }
    }
}
