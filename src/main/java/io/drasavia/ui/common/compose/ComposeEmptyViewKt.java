/*
 * Shows an empty-state view built from three Android resource ids. MainEmptyView resolves the
 * message and action string ids, then hands the first id, boxed, to EmptyViewBody. EmptyViewBody
 * wraps a remembered content lambda in DrasaviaThemeLocals.themedContent. Both functions work out
 * which parameters changed, skip their body when nothing did, and register a restart callback so
 * the composer can re-invoke them with the same arguments later.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.DrasaviaThemeLocals;
import app.compose.lambda3.ComposableLambdaWrapper;

public abstract class ComposeEmptyViewKt {
    /**
     * changed packs three bits per parameter, bits 1-2 for idResId, 4-5 for idResMessage and 7-8
     * for idResAction, plus bit 0 to force execution.
     */
    public static final void MainEmptyView(final int idResId, final int idResMessage, final int idResAction, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1997654489);
        int dirty;
        // Only when the caller left a slot unset (mask 6, 48 or 384 is zero) is the value
        // compared; the slot then gets 4 if it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(idResId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(idResMessage) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(idResAction) ? 256 : 128;
        }
        // Mask 147 is bits 0, 1, 4 and 7, and 146 means all three parameters are unchanged and
        // there is no force bit; for example, all unchanged gives dirty 2|16|128 = 146, so the
        // body is skipped, while a changed message gives 2|32|128 = 162, and 162 & 147 = 130 runs
        // it.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // If forced and the stored defaults are still valid, the defaults section is skipped;
            // this function has no default parameters, so the block is empty either way.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1997654489, dirty, -1, "io.drasavia.ui.common.compose.MainEmptyView (ComposeEmptyView.kt:33)");
            }
            // Shifting moves each parameter's slot into bits 1-3 for the single-argument
            // stringResource calls; for dirty 162, (162 >> 3) & 14 = 4, marking idResMessage as
            // changed, while dirty & 14 passes idResId's own slot on as num's slot.
            EmptyViewBody(Integer.valueOf(idResId), StringResources_androidKt.stringResource(idResMessage, restartComposer, (dirty >> 3) & 14), StringResources_androidKt.stringResource(idResAction, restartComposer, (dirty >> 6) & 14), restartComposer, dirty & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means no restart is needed; otherwise an EmptyViewLambda of variant 0 is
        // stored to call MainEmptyView again with the original ids and changed flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EmptyViewLambda(idResId, idResMessage, idResAction, changed, 0));
        }
    }

    /**
     * Uses the same three-slot changed layout and skip rule as MainEmptyView, but compares num,
     * message and action by value.
     */
    public static final void EmptyViewBody(final Integer num, final String message, final String action, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-1454581389);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(num) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(message) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(action) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1454581389, dirty, -1, "io.drasavia.ui.common.compose.MainEmptyView (ComposeEmptyView.kt:46)");
            }
            // The content lambda is remembered under a fixed key and captures num, message and
            // action, so themedContent gets the same lambda instance across recompositions.
            DrasaviaThemeLocals.themedContent(false, ComposableLambdaKt.rememberComposableLambda(-1771583268, true, new androidx.compose.foundation.lazy.staggeredgrid.b_2(num, 6, message, action), restartComposer, 54), restartComposer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The stored restart callback keeps the original changed value rather than dirty, so each
        // restart compares the parameters again.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableLambdaWrapper(changed, 20, num, message, action));
        }
    }
}
