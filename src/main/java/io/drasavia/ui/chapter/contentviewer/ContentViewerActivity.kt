package io.drasavia.ui.chapter.contentviewer

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAdFormat
import io.drasavia.analysis.LCS
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getContentViewJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.sendEventLog
import io.drasavia.databinding.ActivityComicviewBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ContentSaleType
import io.drasavia.model.DefaultModel
import io.drasavia.model.DetailModel
import io.drasavia.model.ProfileModel
import io.drasavia.model.item.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazineViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MdPagingViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.community.common.SharedRepository
import io.drasavia.ui.component.CGDialog
import io.drasavia.R
import kotlinx.coroutines.CoroutineScope
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator

/**
 * Viewer for one chapter. Loads the chapter with getComicView, shows the unlock dialog for a locked
 * chapter, and otherwise hands the chapter to the page fragment that fits its format: the scrolling
 * DetailFragment for top-to-bottom image chapters, the paged magazine viewer for other image
 * chapters and the EPUB viewer for EPUB chapters.
 */
class ContentViewerActivity : Hilt_ContentViewerActivity() {
    /**
     * These helpers return Unit as Any for callers that expect a result, and they take the
     * activity as a parameter instead of capturing it.
     */
    companion object {
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_CONTENT_TYPE = "contentType"
        const val INTENT_CHAPTER_FILE_SALES_TYPE = "chapterFileSalesType"
        const val INTENT_SCROLL_POSITION = "scrollPosition"
        const val INTENT_IS_FROM_PREVIEW = "isFromPreview"

        @JvmStatic
        fun onCloseViewer(activity: ContentViewerActivity): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onReloadViewer(activity: ContentViewerActivity): Any {
            // Reloads the chapter currently shown, using the current sales type.
            activity.getViewerData(activity.mChapterId)
            return Unit
        }

        @JvmStatic
        fun onOpenMenu(activity: ContentViewerActivity): Any {
            (activity.mFragment as? DetailFragment)?.onMenuShow()
            return Unit
        }

        @JvmStatic
        fun onShowUnlock(activity: ContentViewerActivity): Any {
            activity.unlockDialogView?.show()
            return Unit
        }

        @JvmStatic
        fun onHideUnlock(activity: ContentViewerActivity): Any {
            activity.unlockDialogView?.dismiss()
            return Unit
        }

        /** The member's coins arrived: the unlock dialog shows them. */
        @JvmStatic
        fun onUnlockProfileLoaded(view: UnlockDialogView, profile: ProfileModel): Any {
            view.reloadInventoryInfo()
            return Unit
        }

        @JvmStatic
        fun onDetailLoaded(scope: CoroutineScope, activity: ContentViewerActivity, detailModel: DetailModel): Any {
            LoadingIndicator.hide()
            activity.setViewerImageContent(detailModel)
            // Sent for every loaded chapter, locked ones included, because it runs after
            // setViewerImageContent whichever way that returns.
            sendEventLog(
                SingularEventLogEventNameEnum.CONTENT_VIEW.eventName,
                getContentViewJsonObject(
                    detailModel.data.content.type,
                    detailModel.data.content.id,
                    detailModel.data.chapter.id,
                    detailModel.data.chapter.salesConfig,
                    detailModel.data.content.name
                )
            )
            return Unit
        }

        @JvmStatic
        fun onDetailError(scope: CoroutineScope, activity: ContentViewerActivity, url: String, code: Int, msg: String): Any {
            LoadingIndicator.hide()
            // ACTIVITY_FINISH errors wait for the dialog; the viewer finishes on the button or on
            // dismissal.
            if (code == ERROR.ACTIVITY_FINISH.code) {
                CGDialog(activity, false).set(
                    message = msg,
                    positive = getToStringFromRes(R.string.ok),
                    onPositive = { activity.finish() },
                    onDismiss = { activity.finish() }
                ).show()
            } else {
                // Any other error closes the viewer at once, with a toast only when there is a
                // message.
                if (msg.isNotEmpty()) activity.showToast(msg)
                activity.finish()
            }
            return Unit
        }

        /** The reading position was stored on the server; the chapter now opens. */
        @JvmStatic
        fun onDetailActionResult(activity: ContentViewerActivity, detailModel: DetailModel, result: DefaultModel): Any {
            activity.createFragment(detailModel.data.content.id, detailModel.data.chapter.id)
            return Unit
        }
    }

    lateinit var repo: SharedRepository

    private lateinit var binding: ActivityComicviewBinding
    private val mComicViewerViewModel: ContentViewerViewModel by viewModels()
    var mFragment: BaseFragment? = null
    var mComicId = 0
    var mChapterId = 0
    var mScrollPosition = 0f
    var contentType: String? = null
    var isFromPreview = false

    /**
     * The sales type sent with getComicView. The trial code also lets a locked chapter open.
     */
    var chapterFileSalesType = ContentSaleType.product.code

    var unlockDialogView: UnlockDialogView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComicviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras at all nothing is read, so the chapter id stays 0 and getViewerData shows
        // not-found.
        readExtras(intent?.extras)
        getViewerData(mChapterId)
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the extras read below.
        setIntent(intent)
        readExtras(intent.extras)
        getViewerData(mChapterId)
    }

    /**
     * Each missing key reads as its default (0 for the ids), which getViewerData treats as not
     * found.
     */
    private fun readExtras(extras: Bundle?) {
        extras ?: return
        mComicId = extras.getInt(INTENT_CONTENT_ID, 0)
        mChapterId = extras.getInt(INTENT_CHAPTER_ID, 0)
        contentType = extras.getString(INTENT_CONTENT_TYPE)
        mScrollPosition = extras.getFloat(INTENT_SCROLL_POSITION, 0f)
        chapterFileSalesType = extras.getString(INTENT_CHAPTER_FILE_SALES_TYPE, ContentSaleType.product.code)
        isFromPreview = extras.getBoolean(INTENT_IS_FROM_PREVIEW, false)
    }

    /** Opens another chapter of the same title in this viewer (next, previous, or after unlocking). */
    fun goToMove(chapterId: Int, openType: String = ContentSaleType.product.code) {
        chapterFileSalesType = openType
        // A chapter opened this way always starts at the top.
        mScrollPosition = 0f
        // The dialog goes away to open another chapter, not to close the viewer.
        unlockDialogView?.setOnDismissListener(null)
        unlockDialogView?.dismiss()
        // Cleared so onDestroy does not act on a dialog that is already gone.
        unlockDialogView = null
        getViewerData(chapterId)
    }

    private fun setViewerImageContent(response: DetailModel) {
        // Opening as a trial skips the lock check, so a locked chapter still opens in trial mode.
        if (!response.data.chapter.enableReadChapter && chapterFileSalesType != ContentSaleType.trial.code) {
            // A locked chapter shows the unlock dialog instead of pages; with nothing shown behind
            // it, closing the dialog closes the viewer.
            unlockDialogView = UnlockDialogView(
                activity = this,
                contentItem = response.data.content,
                chapterItem = response.data.chapter,
                callFrom = CallFrom.VIEWER
            ).apply {
                setOnDismissListener { if (mFragment == null && !isFinishing) finish() }
            }
            unlockDialogView?.show()
            return
        }
        // Set on the model before it is published, so the fragment sees these flags on its first
        // read.
        response.isTrial = chapterFileSalesType == ContentSaleType.trial.code
        response.isFromPreview = isFromPreview
        response.confirmedScrollPosition = mScrollPosition
        mComicViewerViewModel.content.value = response
        // The MREC banner appears only for ad-enabled, top-to-bottom chapters that are not
        // unlocked.
        if (response.data.content.adsEnabled && !response.data.chapter.activity.unlocked) {
            if (ContentOrientation.isTtbContent(response.data.content.orientation)) {
                BannerAdManager.instance.createAdViewAd(
                    MaxAdFormat.MREC,
                    activity = this,
                    contentId = mComicId,
                    chapterId = mChapterId,
                    contentType = response.data.content.type
                )
            }
        }
        response.data.chapter.activity.apply {
            // Access kind for the log: unlocked takes precedence over rented, and neither means
            // free.
            lcs(
                LCS.CONTENT_TYPE_CHAPTER.contentTypeLcs(response.data.content.type),
                response.data.content.id,
                response.data.chapter.id,
                if (unlocked) "unlocked" else if (rented) "rental" else "free"
            )
        }
        // Reports the opened chapter with empty locator values (empty strings and zeros).
        Api.service.postReadChapterLocator(
            response.data.content.type,
            response.data.content.id,
            mChapterId,
            "",
            "",
            response.data.content.chapterFileFormat,
            response.data.content.name,
            0,
            0.0,
            0.0
        ).send()
        // Must run after the model is set, since createFragment reads it and returns early while
        // it is null.
        createFragment(response.data.content.id, response.data.chapter.id)
    }

    fun getViewerData(chapterId: Int) {
        mChapterId = chapterId
        // A positive chapter id and a content type are both required; otherwise the viewer shows
        // not-found and closes.
        if (mChapterId > 0 && contentType != null) {
            val scope: CoroutineScope = lifecycleScope
            Api.service.getComicView(contentType!!, mComicId, mChapterId, chapterFileSalesType)
                .sendWithMessage(
                    { onDetailLoaded(scope, this, it) },
                    { url, code, msg -> onDetailError(scope, this, url, code, msg) }
                )
        } else {
            LoadingIndicator.hide()
            showToast(getString(R.string.cannot_be_found_error))
            finish()
        }
    }

    /**
     * Puts the page fragment for the loaded chapter into the container; the same fragment is kept
     * when the next chapter has the same format, and only gets the new data.
     */
    fun createFragment(comicId: Int, chapterId: Int) {
        val detail = mComicViewerViewModel.content.value ?: return
        val content = detail.data.content
        val isEpub = ContentOrientation.isEpubContent(content.chapterFileFormat)
        val fragment: BaseFragment = when {
            // EPUB is checked first, so an EPUB chapter never goes to DetailFragment whatever its
            // orientation. A fragment is reused only when it already has the needed type.
            isEpub -> mFragment as? MdPagingViewerMainFragment ?: MdPagingViewerMainFragment.newInstance()
            ContentOrientation.isTtbContent(content.orientation) ->
                mFragment as? DetailFragment ?: DetailFragment.newInstance()
            else -> mFragment as? MagazineViewerMainFragment ?: MagazineViewerMainFragment.newInstance()
        }
        // On reuse the new data reaches the fragment only through IDetailFragment, and no
        // transaction is made.
        if (fragment === mFragment) {
            (fragment as? IDetailFragment)?.setStatus(mComicViewerViewModel)
            return
        }
        mFragment = fragment
        // commitAllowingStateLoss lets a reply that arrives after onSaveInstanceState still swap
        // the fragment, though the swap can be lost if the activity is then recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.activityDetailContainer, fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog window does not outlive the activity.
        unlockDialogView?.dismiss()
        unlockDialogView = null
        mFragment = null
        BannerAdManager.instance.destroy()
    }
}
