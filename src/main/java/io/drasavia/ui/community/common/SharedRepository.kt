/*
 * Keeps per-post overrides for likes, comments, list-item text and deletions, and applies them to
 * a paging stream of TimeLinePost so that every screen using this repository shows the same state
 * without reloading pages. Each override is held in a StateFlow keyed by post id, and combinedFlow
 * rebuilds the paging data whenever the pager or any of these flows emits. Mutators replace the
 * whole map or set, so a later entry for the same id overwrites the earlier one. toggleLike writes
 * its like override only from the use case's success callback.
 */
package io.drasavia.ui.community.common

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import io.drasavia.model.TimeLinePost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

class SharedRepository(
    private val toggleLikeStatusUseCase: ToggleLikeStatusUseCase
) {

    /**
     * Stores the user's final liked flag plus the count change to apply to the server value,
     * rather than an absolute count.
     */
    private val _likeStatus = MutableStateFlow<Map<Int, LikeStatus>>(emptyMap())
    private val _commentStatus = MutableStateFlow<Map<Int, CommentStatus>>(emptyMap())
    private val _listItemStatus = MutableStateFlow<Map<Int, ListItemStatus>>(emptyMap())
    private val _deletedItems = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * The single extra buffer slot lets the non-suspending tryEmit succeed while a collector is
     * still busy; with no replay, a signal sent when nothing is collecting is not kept.
     */
    private val _reloadTimelineFromMyPage = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val _readLaterAddedIds = MutableStateFlow<Set<Int>>(emptySet())

    val likeStatus: StateFlow<Map<Int, LikeStatus>> get() = _likeStatus
    val commentStatus: StateFlow<Map<Int, CommentStatus>> get() = _commentStatus
    val listItemStatus: StateFlow<Map<Int, ListItemStatus>> get() = _listItemStatus
    val deletedItems: StateFlow<Set<Int>> get() = _deletedItems
    val readLaterAddedIds: StateFlow<Set<Int>> get() = _readLaterAddedIds
    val reloadTimelineFromMyPage: Flow<Unit> get() = _reloadTimelineFromMyPage

    fun combinedFlow(pagerFlow: Flow<PagingData<TimeLinePost>>): Flow<PagingData<TimeLinePost>> {
        // combine takes exactly these five flows, and the lambda nests them into pairs and a
        // Triple so that mapLatest can destructure them; mapLatest cancels an unfinished transform
        // when newer inputs arrive.
        return combine(
            pagerFlow,
            likeStatus,
            commentStatus,
            listItemStatus,
            deletedItems
        ) { pagingData, likeStatuses, commentStatuses, listItemStatuses, deleted ->
            pagingData to (Triple(likeStatuses, commentStatuses, listItemStatuses) to deleted)
        }.mapLatest { (pagingData, state) ->
            val (statuses, deleted) = state
            val likeStatuses = statuses.first
            val commentStatuses = statuses.second
            val listItemStatuses = statuses.third

            pagingData
                .filter { !deleted.contains(it.id) }
                .map { post ->
                    var updated = post
                    likeStatuses[post.id]?.let {
                        // The delta is added only when the server's flag differs from the
                        // override. For example, server liked=false with 5 likes and override
                        // liked=true, +1 gives 6; after a refresh the server already reports
                        // liked=true and 6 likes, so the result stays 6 rather than 7.
                        val newLikes = post.totalLikes + when {
                            it.liked != post.liked -> it.delta  // いいね設定が change、いいね数を調整
                            else -> 0  // いいね設定が change ない場合はいいね数を変更しない
                        }
                        // Clamps at zero, so unliking a post that shows 0 likes still gives 0.
                        updated = updated.copy(totalLikes = newLikes.coerceAtLeast(0), liked = it.liked)
                    }
                    commentStatuses[post.id]?.let {
                        // Comment data replaces the server totals outright instead of adjusting
                        // them.
                        updated = updated.copy(
                            totalComments = it.totalComments,
                            commented = it.commented
                        )
                    }
                    listItemStatuses[post.id]?.let {
                        updated = updated.copy(
                            title = it.title,
                            description = it.description,
                            thumbnailUrl = it.thumbnailUrl
                        )
                    }
                    updated
                }
        }
    }

    fun updateLikeStatus(id: Int, liked: Boolean, delta: Int) {
        _likeStatus.update { it + (id to LikeStatus(liked, delta)) }
    }

    /**
     * Clears every override set, but leaves the reload signal flow untouched.
     */
    fun resetStatus() {
        _likeStatus.value = emptyMap()
        _commentStatus.value = emptyMap()
        _listItemStatus.value = emptyMap()
        _deletedItems.value = emptySet()
        _readLaterAddedIds.value = emptySet()
    }

    fun updateDeletedItems(id: Int) {
        _deletedItems.update { it + id }
    }

    fun toggleLike(newLiked: Boolean, id: Int) {
        val like = when {
            // A true newLiked gives +1 and a false one gives -1, which becomes the delta used in
            // combinedFlow.
            newLiked -> +1
            !newLiked -> -1
            else -> 0
        }
        // useCase でいいね状態のローカルデータを変更
        toggleLikeStatusUseCase(
            liked = newLiked,
            id = id
        ) {
            // Runs only when the use case reports success, so a failed request leaves the
            // displayed like state unchanged.
            updateLikeStatus(id, newLiked, like)
        }
    }

    fun updateCommentStatus(id: Int, commented: Boolean, totalComments: Int) {
        _commentStatus.update { it + (id to CommentStatus(commented, totalComments)) }
    }

    fun reloadTimelineFromMyPage() {
        _reloadTimelineFromMyPage.tryEmit(Unit)
    }

    fun updateListItemStatus(id: Int, title: String, description: String?, thumbnailUrl: String?) {
        _listItemStatus.update { it + (id to ListItemStatus(title, description, thumbnailUrl)) }
    }

    fun addReadLaterAddedIds(contentId: Int) {
        // Adding an id that is already present leaves the set unchanged.
        _readLaterAddedIds.value = _readLaterAddedIds.value + contentId
    }

    fun removeReadLaterId(id: Int) {
        // An absent id returns the same set unchanged.
        _readLaterAddedIds.update { if (it.contains(id)) it - id else it }
    }
}
