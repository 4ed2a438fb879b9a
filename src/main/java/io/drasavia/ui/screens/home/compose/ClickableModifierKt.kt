/*
 * Builds the home screen's top bar: a full-width row placed below the status bar that holds a coin
 * icon, a search field taking the remaining width, and a filter icon, plus two click modifiers
 * that the icons use. Spacing and icon sizes come from spaceConfig and colors from the theme. Each
 * tap goes straight to its callback.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.themeColors as appColors

@Composable
fun HomeTopBar(
    onClickGetCoin: () -> Unit,
    onClickSearch: () -> Unit,
    onClickFilter: () -> Unit,
) {
    val itemSpacing = spaceConfig(12.dp, 20.dp)
    val iconSize = spaceConfig(28.dp, 32.dp)
    val horizontalPadding = spaceConfig(16.dp, 24.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().background)
            .statusBarsPadding()
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified as tint draws the painter in its own colors rather than recoloring it.
        Icon(
            painter = painterResource(2131230937),
            contentDescription = null,
            modifier = Modifier.size(iconSize).clickWithCircleRipple(onClick = onClickGetCoin),
            tint = Color.Unspecified,
        )
        // Passing onClick to Surface makes the whole search field clickable, and weight(1f) gives
        // it the width left after both icons and the spacing. Its content is a shared lambda from
        // HomeTopBarSingletons.
        Surface(
            onClick = onClickSearch,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(20.dp),
            color = appColors().searchBackground,
            contentColor = appColors().searchContent,
            content = HomeTopBarSingletons.searchBarContent,
        )
        // The icon image switches on whether UserPreference.homeFilter holds any characters.
        Icon(
            painter = painterResource(if (UserPreference.homeFilter.length > 0) 2131230935 else 2131230934),
            contentDescription = null,
            modifier = Modifier.size(iconSize).clickWithCircleRipple(onClick = onClickFilter),
            tint = appColors().iconTint,
        )
    }
}

/**
 * Makes the element clickable with an unbounded ripple, so the ripple can spread past a small
 * icon's bounds. With the default Dp.Unspecified radius, the ripple uses its own default size.
 */
@Composable
fun Modifier.clickWithCircleRipple(
    rippleRadius: Dp = Dp.Unspecified, onClick: () -> Unit,
): Modifier {
    // Use a remembered MutableInteractionSource
    val interactionSource = remember { MutableInteractionSource() }

    return this.clickable(
        interactionSource = interactionSource,
        indication = ripple(
            bounded = false, // 중요: 터치 영역보다 넓게 퍼지게 함
            radius = rippleRadius
        ),
        enabled = true,
        onClick = onClick,
    )
}

@Composable
fun Modifier.clickWithoutRipple(onClick: () -> Unit): Modifier {
    // This uses the same remembered-source pattern as clickWithCircleRipple, but indication is
    // null, so taps show no visual feedback; remembering keeps one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = onClick,
    )
}
