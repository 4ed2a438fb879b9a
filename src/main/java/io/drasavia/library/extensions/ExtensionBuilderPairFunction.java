/*
 * Wraps an AlertDialog.Builder and a Pair as a Function1 that takes the button label as a String
 * and hands all three to a static ExtensionViewKt button helper.
 */
package io.drasavia.library.extensions;

import android.app.AlertDialog;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ExtensionBuilderPairFunction implements Function1 {
    public final /* synthetic */ int selector;

    public final /* synthetic */ AlertDialog.Builder builder;

    public final /* synthetic */ Pair pair;

    public /* synthetic */ ExtensionBuilderPairFunction(AlertDialog.Builder builder, Pair pair, int selector) {
        this.selector = selector;
        this.builder = builder;
        this.pair = pair;
    }

    @Override
    public final Object invoke(final Object text) {
        // Selector 0 calls addPositiveButton and 1 calls addNegativeButton, while any other value
        // calls addNeutralButton. The same Pair is passed on in every case, and a non-String label
        // throws ClassCastException.
        switch (this.selector) {
            default: {
                return ExtensionViewKt.addNeutralButton(this.builder, this.pair, (String)text);
            }
            case 1: {
                return ExtensionViewKt.addNegativeButton(this.builder, this.pair, (String)text);
            }
            case 0: {
                return ExtensionViewKt.addPositiveButton(this.builder, this.pair, (String)text);
            }
        }
    }
}
