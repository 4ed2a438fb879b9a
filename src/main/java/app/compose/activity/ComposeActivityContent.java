/*
 * Composable content for ComposeActivity, run by the Compose runtime with a composer and a
 * changed-flags int. Kind 0 wraps its content in the app theme and builds a remembered kind 1
 * instance of this class as the theme's content. Kind 1 runs the screen's own content, if there is
 * one. Both kinds skip to the group end when the composer reports that nothing needs executing.
 * Both also wrap their work in trace start and end calls while tracing is on.
 */
package app.compose.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.compose.activity.ComposableScreen;
import io.drasavia.ui.compose.activity.ComposeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.DrasaviaThemeLocals;

public final class ComposeActivityContent implements Function2 {
    public final int kind;
    /**
     * May be null. Kind 1 then draws nothing but still opens and closes a group.
     */
    public final ComposableScreen screen;

    public ComposeActivityContent(ComposableScreen composableScreen, int kind) {
        this.kind = kind;
        this.screen = composableScreen;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposableScreen composableScreen = this.screen;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (this.kind) {
            // kind 0 wraps the screen in the theme, any other kind draws the screen's content
            case 0:
                // When the low two bits of changed equal 2, the first argument is false and the
                // composer may skip this call.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(112990143, changed, -1, "io.drasavia.ui.compose.activity.ComposeActivity.onCreate.<anonymous> (ComposeActivity.kt:63)");
                    }
                    // The remembered lambda's key matches the trace key of the kind 1 branch, so
                    // the theme's content is that branch bound to the same screen.
                    DrasaviaThemeLocals.themedContent(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1386735178, true, new ComposeActivityContent(composableScreen, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1386735178, changed, -1, "io.drasavia.ui.compose.activity.ComposeActivity.onCreate.<anonymous>.<anonymous> (ComposeActivity.kt:64)");
                    }
                    // The two cases open groups with different keys, so the composer treats no
                    // content and present content as separate group shapes. The single
                    // endReplaceGroup below closes whichever one was opened.
                    Function2 content = composableScreen != null ? composableScreen.getContent() : null;
                    if (content == null) {
                        composer.startReplaceGroup(1062768387);
                    } else {
                        composer.startReplaceGroup(-1212643138);
                        content.invoke(composer, 0);
                    }
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
