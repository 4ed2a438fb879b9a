/*
 * Renders the Unlocked debug entry through createBookshelf, handing it a DebugItemUnlockedProgress
 * built from onProgressChanged.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun DebugItemUnlockedContent(onProgressChanged: (Boolean) -> Unit, content: () -> Unit) {
    createBookshelf(
        title = "Unlocked",
        description = "unlocked",
        showLabel = "show",
        hideLabel = "hide",
        content = remember(onProgressChanged) {
            // remember keyed on onProgressChanged keeps one progress object across recompositions
            // and rebuilds it only when the callback instance changes.
            DebugItemUnlockedProgress(
                onProgressChanged
            )
        }
    )
}
