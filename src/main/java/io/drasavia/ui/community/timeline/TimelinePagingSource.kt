/*
 * Loads timeline pages from the network for a sort type, turning a callback-style API call into
 * Paging's suspend load. Keys are the server's seqNo values. Each page returns the next seqNo only
 * while hasNext is true and never returns a previous key, so paging runs forward only. The banners
 * of the first page are passed to onFirstPageBanners once per source instance.
 */
package io.drasavia.ui.community.timeline

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.TimeLinePost
import io.drasavia.model.item.BannerItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * PagingSource for timeline posts. Keys are seqNo strings (null = first page).
 */
class TimelinePagingSource(
    private val sortType: String?,
    private val onFirstPageBanners: (List<BannerItem>) -> Unit
) : PagingSource<String, TimeLinePost>() {
    /**
     * Keeps banners from being reported twice if this same instance loads the first page again.
     */
    private var bannersEmitted = false

    /**
     * Returning null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, TimeLinePost>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TimeLinePost> =
        suspendCancellableCoroutine { cont ->
            val call = Api.service.getTimeLine(sortType = sortType, seqNo = params.key)
            // Cancelling the coroutine also cancels the HTTP call, so an abandoned load does not
            // keep running.
            cont.invokeOnCancellation { call.cancel() }
            // A failure resumes with LoadResult.Error whose message reads "[code] msg", which
            // Paging surfaces as an error load state.
            call.sendWithMessage(
                { body ->
                    if (!bannersEmitted && params.key == null) {
                        // Only a first-page load (null key) reports banners; a null banner list is
                        // reported as empty.
                        bannersEmitted = true
                        onFirstPageBanners(body.data.banners.orEmpty())
                    }
                    val page = body.data.page
                    // For example, hasNext true with seqNo "120" makes "120" the next key, while
                    // hasNext false ends paging.
                    cont.resume(
                        LoadResult.Page(
                            data = body.data.mylists,
                            prevKey = null,
                            nextKey = if (page.hasNext) page.seqNo else null
                        )
                    )
                },
                { _, code, msg ->
                    cont.resume(LoadResult.Error(Exception("[$code] $msg")))
                }
            )
        }
}
