package io.drasavia.ui.common.compose

import androidx.compose.foundation.pager.PagerState
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for two call sites: type 0 scrolls the pager to its first page,
 * any other type passes the comment's author to the callback.
 */
class ScrollOrAuthorClick(val type: Int, val properties1: Any, val properties2: Any): Function0<Unit> {

    override fun invoke() {
        // The casts depend on type. Type 0 expects (CoroutineScope, PagerState), and any other
        // type expects ((AuthorItem) -> Unit, CommentsItem). A mismatched pair throws
        // ClassCastException.
        when (type) {
            0 -> {
                val pagerState = properties2 as PagerState
                (properties1 as CoroutineScope).launch { pagerState.scrollToPage(0) }
            }
            else -> {
                val authorItem = (properties2 as CommentsItem).author
                (properties1 as (AuthorItem) -> Unit).invoke(authorItem)
            }
        }
    }
}
