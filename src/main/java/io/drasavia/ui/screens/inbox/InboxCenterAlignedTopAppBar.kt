package io.drasavia.ui.screens.inbox

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * The inbox title bar, 48 dp high on the theme background. A null handler leaves its button out:
 * the navigation button on the left, the action button on the right.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxCenterAlignedTopAppBar(
    onClickNavigationButton: (() -> Unit)?,
    onClickActionButton: (() -> Unit)?,
) {
    // The slot lambdas are rebuilt on each recomposition, so they use the current handlers. The
    // action lambda is invoked with the actions slot's RowScope. expandedHeight sets the 48 dp bar
    // height.
    CenterAlignedTopAppBar(
        title = titleText,
        navigationIcon = { InboxCenterAlignedTopAppBarNavigationLambda(onClickNavigationButton)() },
        actions = { InboxCenterAlignedTopAppBarActionLambda(onClickActionButton)(this) },
        expandedHeight = 48.dp,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = DrasaviaTheme.colors.background),
    )
}
