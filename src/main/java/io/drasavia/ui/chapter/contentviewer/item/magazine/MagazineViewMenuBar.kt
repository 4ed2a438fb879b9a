/*
 * Shows the menu overlay for the magazine and EPUB viewer. It has a top bar with back and
 * subscribe buttons, a bottom bar with chapter prev/next, a page slider and a reading-direction
 * toggle, and buttons for comments, the table of contents and rotation. setData pulls the content
 * and chapter from the view model, then runs initDisplay, setLandscapeDisplay and setIconDirection
 * and wires up the slider. User actions go to the host activity directly or out as named
 * dispatcherEvent strings. Two observable properties, isVertical and isSubscribed, redraw icons
 * whenever they are assigned. Because contentItem is lateinit and read by the observers, setData
 * must run before most other calls.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.CountDownTimer
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.slider.Slider
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemMagazineDetailMenuBarBinding
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.DetailModel
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopupConfig
import io.drasavia.ui.component.PopupHolder
import io.drasavia.utils.notificationBar
import java.text.NumberFormat
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

// Walks the ContextWrapper chain down to the hosting activity.
private fun Context.unwrap(): Context {
    var c: Context = this
    // Stops at the first Activity or at the first context that is not a ContextWrapper, whichever
    // comes first; in the second case the result is not an Activity.
    while (c !is Activity && c is ContextWrapper) c = c.baseContext
    return c
}

/**
 * The view starts GONE and becomes visible only through setCountMaxPageCount. Whether it is open
 * is tracked separately by isOpenBar and is shown by sliding the bars, not by changing visibility.
 */
class MagazineViewMenuBar : FrameLayout {
    lateinit var menuBinding: ItemMagazineDetailMenuBarBinding
    lateinit var contentItem: ContentItem
    /**
     * When null, chapter navigation, bottom styling and the subscribe bubble are all skipped,
     * because every use goes through a safe call.
     */
    private var chapterItem: ChapterItem? = null
    private var mActivity: ContentViewerActivity? = null
    private var isTocList: Boolean = false
    var isPortrait = true
    private var isTrial: Boolean = false
    /**
     * Set by setData; combined with a horizontal direction, it swaps the prev/next labels, icons
     * and click targets in setIconDirection.
     */
    private var isAutoAndRtlValue: Boolean = false
    /**
     * Maps landscape page indices to portrait ones for the slider label, and supplies the page
     * count when the chapter has no images.
     */
    var menuEpubDatas: M2EpubDatas? = null
    /**
     * Always set together with isShow in setBarOpen; isShow is the publicly readable copy.
     */
    private var isOpenBar = false

    var isShow = false

    /**
     * Closes the bar one second after initDisplay opens it.
     */
    var barCountDownTimer: CountDownTimer? = null
    /**
     * Drives the fade-out of the direction hint overlay.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Updated from the slider value when a drag starts and again when it ends.
     */
    var mCurrentPage = 0
    private var isLastPosition = false

    /**
     * The observer touches menuBinding, so the property may only be assigned after inflation; the
     * initial false does not run the observer.
     */
    private var isSubscribed: Boolean by Delegates.observable(false) { _, _, newValue ->
        menuBinding.viewerMenuTopSubscribed.setImageResource(
            if (newValue) R.drawable.ic_subscribe_on_30dp else R.drawable.ic_subscribe_off_30dp
        )
    }

    /**
     * Every assignment runs this observer, even one that keeps the same value. It rotates the
     * direction icon, sets the hint text and shows the hint overlay. When the new value is false
     * it reads contentItem, so contentItem must already be set.
     */
    private var isVertical: Boolean by Delegates.observable(true) { _, _, newValue ->
        menuBinding.storeDetailBottomCrosswise.setColorRes(
            R.color.c_FFFFFF
        )
        menuBinding.storeDetailBottomCrosswise.tween(
            rotationTo = if (newValue) {
                -90f
            } else {
                0f
            }, millisec = 200
        )
        if (newValue) {
            menuBinding.directionImage.rotation = 0f
            menuBinding.directionNotice.text = getToStringFromRes(R.string.direction_lnr)
        } else {
            // A horizontal right-to-left book points the hint arrow at 90 degrees; a left-to-right
            // book points it at -90.
            if (ContentOrientation.isRtlContent(contentItem.orientation)) {
                menuBinding.directionImage.rotation = 90f
                menuBinding.directionNotice.text = getToStringFromRes(R.string.direction_rtl)
            } else {
                menuBinding.directionImage.rotation = -90f
                menuBinding.directionNotice.text = getToStringFromRes(R.string.direction_ltr)
            }
        }

        // The hint is shown on every assignment, so each call to initDisplay also shows it.
        visibleHelpDirectionLayout()
    }

    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout and wires up the buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = View.GONE
        // The cast requires the view to be hosted, possibly through context wrappers, by a
        // ContentViewerActivity.
        mActivity = context.unwrap() as ContentViewerActivity
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        menuBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_magazine_detail_menu_bar,
            this, true
        )

        menuBinding.viewerMenuTopBack.safeClick {
            // The analytics event is sent before finish so that it still has the activity's comic
            // and chapter ids.
            nclick(NClick.CHAPTER_BACK, mActivity?.mComicId, mActivity?.mChapterId, null, contentItem.type)
            mActivity!!.finish()
        }

        // Returning false leaves touches unconsumed by this listener, so the overlay's normal
        // touch handling still runs.
        menuBinding.helpDirectionLayout.setOnTouchListener { _, _ -> false }

        // viewer_top button: subscribe / unsubscribe
        menuBinding.viewerMenuTopSubscribed.safeClick {
            // Cancels any pending bubble timer and dismisses a showing popup first, so the
            // subscribe hint does not stay on screen while the state changes.
            try {
                BubbleHelper.timer?.let {
                    it.cancel()
                    BubbleHelper.timer = null
                }
                val handPopup = PopupHolder.popupWindow
                if (handPopup?.isShowing == true) {
                    PopupHolder.popupWindow?.dismiss()
                }
                PopupHolder.popupWindow = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            if (isSubscribed) { // already subscribed: unsubscribe
                BubbleHelper.show(context, 2, 2000L)
                Api.service.deleteSubscribed(
                    mutableListOf(ContentBody(contentItem.id, contentItem.type))
                ).send({
                    // The flag, icon and toast change only in the success callback, so a failed
                    // request leaves the icon as it was.
                    isSubscribed = false
                    nclick(NClick.CONTENT_SUBSCRIBED, id, null, "F", contentItem.type)
                    showToast(2131952820)
                    BubbleHelper.dismiss()
                })

                // Deletes the local library-update row for this user, content and locale on the IO
                // dispatcher, whatever the network result; the click handler waits until the
                // delete finishes.
                runBlocking {
                    withContext(Dispatchers.IO) {
                        DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                            UserPreference.getUserId(),
                            contentItem.id,
                            AppPreference.getLocaleLanguageCode()
                        )
                    }
                }
            } else {
                BubbleHelper.show(context, 2, 2000L)
                Api.service.postSubscribed(contentItem.type, contentItem.id).send({
                    // As with unsubscribing, the flag flips only when the request succeeds.
                    isSubscribed = true
                    nclick(NClick.CONTENT_SUBSCRIBED, id, null, "T", contentItem.type)
                    showToast(2131951672)
                    appsFlyerSubscribeEvent(contentItem.id, contentItem.type)
                    BubbleHelper.dismiss()
                })
            }
        }

        // toggle reading direction
        menuBinding.storeDetailBottomLayoutCrosswise.safeClick {
            // Marks the direction hint as seen once the user has toggled the direction.
            AppPreference.isShowedViewerDirection = true
            // The assignment runs the isVertical observer before setIconDirection, so the labels
            // and icons follow the new value.
            isVertical = isVertical.not()
            setIconDirection()
            // The event carries the clicked view's id paired with the new direction.
            dispatcherEvent("STORE_DETAIL_CLICKLISTENER", it.id to isVertical)
        }

        // comment
        menuBinding.openComment.safeClick {
            // chapterId is passed as null when no chapter is loaded.
            context.startActivity(
                Intent(context, CommentActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "contentType" to contentItem.type,
                            "contentId" to contentItem.id,
                            "chapterId" to chapterItem?.id
                        )
                    )
                }
            )
        }
        // table of contents
        menuBinding.tocList.safeClick {
            dispatcherEvent("EPUB_OPEN_TABLE_OF_CONTENTS")
        }

        // screen orientation
        menuBinding.lotationImage.safeClick {
            dispatcherEvent("EPUB_CHANGE_SCREEN_ORIENTATION")
        }
    }

    /**
     * Picks one of three layouts for the bottom bar. For example, with isAutoAndRtlValue true and
     * isVertical false, the labels are swapped, the prev icon is set to 90 degrees and the next
     * icon to -90, the reverse style is used, and the prev layout is wired as next. A vertical
     * direction gives 180 and 0 degrees instead.
     */
    private fun setIconDirection() {
        val isRtlContent = isAutoAndRtlValue && !isVertical
        if (isRtlContent) {
            menuBinding.viewerMenuBottomPrevText.text = getToStringFromRes(R.string.viewer_menu_next)
            menuBinding.viewerMenuBottomNextText.text = getToStringFromRes(R.string.viewer_menu_prev)

            menuBinding.viewerMenuBottomPrevImg.rotation = 90f
            menuBinding.viewerMenuBottomNextImg.rotation = -90f
        } else if (isVertical) {
            menuBinding.viewerMenuBottomPrevText.text = getToStringFromRes(R.string.viewer_menu_prev)
            menuBinding.viewerMenuBottomNextText.text = getToStringFromRes(R.string.viewer_menu_next)

            menuBinding.viewerMenuBottomPrevImg.rotation = 180f
            menuBinding.viewerMenuBottomNextImg.rotation = 0f
        } else {
            menuBinding.viewerMenuBottomPrevText.text = getToStringFromRes(R.string.viewer_menu_prev)
            menuBinding.viewerMenuBottomNextText.text = getToStringFromRes(R.string.viewer_menu_next)

            menuBinding.viewerMenuBottomPrevImg.rotation = 90f
            menuBinding.viewerMenuBottomNextImg.rotation = -90f
        }

        if (isRtlContent) {
            // The chapter item styles the bottom layout itself; the trial flag is passed so it can
            // account for trial content.
            chapterItem?.setBottomStyleReverse(menuBinding.viewerMenuBottomLayout, isTrial)
        } else {
            chapterItem?.setBottomStyle(menuBinding.viewerMenuBottomLayout, isTrial)
        }
        if (isRtlContent) {
            // In right-to-left mode the left-hand prev layout moves to the next chapter, matching
            // the swapped labels.
            setNextPrevClick(menuBinding.viewerPrevLayout, menuBinding.viewerNextLayout)
        } else {
            setNextPrevClick(menuBinding.viewerNextLayout, menuBinding.viewerPrevLayout)
        }
    }

    /**
     * Inside run, enableNextChapter and the related calls are ChapterItem members. Nothing is
     * wired when chapterItem is null.
     */
    private fun setNextPrevClick(nextLayout: LinearLayout, prevLayout: LinearLayout) {
        chapterItem?.run {
            // next
            nextLayout.safeClick {
                // Trial content never navigates. The !! on the chapter id assumes that
                // enableNextChapter being true means nextChapterId is non-null.
                if (enableNextChapter() && isTrial == false) {
                    invisibleHelpDirectionLayout()
                    nclick(NClick.CHAPTER_FORWARD, mActivity?.mComicId, mActivity?.mChapterId, "${nextChapterId()}", contentItem.type)
                    mActivity!!.goToMove(nextChapterId()!!)
                }
            }

            // prev
            prevLayout.safeClick {
                // Same rule as next: the trial flag blocks moving, and enablePreviousChapter must
                // imply a non-null previousChapterId.
                if (enablePreviousChapter() && isTrial == false) {
                    invisibleHelpDirectionLayout()
                    nclick(NClick.CHAPTER_REVIOUS, mActivity?.mComicId, mActivity?.mChapterId, "${previousChapterId()}", contentItem.type)

                    mActivity!!.goToMove(previousChapterId()!!)
                }
            }
        }
    }

    /**
     * Closing slides each bar off screen by its own height while alpha stays 1. For example, a top
     * bar 120 px tall ends at translationY -120 and the bottom bar at its height.
     */
    private fun setBarOpen(isOpen: Boolean) {
        isOpenBar = isOpen
        isShow = isOpen

        menuBinding.run {
            if (isOpenBar) {
                viewerMenuTopLayout.tween(
                    transYTo =
                    0f,
                    alphaTo = 1.0f,
                    millisec = 200
                )
                viewerMenuBottomMainLayout.tween(
                    transYTo =
                    0f,
                    alphaTo = 1.0f,
                    millisec = 200
                )
            } else {
                viewerMenuTopLayout.tween(transYTo = -viewerMenuTopLayout.height, alphaTo = 1.0f, millisec = 200)
                viewerMenuBottomMainLayout.tween(transYTo = viewerMenuBottomMainLayout.height, alphaTo = 1.0f, millisec = 200)
            }
        }
    }

    /**
     * A non-forced show does nothing when the bar is already open; a forced show replays the open
     * animation.
     */
    fun show(isForced: Boolean = false) {
        if (isForced) {
            setBarOpen(true)
        } else if (isOpenBar.not()) {
            setBarOpen(true)
        }
    }

    /**
     * A forced hide skips the popup cleanup and closes the bar even if it is already closed.
     */
    fun hide(isForced: Boolean = false) {
        if (isForced) {
            setBarOpen(false)
        } else if (isOpenBar) {
            try {
                BubbleHelper.timer?.let {
                    it.cancel()
                    BubbleHelper.timer = null
                }
                val handPopup = PopupHolder.popupWindow
                if (handPopup?.isShowing == true) {
                    PopupHolder.popupWindow?.dismiss()
                }
                PopupHolder.popupWindow = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            setBarOpen(false)
        }
    }

    /**
     * Clears the shared bubble timer and popup, drops the activity and timer references, and
     * unbinds the layout binding.
     */
    fun destroy() {
        try {
            BubbleHelper.timer?.let {
                it.cancel()
                BubbleHelper.timer = null
            }
            val handPopup = PopupHolder.popupWindow
            if (handPopup?.isShowing == true) {
                PopupHolder.popupWindow?.dismiss()
            }
            PopupHolder.popupWindow = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        mActivity = null

        countDownTimer = null

        barCountDownTimer = null
        menuBinding.unbind()
    }

    /**
     * The non-forced hide below repeats the same popup cleanup while the bar is open.
     */
    fun toggle() {
        if (isOpenBar) {
            try {
                BubbleHelper.timer?.let {
                    it.cancel()
                    BubbleHelper.timer = null
                }
                val handPopup = PopupHolder.popupWindow
                if (handPopup?.isShowing == true) {
                    PopupHolder.popupWindow?.dismiss()
                }
                PopupHolder.popupWindow = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            hide()
        } else {
            show()
        }
    }

    // count viewer page
    fun setCountMaxPageCount(count: Int) {
        // Setting the maximum page count is what first makes the whole overlay visible.
        visibility = View.VISIBLE
        menuBinding.storeDetailBottomTvMaxPage.text = count.toString()
    }

    // current viewer page
    fun setCurrentPageCount(currentPage: Int) {
        // Pages arrive zero-based and are shown one-based: page 0 displays as 1.
        menuBinding.storeDetailBottomTvPage.text = (currentPage + 1).toString()
    }

    /**
     * The !! requires the stored direction preference to be set. Assigning isVertical runs its
     * observer even when the method returns early below.
     */
    fun initDisplay(countPortraitReal: Int) {
        isVertical = AppPreference.isMagazineViewerTTB!!

        // When the count equals the slider value plus one, the slider is on the last page and the
        // bar is not auto-shown. For example, a count of 5 with the slider at 4 returns here.
        if (countPortraitReal == menuBinding.viewerSlider.value.toInt() + 1) {
            return
        }

        show(true)

        barCountDownTimer?.cancel()
        // A single one-second interval; onFinish closes the bar with a forced hide.
        barCountDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hide(true)
            }
        }.start()
    }

    /**
     * After a 600 ms delay, shows the subscribe hint bubble anchored to the subscribe button.
     */
    fun showBubble() {
        try {
            delayed({
                // The bubble needs an unsubscribed user and a chapter that is explicitly not free;
                // a null chapter or sales config gives null, not false, so no bubble appears.
                if (!isSubscribed && chapterItem?.salesConfig?.free == false) {
                    if (AppPreference.enableBubbleViewerSubscribedForContentType(contentItem.type, contentItem.id) && !isSubscribed) {
                        val anchor = menuBinding.viewerMenuTopSubscribed
                        val bubbleContext = context
                        val config = BubblePopupConfig(bubbleContext).apply {
                            type = BubblePopup.BubbleType.DETAIL_SUBSCRIBE
                            text = getToStringFromRes(2131951774)
                            colorResId = 2131099822
                            iconResId = 2131230930
                            timeMillis = 6000L
                        }
                        val popup = PopupHolder(bubbleContext, config)
                        // skip the bubble while a notification bar is on screen
                        if (notificationBar?.isShown != true) {
                            popup.showAt(anchor)
                        }
                    }
                }
            }, 600L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCurrentPage(currentPage: Int) {
        try {
            // Only pages within the slider's valueFrom..valueTo range are applied; any other page
            // is ignored.
            if (currentPage in menuBinding.viewerSlider.valueFrom.toInt()..menuBinding.viewerSlider.valueTo.toInt()) {
                menuBinding.viewerSlider.value = currentPage.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In landscape the index is first mapped to its portrait index, which requires menuEpubDatas
     * to be set. The result is one-based, so portrait index 3 displays as 4.
     */
    private fun getDisplayPage(pageIndex: Int): Int {
        var mPageIndex = pageIndex
        if (!isPortrait) {
            mPageIndex = menuEpubDatas?.getLsIndexToPtIndex(mPageIndex)!!
        }

        return mPageIndex + 1
    }

    fun setHorizontalDirection(direction: Int) {
        menuBinding.viewerSlider.setDirection(direction)
    }

    /**
     * A slider needs at least two pages, so for a count of 1 or less it is not changed or
     * revealed. A count of 10 gives valueTo 9, and the seek bar fades in over 700 ms.
     */
    fun setCountMaxPage(count: Int) {
        if (count > 1) {
            try { menuBinding.viewerSlider.run { valueTo = (count - 1).toFloat() } } catch (e: Exception) { e.printStackTrace() }

            Fade().apply {
                setDuration(700)
                addTarget(menuBinding.storeDetailBottomLayoutSeekBar)
            }.let { bottomFade ->
                TransitionManager.beginDelayedTransition(this, bottomFade)
            }

            menuBinding.storeDetailBottomLayoutSeekBar.visibility = View.VISIBLE
        }
    }

    /**
     * Does the same thing as setDisplayTocButton: it stores the flag and pushes it into the
     * binding.
     */
    fun setNaviData(isTocList: Boolean = false) {
        this.isTocList = isTocList
        menuBinding.isTocData = isTocList
    }

    fun setSpreadViewer(isSpread: Boolean) {
        menuBinding.epubRotation.setVisible(isSpread)
    }

    fun setStateLastPosition(isLastPosition: Boolean) {
        this.isLastPosition = isLastPosition
    }

    /**
     * The parameter shadows the isPortrait field. The TOC button shows only in portrait when TOC
     * data exists; the comment button shows only in portrait, outside trial, and when comments are
     * enabled.
     */
    fun setLandscapeDisplay(isPortrait: Boolean) {

        trace("### contentItem.commentEnabled isPortrait: $isPortrait, ${isPortrait && isTrial.not()}")
        menuBinding.tocList.setVisible(isPortrait && isTocList)

        menuBinding.openComment.setVisible(
            isPortrait && isTrial.not() && contentItem.commentEnabled
        )
    }

    /**
     * Requires the view model's content to hold a non-null DetailModel; the !! casts throw
     * otherwise.
     */
    fun setData(comicViewerViewModel: ContentViewerViewModel, isTrial: Boolean = false, isAutoAndRtl: Boolean) {
        isAutoAndRtlValue = isAutoAndRtl

        contentItem = (comicViewerViewModel.content.value!! as DetailModel).data.content
        chapterItem = (comicViewerViewModel.content.value!! as DetailModel).data.chapter
        // The page count comes from the chapter images, then from the EPUB portrait count, then
        // falls back to 0.
        initDisplay(chapterItem?.images?.size ?: menuEpubDatas?.countPortraitReal ?: 0)
        setLandscapeDisplay(isPortrait)

        menuBinding.run {
            data = contentItem

            trace("### contentItem.commentEnabled : ${contentItem.commentEnabled}")
            // These assignments set the binding's own variables for the layout; the field
            // assignment keeps the view's copy in step.
            chapterItem = this@MagazineViewMenuBar.chapterItem
            this.isTrial = isTrial
            this@MagazineViewMenuBar.isTrial = isTrial
            // Runs after chapterItem and isTrial are set, since it uses both for styling and
            // navigation.
            setIconDirection()

            if (ContentOrientation.isEpubContent(contentItem.chapterFileFormat)) {
                epubRotation.visibility = View.VISIBLE
            } else {
                epubRotation.visibility = View.GONE
            }

            // Assigning this updates the subscribe icon through the observer.
            isSubscribed = contentItem.activity.subscribed
            viewerSlider.run {
                layoutDirection = ContentOrientation.getContentDirection(contentItem.orientation)
                // The label shows the one-based display page formatted as an integer; in portrait
                // a slider value of 2 reads as 3.
                setLabelFormatter { value ->
                    NumberFormat.getIntegerInstance().format(getDisplayPage(value.toInt()))
                }
                addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    @SuppressLint("RestrictedApi")
                    override fun onStartTrackingTouch(slider: Slider) {
                        val typePage = 2
                        val pageValue = viewerSlider.value.toInt()
                        // trans is false while the drag starts and true on release, so the
                        // receiver can tell a preview from the final jump.
                        val pageData = ChangePageData(typePage, pageValue).also { it.trans = false }

                        mCurrentPage = viewerSlider.value.toInt()
                        dispatcherEvent(
                            "STORE_DETAIL_CHANGE_PAGE", "SeekBardata" to pageData
                        )
                    }

                    // Runs when the user releases the slider.
                    @SuppressLint("RestrictedApi")
                    override fun onStopTrackingTouch(slider: Slider) {
                        val typePage = 2
                        val pageValue = viewerSlider.value.toInt()
                        val pageData = ChangePageData(typePage, pageValue).also { it.trans = true }
                        mCurrentPage = viewerSlider.value.toInt()
                        dispatcherEvent(
                            "STORE_DETAIL_CHANGE_PAGE", "SeekBardata" to pageData
                        )
                    }
                })
            }
        }
    }

    fun setDisplayTocButton(isTocList: Boolean = false) {
        menuBinding.isTocData = isTocList
        this.isTocList = isTocList
    }

    /**
     * Fades the hint in, and on completion marks the hint as shown. The 500 ms timer starts
     * together with the fade-in; when it finishes, the hint fades out over 500 ms and is then set
     * to GONE.
     */
    fun visibleHelpDirectionLayout() {
        menuBinding.helpDirectionLayout.visibility = View.VISIBLE
        menuBinding.helpDirectionLayout.tween(alphaTo = 1f).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    menuBinding.helpDirectionLayout.visibility = View.VISIBLE
                    AppPreference.isShowedViewerDirection = true

                    menuBinding.directionImage.tween(0, 0, millisec = 200)
                }
            }
        )

        // Cancelling the previous timer restarts the countdown when the direction is toggled
        // quickly.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                menuBinding.helpDirectionLayout.tween(alphaTo = 0f, millisec = 500).setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            menuBinding.helpDirectionLayout.visibility = View.GONE
                        }
                    }
                )
            }
        }.start()
    }

    fun invisibleHelpDirectionLayout() {
        // Hides the hint immediately, with no fade.
        menuBinding.helpDirectionLayout.visibility = View.GONE
    }
}
