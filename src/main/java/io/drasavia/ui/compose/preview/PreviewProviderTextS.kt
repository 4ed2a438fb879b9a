/*
 * Supplies two fixed strings, so a parameterized Compose preview renders once for each string.
 */
package io.drasavia.ui.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PreviewProviderTextS : PreviewParameterProvider<String> {
    override val values: Sequence<String>
        get() = sequenceOf("Drasavia", "PocketComics")
}
