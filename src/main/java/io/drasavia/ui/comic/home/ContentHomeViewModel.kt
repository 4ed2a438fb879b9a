/*
 * Backs a content home screen: it loads one content item, picks the episode or volume tab, tracks
 * the subscription flag and whether the last read chapter was finished. getContent feeds
 * contentHomeLoadingState and, through onContentLoaded, fills uiState and the last-read chapter
 * ids in lastChapterState. getListContent and checkLastChapterForRequestingList use those ids to
 * look up read progress in the local app database. changeSubscription calls the server, and its
 * success callbacks flip isSubscribed and log analytics. The callbacks sit in the companion object
 * and receive the view model as an argument.
 */
package io.drasavia.ui.comic.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.activity.ComicListItem
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading
import uistate.ComposeUiStateSuccess
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentType
import io.drasavia.model.DefaultModel
import io.drasavia.model.body.ContentBody
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The saved state handle is read only once, when _uiState is built. A missing "contentId" becomes
 * 0 and a missing "contentType" becomes an empty string, and later changes go through the update
 * methods.
 */
class ContentHomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    // ContentHomeUiState StateFlow
    private val _uiState = MutableStateFlow(
        ContentHomeUiState(
            contentId = savedStateHandle.get<Int>("contentId") ?: 0,
            contentType = savedStateHandle.get<String>("contentType") ?: ""
        )
    )
    /**
     * Read-only view of _uiState, so outside code changes it only through the methods below.
     */
    val uiState: StateFlow<ContentHomeUiState> = _uiState.asStateFlow()

    // LastChapterState StateFlow
    private val _lastChapterState = MutableStateFlow(LastChapterState())
    val lastChapterState: StateFlow<LastChapterState> = _lastChapterState.asStateFlow()

    // Loading states
    var contentHomeLoadingState = MutableStateFlow<ComicListItem>(ComposeUiStateLoading)
        /**
         * Both loading flows start in the loading state. Each fetch first sets its flow to empty,
         * then to success or error when the request answers.
         */
        private set
    var contentListLoadingState = MutableStateFlow<ComicListItem>(ComposeUiStateLoading)
        private set

    /**
     * A null selectedMagazineTab lets onContentLoaded choose the tab from read timestamps; true
     * selects volume and false selects episode. The request uses the id and type held in uiState
     * at call time.
     */
    fun getContent(selectedMagazineTab: Boolean?) {
        // Resetting to empty before the request drops any earlier success or error while the new
        // request runs.
        contentHomeLoadingState.value = ComposeUiStateEmpty
        viewModelScope.launch {
            Api.service.getContent(
                _uiState.value.contentType,
                _uiState.value.contentId,
            ).sendWithMessage(
                { contentModel ->
                    onContentLoaded(this@ContentHomeViewModel, selectedMagazineTab, contentModel)
                },
                { errorCode: String, statusCode: Int, message: String ->
                    onContentError(this@ContentHomeViewModel, errorCode, statusCode, message)
                }
            )
        }
    }

    /**
     * Calls the same endpoint as getContent with an extra chapterUnit, and writes only to
     * contentListLoadingState.
     */
    fun getListContent(chapterUnit: String) {
        contentListLoadingState.value = ComposeUiStateEmpty
        viewModelScope.launch {
            Api.service.getContent(
                _uiState.value.contentType,
                _uiState.value.contentId,
                chapterUnit
            ).sendWithMessage(
                { contentModel ->
                    // Update content list
                    val episode = contentModel.data.episode
                    val volume = contentModel.data.volume
                    // When both are present, the episode content is used.
                    val item = episode?.content ?: volume?.content
                    val lastReadChapterId = item?.activity?.lastReadChapterId
                    // A missing last-read id is passed on as chapter 0.
                    checkReadComplete(lastReadChapterId ?: 0)
                    contentListLoadingState.value = ComposeUiStateSuccess(item)
                },
                { errorCode: String, statusCode: Int, message: String ->
                    onListContentError(this@ContentHomeViewModel, errorCode, statusCode, message)
                }
            )
        }
    }

    /**
     * Chooses the magazine DAO when the type matches magazine_comic, and that query also takes the
     * content type. A null result from either query counts as not read to the end.
     */
    fun checkReadComplete(chapterId: Int) {
        viewModelScope.launch {
            val isReadComplete = if (_uiState.value.contentType == ContentType.magazine_comic.code) {
                DrasaviaApplication.appDataBase.magazineReadData().selectReadComplete(
                    UserPreference.userId,
                    _uiState.value.contentType,
                    _uiState.value.contentId,
                    chapterId,
                    AppPreference.languageCode
                ) ?: false
            } else {
                DrasaviaApplication.appDataBase.comicReadDataDao().selectReadComplete(
                    UserPreference.userId,
                    _uiState.value.contentId,
                    chapterId,
                    AppPreference.languageCode
                ) ?: false
            }
            // Only readComplete changes; the stored last-read ids stay as they are.
            _lastChapterState.update { it.copy(readComplete = isReadComplete) }
        }
    }

    /**
     * Works on a snapshot of uiState taken when the coroutine starts, so it branches on the flag
     * as it was then.
     */
    fun changeSubscription() {
        viewModelScope.launch {
            val content = _uiState.value
            val isSubscribed = content.isSubscribed

            if (isSubscribed) {
                // The delete call takes a list; here it holds one ContentBody for this content.
                Api.service.deleteSubscribed(mutableListOf(ContentBody(content.contentId, content.contentType))).send(
                    { onUnsubscribeSuccess(this@ContentHomeViewModel, content, it) }
                )
                // Runs on the IO dispatcher and uses LocaleLanguageCode, while the read-progress
                // queries use languageCode.
                withContext(Dispatchers.IO) {
                    DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                        UserPreference.userId,
                        content.contentId,
                        AppPreference.LocaleLanguageCode
                    )
                }
            } else {
                // Subscribing has no local database step.
                Api.service.postSubscribed(content.contentType, content.contentId).send(
                    { onSubscribeSuccess(this@ContentHomeViewModel, content, it) }
                )
            }
        }
    }

    /**
     * On a switch between the episode and volume tabs: marks the tab shown and checks whether its
     * last read chapter was read to the end.
     */
    fun checkLastChapterForRequestingList(isVolume: Boolean) {
        // The tab flag is set before the lookup. For example, with lastReadVolumeId 12,
        // lastReadEpisodeId 30 and isVolume true, chapter 12 is checked.
        updateIsMagazine(isVolume)
        val lastChapter = _lastChapterState.value
        checkReadComplete(if (isVolume) lastChapter.lastReadVolumeId else lastChapter.lastReadEpisodeId)
    }

    /**
     * Later fetches use this id, because getContent and getListContent read it from uiState.
     */
    fun updateContentId(newContentId: Int) {
        _uiState.update { currentState ->
            currentState.copy(contentId = newContentId)
        }
    }
    fun updateIsMagazine(isMagazineContent: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isMagazineContent = isMagazineContent)
        }
    }

    /**
     * Overrides the id and type read from saved state; the next fetch uses both.
     */
    fun updateInitialState(contentId: Int, contentType: String) {
        _uiState.update { currentState ->
            currentState.copy(
                contentId = contentId,
                contentType = contentType
            )
        }
    }

    // Static callback functions
    companion object {
        /**
         * Sets the flag, shows the subscribed toast, logs the click with "T" and sends the
         * AppsFlyer subscribe event. The response model is not read.
         */
        private fun onSubscribeSuccess(model: ContentHomeViewModel, content: ContentHomeUiState, data: DefaultModel) {
            model._uiState.update { it.copy(isSubscribed = true) }
            DrasaviaApplication.applicationContext()?.showToast(R.string.my_subscribe)
            nclick(
                NClick.CONTENT_SUBSCRIBED,
                content.contentId,
                null,
                "T",
                content.contentType
            )
            // Appsflyer Subscribe Event
            appsFlyerSubscribeEvent(content.contentId, content.contentType)
        }

        /**
         * Mirrors onSubscribeSuccess, but logs "F" and sends no AppsFlyer event.
         */
        private fun onUnsubscribeSuccess(model: ContentHomeViewModel, content: ContentHomeUiState, data: DefaultModel) {
            model._uiState.update { it.copy(isSubscribed = false) }
            DrasaviaApplication.applicationContext()?.showToast(R.string.label_subscribe)
            nclick(
                NClick.CONTENT_SUBSCRIBED,
                content.contentId,
                null,
                "F",
                content.contentType
            )
        }

        /**
         * Publishes the loaded data, then works out the tab, ids and subscription flag from it and
         * writes them into both state flows.
         */
        private fun onContentLoaded(
            model: ContentHomeViewModel,
            initialSelectedTab: Boolean?,
            contentModel: ContentModel
        ) {
            // Update compose state
            model.contentHomeLoadingState.value = ComposeUiStateSuccess(contentModel.data)

            // Compute default selected tab (episode vs volume) based on latest read timestamps
            val episode = contentModel.data.episode
            val volume = contentModel.data.volume
            // A missing lastReadAt counts as 0 ms, so content never read loses to any content that
            // has been read.
            val episodeLastReadMs = episode?.content?.activity?.lastReadAt?.time ?: 0L
            val volumeLastReadMs = volume?.content?.activity?.lastReadAt?.time ?: 0L

            // An explicit tab wins. If both contents exist, volume is chosen only when read later:
            // volume at 2000 ms and episode at 1500 ms gives true, and equal times give false. If
            // only volume exists the result is true; if only episode exists it is false; if
            // neither exists it is true.
            val selectedMagazine = initialSelectedTab
                ?: if (episode?.content != null && volume?.content != null) {
                    volumeLastReadMs > episodeLastReadMs
                } else {
                    episode?.content == null
                }

            // A missing chapter id is stored as 0.
            val lastVolumeReadChapterId = volume?.content?.activity?.lastReadChapterId ?: 0
            val lastEpisodeReadChapterId = episode?.content?.activity?.lastReadChapterId ?: 0

            // The episode's subscribed flag takes priority over the volume's; if both are missing
            // the flag is false.
            val subscribedState = episode?.content?.activity?.subscribed
                ?: volume?.content?.activity?.subscribed
                ?: false

            // Update our UI state
            model._uiState.update {
                // contentId becomes the id of the selected tab's content, or 0 if that content is
                // missing. contentType is left unchanged.
                it.copy(
                    contentId = if (selectedMagazine) (volume?.content?.id ?: 0) else (episode?.content?.id ?: 0),
                    isSubscribed = subscribedState,
                    isMagazineContent = selectedMagazine,
                    contentColor = contentModel.data.getThemeColorValue()
                )
            }
            // Only the two ids are stored here; readComplete is updated later by
            // checkReadComplete.
            model._lastChapterState.update {
                it.copy(
                    lastReadEpisodeId = lastEpisodeReadChapterId,
                    lastReadVolumeId = lastVolumeReadChapterId
                )
            }

            // LCS Analytics logging
            if (selectedMagazine) {
                // Only the selected tab is logged, and nothing is logged if its content is null.
                volume?.content?.let { contents ->
                    lcs(
                        area = LCS.CONTENT_TYPE.contentTypeLcs(contents.type),
                        comicId = contents.id,
                        keyword = "volume"
                    )
                }
            } else {
                episode?.content?.let { contents ->
                    lcs(
                        area = LCS.CONTENT_TYPE.contentTypeLcs(contents.type),
                        comicId = contents.id,
                        keyword = "episode"
                    )
                }
            }

        }

        /**
         * Only the status code and message reach the UI state.
         */
        private fun onContentError(
            model: ContentHomeViewModel,
            errorCode: String,
            statusCode: Int,
            message: String
        ) {
            // Update compose state
            model.contentHomeLoadingState.value = ComposeUiStateError(statusCode, message)
        }

        /**
         * Same as onContentError, but it sets the list flow, so the header state is not touched.
         */
        private fun onListContentError(
            model: ContentHomeViewModel,
            errorCode: String,
            statusCode: Int,
            message: String
        ) {
            // Update compose state
            model.contentListLoadingState.value = ComposeUiStateError(statusCode, message)
        }
    }
}
