/*
 * Builds the app's center-aligned top bar with a back button through several entry points that
 * differ only in how the title arrives: a plain string with caller-chosen colors, a string drawn
 * in the theme text color, or a string resource id. Each entry point wraps its title in a
 * composable slot and forwards it to CommonTopBarContent. That function sets the back icon, the
 * height from TopBarHeight and the container color on a Material 3 CenterAlignedTopAppBar. Every
 * title is kept to one line and cut with an ellipsis.
 */
package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.R
import io.drasavia.utils.compose.navigationIcon

/**
 * All colors here are required, and modifier has a default between required parameters, so callers
 * pass the later arguments by name.
 */
@Composable
fun CommonTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color,
    iconColor: Color,
    containerColor: Color,
    actions: @Composable (RowScope.() -> Unit),
    onClickBack: () -> Unit
) = CommonTopBarContent(
    title = {
        Text(
            title,
            color = titleColor,
            style = DrasaviaTheme.typography.jpT20Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    },
    modifier = modifier,
    containerColor = containerColor,
    iconColor = iconColor,
    actions = actions,
    onClickBack = onClickBack
)

/**
 * The title color is fixed to the theme text color, and the container defaults to the theme
 * background.
 */
@Composable
fun CommonTopBarTitle(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = DrasaviaTheme.colors.background,
    actions: @Composable (RowScope.() -> Unit) = {},
    onClickBack: () -> Unit
) {
    // iconColor is not passed, so the back icon takes CommonTopBarContent's default of
    // DrasaviaTheme.colors.content.
    CommonTopBarContent(
        title = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    title,
                    color = DrasaviaTheme.colors.textColor,
                    style = DrasaviaTheme.typography.jpT20Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        },
        modifier = modifier,
        containerColor = containerColor,
        actions = actions,
        onClickBack = onClickBack
    )
}

/**
 * The opt-in is required because CenterAlignedTopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopBarContent(
    title: @Composable () -> Unit,
    modifier: Modifier,
    containerColor: Color,
    iconColor: Color = DrasaviaTheme.colors.content,
    actions: @Composable (RowScope.() -> Unit) = {},
    onClickBack: () -> Unit
) {
    // remember(onClickBack) keeps the same click lambda across recompositions and makes a new one
    // only when onClickBack changes, and expandedHeight pins the bar to TopBarHeight.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon(
            painter = painterResource(R.drawable.ic_back),
            color = iconColor,
            onClick = remember(onClickBack) { { onClickBack() } }
        ),
        actions = actions,
        expandedHeight = TopBarHeight,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor
        )
    )
}

/**
 * The resource is resolved during composition, and titleColor is passed on as the bar's container
 * color, while the text keeps the theme text color from CommonTopBarTitle.
 */
@Composable
fun CommonTopBarStringRes(
    @StringRes titleRes: Int,
    titleColor: Color = DrasaviaTheme.colors.background,
    actions: @Composable (RowScope.() -> Unit) = {},
    onClickBack: () -> Unit
) = CommonTopBarTitle(
    title = stringResource(id = titleRes),
    containerColor = titleColor,
    actions = actions,
    onClickBack = onClickBack
)

/**
 * This is the bar height applied through expandedHeight in CommonTopBarContent.
 */
val TopBarHeight = 48.dp
