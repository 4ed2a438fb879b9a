/*
 * Supplies composable bodies for two Text-based labels, told apart by which constructor set kind.
 * The color-first constructor gives kind 0, which delegates to the episode label. The text-first
 * constructor gives kind 1, which draws a top bar title inline. The inline path reads the theme
 * typography from a composition local and then emits one Text in the stored color with ellipsis
 * overflow.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.theme.DrasaviaThemeLocals;
import app.theme.DrasaviaTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommonTopBarText implements Function2 {
    public final int kind;
    public final long color;
    public final String text;

    /**
     * Parameter order alone selects kind 0, and the same two values passed text-first build kind
     * 1.
     */
    public CommonTopBarText(long color, String text) {
        this.kind = 0;
        this.color = color;
        this.text = text;
    }

    public CommonTopBarText(String text, long color) {
        this.kind = 1;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return EpisodeItemKt.episodeLabelRecompose(color, this.text, (Composer) p1, ((Integer) p2).intValue());
            default:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The low two bits of changed drive skipping: for changed = 2, (2 & 3) != 2 is
                // false, which lets the composer skip when nothing needs redrawing.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace markers run only while a composition trace is being recorded and
                        // do not affect what is drawn. Each start is paired with an end below.
                        ComposerKt.traceEventStart(595021268, changed, -1, "io.drasavia.ui.common.compose.CommonTopBar.<anonymous> (CommonTopBar.kt:49)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)");
                    }
                    // consume resolves LocalDrasaviaTypography from the nearest provider, so the
                    // title follows whatever theme wraps this call.
                    DrasaviaTypography typography = (DrasaviaTypography) composer.consume(DrasaviaThemeLocals.LocalDrasaviaTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The title is drawn with the theme's jpT20Bold style, and ellipsis overflow
                    // trims a title that is too long at its end.
                    TextKt.Text_Nvy7gAk(this.text, null, this.color, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, typography.jpT20Bold, composer, 0, 24960, 110586);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously emitted Text untouched on this pass.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
