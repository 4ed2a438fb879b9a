/*
 * Loads comments for one content item and chapter in forward-only pages, wrapping the
 * callback-based send in a suspending Paging 3 load. The key carries both the last comment id and
 * the last page number, and sortType decides which one is sent. The first load has no key and
 * sends "0". That load also reports the total count and whether the empty-result view should show.
 */
package io.drasavia.ui.comment.paging3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.library.extensions.util
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.CommentSortType
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.resume

class DrasaviaCmtPagingSource(
    var contentId: Int,
    var chapterId: Int,
    var contentType: String,
    val visibleNoResultView: (Boolean) -> Unit,
    val totalItems: (Int) -> Unit
) : PagingSource<CommentPagingData, CommentsItem>() {
    /**
     * Read from the preference once, when the source is built; assigning it affects only later
     * loads of this source.
     */
    var sortType: String = ContentPreference.currentSortCode
    override suspend fun load(params: LoadParams<CommentPagingData>): LoadResult<CommentPagingData, CommentsItem> {
        return try {
            suspendCancellableCoroutine { cont ->
                var nextKey = "0"
                util.nonNull(params.key, {
                    // Recent sort pages by the last comment id; other sorts page by page number.
                    nextKey = if (sortType == CommentSortType.recent.name) {
                        params.key?.lastRespondedCommentId.toString()
                    } else {
                        params.key?.lastRespondedPageNumber.toString()
                    }
                })
                send(
                    Api.service.getCommentList(
                        contentType,
                        contentId,
                        chapterId,
                        sortType,
                        nextKey
                    )
                ) {
                    // The next key comes straight from the response; when it is null, Paging 3
                    // stops requesting further pages.
                    LoadResult.Page(
                        data = it.data.comments.toList(),
                        prevKey = null,
                        nextKey = it.commentPagingData
                    ).run {
                        cont.resume(this)
                    }
                    // Totals are only reported when loading the first page (no key)
                    util.nonNull(params.key, {

                    }, {
                        // For example, totalElements 0 calls totalItems(0) and
                        // visibleNoResultView(true).
                        val totalSize = it.data.page.totalElements.toInt()
                        totalItems(totalSize)
                        visibleNoResultView(totalSize == 0)
                    })
                }
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes each refresh start again from a null key, which repeats the totals
     * reporting.
     */
    override fun getRefreshKey(state: PagingState<CommentPagingData, CommentsItem>): CommentPagingData? {
        return null
    }
}
