/*
 * Wraps a visibility flag, a container view, a ComposeView and a content lambda into a composable
 * body that renders BottomSheetComposables.BottomSheetWrapper. Invoke receives the Composer and a
 * changed mask and decides whether to run the body or skip it. It emits trace events around the
 * wrapper call only while a trace is active.
 */
package io.drasavia.ui.compose;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {

    public final boolean visible;

    public final ViewGroup container;

    public final ComposeView composeView;

    public final ComposableLambda content;

    public BottomSheetContentLambda(boolean visible, ViewGroup container, ComposeView composeView, ComposableLambda content) {
        this.visible = visible;
        this.container = container;
        this.composeView = composeView;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two bits of the mask decide the outcome. A value of 2 passes false, so the
        // composer may skip the group when skipping is allowed. For example, mask 3 gives 3&3=3,
        // which passes true and runs the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1578613551, intValue, -1, "io.drasavia.ui.compose.addContentToView.<anonymous>.<anonymous> (ExBottomSheet.kt:46)");
            }
            // Only ComposeView's stability bits go into the wrapper's mask, shifted left six
            // places; no other argument slot carries any bits.
            int flags = ComposeView.$stable << 6;
            ViewGroup container1 = this.container;
            ComposeView composeView1 = this.composeView;
            ComposableLambda content1 = this.content;
            BottomSheetComposables.BottomSheetWrapper(this.visible, container1, composeView1, content1, composer, flags);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps whatever this group emitted last time, so nothing is re-rendered
            // here.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
