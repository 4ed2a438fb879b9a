/*
 * Shared single composable body that draws the tab row divider through
 * ExComposeTabRowDefaults.Divider. It skips when the flags and the composer allow it, and it is
 * bracketed by a trace section when a trace is running.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ExComposeTabRowLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb keeps bits 0x1, 0x2 and 0x8. Only a result of exactly 2 with a skipping
        // composer skips the divider.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1735985641, changed, -1,
                    "io.drasavia.ui.compose.ComposableSingletons\$ExComposeTabRowKt.lambda-1.<anonymous> (ExComposeTabRow.kt:72)"
                )
            }
            // Divider drawn with all default arguments
            ExComposeTabRowDefaults.Divider(null, 0f, 0L, composer, 3072, 7)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
