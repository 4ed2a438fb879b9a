/*
 * Shows a round add button that slides and fades in and out, and decides from the scroll direction
 * of a lazy grid or list whether it should be visible. Each state extension passes a lambda that
 * reads the first visible item's index and pixel offset to showButtonCommon, which observes it
 * with snapshotFlow and compares each reading with the previous one.
 */
package io.drasavia.ui.community.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ComicListAddButton(
    visible: Boolean,
    onClickCreate: () -> Unit
) {
    // The offset lambda returns the full height, so the button enters from one own height below
    // and leaves downward, fading from alpha 0.
    val enter = slideInVertically(tween(300), { it }) +
            fadeIn(tween(300), 0f)
    val exit = slideOutVertically(tween(300), { it }) +
            fadeOut(tween(300), 0f)
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        Surface(
            onClick = onClickCreate,
            shape = CircleShape,
            color = DrasaviaTheme.colors.primary,
            shadowElevation = 5.dp,
            content = { addButtonContent() }
        )
    }
}

private fun gridIndexAndOffset(state: LazyGridState): Pair<Int, Int> =
    state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset

private fun listIndexAndOffset(state: LazyListState): Pair<Int, Int> =
    state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset

@Composable
fun LazyGridState.showButton(): Boolean {
    // Keyed on the state, so the lambda is rebuilt only when a different state object arrives.
    val scrollProvider = remember(this) { { gridIndexAndOffset(this) } }
    return showButtonCommon(this, scrollProvider)
}

@Composable
fun LazyListState.showButton(): Boolean {
    val scrollProvider = remember(this) { { listIndexAndOffset(this) } }
    return showButtonCommon(this, scrollProvider)
}

// Visible while scrolling up or when at the very top of the list.
@Composable
private fun showButtonCommon(
    target: Any,
    scrollProvider: () -> Pair<Int, Int>
): Boolean = produceState(initialValue = true, key1 = target) {
    // Starts at 0,0 and the state starts true, so an unscrolled list shows the button at once; a
    // new target restarts this block with fresh values.
    var lastIndex = 0
    var lastOffset = 0
    snapshotFlow { scrollProvider() }.collect { (index, offset) ->
        value = (if (index == lastIndex) {
            offset < lastOffset
        } else {
            index < lastIndex
        }) || (index == 0 && offset == 0)
        // Saved after the comparison so the next reading is measured against this one.
        lastIndex = index
        lastOffset = offset
    }
}.value
