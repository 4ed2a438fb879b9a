/*
 * Draws a scrollable row of tabs, one per UserPageTab entry, and underlines the tab that matches
 * selectedTab. A tap only reports the chosen tab through onTabClick and does not change the
 * selection here. The caller owns the selected state and must pass the new tab back in before the
 * indicator moves.
 */
package io.drasavia.ui.community.userpage.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig

@Composable
fun CustomScrollableTabRow(
    selectedTab: UserPageTab,
    modifier: Modifier = Modifier,
    onTabClick: (UserPageTab) -> Unit,
) {
    // selectedTabIndex and the indicator offset both use the ordinal, which equals each tab's
    // index in UserPageTab.entries below, so reordering the enum keeps them aligned.
    PrimaryScrollableTabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = modifier.fillMaxWidth(),
        containerColor = DrasaviaTheme.colors.background,
        contentColor = DrasaviaTheme.colors.textPrimary,
        edgePadding = spaceConfig(0.dp, 8.dp),
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedTab.ordinal, matchContentSize = true),
                width = Dp.Unspecified,
                color = DrasaviaTheme.colors.accent
            )
        },
        divider = { HorizontalDivider(color = DrasaviaTheme.colors.divider) },
        minTabWidth = 0.dp,
    ) {
        // Tabs follow the enum's declaration order, and with minTabWidth at zero each tab is only
        // as wide as its label.
        UserPageTab.entries.forEach { tab ->
            Tab(
                selected = selectedTab == tab,
                onClick = { onTabClick(tab) },
                text = { Text(stringResource(tab.label), style = DrasaviaTheme.typography.jpT16Bold) },
                selectedContentColor = DrasaviaTheme.colors.textPrimary,
                unselectedContentColor = DrasaviaTheme.colors.textSecondary,
            )
        }
    }
}

@Preview
@Composable
internal fun UserPageTabRowPreview() {
    DrasaviaTheme(false) {
        // The preview selects CREATED and ignores clicks, so tapping in the preview never moves
        // the indicator.
        CustomScrollableTabRow(
            selectedTab = UserPageTab.CREATED,
            onTabClick = {},
        )
    }
}
