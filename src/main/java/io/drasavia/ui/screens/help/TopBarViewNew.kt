package io.drasavia.ui.screens.help

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import io.drasavia.ui.common.compose.CommonTopBarTitle
import io.drasavia.ui.common.compose.TopBarHeight
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Top bar of the help screens: the title with the back icon, which runs [onClickActionButton];
 * with [hideIcon] the title alone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarViewNew(
    title: String,
    hideIcon: Boolean,
    onClickActionButton: () -> Unit,
) {
    // With hideIcon true there is no back icon, and onClickActionButton is never called.
    if (!hideIcon) {
        CommonTopBarTitle(title = title, onClickBack = onClickActionButton)
    } else {
        // The title is kept to one line and cut with an ellipsis when it is too long.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    title,
                    color = DrasaviaTheme.colors.textColor,
                    style = DrasaviaTheme.typography.jpT20Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            expandedHeight = TopBarHeight,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = DrasaviaTheme.colors.background)
        )
    }
}
