/*
 * Zero-argument Kotlin function that, when run, calls a stored one-argument callback with a
 * boolean fixed by the variant chosen at construction, so one class covers both outcomes.
 */
package io.drasavia.ui.screens.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComicPreviewClickAction implements Function0 {
    public final int variant;
    public final Function1 callback;

    public ComicPreviewClickAction(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    // Variant 0 reports true to the callback, every other variant false.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Whatever the callback returns is dropped, and invoke returns Unit.INSTANCE in
                // both branches.
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
