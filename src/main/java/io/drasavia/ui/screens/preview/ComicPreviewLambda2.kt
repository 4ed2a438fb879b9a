/*
 * Renders one full-width line of text in the bodySmallBold style and the onSecondaryFixed color,
 * over a secondaryFixedDim background.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp

object ComicPreviewLambda2 {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The background is applied before the padding, so the colored area also covers the 16 dp
        // side insets and the 12 dp top and bottom insets. If the two were swapped, those insets
        // would stay uncolored.
        Text(
            text = "この作品を試し読み",
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(androidx.compose.ui.res.colorResource(id = io.drasavia.theme.R.color.secondaryFixedDim))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = androidx.compose.ui.res.colorResource(id = io.drasavia.theme.R.color.onSecondaryFixed),
            style = io.drasavia.ui.compose.theme.DrasaviaTheme.typography.bodySmallBold
        )
    }
}
