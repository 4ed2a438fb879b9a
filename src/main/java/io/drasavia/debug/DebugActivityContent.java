/*
 * Composable bodies for the debug screen, chosen by kind; each is invoked with a Composer and an
 * Integer of changed flags. Kind 0 applies MaterialTheme around a remembered lambda, which is
 * another instance of this class with kind 1, and that instance draws DebugActivity.Container. Any
 * other kind draws a TopAppBar whose title is DebugComposables.topAppBarContent and whose actions
 * come from DebugScreenContent with kind 1. Every branch either runs its content between optional
 * trace start and end calls, or skips to the end of its group.
 */
package io.drasavia.debug;

import androidx.compose.material.AppBarKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DebugActivityContent implements Function2 {

    public final int kind;
    public final DebugActivity activity;

    public DebugActivityContent(
            DebugActivity debugActivity,
            int i
    ) {
        kind = i;
        activity = debugActivity;
    }

    public final Object invoke(
            Object obj,
            Object obj2
    ) {
        DebugActivity debugActivity = activity;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = DebugActivity.debugStability;
                // The low two bits of the flags equal 2 when the inputs are known to be unchanged,
                // and then false is passed and the composer may skip; for example, flags 2 give (2
                // & 3) != 2 as false, while flags 0 give true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing calls run only while a trace is in progress, and each start is
                        // matched by traceEventEnd below.
                        ComposerKt.traceEventStart(1363804461, intValue, -1, "io.drasavia.debug.DebugActivity.onCreate.<anonymous> (DebugActivity.kt:134)");
                    }
                    // The inner lambda is remembered under key 101128921 and kept across
                    // recompositions; kind 1 reports the same key in its trace event.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(101128921, true, new DebugActivityContent(debugActivity, 1), composer, 54), composer, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, skipToGroupEnd keeps the content composed earlier for this
                    // group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = DebugActivity.debugStability;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(101128921, intValue2, -1, "io.drasavia.debug.DebugActivity.onCreate.<anonymous>.<anonymous> (DebugActivity.kt:135)");
                    }
                    // Container is passed 0 as its changed flags.
                    debugActivity.Container(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = DebugActivity.debugStability;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1946102621, intValue3, -1, "io.drasavia.debug.DebugActivity.Container.<anonymous> (DebugActivity.kt:147)");
                    }
                    // The bar's elevation is 8 dp, and its actions lambda is remembered under its
                    // own key in the same way as the theme content above.
                    AppBarKt.TopAppBar_xWeB9_s((Function2) DebugComposables.topAppBarContent, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1416006188, true, new DebugScreenContent(debugActivity, 1), composer3, 54), 0L, 0L, Dp.constructor_impl(8), composer3, 1575942, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
