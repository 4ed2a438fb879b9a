/*
 * Holds an Int title resource with a container colour, actions and back callback. As a composable
 * function object it forwards them to CommonTopBarImpl.CommonTopBar, passing the resource id
 * rather than text.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class CommonTopBarTitleRes(
    private val titleRes: Int,
    private val containerColor: Color,
    private val actions: @Composable() (RowScope.() -> Unit),
    private val onClickBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CommonTopBarImpl.CommonTopBar(
            titleRes,
            containerColor,
            actions,
            onClickBack
        )
    }
}
