/*
 * Bundles a top bar's title, modifier, text, icon and container colours, trailing actions and back
 * callback into a composable function object. Invoking it hands all of them to
 * CommonTopBarImpl.CommonTopBar.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class CommonTopBarFull(
    private val title: String,
    private val modifier: Modifier,
    private val textColor: Color,
    private val iconColor: Color,
    private val containerColor: Color,
    private val actions: @Composable() (RowScope.() -> Unit),
    private val onClickBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The three Color values are positional, so swapping textColor, iconColor or
        // containerColor still compiles but mixes the colours up.
        CommonTopBarImpl.CommonTopBar(
            title,
            modifier,
            textColor,
            iconColor,
            containerColor,
            actions,
            onClickBack
        )
    }
}
