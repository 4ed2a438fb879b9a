/*
 * Composable bodies that each draw one TextButton, chosen by kind and invoked with a Composer and
 * an Integer of changed flags. Kind 0 labels the button with DebugComposables.firstButtonLabel and
 * gives it a DebugResetAction of kind 1, and any other kind uses secondButtonLabel with kind 2.
 * Both kinds of action set the captured state to false and restart the app. The action is kept in
 * the composer's remembered slot so that recompositions reuse it.
 */
package io.drasavia.debug;

import android.content.Context;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GdprConsentDialogContent implements Function2 {

    public final int kind;
    public final Context context;
    public final MutableState state;

    public GdprConsentDialogContent(Context context, MutableState state, int i) {
        this.kind = i;
        this.context = context;
        this.state = state;
    }

    public final Object invoke(Object obj, Object obj2) {
        MutableState mutableState = this.state;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = DebugActivity.debugStability;
                // Low flag bits equal to 2 mean the inputs are unchanged, so the composer may skip
                // this body; for example, flags 6 give (6 & 3) = 2.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-271480118, intValue, -1, "io.drasavia.debug.DebugActivity.Container.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DebugActivity.kt:523)");
                    }
                    boolean changedInstance = composer.changedInstance(context);
                    Object rememberedValue = composer.rememberedValue();
                    // A new action is built only on first composition, when the slot holds the
                    // Empty sentinel, or when the context instance differs from the one last seen;
                    // otherwise the remembered action is reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DebugResetAction(context, mutableState, 1);
                        // Storing the action lets the next recomposition find it in the same slot.
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered action becomes the button's click handler, and the static
                    // label lambda is its content.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) DebugComposables.firstButtonLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the button that was composed earlier.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = DebugActivity.debugStability;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1820573785, intValue2, -1, "io.drasavia.debug.DebugActivity.Container.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DebugActivity.kt:444)");
                    }
                    boolean changedInstance2 = composer2.changedInstance(context);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Kind 2 does the same as kind 1 in DebugResetAction: it sets the state to
                        // false, then restarts the app.
                        rememberedValue2 = new DebugResetAction(context, mutableState, 2);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) DebugComposables.secondButtonLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
