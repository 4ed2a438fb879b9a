/*
 * Base for comment paging factories keyed by CommentPagingData; subclasses publish each source
 * they create through itemLiveDataSource so observers can reach it.
 */
package io.drasavia.ui.comment.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem

abstract class BaseDataSourceFactory : DataSource.Factory<CommentPagingData, CommentsItem>() {
    val itemLiveDataSource = MutableLiveData<PageKeyedDataSource<CommentPagingData, CommentsItem>>()
}
