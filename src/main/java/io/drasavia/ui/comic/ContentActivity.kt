/*
 * Hosts the content home screen in Compose and reacts to its load results. onCreate subscribes to
 * two EventBus events, one for reloading and one for opening a scheme, and onDestroy unsubscribes
 * them with the stored handler IDs and tears down the shared RewardAdManager. ContentScreen asks
 * ContentHomeViewModel for content each time the lifecycle reaches STARTED. When a success value
 * arrives, it starts rewarded ads, chooses one popup (daily mission, tutorial or content banner)
 * and may ask for an in-app review. Screen callbacks go to private handlers that forward to shared
 * click functions, and the share view and popups are driven by remembered state held in
 * ContentScreen.
 */
package io.drasavia.ui.comic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import intents.AppTheme
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.event.EventBus
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentData
import io.drasavia.model.SnsData
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.comic.home.ContentHomeViewModel
import io.drasavia.ui.comic.home.compose.ContentHomeScreen
import io.drasavia.ui.comic.home.errorHandle
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.home.onClickPrice
import io.drasavia.ui.comic.home.onClickReadFreeNow
import io.drasavia.ui.comic.home.onClickTrial
import io.drasavia.ui.comic.home.unlockAll
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.common.compose.showBannerPopup
import io.drasavia.ui.common.compose.showScrollPopup
import io.drasavia.ui.screens.mylist.share.MyListShareView
import io.drasavia.ui.screens.mylist.share.ShareContentSource
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels
import io.drasavia.utils.openScheme
import kotlin.random.Random
import app.compose.activity.CoinHistorySuccessEvent
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

class ContentActivity : BaseActivity() {

    companion object {
        // Intent paramater keys.
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_CONTENT_TYPE = "contentType"

        /**
         * Closes the banner popup: its (open, item) state goes back to (false, null), as the
         * popup's own close callback does. The flag is the close event's value and is not used.
         */
        fun dismissBannerPopUp(state: MutableState<in Pair<Boolean, BannerItem?>>, flag: Boolean) {
            state.value = Pair(false, null)
        }

        /** Closes the scroll popup the same way as [dismissBannerPopUp]. */
        fun dismissScrollPopUp(state: MutableState<in Pair<Boolean, BannerItem?>>, flag: Boolean) {
            state.value = Pair(false, null)
        }

        /** Sets the magazine flag used when loading the content. */
        fun setFlagState(state: MutableState<in Boolean?>, flag: Boolean) {
            state.value = flag
        }
    }

    /**
     * Set when returning from another activity.
     */
    var isReturnPage = false

    /**
     * Handler ID of the content home reload event.
     */
    private var handlerReloadId = ""

    /**
     * Handler ID of the main scheme event.
     */
    private var handlerSchemeId = ""

    /**
     * Activity-scoped view model that survives configuration changes; it supplies both the loading
     * state and the UI state that ContentScreen collects.
     */
    private val viewModel by viewModels<ContentHomeViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read by the popup filter in ContentScreen on the next success value: true selects popups
        // of area CONTENT_PAGE_POPUP_FROM_CONTENT_VIEWER instead of CONTENT_PAGE_POPUP, and the
        // filter resets it.
        isReturnPage = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status bar icons
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // The returned handler ID is kept so onDestroy can remove exactly this subscription; this
        // reload passes null for the magazine flag rather than the value in magazineState.
        handlerReloadId = EventBus.Register("OnContentHomeReload") {
            viewModel.getContent(null)
        }

        handlerSchemeId = EventBus.Register("MAIN_SCHEME") {
            // Posters of this event must send a String; any other payload fails the cast.
            openScheme(it as String)
        }

        setContent {
            // All popup and share state is created with remember inside ContentScreen, so it is
            // not kept when the activity is recreated.
            ContentScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event names must match the ones used in onCreate, or the handlers stay registered
        // after the activity is gone.
        EventBus.UnRegister("OnContentHomeReload", handlerReloadId)
        EventBus.UnRegister("MAIN_SCHEME", handlerSchemeId)
        try {
            // Exceptions from the ad manager are printed and swallowed, so they do not escape
            // onDestroy.
            RewardAdManager.getInstance().onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Composable
    fun ContentScreen() {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Each new value of this state re-runs the success effect below.
        val contentLoadingState = viewModel.contentHomeLoadingState.collectAsStateWithLifecycle()
        val contentHomeUiState = viewModel.uiState.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // Scroll and banner popups
        val openScroll = remember {
            // Pair of (shown, item); a dismissal sets it back to (false, null).
            mutableStateOf(Pair(false, null as BannerItem?))
        }
        val openBanner = remember {
            mutableStateOf(Pair(false, null as BannerItem?))
        }

        // Null until the screen reports magazine mode; it is read only when content is requested
        // on the next STARTED, so changing it does not reload anything by itself.
        val magazineState = remember {
            mutableStateOf<Boolean?>(null)
        }
        val contentShareSource = remember {
            mutableStateOf<ShareContentSource?>(null)
        }
        val contentSnsData = remember { mutableStateOf<SnsData?>(null) }

        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it starts once; repeatOnLifecycle reruns the block
            // each time the activity comes back to STARTED, for example after returning from the
            // viewer. Each run refetches content and leads to a new loading value.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getContent(magazineState.value)
            }
        }

        LaunchedEffect(contentLoadingState.value) {
            (contentLoadingState.value as? CoinHistorySuccessEvent)?.let { event ->
                val contentData = event.data as? ContentData

                // Magazine content is driven by the volume and other content by the episode; the
                // popups and the review check below read this unit.
                val unitContent = if (contentHomeUiState.value.isMagazineContent) {
                    contentData?.volume
                } else {
                    contentData?.episode
                }

                // Rewarded ad for episode content
                if (contentData?.episode?.content?.adsRentalEnabled == true) {
                    contentData?.episode?.content?.let {
                        trace("#### UNLOCK rewardedAd MAIN LOAD REQUEST")
                        RewardAdManager.getInstance().initializeAndAdShow(
                            this@ContentActivity,
                            it.id
                        )
                    }
                }
                // Rewarded ad for volume content
                if (contentData?.volume?.content?.adsRentalEnabled == true) {
                    contentData?.volume?.content?.let {
                        RewardAdManager.getInstance().initializeAndAdShow(
                            this@ContentActivity,
                            it.id
                        )
                    }
                }

                // Daily mission popup
                if (Config.enableMissionClearPopup) {
                    val intent = Intent(baseContext, ComposePopupActivity::class.java)
                    intent.putExtra("intentPopupType", "daily_mission")
                    startActivity(intent)
                } else {
                    // Tutorial first, otherwise the content popups
                    if (AppPreference.showHomeContentTutorial == true &&
                        ContentPreference.visibleTutorialPopup(TutorialPopupModels.secondPopup.id)
                    ) {
                        // Setting the flag to null makes the == true check fail on every later
                        // load, so the tutorial opens once.
                        AppPreference.showHomeContentTutorial = null
                        startActivity(AppTheme.popupIntent(this@ContentActivity, "tutorial_content_home"))
                    } else {
                        // Keeps only the popups meant for the current entry path: after a return
                        // from another activity only the viewer-return popups, otherwise only the
                        // plain content-page popups.
                        unitContent?.popups?.filter {
                            (Area.getArea(it.area) == Area.CONTENT_PAGE_POPUP_FROM_CONTENT_VIEWER && isReturnPage) ||
                                (Area.getArea(it.area) == Area.CONTENT_PAGE_POPUP && !isReturnPage)
                        }?.also {
                            // This runs whenever the popups list exists, even when the filter left
                            // it empty, so the return flag affects only the first success after a
                            // return; if popups is null the flag stays set.
                            isReturnPage = false
                        }?.filter {
                            // Only these three UI types can be shown; any other type is dropped
                            // before selection.
                            it.uiType == "content_banner" ||
                                it.uiType == "image" ||
                                it.uiType == "scroll"
                        }?.let { popups ->
                            val bannerItem = if (!AppPreference.isDebugPopupBannerDisplayMode) {
                                popups.firstOrNull { it.enableOpenPopup }
                            } else {
                                popups.randomOrNull(Random)
                            }
                            bannerItem?.let { banner ->
                                when (banner.uiType) {
                                    "scroll" -> {
                                        openScroll.value = openScroll.value.copy(
                                            first = true,
                                            second = banner
                                        )
                                    }
                                    "content_banner",
                                    "image" -> {
                                        openBanner.value = openBanner.value.copy(
                                            first = true,
                                            second = banner
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // In-app review once a chapter has been rented or unlocked
                unitContent?.content?.chapters?.takeIf { list ->
                    list.any { chapter -> chapter.activity.rented || chapter.activity.unlocked }
                }
                    ?.takeIf { StoreInfo.getInstance().isGoogleStore }
                    ?.let {
                        val reviewManager: ReviewManager = ReviewManagerFactory.create(baseContext)
                        val manager = reviewManager.requestReviewFlow()
                        manager.addOnCompleteListener {
                            try {
                                // Cleared inside the completion listener whether or not the
                                // request succeeded.
                                AppPreference.openReviewPopup = false
                                if (manager.isSuccessful) {
                                    // Launching needs the ReviewInfo from a successful request;
                                    // the empty listener ignores the outcome of the flow.
                                    val flow = reviewManager.launchReviewFlow(
                                        this@ContentActivity,
                                        manager.result
                                    )
                                    flow.addOnCompleteListener { }
                                }
                            } catch (e: Exception) {
                                // Exceptions in the listener are recorded to Crashlytics instead
                                // of being thrown.
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
            }
        }

        // The popups are composed outside the theme wrapper below; their close callbacks reset the
        // state to (false, null), which removes them on the next recomposition.
        if (openScroll.value.first) {
            openScroll.value.second?.let {
                showScrollPopup(it) {
                    openScroll.value = Pair(false, null)
                }
            }
        }
        if (openBanner.value.first) {
            openBanner.value.second?.let {
                showBannerPopup(it) {
                    openBanner.value = Pair(false, null)
                }
            }
        }

        ComicoTheme(false) {
            // The activity and the remembered states are passed down so the screen's callbacks can
            // update them.
            ContentHomeContent(
                activity = this@ContentActivity,
                context = context,
                magazineState = magazineState,
                contentShareSource = contentShareSource,
                contentSnsData = contentSnsData
            )
        }

        // Content sharing
        if (contentShareSource.value != null && contentSnsData.value != null) {
            // Both states are set together by onContentDataLoaded and cleared together when the
            // view closes; the non-null check above is what makes the !! reads hold.
            MyListShareView(
                true,
                contentShareSource.value!!,
                contentSnsData.value!!,
                null
            ) {
                clearShareState(contentShareSource, contentSnsData)
            }
        }
    }

    @Composable
    private fun ContentHomeContent(
        activity: ContentActivity,
        context: Context,
        magazineState: MutableState<Boolean?>,
        contentShareSource: MutableState<ShareContentSource?>,
        contentSnsData: MutableState<SnsData?>
    ) {
        // Each callback maps one-to-one onto a private handler of this activity;
        // changeUiStateToMagazine reaches the private setFlagState member, because the companion
        // function cannot be called through an instance.
        ContentHomeScreen(
            viewModel = viewModel,
            onClickBack = { activity.finishActivity() },
            changeUiStateToMagazine = { flag -> activity.setFlagState(magazineState, flag) },
            onClickShare = { data, isMagazine ->
                activity.onContentDataLoaded(
                    context,
                    contentShareSource,
                    contentSnsData,
                    data,
                    isMagazine
                )
            },
            onClickUnlockAll = { content ->
                activity.onUnlockAllClick(content)
            },
            onClickChapter = { content, chapter, isRead ->
                activity.onChapterClick(content, chapter, isRead)
            },
            onClickPrice = { content, chapter, isRead ->
                activity.onPriceClick(content, chapter, isRead)
            },
            onClickReadFreeNow = { content, chapter ->
                activity.onReadFreeNowClick(content, chapter)
            },
            onClickTrial = { content, chapter ->
                activity.onTrialClick(content, chapter)
            },
            errorHandle = { errorCode, errorMessage ->
                activity.onErrorHandle(errorCode, errorMessage)
            }
        )
    }

    /**
     * Unlocks all chapters of the content.
     *
     * @param contentItem content data
     */
    private fun onUnlockAllClick(contentItem: ContentItem) {
        // Delegates to the shared unlockAll routine and tags the call as coming from content home.
        unlockAll(
            activity = this,
            content = contentItem,
            callFrom = CallFrom.CONTENT_HOME
        )
    }

    /**
     * Handles a click on a chapter's price.
     *
     * @param content content
     * @param chapter chapter
     * @param isRead read flag passed to the handler
     */
    private fun onPriceClick(
        content: ContentItem,
        chapter: ChapterItem,
        isRead: Boolean
    ) {
        // The screen's isRead flag is passed on as showPeriodFreeBtn.
        onClickPrice(
            content = content,
            chapter = chapter,
            showPeriodFreeBtn = isRead,
            callFrom = CallFrom.CONTENT_HOME,
            activity = this@ContentActivity
        )
    }

    /**
     * Closes the activity.
     */
    private fun finishActivity() {
        // finish() ends the activity, and onDestroy then removes the EventBus handlers.
        finish()
    }

    /**
     * Handles a click on a chapter's trial.
     *
     * @param content content
     * @param chapter chapter
     */
    private fun onTrialClick(content: ContentItem, chapter: ChapterItem) {
        // Unlike price and chapter clicks, no CallFrom tag is passed here.
        onClickTrial(
            content = content,
            chapter = chapter,
            context = this@ContentActivity
        )
    }

    /**
     * Closes the share view.
     * @param contentShareSource share source state
     * @param contentSnsData SNS data state
     */
    private fun clearShareState(
        contentShareSource: MutableState<ShareContentSource?>,
        contentSnsData: MutableState<SnsData?>
    ) {
        // Clearing either state hides the share view, since the view needs both.
        contentShareSource.value = null
        contentSnsData.value = null
    }

    /**
     * Sets the magazine flag used when loading the content.
     * @param magazineState magazine flag state
     * @param flag isMagazine
     */
    private fun setFlagState(
        magazineState: MutableState<Boolean?>,
        flag: Boolean
    ) {
        magazineState.value = flag
    }

    /**
     * Handles a click on a chapter.
     *
     * @param content content
     * @param chapter chapter
     * @param isRead read flag passed to the handler
     */
    private fun onChapterClick(
        content: ContentItem,
        chapter: ChapterItem,
        isRead: Boolean
    ) {
        // Takes the same arguments as onPriceClick but goes to the chapter handler.
        onClickChapter(
            content = content,
            chapter = chapter,
            showPeriodFreeBtn = isRead,
            callFrom = CallFrom.CONTENT_HOME,
            activity = this@ContentActivity
        )
    }

    /**
     * Handles a click on "read free now".
     *
     * @param content content
     * @param chapter chapter
     */
    private fun onReadFreeNowClick(content: ContentItem, chapter: ChapterItem) {
        onClickReadFreeNow(
            content = content,
            chapter = chapter,
            context = this@ContentActivity
        )
    }

    /**
     * API error response
     * @param errorCode API error code
     * @param errorMessage API error message
     */
    private fun onErrorHandle(
        errorCode: Int,
        errorMessage: String
    ) {
        // The code and message are handed unchanged to the shared error handler together with this
        // activity.
        errorHandle(
            errorCode = errorCode,
            message = errorMessage,
            activity = this@ContentActivity
        )
    }

    /**
     * Prepares the share view for the loaded content.
     * @param context [Context]
     * @param contentShareSource share source state
     * @param contentSnsData SNS data state
     * @param i [ContentData]
     * @param isMagazine for magazine
     */
    private fun onContentDataLoaded(
        context: Context,
        contentShareSource: MutableState<ShareContentSource?>,
        contentSnsData: MutableState<SnsData?>,
        i: ContentData,
        isMagazine: Boolean
    ) {
        // getContentData picks the unit for the given mode; a null unit, content or SNS item leads
        // to the error toast.
        val contentUnit = i.getContentData(isMagazine)
        val contentUnitContent = contentUnit?.content
        val contentUnitSnsItem = contentUnitContent?.sns
        if (contentUnitContent == null || contentUnitSnsItem == null) {
            // Sharing not available
            context.showToast(context.getString(R.string.sns_shelf_error))
        } else {
            // The share source identifies the content by type and id, and the SNS data copies
            // text, link and tags, with its last field left null.
            contentShareSource.value = ShareContentSource.Comics(
                contentUnitContent.type,
                contentUnitContent.id
            )
            contentSnsData.value = SnsData(
                contentUnitSnsItem.text,
                contentUnitSnsItem.link,
                contentUnitSnsItem.tags,
                null
            )
        }
    }
}
