/*
 * Lets the caller supply the title as its own composable slot instead of a string. The slot,
 * container and content colours, actions and back callback are forwarded by a composable function
 * object to CommonTopBarImpl.CommonTopBar.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class CommonTopBarSlot(
    private val title: @Composable() (() -> Unit),
    private val modifier: Modifier,
    private val containerColor: Color,
    private val contentColor: Color,
    private val actions: @Composable() (RowScope.() -> Unit),
    private val onClickBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Both colours share one type, so their positions must match the called form.
        CommonTopBarImpl.CommonTopBar(
            title,
            modifier,
            containerColor,
            contentColor,
            actions,
            onClickBack
        )
    }
}
