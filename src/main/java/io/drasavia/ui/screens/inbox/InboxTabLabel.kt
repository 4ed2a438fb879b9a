/*
 * Shows a tab's title from the string resource id tab, in the theme primary color when index
 * equals selectedTabIndex and in the inactive color otherwise, using the theme label style.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

internal class InboxTabLabel(
    private val tab: Int,
    private val selectedTabIndex: Int,
    private val index: Int
) {
    @Composable
    fun BoxScope.Content() {
        Text(
            text = stringResource(tab),
            color = if (selectedTabIndex == index) ComicoTheme.colors.primary else ComicoTheme.colors.inactive,
            style = ComicoTheme.typography.labelStyle
        )
    }
}
