package io.drasavia.ui.comment.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.comment.report.CommentUiStateRepository
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.model.StampItem
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * My comment history, or an author's (arguments "authorItem" and "is_from_account" of
 * [CommentHistoryFragment.getBundle]). Likes, deletes and reports made here are kept in
 * [repository] and laid over the pages.
 */
class CommentHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: CommentUiStateRepository,
) : ViewModel() {

    val author: AuthorItem? = savedStateHandle.get<AuthorItem>("authorItem")
    /**
     * A missing flag counts as another author's history.
     */
    val isFromAccount: Boolean = savedStateHandle.get<Boolean>("is_from_account") ?: false
    /**
     * Null when no author was passed; authorId is then null too, and my own history loads.
     */
    val userId: Long? = author?.userId

    /** Null (or empty) loads my own history. */
    val authorId: String? = if (isFromAccount) null else userId?.toString()

    /**
     * A fresh UUID never equals the previous value, so each new one restarts the pager through
     * flatMapLatest.
     */
    val refreshTrigger = MutableStateFlow(UUID.randomUUID())
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Keyed by comment id; the screen prefers these copies over the paged items.
     */
    val itemCache = mutableMapOf<String, CommentsItem>()
    val stamps = MutableStateFlow<List<StampItem>>(emptyList())

    /**
     * A buffer of one lets tryEmit in onLikeFailed succeed without suspending; with no collector
     * the event is dropped.
     */
    val _eventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /**
     * cachedIn comes before combine, so a change in likes, deletes or reports reruns the transform
     * over the cached pages without reloading them. selectedIds is read only when one of those
     * sources emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val commentHistory: Flow<PagingData<CommentsItem>> = refreshTrigger
        .flatMapLatest { uuid -> flow { emitCommentHistory(uuid, this@CommentHistoryViewModel) } }
        .cachedIn(viewModelScope)
        .combine(repository.likeStatuses) { data, likes -> data to likes }
        .combine(repository.dislikedIds) { (data, likes), deleted -> Triple(data, likes, deleted) }
        .combine(repository.reportedIds) { (data, likes, deleted), reported ->
            commentHistoryFlowTransform(data, likes, deleted, reported, selectedIds.value)
        }

    fun addStampsFromApi(items: List<StampItem>?) {
        // Null or empty input leaves the list unchanged; distinct keeps the first occurrence of
        // each stamp.
        if (!items.isNullOrEmpty()) stamps.value = (stamps.value + items).distinct()
    }

    fun deleteComment(contentType: String?, commentId: String) =
        deleteCommentRequest(contentType, commentId, this)

    fun likeComment(comment: CommentsItem) = likeCommentRequest(comment, this)

    fun onLikeFailed(code: Int, message: String) {
        _eventFlow.tryEmit(ShowToastMessage())
    }
}
