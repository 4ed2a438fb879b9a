/*
 * Creates data sources for the comment history of authorUserId, passing only non-null total counts
 * on to totalItems.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.DataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem

class CommentHistoryFactory(
    var authorUserId: String? = null,
    val totalItems: (Int) -> Unit
) : BaseDataSourceFactory() {

    override fun create(): DataSource<CommentPagingData, CommentsItem> {
        // authorUserId is read here, so changing it affects only sources created afterwards.
        val dataSource = CommentHistoryDataSource(authorUserId, { count -> count?.let(totalItems) })
        itemLiveDataSource.postValue(dataSource)
        return dataSource
    }
}
