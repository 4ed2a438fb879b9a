/*
 * Implements a single-argument function whose behavior and argument types are chosen by kind. Both
 * primary and secondary are untyped, so each branch casts them when it runs. A wrong combination
 * of kind and arguments therefore fails at invoke time with a ClassCastException.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.ui.message.GridItemTypeProvider
import coroutine.GenreSelectionAction
import io.drasavia.ui.comic.list.compose.ContentListLambda
import util.ImmutableList2

// kind 0 handles focus changes; any other kind builds the items of a lazy vertical grid
class FocusGridLambda(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // For kind 0, secondary must be a MutableState<Boolean> and primary a no-argument
                // function.
                val focusState = p1 as FocusState
                (secondary as MutableState<Boolean>).value = focusState.isFocused
                // The callback runs on every focused event, not on blur, because the state has
                // just been set from isFocused.
                if (secondary.value) {
                    (primary as () -> Unit)()
                }
            }
            else -> {
                val scope = p1 as LazyGridScope
                // For other kinds, primary supplies the list and secondary the per-item callback.
                val items = primary as ImmutableList2
                // The item count comes from the list size, and the same list is handed to the key,
                // content-type and item-content objects.
                scope.items(
                    count = items.size,
                    key = GenreSelectionAction(2, ContentListLambda(12), items),
                    contentType = GridItemTypeProvider(items, 2),
                    itemContent = ItemContentLambda(items, 0, secondary as (Any) -> Unit)
                )
            }
        }
    }
}
