/*
 * Supplies the title content for a grid item: given the title text, it draws a ClampedText showing
 * that text and the icon of the item's status, if there is one. Before drawing, it notes in the
 * flags whether the text changed. The draw is skipped when the flag check passes and the composer
 * allows skipping.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.ClampedText

internal class GridContentTitleLambda(
    private val item: ElementItem
) : Function4<ColumnScope, String, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, text: String, composer: Composer, flags: Int) {
        var changedFlags = flags
        // Record whether the title text changed since the last composition
        if ((changedFlags and 0x70) == 0) {
            // For example, if bits 0x70 are clear and the text differs, 32 (0x20) is ORed in; if
            // the text is the same, 16 (0x10) is ORed in.
            changedFlags = changedFlags or (if (composer.changed(text)) 32 else 16)
        }
        // The mask 0x2d1 keeps bits 0x1, 0x10, 0x40, 0x80 and 0x200. A result of 144 (0x90) needs
        // 0x80 and 0x10 set and the other three bits clear.
        if ((changedFlags and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    332029909, changedFlags, -1,
                    "io.drasavia.ui.common.compose.GridContent.<anonymous>.<anonymous> (GridContent.kt:56)"
                )
            }
            // imageId is null when the item has no statusEnum. Shifting right by 3 moves the text
            // bits down, so 32 becomes 4 and 16 becomes 2 after masking with 0xe.
            ClampedText(
                text = text,
                imageId = item.statusEnum?.drawableId,
                contentDescription = null,
                0, null, null, 12, 0f, composer, (changedFlags shr 3 and 0xe) or 0x180000, 188
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
