/*
 * Pairs a stored target with a call argument as a Function1, and the selector fixed at
 * construction decides what types both must be.
 */
package io.drasavia.library.extensions;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ExtensionViewFunction implements Function1 {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Object target;

    public /* synthetic */ ExtensionViewFunction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object argument) {
        // With selector 0 the target is a Function1 and the argument a View, and both go to
        // ExtensionKt.invokeOnView. With any other selector the target is a GradientDrawable and
        // the argument an int array, both handed to applyGradientColors.
        switch (this.selector) {
            default: {
                return ExtensionViewKt.applyGradientColors((GradientDrawable)this.target, (int[])argument);
            }
            case 0: {
                return ExtensionKt.invokeOnView((Function1)this.target, (View)argument);
            }
        }
    }
}
