/*
 * Wraps an AlertDialog.Builder as a Function1 that takes a String and returns the result of
 * setBuilderTitle when the selector is 0, or of setBuilderMessage for any other selector.
 */
package io.drasavia.library.extensions;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ExtensionBuilderFunction implements Function1 {
    public final /* synthetic */ int selector;

    public final /* synthetic */ AlertDialog.Builder builder;

    public /* synthetic */ ExtensionBuilderFunction(AlertDialog.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final Object invoke(final Object text) {
        switch (this.selector) {
            default: {
                // A non-String argument throws ClassCastException here, before the builder is
                // touched.
                return ExtensionViewKt.setBuilderMessage(this.builder, (String)text);
            }
            case 0: {
                return ExtensionViewKt.setBuilderTitle(this.builder, (String)text);
            }
        }
    }
}
