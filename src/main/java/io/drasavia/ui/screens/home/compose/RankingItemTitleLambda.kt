/*
 * Renders an element's title inside a column as clamped text of at most two lines, with a minimum
 * height of 4 dp. The text uses the theme's content title style with the default line height
 * style.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.ClampedText
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.defaultLineHeightStyle

internal class RankingItemTitleLambda(private val item: ElementItem) :
    @Composable ColumnScope.(String) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope, title: String) {
        // The icon comes from the element's status, so a null statusEnum passes a null icon to
        // ClampedText.
        val icon = item.statusEnum?.drawableId
        ClampedText(
            title,
            style = DrasaviaTheme.typography.contentTitle.copy(lineHeightStyle = defaultLineHeightStyle),
            maxLines = 2,
            minHeight = 4.dp,
            icon = icon
        )
    }
}
