/*
 * Runs the comment screen for one my-list. It fetches paged comments from Api, sorts them by likes
 * or by recency, and applies posts, likes, deletions and report marks to a local copy before
 * publishing a new uiState. originalComments holds the unsorted source list, and each change
 * rewrites it and then rebuilds uiState.comments through sortComments. Loads go from loadComments
 * to requestComments, with one request at a time; a refresh asked for meanwhile is queued and
 * replayed once the running request settles. Stamp sets, stamp image urls and stamp history are
 * kept beside the comments.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.proto.StampHistoryRepository
import io.drasavia.model.CommentModel
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.model.Stamp
import io.drasavia.model.StampItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.MyListPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.community.common.SharedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyListCommentViewModel(
    private val sharedRepository: SharedRepository,
    private val settingPreferencesRepository: SettingPreferencesRepository,
    private val stampHistoryRepository: StampHistoryRepository
) : ViewModel() {

    /**
     * INITIAL replaces the list and sets isLoading, while APPEND adds the next page and sets only
     * isLoadingMore.
     */
    enum class CommentRequestType {
        INITIAL,
        APPEND
    }

    /**
     * The list whose comments are held. It stays null until the first load with a positive id, and
     * loadMore, retry and toggleSort read it.
     */
    private var currentMyListId: Int? = null
    /**
     * The paging token from extractNextSeqNo. Its meaning depends on the sort: a page number for
     * LIKES and the last comment id for RECENT. Each fresh load clears it.
     */
    private var nextSeqNo: String? = null
    /**
     * Mirrors uiState.hasMore outside Compose state, so the loadMore and requestComments guards
     * can read it directly.
     */
    private var hasMore: Boolean = false
    /**
     * Together with currentMyListId, this lets loadComments skip a second non-forced call for the
     * same list.
     */
    private var hasRequestedInitial: Boolean = false
    /**
     * Holds a sort asked for while an INITIAL request was in flight. It is applied once that
     * request settles.
     */
    private var pendingSortChange: CommentSort? = null
    /**
     * The commented flag for the queued reload. It is ORed across queued calls, so a post made
     * during a running request still reports its new total once the reload succeeds.
     */
    private var pendingCommented: Boolean = false
    /**
     * Non-null while a getMyListCommentList call is outstanding. It is cleared first thing in
     * handleSuccess and in handleFailure.
     */
    private var requestInFlight: CommentRequestType? = null
    /**
     * If reading the stored sort code throws, LIKES is used instead.
     */
    private val persistedSort: String = runCatching { MyListPreference.commentSortCode }.getOrDefault(
        CommentSort.LIKES.name)
    /**
     * An unknown stored name makes valueOf throw, and that also falls back to LIKES.
     */
    private val initialSort: CommentSort =
        runCatching { CommentSort.valueOf(persistedSort) }.getOrDefault(CommentSort.LIKES)

    var uiState by mutableStateOf(MyListCommentUiState(sort = initialSort))
        private set

    /**
     * The extra buffer slot lets tryEmit hand over an event from a non-suspending callback. With
     * no replay, events emitted while nobody collects are not kept.
     */
    private val _events = MutableSharedFlow<MyListCommentUiEvent>(extraBufferCapacity = 1)
    internal val events: SharedFlow<MyListCommentUiEvent> = _events.asSharedFlow()

    /**
     * Holds the latest stamp sets from getStamps, and is the list that history pruning checks
     * against.
     */
    private var stampSet = MutableStateFlow<List<Stamp>>(emptyList())
    /**
     * Maps stamp id to image url. It is filled from every comment-list response and never cleared,
     * so urls from earlier pages still resolve.
     */
    private val stamps = mutableMapOf<String, String>()
    /**
     * Ids of comments whose spoiler cover the user has removed; entries are only ever added.
     */
    private var spoilerRemoved = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Ids of comments with a like request outstanding, used to stop a second like being sent for
     * the same comment.
     */
    private val likingComments: MutableSet<String> = mutableSetOf()

    /**
     * Comments in the order the server returned them, merged across pages.
     */
    private var originalComments: List<CommentsItem> = emptyList()

    /**
     * Items with isVisible false are dropped before they reach originalComments, so no later
     * mutation or sort sees them.
     */
    private fun filterVisibleComments(comments: List<CommentsItem>): List<CommentsItem> {
        return comments.filter { it.isVisible }
    }

    /**
     * Holds an empty string until the preference flow emits. Upstream collection stops five
     * seconds after the last subscriber leaves.
     */
    private val selectedStampSetId = settingPreferencesRepository.stampSetFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
    /**
     * The write runs in its own coroutine, keyed by the current user id; callers do not wait for
     * it.
     */
    private fun addToStampHistory(item: StampItem) {
        viewModelScope.launch {
            stampHistoryRepository.addStampHistory(UserPreference.getUserId(), item)
        }
    }

    /**
     * Reduces each stored history entry to a StampItem with only its id and image url.
     */
    fun recentStampImages(): Flow<List<StampItem>> =
        stampHistoryRepository.getStampHistory(UserPreference.getUserId())
            .map { history -> history.map { StampItem(it.id, it.imageUrl) } }

    /**
     * Gathers every stamp id from every set and asks the repository to drop the current user's
     * history entries whose id is not among them. It is called from getStamps right after stampSet
     * is replaced.
     */
    private suspend fun deleteHistoryNotInStamps() {
        val stampIds = stampSet.value
            .flatMap { it.stampItems }
            .map { it.id }
        stampHistoryRepository.deleteHistoryNotIn(
            UserPreference.getUserId(),
            stampIds
        )
    }

    fun getStamps() {
        Api.getService()
            .getStamps()
            .sendWithMessage(
                onSuccess = { response ->
                    stampSet.value = response.data.stampSet
                    viewModelScope.launch {
                        // Pruning suspends, so it is launched instead of being run inside the
                        // callback.
                        deleteHistoryNotInStamps()
                    }
                },
                onError = { url, _, message ->
                    if (message.isNotEmpty()) {
                        // An empty error message produces no toast.
                        _events.tryEmit(MyListCommentUiEvent.ShowToast(message))
                    }
                }
            )
    }

    /**
     * A successful check needs no action. A non-empty error message becomes an error-dialog event.
     */
    fun checkPermission(mylistId: Int) {
        viewModelScope.launch {
            Api.getService().checkMyListPermission(mylistId)
                .sendWithMessage(
                    onSuccess = { },
                    onError = { _, _, message ->
                        if (message.isNotEmpty()) {
                            _events.tryEmit(MyListCommentUiEvent.ShowErrorDialog(message))
                        }
                    }
                )
        }
    }

    fun getSelectedStampSetId(): StateFlow<String> = selectedStampSetId

    fun setStampSetId(stampSetId: String) {
        viewModelScope.launch {
            settingPreferencesRepository.setStampSetId(stampSetId)
        }
    }

    fun addToSpoilerRemoved(commentId: String) {
        spoilerRemoved.update { set ->
            set + commentId
        }
    }

    /**
     * Returns the backing flow itself, not a read-only view.
     */
    fun getStampSet(): MutableStateFlow<List<Stamp>> = stampSet
    fun getSpoilerRemoved(): MutableStateFlow<Set<String>> = spoilerRemoved
    /**
     * Returns null for a stamp id that no response has supplied yet.
     */
    fun getCommentStampUrl(key: String) = stamps[key]

    /**
     * Resets paging and starts an INITIAL request. forceRefresh skips the same-list check,
     * sortOverride replaces the current sort, and clearExisting empties the list and shows a bare
     * loading state first. With commented set, a successful load reports the new total to
     * sharedRepository.
     */
    fun loadComments(
        myListId: Int,
        forceRefresh: Boolean = false,
        sortOverride: CommentSort? = null,
        clearExisting: Boolean = false,
        commented: Boolean = false
    ) {
        // A non-positive id publishes an "invalid_id" error state and sends no request.
        if (myListId <= 0) {
            uiState = MyListCommentUiState(
                isLoading = false,
                comments = emptyList(),
                errorMessage = "invalid_id",
                sort = sortOverride ?: uiState.sort,
                totalCount = 0,
                isLoadingMore = false,
                hasMore = false
            )
            return
        }

        // Example: opening list 7 twice sends one request. retry, toggleSort and postComment pass
        // forceRefresh so they are never skipped this way.
        if (!forceRefresh && hasRequestedInitial && currentMyListId == myListId) {
            return
        }

        val targetSort = sortOverride ?: uiState.sort

        if (clearExisting) {
            originalComments = emptyList()
            uiState = MyListCommentUiState(
                isLoading = true,
                sort = targetSort
            )
        }

        currentMyListId = myListId
        hasRequestedInitial = true
        // Any earlier queued sort is dropped here. If a request is still running, requestComments
        // queues this call's sort in its place.
        pendingSortChange = null
        nextSeqNo = null
        hasMore = false

        requestComments(myListId, targetSort, null, false, commented)
    }

    /**
     * Needs a known list, a further page and a token. It uses the current sort and never passes
     * commented.
     */
    fun loadMore() {
        val myListId = currentMyListId ?: return
        if (!hasMore) return
        val seqNo = nextSeqNo ?: return
        requestComments(myListId, uiState.sort, seqNo, true, false)
    }

    /**
     * Reloads with the current sort and without clearing the comments already shown.
     */
    fun retry() {
        currentMyListId?.let { loadComments(it, forceRefresh = true) }
    }

    /**
     * Flips between the two sorts and stores the choice, so the next ViewModel starts with it
     * through initialSort. Example: RECENT becomes LIKES, and the list is cleared and reloaded in
     * that order.
     */
    fun toggleSort() {
        val newSort = when (uiState.sort) {
            CommentSort.LIKES -> CommentSort.RECENT
            CommentSort.RECENT -> CommentSort.LIKES
        }
        MyListPreference.commentSortCode = newSort.name

        pendingSortChange = null
        nextSeqNo = null
        hasMore = false

        // With no valid list loaded, only the sort and an empty state are published.
        val myListId = currentMyListId
        if (myListId != null && myListId > 0) {
            loadComments(myListId, forceRefresh = true, sortOverride = newSort, clearExisting = true)
        } else {
            originalComments = emptyList()
            uiState = MyListCommentUiState(sort = newSort)
        }
    }

    /**
     * On success, onResult receives the server message and code, the draft is cleared, and the
     * list is reloaded cleared in RECENT order with commented set, so sharedRepository gets the
     * new total. The stamp, if any, is then added to history. On error, handleRequestFailure may
     * reload first.
     */
    fun postComment(
        myListId: Int,
        text: String,
        stampItem: StampItem?,
        spoiler: Boolean,
        onResult: (success: Boolean, message: String?, statusCode: Int?) -> Unit = { _, _, _ -> }
    ) {
        if (myListId <= 0) {
            onResult(false, null, null)
            return
        }
        Api.getService()
            .postMyListComment(
                mylistId = myListId,
                comment = text,
                stampId = stampItem?.id,
                spoilers = spoiler
            )
            .sendWithMessage(
                onSuccess = { response ->
                    val message = response.result.message ?: ""
                    val code = response.result.code
                    onResult(true, message, code)
                    MyListPreference.clearCommentDraft(myListId)
                    loadComments(myListId, true, CommentSort.RECENT, true, true)
                    stampItem?.let { addToStampHistory(it) }
                },
                onError = { _, statusCode, message ->
                    handleRequestFailure(myListId, statusCode)
                    onResult(false, message, statusCode)
                }
            )
    }

    /**
     * Only a numeric comment id can be sent. A non-numeric id fails at once, with a null message
     * and status code.
     */
    fun likeComment(
        myListId: Int,
        commentId: String,
        onResult: (success: Boolean, message: String?, statusCode: Int?) -> Unit = { _, _, _ -> }
    ) {
        if (myListId <= 0) {
            onResult(false, null, null)
            return
        }
        val commentInt = commentId.toIntOrNull()
        if (commentInt == null) {
            onResult(false, null, null)
            return
        }
        // A second like while the first is pending returns without calling onResult.
        if (!likingComments.add(commentId)) return

        Api.getService()
            .postMyListCommentLike(myListId, commentInt)
            .sendWithMessage(
                onSuccess = { response ->
                    val message = response.result.message ?: ""
                    val code = response.result.code
                    likingComments.remove(commentId)
                    originalComments = originalComments.map { item ->
                        if (item.id == commentId) {
                            // The like is applied locally by adding one to totalLikes and setting
                            // liked, with no refetch. The displayed list gets the same change in
                            // place and is not re-sorted.
                            item.copy(
                                totalLikes = item.totalLikes + 1,
                                reaction = item.reaction.copy(liked = true)
                            )
                        } else item
                    }
                    val updatedComments = uiState.comments.map { item ->
                        if (item.id == commentId) {
                            item.copy(
                                totalLikes = item.totalLikes + 1,
                                reaction = item.reaction.copy(liked = true)
                            )
                        } else item
                    }
                    uiState = uiState.copy(
                        comments = updatedComments,
                        hasMore = hasMore
                    )
                    onResult(true, message, code)
                },
                onError = { _, statusCode, message ->
                    likingComments.remove(commentId)
                    handleRequestFailure(myListId, statusCode)
                    onResult(false, message, statusCode)
                }
            )
    }

    /**
     * On success the comment is removed from originalComments, and the list is re-sorted.
     * totalCount goes down by one, and sharedRepository is told the new total with a false flag.
     */
    fun deleteComment(
        myListId: Int,
        commentId: String,
        onResult: (success: Boolean, message: String?, statusCode: Int?) -> Unit = { _, _, _ -> }
    ) {
        if (myListId <= 0) {
            onResult(false, null, null)
            return
        }
        val commentInt = commentId.toIntOrNull()
        if (commentInt == null) {
            onResult(false, null, null)
            return
        }

        Api.getService()
            .deleteMyListComment(myListId, commentInt)
            .sendWithMessage(
                onSuccess = { response ->
                    val message = response.result.message ?: ""
                    val code = response.result.code
                    val newTotal = (uiState.totalCount - 1).coerceAtLeast(0)
                    originalComments = originalComments.filter { it.id != commentId }
                    uiState = uiState.copy(
                        comments = sortComments(originalComments, uiState.sort),
                        totalCount = newTotal,
                        hasMore = hasMore
                    )
                    onResult(true, message, code)
                    sharedRepository.updateCommentStatus(myListId, false, newTotal.toInt())
                },
                onError = { _, statusCode, message ->
                    handleRequestFailure(myListId, statusCode)
                    onResult(false, message, statusCode)
                }
            )
    }

    /**
     * Marks one comment as reported, matched by id. When no id is given, position is matched
     * against the index in originalComments, which is the server order, not the sorted display
     * order.
     */
    fun markCommentReported(commentId: String?, position: Int? = null) {
        if (commentId.isNullOrBlank() && position == null) return
        var changed = false
        val updated = originalComments.mapIndexed { index, item ->
            val matchesId = !commentId.isNullOrBlank() && item.id == commentId
            val matchesPosLegacy = commentId.isNullOrBlank() && position != null && index == position
            // A comment already marked reported leaves changed false, so no new state is
            // published.
            if ((matchesId || matchesPosLegacy) && !item.reaction.reported) {
                changed = true
                item.copy(reaction = item.reaction.copy(reported = true))
            } else item
        }
        if (changed) {
            originalComments = updated
            val sortedComments = sortComments(originalComments, uiState.sort)
            uiState = uiState.copy(
                comments = sortedComments
            )
        }
    }

    /**
     * Sends one page request and routes the result to handleSuccess or handleFailure, with
     * requestInFlight set in between.
     */
    private fun requestComments(
        myListId: Int,
        sort: CommentSort,
        lastSeqNo: String?,
        append: Boolean,
        commented: Boolean = false
    ) {
        val type = if (append) CommentRequestType.APPEND else CommentRequestType.INITIAL
        // A refresh during any in-flight request is not sent. Its sort and commented flag are
        // remembered and replayed from handleSuccess/handleFailure.
        if (type == CommentRequestType.INITIAL && requestInFlight != null) {
            pendingSortChange = sort
            pendingCommented = pendingCommented || commented
            return
        }
        if (type == CommentRequestType.APPEND) {
            // An APPEND is dropped if any request is running, no page is left, or the token is
            // blank.
            if (requestInFlight != null || !hasMore || lastSeqNo.isNullOrBlank()) {
                return
            }
        }

        // An INITIAL load keeps the comments already shown while isLoading is set, unless the
        // caller cleared them first.
        uiState = when (type) {
            CommentRequestType.INITIAL ->
                uiState.copy(
                    isLoading = true,
                    isLoadingMore = false,
                    errorMessage = null,
                    sort = sort,
                )

            CommentRequestType.APPEND -> uiState.copy(isLoadingMore = true)
        }

        requestInFlight = type

        Api.getService()
            .getMyListCommentList(
                mylistId = myListId,
                lastRespondedSeqNo = lastSeqNo ?: "",
                orderType = sort.name.lowercase()
            )
            .send(
                onSuccess = { response ->
                    handleSuccess(
                        response = response,
                        myListId = myListId,
                        sort = sort,
                        append = append,
                        commented = commented,
                    )
                },
                onError = {
                    handleFailure(
                        myListId = myListId,
                        sort = sort,
                        append = append,
                    )
                }
            )
    }

    /**
     * Merges or replaces the comments, records stamp urls, and works out the next token. It then
     * publishes the sorted state and reports the total when the request came from a post.
     */
    private fun handleSuccess(
        response: CommentModel,
        myListId: Int,
        sort: CommentSort,
        append: Boolean,
        commented: Boolean = false
    ) {
        requestInFlight = null

        val newComments = filterVisibleComments(response.data.comments)

        // An appended page is deduplicated by id, and the earlier copy is kept. Example: a loaded
        // list of a, b plus a page of b, c gives a, b, c.
        val mergedComments = if (append) {
            (originalComments + newComments)
                .distinctBy { it.id }
        } else {
            newComments
        }

        // keep pure source for mutations
        originalComments = mergedComments

        // register stamp image urls by stamp id
        response.data.stamps.forEach {
            stamps[it.id] = it.imageUrl
        }

        // create a sorted view based on requested sort
        val sortedComments = sortComments(originalComments, sort)

        // totalCount comes from the server's page total, not from the number of comments held.
        val totalFromApi = response.data.page.totalElements
        val nextToken = extractNextSeqNo(response.commentPagingData, sort)
        val more = nextToken != null

        hasMore = more
        nextSeqNo = nextToken

        uiState = uiState.copy(
            isLoading = false,
            isLoadingMore = false,
            comments = sortedComments,
            errorMessage = null,
            totalCount = totalFromApi,
            hasMore = hasMore,
            sort = sort,
        )

        // Only a load started after a post reports the total with a true flag.
        if (commented) {
            sharedRepository.updateCommentStatus(myListId, true, totalFromApi.toInt())
        }

        // A queued reload is always replayed, since the data just loaded may predate it.
        replayQueuedReload(myListId)
    }

    /** Sends the reload queued while a request was in flight, with its sort and commented flag. */
    private fun replayQueuedReload(myListId: Int) {
        // Nothing happens when no reload was queued. Both fields are cleared before loadComments
        // runs, since it may queue again.
        val queued = pendingSortChange ?: return
        pendingSortChange = null
        val queuedCommented = pendingCommented
        pendingCommented = false
        loadComments(
            myListId,
            forceRefresh = true,
            sortOverride = queued,
            clearExisting = true,
            commented = queuedCommented
        )
    }

    /**
     * LIKES orders by likes, most first, and breaks ties with the newest post first; RECENT is
     * newest first. Example: (5 likes, t1), (5, t2), (9, t0) becomes (9, t0), (5, t2), (5, t1).
     */
    private fun sortComments(
        comments: List<CommentsItem>,
        sort: CommentSort
    ): List<CommentsItem> {
        return when (sort) {
            CommentSort.LIKES ->
                comments.sortedWith(
                    compareByDescending<CommentsItem> { it.totalLikes }
                        .thenByDescending { it.postedAt.time }
                )

            CommentSort.RECENT ->
                comments.sortedByDescending { it.postedAt.time }
        }
    }

    /**
     * Returns null when paging data is missing or hasNext is false. Example: LIKES with page
     * number 2 gives "2", while 0 or null ends paging. RECENT returns the last comment id, and a
     * blank id ends paging.
     */
    private fun extractNextSeqNo(pagingData: CommentPagingData?, sort: CommentSort): String? {
        pagingData ?: return null
        if (!pagingData.hasNext) return null
        return when (sort) {
            CommentSort.LIKES -> pagingData.lastRespondedPageNumber?.takeIf { it > 0 }?.toString()
            CommentSort.RECENT -> pagingData.lastRespondedCommentId.takeIf(String::isNotBlank)
        }
    }

    /**
     * A failed INITIAL load with nothing held shows a "failed" error. With comments already held,
     * it clears the spinner and keeps them. A failed APPEND leaves hasMore and nextSeqNo
     * unchanged, so loadMore can try the same page again.
     */
    private fun handleFailure(
        myListId: Int,
        sort: CommentSort,
        append: Boolean,
    ) {
        requestInFlight = null
        if (!append) {
            if (originalComments.isEmpty()) {
                uiState = MyListCommentUiState(
                    isLoading = false,
                    isLoadingMore = false,
                    comments = emptyList(),
                    errorMessage = "failed",
                    sort = sort,
                    totalCount = 0,
                    hasMore = false
                )
            } else {
                uiState = uiState.copy(
                    isLoading = false,
                    isLoadingMore = false
                )
            }
        } else {
            uiState = uiState.copy(
                isLoadingMore = false,
                hasMore = hasMore,
            )
        }

        // As in handleSuccess, a queued reload is always replayed.
        replayQueuedReload(myListId)
    }

    // Reloads the list when the server asks for it
    private fun handleRequestFailure(myListId: Int, statusCode: Int) {
        // Only status 304 triggers the reload, which uses the current sort and empties the list
        // first.
        if (statusCode == 304 && myListId > 0) {
            loadComments(myListId, forceRefresh = true, clearExisting = true)
        }
    }

    companion object {
        private const val ERROR_CODE_RELOAD = 304
    }
}
