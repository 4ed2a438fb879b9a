package io.drasavia.ui.comment.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.proto.StampHistoryRepository
import io.drasavia.model.ContentType
import io.drasavia.model.PageItem
import io.drasavia.model.StampItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.CommentTemporarilySavedData
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.comment.report.CommentUiStateRepository

/**
 * Holds the comment list state for one chapter; the paged comments are rebuilt whenever the sort
 * type changes or a refresh is triggered.
 */
class CommentListViewModel(
    savedStateHandle: SavedStateHandle,
    internal val commentUiStateRepository: CommentUiStateRepository,
    private val settingPreferencesRepository: SettingPreferencesRepository,
    internal val stampHistoryRepository: StampHistoryRepository,
) : ViewModel() {

    val sortTypeState = MutableStateFlow(ContentPreference.currentSortTypeName)
    private val sortTypeFlow: Flow<String> = sortTypeState

    val selectedStamp = MutableStateFlow<StampItem?>(null)
    val stampList = MutableStateFlow(listOf<StampItem>())

    /**
     * Missing arguments fall back to 0 and the comic type; the keys must match those written by
     * createArgs.
     */
    val contentId: Int = savedStateHandle.get<Int>("contentId") ?: 0
    val chapterId: Int = savedStateHandle.get<Int>("chapterId") ?: 0
    val contentType: String = savedStateHandle.get<String>("contentType") ?: ContentType.comic.code

    internal val messageText = MutableStateFlow("")
    private val messageTextFlow: Flow<String> = messageText
    private val hiddenCommentIds = MutableStateFlow<Set<String>>(emptySet())
    internal val selectedCommentIds = MutableStateFlow<Set<String>>(emptySet())
    val loadedPages = mutableMapOf<Int, PageItem>()
    val totalCount = MutableStateFlow(0L)

    /**
     * The extra buffer of one lets tryEmit succeed without a collector suspending; further events
     * beyond the buffer are dropped.
     */
    internal val eventFlow = MutableSharedFlow<CommentListEvent>(extraBufferCapacity = 1)
    val eventSharedFlow = eventFlow.asSharedFlow()

    /**
     * Assigning a fresh random value forces a new emission, so the combined pager flow re-creates
     * the Pager even when the sort type is unchanged.
     */
    internal val refreshTrigger = MutableStateFlow(UUID.randomUUID()) // 초기값 설정

    /**
     * flatMapLatest drops the previous Pager when sort or refresh changes, so stale pages from an
     * old sort never reach the list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagerFlow = combine(sortTypeFlow, refreshTrigger) { a, b ->
        Pair(a, b) // 두 Flow를 Pair로 결합
    }.flatMapLatest { (sortType, _) ->
        // sortType에 따른 새 Flow 생성
        Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                CommentPagingSource(
                    contentId,
                    chapterId,
                    contentType,
                    sortType,
                    { totalCount: Long -> this@CommentListViewModel.totalCount.value = totalCount },
                    { stamps: List<StampItem> -> stampList.value = stamps }
                )
            }
        ).flow
    }.cachedIn(viewModelScope)

    /**
     * Overlay flags are recomputed on every emission; apply mutates the items in place, so every
     * field set here must be set on each pass or it keeps its old value.
     */
    val commentListFlow = combine(
        pagerFlow,
        hiddenCommentIds,
        commentUiStateRepository.reportedIds,
        commentUiStateRepository.dislikedIds,
        commentUiStateRepository.likeStatuses,
    ) { pagingData, hiddenIds, reportedIds, deletedIds, likes ->
        // A comment is dropped when hidden locally, reported in this session or deleted; the
        // likes given here show on the rest.
        pagingData.filter { item ->
            !hiddenIds.contains(item.id) && !reportedIds.contains(item.id) && !deletedIds.contains(item.id)
        }.map { applyLikeStatus(it, likes, reportedIds) }
    }.cachedIn(viewModelScope)

    /**
     * The cast requires the concrete implementation; another SettingPreferencesRepository would
     * throw ClassCastException here.
     */
    val settingsState =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).commentStampSetIdFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // 화면이 표시될 때만 데이터 수집
            initialValue = "" // 초기값 설정 (수집 전까지 사용됨)
        )

    /**
     * The message text is read when the request is built, so edits made after sending are not
     * included.
     */
    fun sendComment(stamp: StampItem?, isAnonymous: Boolean) {
        viewModelScope.launch {
            Api.service.postWriteComment(
                contentType,
                contentId,
                chapterId,
                messageTextFlow.first(),
                stamp?.id,
                isAnonymous
            ).sendWithMessage({
                // On success the input is cleared, the stamp is recorded in history and the list
                // reloads from the first page; on failure only an event is emitted.
                messageText.value = ""
                viewModelScope.launch(Dispatchers.IO) { deleteDraft() }
                if (stamp != null) viewModelScope.launch {
                    addToStampHistory(stamp)
                }
                refreshTrigger.value = UUID.randomUUID()
            }, { _, _, _ ->
                eventFlow.tryEmit(ShowToastEvent(""))
            })
        }
    }

    /**
     * The unsent text is kept in Room per user, chapter and language, as the older comment screen
     * kept it: non-blank text is saved as typed, blank text removes the draft.
     */
    fun saveDraftComment() {
        val comment = messageText.value
        viewModelScope.launch(Dispatchers.IO) {
            if (comment.isNotBlank()) {
                draftDao.insert(
                    CommentTemporarilySavedData(UserPreference.userId, contentType, contentId, chapterId, AppPreference.languageCode, comment)
                )
            } else {
                deleteDraft()
            }
        }
    }

    private val draftDao get() = DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao()

    private suspend fun deleteDraft() =
        draftDao.delete(UserPreference.userId, contentType, contentId, chapterId, AppPreference.languageCode)

    /**
     * A draft left on this chapter comes back into the input, unless something was typed first
     * (the screen's init effect, CommentListScreenInitEffect, calls this; so does creation here).
     */
    fun setDraftComment() {
        viewModelScope.launch {
            val draft = withContext(Dispatchers.IO) {
                draftDao.selectComment(UserPreference.userId, contentType, contentId, chapterId, AppPreference.languageCode)
            }
            if (draft != null && messageText.value.isEmpty()) messageText.value = draft
        }
    }

    init {
        setDraftComment()
    }

    /**
     * Mutes a comment's author (the mute confirmation, CommentConfirmAction): once the server
     * accepts, the list loads again without that author's comments; a refusal shows its message.
     */
    fun muteComment(userId: Long) {
        Api.service.postMuteCommentUser(userId.toString()).sendWithMessage({
            refreshTrigger.value = UUID.randomUUID()
        }, { _, _, message ->
            eventFlow.tryEmit(ShowToastEvent(message))
        })
    }

    /** A comment the server deleted drops out of every list through the shared repository. */
    fun onCommentDeleted(commentId: String) {
        commentUiStateRepository.setDislikeStatus(commentId)
    }

    /** liked is the state before the tap, so the new state is its opposite. */
    fun onLikeCommentSuccess(commentId: String, liked: Boolean) {
        commentUiStateRepository.setLikeStatus(commentId, !liked)
    }

    fun onLikeCommentFailed(liked: Boolean) {
        eventFlow.tryEmit(ShowToastEvent(""))
    }

    fun onCheckPermissionFailed() {
        eventFlow.tryEmit(ShowToastEvent(""))
    }
}
