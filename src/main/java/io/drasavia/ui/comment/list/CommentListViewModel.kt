package io.drasavia.ui.comment.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.proto.StampHistoryRepository
import io.drasavia.model.ContentType
import io.drasavia.model.PageItem
import io.drasavia.model.StampItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.ContentPreference
import java.util.UUID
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
import repository.StampStore

/**
 * Holds the comment list state for one chapter; the paged comments are rebuilt whenever the sort
 * type changes or a refresh is triggered.
 */
class CommentListViewModel(
    savedStateHandle: SavedStateHandle,
    private val commentUiStateRepository: StampStore,
    private val settingPreferencesRepository: SettingPreferencesRepository,
    private val stampHistoryRepository: StampHistoryRepository,
) : ViewModel() {
    class Event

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

    private val messageText = MutableStateFlow("")
    private val messageTextFlow: Flow<String> = messageText
    private val hiddenCommentIds = MutableStateFlow<Set<String>>(emptySet())
    private val selectedCommentIds = MutableStateFlow<Set<String>>(emptySet())
    val loadedPages = mutableMapOf<Int, PageItem>()

    /**
     * The extra buffer of one lets tryEmit succeed without a collector suspending; further events
     * beyond the buffer are dropped.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val eventSharedFlow = eventFlow.asSharedFlow()

    /**
     * Assigning a fresh random value forces a new emission, so the combined pager flow re-creates
     * the Pager even when the sort type is unchanged.
     */
    private val refreshTrigger = MutableStateFlow(UUID.randomUUID()) // 초기값 설정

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
                    UpdateCallback(0, this@CommentListViewModel),
                    UpdateCallback(1, this@CommentListViewModel)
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
        commentUiStateRepository.selectedCommentId,
        hiddenCommentIds,
        commentUiStateRepository.abuseCommentId,
        commentUiStateRepository.stamp,
    ) { pagingData, selectedCommentId, hiddenIds, abuseCommentId, stamp ->
        pagingData.map { item ->
            item.convertLeadingSpaceToEnSpace().apply {
                isExpanded = selectedCommentId == item.id
                // A comment is hidden either locally or because it is the one currently under
                // abuse report.
                isHidden = hiddenIds.contains(item.id) || abuseCommentId == item.id
                this.stamp = stamp
            }
        }
    }.combine(selectedCommentIds) { pagingData, selected ->
        pagingData.map { item ->
            item.apply {
                isSelected = selected.contains(item.id)
            }
        }
    }.cachedIn(viewModelScope)

    /**
     * The cast requires the concrete implementation; another SettingPreferencesRepository would
     * throw ClassCastException here.
     */
    val settingsState =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).settingsFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // 화면이 표시될 때만 데이터 수집
            initialValue = "" // 초기값 설정 (수집 전까지 사용됨)
        )

    /**
     * The message text is read when the request is built, so edits made after sending are not
     * included.
     */
    fun sendComment(stamp: StampItem, isAnonymous: Boolean) {
        viewModelScope.launch {
            Api.service.postWriteComment(
                contentType,
                contentId,
                chapterId,
                messageTextFlow.first(),
                stamp.id,
                isAnonymous
            ).sendWithMessage({
                // On success the input is cleared, the stamp is recorded in history and the list
                // reloads from the first page; on failure only an event is emitted.
                messageText.value = ""
                viewModelScope.launch {
                    stampHistoryRepository.saveStampHistory(stamp)
                }
                refreshTrigger.value = UUID.randomUUID()
            }, { _, _, _ ->
                eventFlow.tryEmit(Event())
            })
        }
    }
}
