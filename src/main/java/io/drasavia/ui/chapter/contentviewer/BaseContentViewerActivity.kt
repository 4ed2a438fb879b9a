/*
 * Fetches one chapter of a content item and decides whether the activity may show it.
 * getViewerData needs mComicId, contentType and chapterFileSalesType set beforehand. It requests
 * the chapter and passes the response to setViewerImageContent, which either blocks a locked
 * non-trial chapter or stores the response in the view model, may request a banner ad, logs the
 * read and posts a read locator before calling createFragment. Failures show a dialog or a toast
 * and close the activity, and onDestroy drops the fragment reference and tears down the banner ad
 * manager.
 */
package io.drasavia.ui.chapter.contentviewer

import androidx.lifecycle.ViewModelStore
import com.applovin.mediation.MaxAdFormat
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.analysis.LCS
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getContentViewJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.sendEventLog
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ContentSaleType
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.network.base.ERROR
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.CGDialog
import jp.drasavia.R

class BaseContentViewerActivity : BaseActivity() {
    companion object {
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_CONTENT_TYPE = "contentType"
        const val INTENT_CHAPTER_FILE_SALES_TYPE = "chapterFileSalesType"
        const val INTENT_SCROLL_POSITION = "scrollPosition"
    }

    /**
     * Must be assigned before a readable chapter reaches setViewerImageContent, or the first
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var mComicViewerViewModel: ContentViewerViewModel
    var mFragment: BaseFragment? = null
    var mComicId = 0
    var mChapterId = 0
    var mScrollPosition = 0f
    var contentType: String? = null

    /**
     * Sent as the sales type in the chapter request and compared against the trial code to let
     * locked chapters through.
     */
    var chapterFileSalesType = "product"

    var unlockDialogView: UnlockDialogView? = null

    private fun setViewerImageContent(response: DetailModel) {
        // A chapter that cannot be read is still shown when the sales type is trial. Otherwise,
        // with no fragment yet the activity simply closes, and with an existing fragment the
        // unlock dialog is offered instead.
        if (!response.data.chapter.enableReadChapter && chapterFileSalesType != ContentSaleType.trial.code) {
            if (mFragment == null) {
                finish()
            } else {
                unlockDialogView = UnlockDialogView(
                    activity = this,
                    contentItem = response.data.content,
                    chapterDetailItem = response.data.chapter
                )
                unlockDialogView?.show()
            }
        } else {
            // Stored first because the locator call below reads type, file format and name back
            // from the view model with non-null assertions.
            mComicViewerViewModel.content.value = response
            // An MREC ad is requested only when the content enables ads, the chapter is not
            // unlocked and the orientation counts as TTB content.
            if (response.data.content.adsEnabled && (!response.data.chapter.activity.unlocked)) {
                if (ContentOrientation.isTtbContent(response.data.content.orientation)) {
                    BannerAdManager.instance.createAdViewAd(
                        MaxAdFormat.MREC,
                        activity = this@BaseContentViewerActivity,
                        contentId = mComicId,
                        chapterId = mChapterId,
                        contentType = response.data.content.type
                    )
                }
            }
            response.data.chapter.activity.apply {
                // The logged value prefers unlocked over rented: a chapter that is both is logged
                // as "unlocked", and one that is neither as "free".
                lcs(
                    prefix = LCS.CONTENT_TYPE_CHAPTER.contentTypeLcs(response.data.content.type),
                    destinationId = response.data.content.id,
                    label = response.data.chapter.id,
                    value = if (unlocked) "unlocked" else if (rented) "rental" else "free",
                )

                // The locator is posted with empty strings and zero position values, marking the
                // start of the chapter.
                send(Api.service.postReadChapterLocator(
                    mComicViewerViewModel.content.value?.data?.content?.type!!,
                    response.data.content.id,
                    mChapterId,
                    "",
                    "",
                    mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
                    mComicViewerViewModel.content.value?.data?.content?.name!!,
                    0,
                    0.0,
                    0.0
                ))
            }
            createFragment(response.data.content.id, response.data.chapter.id)
        }
    }

    fun getViewerData(
        chapterId: Int
    ) {
        mChapterId = chapterId
        // A zero or negative chapter id is treated as not found: no request is sent, a toast is
        // shown and the activity closes.
        if (mChapterId > 0) {
            sendWithMessage(
                Api.service.getComicView(contentType!!, mComicId, mChapterId, chapterFileSalesType)
            , withResponse = {
                LoadingIndicator.hide()
                setViewerImageContent(it)
                sendEventLog(SingularEventLogEventNameEnum.CONTENT_VIEW.eventName, getContentViewJsonObject(it.data.content.type, it.data.content.id, it.data.chapter.id, it.data.chapter.salesConfig, it.data.content.name))
            },
            withMessage = { _: String, code: Int, msg: String ->
                LoadingIndicator.hide()

                if (code == ERROR.ACTIVITY_FINISH.code) {
                    // Both callbacks handed to the dialog finish the activity, so closing it
                    // either way leaves the viewer.
                    CGDialog(this)
                        .set(null, msg, getToStringFromRes(R.string.ok), null, { finish() }, null, { finish() }).show()
                } else {
                    // Any other error shows its message only when non-empty, then always closes
                    // the activity.
                    if (msg.isNotEmpty()) showToast(this, msg)
                    finish()
                }
            })

        } else {
            LoadingIndicator.hide()
            showToast(this, getString(R.string.cannot_be_found_error))
            finish()
        }
    }

    fun createFragment(comicId: Int, chapterId: Int){

    }


    /**
     * Clears the fragment reference and destroys the shared banner ad manager instance once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mFragment != null) {
            mFragment = null
        }
        ViewModelStore().clear()
        BannerAdManager.instance.destroy()
    }
}
