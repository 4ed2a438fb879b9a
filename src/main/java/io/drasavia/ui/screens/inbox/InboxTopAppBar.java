/*
 * Draws the inbox screen's centre-aligned top app bar in Compose from a navigation callback and an
 * action callback. The title comes from InboxTopBarContent.firstComposable. The two callbacks are
 * wrapped in remembered composable lambdas for the navigation icon and actions slots. The
 * container colour is the theme's background colour. After each run the function registers
 * InboxTopAppBarWrapper, so the same call can be replayed when its scope recomposes.
 */
package io.drasavia.ui.screens.inbox;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

import app.theme.DrasaviaColors;
import app.theme.DrasaviaThemeLocals;

public abstract class InboxTopAppBar {
    /**
     * Fixed bar height of 48 dp, passed to CenterAlignedTopAppBar on every call.
     */
    public static final float topAppBarHeight = Dp.constructor_impl(48);

    public static final void centerAlignedTopAppBar(final Function0 navigationCallback, final Function0 actionCallback, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1010308385);
        // When the caller's bits for the first argument are 0, its state is worked out here: 4 if
        // the navigation callback instance changed and 2 if not. The second argument gets the same
        // treatment one slot up, with 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (true != startRestartGroup.changedInstance(navigationCallback) ? 2 : 4) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= true == startRestartGroup.changedInstance(actionCallback) ? 32 : 16;
        }
        // 19 masks the bits of value 1, 2 and 16. If both callbacks are unchanged, dirty holds 2
        // and 16, the masked value is 18, and the body may be skipped.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1010308385, dirty, -1, "io.drasavia.ui.screens.inbox.InboxCenterAlignedTopAppBar (InboxCenterAlignedTopAppBar.kt:28)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-684911760, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-colors> (DrasaviaTheme.kt:419)");
            }
            DrasaviaColors drasaviaColors = (DrasaviaColors) startRestartGroup.consume(DrasaviaThemeLocals.localColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TopAppBarColors colors = topAppBarDefaults.centerAlignedTopAppBarColors_zjMxDiM(drasaviaColors.getBackgroundColorValue(), 0L, 0L, 0L, 0L, startRestartGroup, TopAppBarDefaults.$stable << 15, 30);
            AppBarKt.CenterAlignedTopAppBar_GHTll3U(InboxTopBarContent.firstComposable, null, ComposableLambdaKt.rememberComposableLambda(-188925816, true, new InboxUiHandler(navigationCallback, 0), startRestartGroup, 54), ComposableLambdaKt.rememberComposableLambda(-1366574799, true, new InboxTopBarHandler(actionCallback, 0), startRestartGroup, 54), topAppBarHeight, null, colors, null, startRestartGroup, 28038, 162);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InboxTopAppBarWrapper(changed, navigationCallback, actionCallback));
        }
    }
}
