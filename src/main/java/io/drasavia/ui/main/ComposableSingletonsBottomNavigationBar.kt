/*
 * Holds a fixed composable that draws the bottom bar with ACCOUNT selected, the inbox badge flag
 * set, and clicks ignored.
 */
package io.drasavia.ui.main

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBottomNavigationBar {
    val accountSelectedContent: @Composable () -> Unit = {
        BottomNavigationBar(
            selectedItem = BottomNavItem.ACCOUNT,
            hasInboxBadge = true,
            onClickItem = {}
        )
    }
}
