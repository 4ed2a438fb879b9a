package io.drasavia.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Plain top bar of the debug screen: the title, the action slot on the right, and an 8 dp shadow
 * when isShowShadow is set.
 */
@Composable
fun DrasaviaSimpleToolbar(
    title: String,
    action: @Composable RowScope.() -> Unit = {},
    isShowShadow: Boolean = false,
) {
    // With no action, the right side stays empty; an elevation of 0 dp draws no shadow.
    TopAppBar(
        title = { Text(text = title) },
        actions = action,
        elevation = if (isShowShadow) 8.dp else 0.dp,
    )
}
