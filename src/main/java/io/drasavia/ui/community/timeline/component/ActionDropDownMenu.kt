/*
 * Shows a themed dropdown listing every SortType by its string label. Tapping an item passes that
 * SortType to onClick, and an outside tap or back press calls onDismiss.
 */
package io.drasavia.ui.community.timeline.component

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.community.timeline.SortType

@Composable
fun ActionDropDownMenu(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onClick: (SortType) -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = DrasaviaTheme.colors.menuContainer

    ) {
        // Items follow SortType's declaration order. Selecting one does not close the menu, so the
        // caller must set expanded to false itself.
        SortType.entries.forEach { type ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(type.label),
                        color = DrasaviaTheme.colors.textPrimary,
                        style = DrasaviaTheme.typography.jpT16Regular
                    )
                },
                onClick = { onClick(type) }
            )
        }
    }
}
