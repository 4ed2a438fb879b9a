/*
 * Wraps a Pair as a Function1 over a TextView. With selector 0 it hands the pair and view to
 * bindPairText, and with any other selector to bindPairStyle, returning that call's result.
 */
package io.drasavia.library.extensions;

import android.widget.TextView;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ExtensionTextFunction implements Function1 {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Pair pair;

    public /* synthetic */ ExtensionTextFunction(Pair pair, int selector) {
        this.selector = selector;
        this.pair = pair;
    }

    @Override
    public final Object invoke(final Object textView) {
        switch (this.selector) {
            default: {
                // The argument must be a TextView, or the cast throws ClassCastException.
                return ExtensionKt.bindPairStyle(this.pair, (TextView)textView);
            }
            case 0: {
                return ExtensionKt.bindPairText(this.pair, (TextView)textView);
            }
        }
    }
}
