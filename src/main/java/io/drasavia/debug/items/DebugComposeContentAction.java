/*
 * Opens a bottom sheet on the captured activity. The sheet content wraps the captured callback in
 * ComposableContentAdapter, and the variant picks the adapter variant (2, 3 or 1) and the lambda
 * key.
 */
package io.drasavia.debug.items;

import android.app.Activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose2.ComposableContentAdapter;

import io.drasavia.ui.compose.BottomSheetComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DebugComposeContentAction implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final Activity activity;
    public final Function1 callback;

    public DebugComposeContentAction(Activity activity, Function1 function1, int i) {
        this.variant = i;
        this.activity = activity;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new tracked lambda is created on each invoke, so every click builds fresh
                // sheet content instead of reusing an earlier one.
                ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1789247659, true, new ComposableContentAdapter(this.callback, 2));
                BottomSheetComposables.showBottomSheet(this.activity, composableLambdaInstance);
                return Unit.INSTANCE;
            case 1:
                ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-1986122846, true, new ComposableContentAdapter(this.callback, 3));
                BottomSheetComposables.showBottomSheet(this.activity, composableLambdaInstance2);
                return Unit.INSTANCE;
            // Any variant other than 0 and 1 uses adapter variant 1.
            default:
                ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-495554141, true, new ComposableContentAdapter(this.callback, 1));
                BottomSheetComposables.showBottomSheet(this.activity, composableLambdaInstance3);
                return Unit.INSTANCE;
        }
    }
}
