/*
 * Renders the gift snackbar banner inside the app theme as a restartable composable group. It then
 * re-registers a restart lambda so Compose can call it again.
 */
package app.ui.gift;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.lambda2.ComposeIntLambda;
import io.drasavia.ui.compose.theme.DrasaviaTheme;
import io.drasavia.ui.screens.inbox.gift.GiftSnackbarBanner;

public abstract class GiftSnackbarHost2 {

	public static final GiftSnackbarHost instance = new GiftSnackbarHost();

	public static final void GiftSnackbarView(Composer composer, int changed) {
		Composer startRestartGroup = composer.startRestartGroup(1950881268);
		// Any nonzero changed runs the body; with zero, the composer may skip to the group end.
		if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1950881268, changed, -1, "io.drasavia.ui.screens.inbox.gift.GiftSnackbarView (GiftSnackbarHost.kt:65)");
			}
			DrasaviaTheme.AppTheme(false, GiftSnackbarBanner.INSTANCE.getContent(), startRestartGroup, 48);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			startRestartGroup.skipToGroupEnd();
		}
		ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
		// endRestartGroup returns null when nothing read in the group can invalidate it, so no
		// restart lambda is registered.
		if (endRestartGroup != null) {
			endRestartGroup.updateScope(new ComposeIntLambda(changed, 8));
		}
	}
}
