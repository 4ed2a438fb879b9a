/*
 * Creates comment data sources for one content and chapter, passing only non-null total counts on
 * to totalItems; each create call builds a fresh source.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.DataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem

class CommentDataSourceFactory(
    var contentId: Int,
    var chapterId: Int,
    var contentType: String,
    val totalItems: (Int) -> Unit
) : BaseDataSourceFactory() {

    override fun create(): DataSource<CommentPagingData, CommentsItem> {
        val dataSource = CommentDataSource(contentId, chapterId, contentType, { count -> count?.let(totalItems) })
        // postValue hands the value to the main thread later, so observers may see the new source
        // only after create returns.
        itemLiveDataSource.postValue(dataSource)
        return dataSource
    }
}
