/*
 * Draws an element's status as an icon beside text and chooses the composable by kind: 0 uses
 * IconWithSingleTextView with a size of 12, and any other value uses TextViewStartWithIcon with
 * the theme's content title style. The icon is the status enum's drawable id, or null when the
 * item has no status.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import io.drasavia.model.item.ElementItem

import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.compose.TextViewStartWithIcon

class StatusTextContentLambda(
    private val item: ElementItem,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope, text: String) {
        when (kind) {
            0 -> {
                val icon = item.statusEnum?.drawableId
                val padding: Int = 12
                IconWithSingleTextView(
                    text,
                    icon,
                    fontSize = padding
                )
            }

            else -> {
                val icon = item.statusEnum?.drawableId
                // Despite its name, this holds a text style, which is copied below with the
                // theme's default line height style.
                val padding = DrasaviaTheme.typography.contentTitleStyle

                val toDp = 4.dp
                TextViewStartWithIcon(
                    text,
                    padding.copy(lineHeightStyle = DrasaviaTheme.defaultLineHeightStyle),
                    2,
                    toDp.value,
                    icon
                )
            }
        }
    }
}
