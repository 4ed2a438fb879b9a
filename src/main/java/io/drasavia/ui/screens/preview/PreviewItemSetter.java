/*
 * Callback bound to one PreviewViewModel; each call overwrites that model's ui state, replacing
 * whatever was there, such as PreviewLoading.
 */
package io.drasavia.ui.screens.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PreviewItemSetter implements Function3 {
    public final PreviewViewModel stateHolder;

    public PreviewItemSetter(PreviewViewModel previewViewModel) {
        this.stateHolder = previewViewModel;
    }

    /**
     * Failure callback that turns the integer code and message into an Error state (PreviewError.kt).
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object urlArg, Object codeArg, Object messageArg) {
        String url = (String) urlArg;
        // Unboxing throws NullPointerException on a null code and ClassCastException on a
        // non-Integer.
        int code = (Integer) codeArg;
        String message = (String) messageArg;
        // Error takes the message first and the code second.
        this.stateHolder.get_uiState().setValue(new io.drasavia.ui.screens.preview.Error(message, code));
        return Unit.INSTANCE;
    }
}
