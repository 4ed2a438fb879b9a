/*
 * Drives the comic list detail screen by calling the network API and publishing each outcome
 * through its own state flow. Each action runs in a coroutine on viewModelScope and waits for
 * `sendWithMessage`. On success, the action records a success event and copies the change into
 * SharedRepository. On failure, it records an error that carries the code and the message. The
 * like, comment and read-later flows are not held here; they come straight from the shared
 * repository, so these values stay the same across every screen that uses that repository.
 */
package io.drasavia.ui.community.comicListDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.community.common.CommentStatus
import io.drasavia.ui.community.common.LikeStatus
import io.drasavia.ui.community.common.SharedRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ComicListItem
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading

class ComicListDetailViewModel constructor(private val repo: SharedRepository) : ViewModel() {

    /**
     * Starts as Loading so the screen shows loading before the first getListDetail call. After
     * that, the flow moves through Empty and then either a success or an error.
     */
    var listDetailLoadingState = MutableStateFlow<ComicListItem>(ComposeUiStateLoading)
        private set
    /**
     * These are the repository's own flows, exposed as they are, so updates made elsewhere through
     * the repository also appear here.
     */
    val likeStatus: StateFlow<Map<Int, LikeStatus>> = repo.likeStatus
    val commentStatus: StateFlow<Map<Int, CommentStatus>> = repo.commentStatus
    val readLaterAddedIds: StateFlow<Set<Int>> = repo.readLaterAddedIds
    var deleteListLoadingState = MutableStateFlow<ComicListItem>(ComposeUiStateLoading)
        private set
    var addReadLaterLoadingState = MutableStateFlow<ComicListItem>(ComposeUiStateLoading)
        private set

    fun addToReadLater(contentType: String, contentId: Int) {
        // Resetting to Empty first means a repeated success is still emitted. A StateFlow drops a
        // value that equals its current one.
        addReadLaterLoadingState.value = ComposeUiStateEmpty
        viewModelScope.launch {
            Api.service.postReadLater(contentType, contentId).sendWithMessage(
            {
                // Adds the id to the shared read-later set, so readLaterAddedIds includes it for
                // every collector.
                repo.addReadLaterAddedIds(contentId)
                addReadLaterLoadingState.value = CoinHistorySuccessEvent(null)
            },
            { _, code, message ->
                addReadLaterLoadingState.value = ComposeUiStateError(code, message)
            })
        }
    }

    fun deleteMyList(id: Int) {
        deleteListLoadingState.value = ComposeUiStateEmpty
        viewModelScope.launch {
            Api.service.deleteMyList(id).sendWithMessage(
                {
                    deleteListLoadingState.value = CoinHistorySuccessEvent(null)
                    // Tells the repository that this list was deleted after the success state is
                    // set.
                    repo.updateDeletedItems(id)
                },
                { _, code, message ->
                    deleteListLoadingState.value =
                        ComposeUiStateError(code, message)
                }
            )
        }
    }

    /**
     * When refreshByEdit is false, only the detail state and comment status are updated. When it
     * is true, the fetched title, description and thumbnail are also pushed to the repository.
     */
    fun getListDetail(id: Int, refreshByEdit: Boolean) {
        listDetailLoadingState.value = ComposeUiStateEmpty
        viewModelScope.launch {
            Api.service.getListDetail(id).sendWithMessage({ response ->
                listDetailLoadingState.value =
                    CoinHistorySuccessEvent(response.data)
                // Keeps the shared comment flag and total for this list id in line with the
                // freshly loaded detail.
                repo.updateCommentStatus(
                    id,
                    response.data.mylist.commented,
                    response.data.mylist.totalComments
                )
                if (refreshByEdit) {
                    repo.updateListItemStatus(
                        id, response.data.mylist.title, response.data.mylist.description, response.data.mylist.thumbnailUrl
                    )
                }
            },
            { _, code, message ->
                listDetailLoadingState.value =
                    ComposeUiStateError(code, message)
            })
        }
    }

    fun readMyList(id: Int) {
        viewModelScope.launch {
            // The result is ignored, and no loading state is changed.
            Api.service.readMyList(id).send()
        }
    }

    fun toggleMyList(liked: Boolean, id: Int) {
        viewModelScope.launch {
            // The current state is inverted here: toggleMyList(true, 7) calls
            // repo.toggleLike(false, 7).
            repo.toggleLike(!liked, id)
        }
    }
}
