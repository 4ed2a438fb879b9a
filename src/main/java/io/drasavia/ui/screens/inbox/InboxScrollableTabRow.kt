/*
 * Draws a horizontal row of text tabs, one per string resource id in tabs, each clickable to
 * report its position through onClickTab. The tab whose position equals selectedIndex gets the
 * primary text color, and the others get the secondary color. Each tab's background drawing comes
 * from TabIndicatorDrawer, given selectedIndex, that tab's position and the accent color. Only the
 * first two tabs can show a small accent dot, taken from the gift and message flags of
 * bargeGettable. DrasaviaTheme and AppTheme are the same theme object under two names.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Holds no state of its own: selectedIndex is not changed here, so the caller must update it from
 * onClickTab for the selection to move.
 */
@Composable
fun InboxScrollableTabRow(
    selectedIndex: Int,
    bargeGettable: BargeGettable,
    tabs: List<Int>,
    onClickTab: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Position, not resource id, drives the badge, the selection and the click. For example,
        // tabs [a, b, c] gives position 2 to c, which never shows a badge.
        tabs.forEachIndexed { index, textResId ->
            val showBadge = when (index) {
                0 -> bargeGettable.giftGettable
                1 -> bargeGettable.messageGettable
                else -> false
            }

            val color = DrasaviaTheme.colors.accent
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clickable { onClickTab(index) }
                    .drawBehind(TabIndicatorDrawer(selectedIndex, index, color)),
            ) {
                // The badge is always composed, and only its color switches to transparent, so the
                // 4dp dot keeps its space whether shown or not.
                BadgedBox(
                    badge = {
                        Badge(
                            modifier = Modifier
                                .size(4.dp)
                                .offset(x = 6.dp, y = 0.dp),
                            containerColor = if (showBadge) DrasaviaTheme.colors.accent else Color.Transparent,
                        )
                    },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                ) {
                    Text(
                        text = stringResource(id = textResId),
                        color = when (selectedIndex) {
                            // A selectedIndex outside the list, such as -1, matches no tab and
                            // leaves every label secondary.
                            index -> AppTheme.colors.textPrimary
                            else -> AppTheme.colors.textSecondary
                        },
                        style = AppTheme.typography.tabLabel,
                    )
                }
            }
        }
    }
}
