package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import app.ui.gift.ComposableSwitchLambda
import io.drasavia.R
import io.drasavia.ui.comic.home.compose.CommonTopBarText
import io.drasavia.utils.compose.navigationIcon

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
    title = { CommonTopBarText(title = title, color = titleColor) },
    modifier = modifier,
    containerColor = containerColor,
    iconColor = iconColor,
    actions = actions,
    onClickBack = onClickBack
)

/**
 * Unlike CommonTopBar, no iconColor is taken, so the back icon uses the theme content colour
 * default.
 */
@Composable
fun CommonTopBarTitle(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = DrasaviaTheme.colors.background,
    actions: @Composable (RowScope.() -> Unit) = ScreenComposableLambdas.headerLambda,
    onClickBack: () -> Unit
) {
    CommonTopBarContent(
        title = { ComposableSwitchLambda(title = title) },
        modifier = modifier,
        containerColor = containerColor,
        actions = actions,
        onClickBack = onClickBack
    )
}

@Composable
fun CommonTopBarContent(
    title: @Composable () -> Unit,
    modifier: Modifier,
    containerColor: Color,
    iconColor: Color = DrasaviaTheme.colors.content,
    actions: @Composable (RowScope.() -> Unit) = ScreenComposableLambdas.footerLambda,
    onClickBack: () -> Unit
) {
    // Every top bar variant funnels here, so height, back icon and container colour stay
    // consistent across screens.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon(
            painter = painterResource(R.drawable.ic_back),
            iconColor = iconColor,
            onClickBack = remember(onClickBack) { { onClickBack() } }
        ),
        actions = actions,
        expandedHeight = TopBarHeight,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor
        )
    )
}

/**
 * The titleColor argument is passed on as the container colour, not applied to the title text.
 */
@Composable
fun CommonTopBarStringRes(
    @StringRes titleRes: Int,
    titleColor: Color = DrasaviaTheme.colors.background,
    actions: @Composable (RowScope.() -> Unit) = ScreenComposableLambdas.cardLambda,
    onClickBack: () -> Unit
) = CommonTopBarTitle(
    title = stringResource(id = titleRes),
    containerColor = titleColor,
    actions = actions,
    onClickBack = onClickBack
)

/**
 * Fixed bar height shared by all variants through expandedHeight.
 */
val TopBarHeight = 48.dp
