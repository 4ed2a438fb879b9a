/*
 * Shows a themed dropdown menu with an edit entry and a delete entry. The caller owns the
 * `expanded` flag: the menu is shown only while it is true. Tapping an entry only calls
 * `onClickEdit` or `onClickDelete`, which do not close the menu, so the caller must reset the flag
 * there or in `onDismiss`.
 */
package io.drasavia.ui.community.comicListDetail.component

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ActionDropDownMenu(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onClickEdit: () -> Unit,
    onClickDelete: () -> Unit
) {
    val colors = DrasaviaTheme.colors
    // `onDismissRequest` fires when the user taps outside the menu or presses back.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = colors.menuBackground
    ) {
        DropdownMenuItem(text = {
            val text = stringResource(id = R.string.comic_list_action_edit)
            val typography = DrasaviaTheme.typography
            Text(text = text, color = DrasaviaTheme.colors.textPrimary, style = typography.jpT16Regular)
        }, onClick = onClickEdit)
        // The delete label uses the error text color to set it apart from edit.
        DropdownMenuItem(text = {
            val text = stringResource(id = R.string.comic_list_action_delete)
            val typography = DrasaviaTheme.typography
            Text(text = text, color = DrasaviaTheme.colors.textError, style = typography.jpT16Regular)
        }, onClick = onClickDelete)
    }
}
