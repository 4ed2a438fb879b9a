/*
 * Shared single composable body that draws nothing. It either skips, or only opens and closes a
 * trace section.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Empty composable content
object ExBottomSheetEmptyContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb keeps bits 0x1, 0x2 and 0x8. A result of 2 with a skipping composer
        // skips to the group end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -53288719, changed, -1,
                    "io.drasavia.ui.compose.ComposableSingletons\$ExBottomSheetKt.lambda-1.<anonymous> (ExBottomSheet.kt:95)"
                )
            }
            // The end of the trace directly follows its start, so a running trace records an empty
            // section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
