/*
 * Runs when a follow or unfollow request succeeds. It writes the new follow status into the screen
 * state, queues a toast message and logs an analytics click; mode 0 means unfollowed and any other
 * mode means followed.
 */
package io.drasavia.ui.screens.preview

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.DefaultModel
import kotlin.jvm.functions.Function1

class SubscribeToggleAction(
    private val viewModel: PreviewViewModel,
    private val successState: PreviewState,
    private val mode: Int
) : Function1<DefaultModel, Unit> {
    /**
     * The response body is not read, and the state copied is the one captured when the request was
     * sent.
     */
    override fun invoke(it: DefaultModel) {
        when (mode) {
            0 -> {
                // The cast holds because toggleFavorite only builds this action from a Success
                // state.
                viewModel._uiState.value = (successState as Success).copy(isSubscribed = false)
                viewModel._messageResId.value = R.string.favorite_not_add
                // Keyword F marks an unfollow and T a follow; the page value is the content id
                // that fetchComicPreview stored.
                nclick(NClick.PREVIEW_SUBSCRIBED, viewModel.analyticsPage, keyword = "F")
            }
            else -> {
                viewModel._uiState.value = (successState as Success).copy(isSubscribed = true)
                viewModel._messageResId.value = R.string.favorite_add
                nclick(NClick.PREVIEW_SUBSCRIBED, viewModel.analyticsPage, keyword = "T")
            }
        }
    }
}
