/*
 * Flips the comic's subscription on the server. On success it mirrors the change in the view
 * model's state, posts a confirmation message and records an nclick event with keyword T or F.
 */
package io.drasavia.ui.screens.preview

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.body.ContentBody
import io.drasavia.network.Api
import io.drasavia.network.send

/**
 * currentState is a snapshot, and success copies it, so any state written between sending and the
 * response is replaced.
 */
internal class ToggleFavoriteCoroutine(private val currentState: PreviewUiState,
                                       private val viewModel: ComicPreviewViewModel) {

    fun run() {
        // The cast throws unless the state is a PreviewState, so toggling is only valid after a
        // successful load. No failure handler is given, so on failure the state stays as it was.
        when ((currentState as PreviewState).subscribed) {
            true -> Api.service.deleteSubscribed(
                    listOf(
                            ContentBody(id = viewModel.contentId, "comic")
                    )
            )
                    .send(success = {
                        viewModel.mutableState.value = currentState.copy(subscribed = false)
                        viewModel.mutableMessage.value = R.string.complete_subscribe_cancel
                        nclick(NClick.PREVIEW_SUBSCRIBED, viewModel.contentId, keyword = "F")
                    })
            else -> Api.service.postSubscribed(
                    "comic",
                    viewModel.contentId
            )
                    .send(success = {
                        viewModel.mutableState.value = currentState.copy(subscribed = true)
                        viewModel.mutableMessage.value = R.string.complete_subscribe_append
                        nclick(NClick.PREVIEW_SUBSCRIBED, viewModel.contentId, keyword = "T")
                    })
        }
    }
}
