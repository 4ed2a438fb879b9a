/*
 * Loads a user's page timeline one page at a time, using a string cursor as the key, by turning
 * the callback-based API call into a suspending load. On the first load (null key), the user from
 * the response is passed to onFirstPage at most once per source. Pages never have a previous key,
 * so paging only moves forward.
 */
package io.drasavia.ui.community.userpage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.TimeLineModel
import io.drasavia.model.TimeLinePost
import io.drasavia.model.User
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UserPagePagingSource(
    private val tabType: String?,
    private val userId: String,
    private val onFirstPage: (User) -> Unit
) : PagingSource<String, TimeLinePost>() {

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, TimeLinePost>): String? = null

    /**
     * Stops onFirstPage from firing again when a later first-page load happens on this same
     * instance.
     */
    private var userEmitted = false

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TimeLinePost> {
        return suspendCancellableCoroutine { continuation ->
            val call = Api.service.getUserPage(userId, tabType, params.key)
            // Cancelling the load coroutine also cancels the in-flight network call.
            continuation.invokeOnCancellation { call.cancel() }

            // A failure resumes with LoadResult.Error whose message is "[code] message", instead
            // of throwing.
            call.sendWithMessage(
                { timeLineModel: TimeLineModel ->
                    // Propagate user data only on the first page load request
                    if (!userEmitted && params.key == null) {
                        userEmitted = true
                        timeLineModel.data.user?.let(onFirstPage)
                    }
                    val paging = timeLineModel.data.page
                    val timelinePosts = timeLineModel.data.mylists
                    // When hasNext is false, nextKey is null, which ends appending; otherwise
                    // seqNo becomes the next load's key.
                    continuation.resume(
                        LoadResult.Page(
                            data = timelinePosts,
                            prevKey = null,
                            nextKey = if (paging.hasNext) paging.seqNo else null,
                        ),
                    )
                }, { _, code, message ->
                    continuation.resume(LoadResult.Error(Exception("[$code] $message")))
                },
            )
        }
    }
}
