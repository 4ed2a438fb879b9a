/*
 * Builds a paged comment list for several screens. It picks a data source factory by comment type
 * and wraps that factory in a LiveData of PagedList. The factory reports counts through
 * totalItems, and a boundary callback shows or hides a no-results view through
 * visibleNoResultView. The nested Factory lets ViewModelProvider build the model with these
 * constructor arguments.
 */
package io.drasavia.model.paging

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.ui.comment.FragmentCommentType
import io.drasavia.ui.comment.factory.AuthorCommentDataSourceFactory
import io.drasavia.ui.comment.factory.CommentDataSourceFactory
import io.drasavia.ui.comment.factory.ContentCommentDataSourceFactory

class CommentListingViewModel(
    context: Application,
    fragmentCommentType: FragmentCommentType,
    authorUserId: String,
    contentId: Int,
    chapterId: Int,
    contentType: String,
    val visibleNoResultView: (Boolean) -> Unit,
    val totalItems: (Int) -> Unit
) : AndroidViewModel(context) {
    var liveDataSource: LiveData<PageKeyedDataSource<CommentPagingData, CommentsItem>>? = null
    var itemPagedList: LiveData<PagedList<CommentsItem>>? = null

    init {
        // Reply screens load the same content comments as list screens, while own passes null in
        // place of an author id, unlike author, which passes authorUserId.
        val dataSourceFactory: CommentDataSourceFactory =
            when (fragmentCommentType) {
                FragmentCommentType.list, FragmentCommentType.reply -> ContentCommentDataSourceFactory(
                    contentType, contentId, chapterId, totalItems
                )
                FragmentCommentType.own -> AuthorCommentDataSourceFactory(
                    null, totalItems
                )
                FragmentCommentType.author -> AuthorCommentDataSourceFactory(
                    authorUserId, totalItems
                )
            }

        // Gives callers the factory's LiveData of the current data source.
        liveDataSource = dataSourceFactory.itemLiveDataSource

        // With placeholders off and pages of 20, the list holds only loaded items and grows by up
        // to 20 per page.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20).build()

        itemPagedList = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<CommentsItem>() {
                // Runs when the first load returns no items, which shows the no-results view.
                override fun onZeroItemsLoaded() {
                    visibleNoResultView(true)
                }

                override fun onItemAtEndLoaded(itemAtEnd: CommentsItem) {
                    when {
                        // A last item with a null or blank id counts as no results. Any other last
                        // item hides the view.
                        itemAtEnd.id.isNullOrBlank() -> visibleNoResultView(true)
                        else -> visibleNoResultView(false)
                    }
                }
            })
            .build()
    }

    class Factory(
        val application: Application,
        private val fragmentCommentType: FragmentCommentType = FragmentCommentType.list,
        var authorUserId: String,
        var contentId: Int,
        var chapterId: Int,
        var contentType: String,
        private val visibleNoResultView: (Boolean) -> Unit,
        private val totalItems: (Int) -> Unit
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: create returns a CommentListingViewModel whatever class is asked
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CommentListingViewModel(
                application, fragmentCommentType, authorUserId,
                contentId, chapterId, contentType, visibleNoResultView, totalItems
            ) as T
        }
    }
}
