/*
 * Scrolls a comment list to its top. submit hands the adapter a new paged list and, once the list
 * is committed, posts the scroll to the RecyclerView's queue.
 */
package io.drasavia.ui.comment.fragment

import androidx.paging.PagedList
import io.drasavia.model.CommentsItem
import io.drasavia.ui.comment.adater.CommentPagedAdapter

internal object CommentListScroll {

    fun scrollToTop(fragment: CommentListFragment) =
        fragment.viewDataBinding.recyclerview.scrollToPosition(0)

    fun postScrollToTop(fragment: CommentListFragment) =
        fragment.viewDataBinding.recyclerview.post { scrollToTop(fragment) }

    fun submit(
        adapter: CommentPagedAdapter,
        list: PagedList<CommentsItem>,
        fragment: CommentListFragment
    ) = adapter.submitList(list) { postScrollToTop(fragment) }
}
