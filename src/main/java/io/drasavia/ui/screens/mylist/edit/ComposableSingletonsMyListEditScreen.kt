/*
 * Holds the small composables that make up the my-list edit screen. Some are RowScope extensions
 * that fill button bodies with an icon and a label or with a single label. Others are icons and
 * texts, with colours and styles taken from the theme or from resources. There is also an
 * edit-mode sample of SelectedWorkRowContent, wrapped on a background Surface, and a call to
 * MyListEditScreen. AppTheme is only an import alias of DrasaviaTheme, so both names read the same
 * colours and typography.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * The RowScope receiver means this can only be called inside a Row-like scope, such as a button's
 * content lambda.
 */
@Composable
fun RowScope.addButtonContent() {
    // The description is null because the Text placed after it in the same row already carries the
    // label.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = null,
        tint = AppTheme.colors.primary
    )
    // The 8.dp spacer keeps the icon and the label apart along the row.
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(R.string.mylist_edit_add_works),
        color = AppTheme.colors.primary,
        style = AppTheme.typography.button
    )
}

@Composable
fun RowScope.outlinedButtonText() {
    Text(
        text = stringResource(R.string.button_cancel),
        color = DrasaviaTheme.colors.textSecondary,
        style = DrasaviaTheme.typography.jpT12Regular
    )
}

@Composable
fun RowScope.textButtonLabel() {
    Text(
        text = stringResource(R.string.mylist_edit_finished),
        style = DrasaviaTheme.typography.jpT14Bold
    )
}

@Composable
fun RowScope.secondaryTextButtonLabel() {
    Text(
        text = stringResource(R.string.mylist_edit_newly_created),
        style = DrasaviaTheme.typography.jpT14Regular
    )
}

@Composable
fun closeIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.content_desc_close),
        tint = DrasaviaTheme.colors.icon
    )
}

/**
 * Shows one selected-work row in edit mode with a no-op drag callback, so starting a drag changes
 * nothing here.
 */
@Composable
fun selectedWorkRow() {
    // The 84.dp height fixes the row's size, while fillMaxWidth lets it span whatever width its
    // parent allows.
    val sampleHeight = 84.dp
    val density = LocalDensity.current
    val sampleHeightPx = with(density) { sampleHeight.toPx() }
    SelectedWorkRowContent(
        title = stringResource(R.string.sample_title),
        thumbnailUrl = "",
        isEditMode = true,
        onDragStart = {},
        modifier = Modifier
            .fillMaxWidth()
            .height(sampleHeight)
    )
}

/**
 * The theme background Surface gives the sample row the same backdrop as the layout patterns.
 */
@Composable
fun selectedWorkRowSurface() {
    Surface(color = DrasaviaTheme.colors.background) {
        selectedWorkRow()
    }
}

/**
 * Color.Unspecified disables tinting, so the drawable is drawn in its own colours.
 */
@Composable
fun unspecifiedColorIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_menu_book),
        contentDescription = stringResource(R.string.content_desc_close),
        tint = Color.Unspecified
    )
}

/**
 * This tint is read from a colour resource instead of from the theme colours used elsewhere in
 * this file.
 */
@Composable
fun resourceIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_add),
        contentDescription = stringResource(R.string.content_desc_mylist),
        tint = colorResource(R.color.drasavia_bg_primary)
    )
}

@Composable
fun captionTextPreview() {
    Text(
        text = stringResource(R.string.mylist_edit_caption),
        color = DrasaviaTheme.colors.text,
        style = DrasaviaTheme.typography.jpT16Bold
    )
}

@Composable
fun bodyTextPreview() {
    Text(
        text = stringResource(R.string.mylist_edit_complete_title),
        color = DrasaviaTheme.colors.text,
        style = DrasaviaTheme.typography.jpT14Regular
    )
}

@Composable
fun screenPreview() {
    // Called with no arguments, so the screen relies entirely on its own parameter defaults.
    MyListEditScreen()
}
