package io.drasavia.utils.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top bar with the title centred over the whole width (or after the navigation icon with
 * [isAlignStart] or [alignTextStart]), the navigation icon at the start and [actions] at the end.
 */
@Composable
fun CenterTopAppBar(
    title: String = "",
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.onSurface,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    isAlignStart: Boolean = false,
    textSize: String? = null,
    alignTextStart: Boolean = isAlignStart,
) {
    // textSize: the title as last published to the screen's shared view model; when set and not
    // empty it is shown in place of title. alignTextStart is isAlignStart under the older name.
    val shownTitle = textSize?.takeIf { it.isNotEmpty() } ?: title
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                navigationIcon?.invoke()
            }
            Text(
                text = shownTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = if (alignTextStart) {
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = if (navigationIcon != null) 56.dp else 16.dp, end = 56.dp)
                } else {
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 56.dp)
                },
            )
            Row(modifier = Modifier.align(Alignment.CenterEnd), content = actions)
        }
    }
}
