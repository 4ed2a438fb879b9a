/*
 * Loads pages of ContentItem from one API path for Paging 3, choosing the request by key type: no
 * key for the first load, SeqKey to request by sequence number, PageNoKey to request by page
 * number. Each load suspends until a callback handed to sendWithMessage resumes it, and each
 * callback receives this source. transformContents reworks a fetched ContentsData in place by
 * listUiType, including its next page number.
 */
package io.drasavia.ui.menu.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.ContentsData
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine

class MenuPagingSource(
    val pageSize: Int,
    val listUiType: String,
    val apiPath: String,
    val contentCountListener: (Int) -> Unit
) : PagingSource<PageKey, ContentItem>() {

    /**
     * Refresh restarts from the page nearest the anchor, taking its nextKey and falling back to
     * its prevKey; with no anchor it returns null, so the refresh takes the first-load branch.
     */
    override fun getRefreshKey(state: PagingState<PageKey, ContentItem>): PageKey? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey ?: state.closestPageToPosition(
                anchorPosition
            )?.prevKey
        }

    override suspend fun load(params: LoadParams<PageKey>): LoadResult<PageKey, ContentItem> {
        return try {
            // load returns only once the continuation is resumed; the response callbacks receive
            // both this source and the continuation.
            suspendCancellableCoroutine { cont ->
                when (val key = params.key) {
                    null -> Api.service.getListContentModel(
                        apiPath,
                        pageNo = null,
                        seqNo = null,
                        pageSize
                    )
                        .sendWithMessage(ContentsSizeResumeCallback(this, cont), ResetCountCallback(this))

                    is SeqKey -> Api.service.getListContentModel(
                        apiPath,
                        pageNo = null,
                        seqNo = key.seqNo,
                        pageSize
                    )
                        .sendWithMessage(ContentsPageResumeCallback(this, cont), NoOpUnusedArgsCallback)

                    is PageNoKey -> Api.service.getListContentModel(
                        apiPath,
                        key.pageNo,
                        seqNo = null,
                        pageSize
                    )
                        .sendWithMessage(
                            ContentsPageWithPrevKeyCallback(this, cont, key),
                            NoopTripleListener
                        )
                }
            }
        } catch (e: Exception) {
            // An exception thrown while sending, or resumed into the continuation, becomes an
            // error result.
            LoadResult.Error(e)
        }
    }

    companion object {
        // Adjusts statuses, ranking numbers and the next page number for the list type.
        fun transformContents(source: MenuPagingSource, data: ContentsData) {
            val listUiType = source.listUiType
            // Every list type except "daily" has the suspend status blanked.
            if (listUiType != "daily") {
                data.contents?.forEach {
                    if (it.status != null && (StatusType.suspend.id == it.status)) {
                        it.status = ""
                    }
                }
            }
            when (listUiType) {
                "ranking" -> {
                    // Ranks continue across pages: with pageSize 20 and currentPageNo 2 the base
                    // is 40, so the first item gets "41".
                    val pageRankingBase =
                        (data.page.pageSize * data.page.currentPageNo)
                    data.contents?.forEachIndexed { index, content ->
                        content.isRanking = true
                        content.rankingValue = (pageRankingBase + index + 1).toString()
                    }
                    // This marks the data as the only page, so the nextPageNo below becomes null.
                    data.page.totalPages = 1
                    data.page.currentPageNo = 0
                    data.page.hasNext = false
                }

                "completed" -> {
                    val items = data.contents?.filter { it.status == "completed" }
                    items?.forEach {
                        it.status = ""
                    }
                }
            }

            data.page.nextPageNo = if (data.page.hasNext) data.page.currentPageNo + 1 else null
        }
    }
}
