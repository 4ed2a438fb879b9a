/*
 * Holds a label and a kind that together choose how the label is drawn inside a Compose row.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.utils.compose.rowTextContent
import io.drasavia.utils.compose.rowTextContentDefault
import io.drasavia.utils.compose.rowTextContentSecondary

class DebugItemText(
    val text: String,
    val kind: Int
) {

    // Row content picked by kind
    @Composable
    fun RowScope.content() {
        // Kinds 0 and 1 both give the small 12 sp text, 2 gives a padded chip, 3 and 4 use the
        // shared row helpers, and any other value uses the default helper. These functions are
        // member extensions, so callers need both a RowScope and this item in scope.
        when (kind) {
            0, 1 -> notificationTestSetting()
            2 -> chip()
            3 -> rowTextContent(text, this)
            4 -> rowTextContentSecondary(text, this)
            else -> rowTextContentDefault(text, this)
        }
    }

    @Composable
    fun RowScope.chip() {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
        )
    }

    @Composable
    fun RowScope.notificationTestSetting() {
        Text(
            text = text,
            fontSize = 12.sp
        )
    }
}
