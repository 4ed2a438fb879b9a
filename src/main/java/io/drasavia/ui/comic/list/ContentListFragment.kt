/*
 * Shows a content's chapter list as a Compose screen backed by ContentHomeViewModel. The arguments
 * Bundle, built by getBundle and attached by newInstance, gives the view model its content id and
 * type in onCreate, and sets the chapter unit used for every list request. The list is fetched on
 * each onResume and again whenever "OnContentListReload" is posted on the EventBus; that
 * subscription lasts from onCreate to onDestroy. The composable switches on the view model's
 * loading state, and on success it hands a ContentItem to ContentListScreen, whose callbacks go to
 * the home-package helpers tagged CallFrom.CONTENT_LIST.
 */
package io.drasavia.ui.comic.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.core.Config
import io.drasavia.event.EventBus
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.home.ContentHomeViewModel
import io.drasavia.ui.comic.home.errorHandle
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.home.onClickFreeRentInfo
import io.drasavia.ui.comic.home.onClickPrice
import io.drasavia.ui.comic.home.onClickReadFreeNow
import io.drasavia.ui.comic.home.onClickTrial
import io.drasavia.ui.comic.home.unlockAll
import io.drasavia.ui.comic.list.compose.ContentListScreen
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading

class ContentListFragment : BaseFragment() {
    private val viewModel: ContentHomeViewModel by viewModels()
    /**
     * Starts as "episode" and is replaced by the CHAPTER_UNIT argument when arguments exist; every
     * getListContent call reads it.
     */
    var chapterUnit = "episode"
    /**
     * Holds the id returned by EventBus.subscribe, which onDestroy needs to remove exactly this
     * handler; it is empty until onCreate runs.
     */
    private var handlerReloadId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets this on the host activity's window, so the status bar appearance stays changed for
        // the whole activity, not only this fragment.
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // With no arguments the view model is never given an id or type and chapterUnit stays
        // "episode"; a missing contentId reads as 0.
        arguments?.let {
            viewModel.updateInitialState(
                it.getInt("contentId"),
                it.getString("contentType", "")!!
            )
            chapterUnit = it.getString(CHAPTER_UNIT, "episode")
        }

        // Subscribing here rather than in onStart means reload events still trigger a fetch while
        // the fragment is stopped.
        handlerReloadId = EventBus.subscribe("OnContentListReload") {
            viewModel.getListContent(chapterUnit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        // Ties disposal to the view tree's lifecycle, so a recreated fragment view builds a fresh
        // composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Both flows are collected only while the lifecycle is at least STARTED.
            val listState = viewModel.contentListLoadingState.collectAsStateWithLifecycle()
            val listEvent = viewModel.lastChapterState.collectAsStateWithLifecycle()
            when (val state = listState.value) {
                is ComposeUiStateError -> {
                    errorHandle(state.code, state.msg, requireActivity())
                }

                // Empty shows the spinner, while Loading below shows nothing.
                ComposeUiStateEmpty -> {
                    LoadingIndicator()
                }

                ComposeUiStateLoading -> {
                    // nothing to show
                }

                is CoinHistorySuccessEvent -> {
                    // If data is not a ContentItem, item is null and nothing is drawn for this
                    // state.
                    val item = state.data as? ContentItem
                    // A null content colour falls back to gray.
                    val color = viewModel.uiState.value.contentColor?.let { Color(it) } ?: Color.Gray

                    item?.let {
                        ComicoTheme(false) {
                            ContentListScreen(
                                content = item,
                                colorKey = color,
                                readComplete = listEvent.value.readComplete,
                                onClickBack = { activity?.finish() },
                                unlockAll = { isFree: Boolean ->
                                    unlockAll(requireActivity(), item, isFree.not(), CallFrom.CONTENT_LIST)
                                },
                                onClickChapter = { chapter, isFree ->
                                    onClickChapter(item, chapter, isFree, CallFrom.CONTENT_LIST, requireActivity())
                                },
                                onClickPrice = { chapter, isFree ->
                                    onClickPrice(item, chapter, isFree, CallFrom.CONTENT_LIST, requireActivity())
                                },
                                onClickReadFreeNow = { chapter ->
                                    onClickReadFreeNow(item, chapter, requireContext())
                                },
                                onClickTrial = { chapter ->
                                    onClickTrial(item, chapter, requireContext())
                                },
                                onClickFreeRentInfo = { onClickFreeRentInfo(requireContext()) }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the flag is set, the popup activity is started before the list is reloaded.
        if (Config.enableMissionClearPopup) {
            Intent(context, ComposePopupActivity::class.java).apply {
                putExtra("intentPopupType", "daily_mission")
            }.let {
                startActivity(it)
            }
        }
        // Runs on the first resume and again on every return to this fragment.
        viewModel.getListContent(chapterUnit)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe("OnContentListReload", handlerReloadId)
    }

    companion object {
        /** The "OnContentListReload" handler: loads the list again for the current unit. */
        @JvmStatic
        fun reloadContentList(fragment: ContentListFragment, event: Any?) {
            fragment.viewModel.getListContent(fragment.chapterUnit)
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): ContentListFragment =
            ContentListFragment().apply {
                // A null bundle leaves arguments null, giving the defaults described in onCreate.
                arguments = bundle
            }

        const val CHAPTER_UNIT = "chapterUnit"

        /**
         * The keys here must match the ones read in onCreate, so chapterUnit goes in under
         * CHAPTER_UNIT.
         */
        @JvmStatic
        fun getBundle(contentType: String, contentId: Int, chapterUnit: String): Bundle = bundleOf(
            "contentType" to contentType,
            "contentId" to contentId,
            CHAPTER_UNIT to chapterUnit
        )
    }
}
