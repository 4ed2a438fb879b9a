package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.CoinHistoryItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The member's whole coin history (coin/history/all), page by page. A page is keyed by the
 * sequence number the server last answered with; the first page has none.
 */
class CoinHistoryPagingSource : PagingSource<String, CoinHistoryItem>() {

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<String, CoinHistoryItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CoinHistoryItem> {
        // Suspends until one of the two callbacks resumes it; an error becomes LoadResult.Error
        // with the message "[code] message", e.g. "[500] Server error".
        return suspendCancellableCoroutine { continuation ->
            Api.service.getAllCoinHistory(params.key).sendWithMessage(
                { model ->
                    val page = model.data.page
                    // No next page, or no sequence number to ask from, ends the paging.
                    val nextKey = if (page?.hasNext == true) page.seqNo else null
                    // prevKey is always null, so paging only moves forward from the first page.
                    continuation.resume(
                        LoadResult.Page(
                            data = model.data.history.toList(),
                            prevKey = null,
                            nextKey = nextKey
                        )
                    )
                },
                { _, code, message ->
                    continuation.resume(LoadResult.Error(Exception("[$code] $message")))
                }
            )
        }
    }
}
