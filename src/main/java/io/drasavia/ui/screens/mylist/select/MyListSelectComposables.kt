/*
 * Holds small composable lambdas that serve as reusable UI pieces for a list-selection screen: a
 * title, icons, row labels, loading rows, suggestion headers and preview content. Each piece is
 * stored as an internal val holding a lambda, so it can be passed as a slot argument or invoked
 * directly. The receiver types limit where a piece can run: RowScope pieces go inside a Row-based
 * slot, and LazyItemScope pieces go inside a lazy list item. Colors and text styles come from
 * DrasaviaTheme. No state is kept between calls.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Displays the screen title shown above the mode selection cards.
 */
internal val myFavoritesSelectTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.settings_tab_list_favorite_list_title),
        color = DrasaviaTheme.colors.textPrimary,
        style = DrasaviaTheme.typography.title
    )
}

/**
 * The tint is the theme's primary text color, so the icon follows theme changes rather than the
 * drawable's own colors.
 */
internal val myListSelectIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231267),
        contentDescription = stringResource(2131951751),
        tint = DrasaviaTheme.colors.textPrimary
    )
}

/**
 * No color is set, so Material3 Text falls back to the content color provided by the enclosing
 * container, such as a button.
 */
internal val myListSelectActionLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131951975),
        style = DrasaviaTheme.typography.actionLabel
    )
}

// Icon drawn with the painter's own colors
internal val myListSelectUntintedIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231189),
        contentDescription = stringResource(2131952817),
        tint = Color.Unspecified
    )
}

/**
 * fillMaxWidth together with Arrangement.Center keeps the spinner and caption centered across the
 * full list width, with 12dp above and below.
 */
internal val myListSelectCenteredLoading: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner is 18dp and is followed by an 8dp gap before the caption.
        CircularProgressIndicator(modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(2131952583),
            color = DrasaviaTheme.colors.textSecondary,
            style = DrasaviaTheme.typography.caption
        )
    }
}

/**
 * Unlike the centered variant, no horizontal arrangement is given, so the row's contents start at
 * the leading edge; the spinner is smaller (16dp) and the padding thinner (8dp).
 */
internal val myListSelectLoading: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(2131952589),
            color = DrasaviaTheme.colors.textSecondary,
            style = DrasaviaTheme.typography.caption
        )
    }
}

/**
 * Resolves a string resource and hands it to SuggestHeader, so the header can be emitted as a lazy
 * list item.
 */
internal val myListSelectSuggestHeader: @Composable LazyItemScope.() -> Unit = {
    SuggestHeader(stringResource(2131951911))
}

internal val myListSelectSecondSuggestHeader: @Composable LazyItemScope.() -> Unit = {
    SuggestHeader(stringResource(2131951746))
}

/**
 * Like the action label, no color is set, so the text takes its color from the surrounding content
 * color.
 */
internal val myListSelectDialogLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131952684),
        style = DrasaviaTheme.typography.dialogLabel
    )
}

/**
 * Tinted with the secondary text color, in contrast to the primary-tinted icon above.
 */
internal val myListSelectSecondaryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231228),
        contentDescription = stringResource(2131952577),
        tint = DrasaviaTheme.colors.textSecondary
    )
}

/**
 * Starts the screen on the tab at index 0.
 */
internal val myListSelectScreenPreviewContent: @Composable () -> Unit = {
    MyListSelectScreen(initialTabIndex = 0)
}

/**
 * EmptyCenter receives a drawable id as a raw Int and two resolved strings.
 */
internal val myListSelectEmptyPreviewContent: @Composable () -> Unit = {
    EmptyCenter(
        2131231281,
        stringResource(2131952644),
        stringResource(2131952645)
    )
}

internal val myListSelectSecondEmptyPreviewContent: @Composable () -> Unit = {
    EmptyCenter(
        2131231336,
        stringResource(2131952102),
        stringResource(2131952101)
    )
}
