/*
 * Holds a top bar's title, modifier, container colour, actions and back callback, with no text or
 * icon colour. Invoking it as a composable forwards all five to CommonTopBarImpl.CommonTopBar.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class CommonTopBarNoIcon(
    private val title: String,
    private val modifier: Modifier,
    private val containerColor: Color,
    private val actions: @Composable() (RowScope.() -> Unit),
    private val onClickBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This shorter argument list selects a different CommonTopBar form from the full variant.
        CommonTopBarImpl.CommonTopBar(
            title,
            modifier,
            containerColor,
            actions,
            onClickBack
        )
    }
}
