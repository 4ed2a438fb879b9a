package io.drasavia.ui.screens.preview

import androidx.lifecycle.ViewModel
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreviewViewModel : ViewModel() {
    /**
     * Starts in Loading until a result is written. The mutable flows are public so actions can
     * write to them directly.
     */
    val _uiState = MutableStateFlow<PreviewState>(PreviewLoading.INSTANCE)
    val uiState = _uiState.asStateFlow()

    // String resource id of the message to show, or null
    val _messageResId = MutableStateFlow<Int?>(null)
    /**
     * Read-only view for the UI; null means there is no message to show.
     */
    val messageResId = _messageResId.asStateFlow()

    /**
     * The message flow under the name the screen and the toast effect use; writing null clears
     * the message.
     */
    val messageResIdState: MutableStateFlow<Int?> get() = _messageResId

    // Analytics page number, default 0
    var analyticsPage: Int = 0

    /** Marks the current message as shown. */
    fun clearMessage() {
        _messageResId.value = null
    }

    /**
     * Loads the preview of a comic chapter. The state goes back to Loading first, so a reload
     * never shows stale pages; the preview holds the first half of the chapter's images.
     */
    fun fetchComicPreview(contentId: Int, chapterId: Int) {
        analyticsPage = contentId
        _uiState.value = PreviewLoading.INSTANCE
        Api.service.getComicPreviewView("comic", contentId, chapterId).sendWithMessage(
            onSuccess = { detail ->
                val content = detail.data.content
                val chapter = detail.data.chapter
                val images = chapter.images
                if (!images.isNullOrEmpty() && images.size > 1) {
                    val pages = images.take(images.size / 2).mapIndexed { index, image ->
                        ComicPage(index + 1, image.imgUrl, image.width, image.height)
                    }
                    _uiState.value = Success(
                        title = content.name,
                        episodeTitle = chapter.name,
                        pages = pages,
                        currentPage = 1,
                        totalPages = pages.size,
                        episodeDescription = chapter.name,
                        thumbnailUrl = content.getThumbnailCover(),
                        episodeThumbnailUrl = chapter.thumbnail?.url ?: "",
                        isOriginal = content.original,
                        isCompleted = content.status == StatusType.completed.id,
                        contentId = contentId,
                        chapterId = chapterId,
                        contentType = "comic",
                        isSubscribed = content.activity.subscribed,
                        // Heights of all the chapter's images, not only the previewed half.
                        totalChapterHeight = images.sumOf { it.height },
                        isExclusive = content.exclusive
                    )
                } else {
                    // Code 0 marks this client-side error (a chapter with too few images).
                    _uiState.value = Error(R.string.error_server.toStringFromRes, 0)
                }
            },
            onError = { _, code, message ->
                _uiState.value = Error(message, code)
            }
        )
    }
}

/**
 * The preview's follow toggle (its click action is PreviewActionRunner kind 0): a followed work is
 * taken off the member's subscribed list, any other is added; the loaded state decides which, and
 * SubscribeToggleAction writes the answer back (mode 0 unfollowed, 1 followed).
 */
fun toggleFavorite(state: Success, viewModel: PreviewViewModel) {
    if (state.isSubscribed) {
        Api.service.deleteSubscribed(mutableListOf(ContentBody(state.contentId, state.contentType)))
            .send(SubscribeToggleAction(viewModel, state, 0)::invoke)
    } else {
        Api.service.postSubscribed(state.contentType, state.contentId)
            .send(SubscribeToggleAction(viewModel, state, 1)::invoke)
    }
}
