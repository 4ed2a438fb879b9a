package io.drasavia.ui.chapter.novelviewer.novel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.slider.Slider
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getFavoriteJsonObject
import io.drasavia.analysis.nclick
import io.drasavia.analysis.sendEventLog
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemNovelDetailMenuBarBinding
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.get
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.chapter.contentviewer.view.NovelViewerSettingViewFragment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.comment.CommentSortType
import io.drasavia.ui.comment.FragmentCommentType
import io.drasavia.ui.component.BubblePopup
import io.drasavia.utils.notificationBar
import jp.drasavia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import kotlin.properties.Delegates
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.shared.ReadiumCSSName

/**
 * A full-screen overlay for the novel viewer with a top bar and a bottom bar. It starts hidden,
 * and setData must run before anything that reads contentItem, because that lateinit property is
 * assigned only there. The open or closed state lives in isOpenBar and isShow, which only
 * setBarOpen changes. A single countDownTimer field serves both the auto-hide started by
 * initDisplay and the fade-out of the direction hint, so starting one replaces the other.
 */
class NovelViewMenuBar : FrameLayout {
    /**
     * Set only by the two-argument constructor, so on an instance built with the one-argument
     * constructor any read of menuBinding throws through the !!.
     */
    private var _menuBinding: ItemNovelDetailMenuBarBinding? = null
    val menuBinding: ItemNovelDetailMenuBarBinding
        get() = _menuBinding!!

    /**
     * Public mirror of isOpenBar, always written together with it in setBarOpen.
     */
    var isShow = false

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The view stays gone until setCountMaxPageCount or setBarOpen(true) makes it visible.
        visibility = View.GONE
        mActivity = context as NovelViewerActivity
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout rather
        // than being returned detached.
        _menuBinding = DataBindingUtil.inflate(inflater, R.layout.item_novel_detail_menu_bar, this, true)

        // 뒤로가기
        menuBinding.viewerMenuTopBack.safeClick {
            // contentItem is lateinit, so this handler and the subscribe handler below need
            // setData to have run before the first tap.
            nclick(NClick.CHAPTER_BACK, mActivity?.mContentId, mActivity?.mChapterId, null, contentItem.type)

            mActivity!!.finish()
        }
        // 구독
        menuBinding.viewerMenuTopSubscribed.safeClick {
            BubblePopup.dismiss()
            // The tap is logged with the subscription state from before the toggle, because
            // isSubscribed changes only later, inside the request callback.
            nclick(NClick.CONTENT_SUBSCRIBED, contentItem.id, null, isSubscribed.get("T", "F"), contentItem.type)
            if (isSubscribed) {
                // The icon flips only in the success callback, where isSubscribed is reassigned
                // and its observer swaps the drawable, so it follows the server's answer rather
                // than the tap.
                LoadingIndicator.show(context, removeTime = 2000L)
                Api.service.deleteSubscribed(mutableListOf(ContentBody(contentItem.id, contentItem.type)))
                    .send({
                        isSubscribed = false
                        showToast(R.string.removed_from_subscribed_list)
                        LoadingIndicator.dismiss()
                    })

                // 구독 해제시 업데이트 리스트에서 삭제처리
                runBlocking {
                    withContext(Dispatchers.IO) {
                        DrasaviaApplication.appDataBase.libraryUpdateDao()
                            .deleteData(UserPreference.userId, contentItem.id, AppPreference.localeLanguageCode)
                    }
                }
            } else {
                LoadingIndicator.show(context, removeTime = 2000L)
                Api.service.postSubscribed(contentItem.type, contentItem.id)
                    .send({
                        isSubscribed = true
                        showToast(R.string.added_to_subscribed_list)
                        // Only a successful add sends the ADD_FAVORITE event log; removal sends
                        // none.
                        sendEventLog(SingularEventLogEventNameEnum.ADD_FAVORITE.eventName, getFavoriteJsonObject(contentItem.type, contentItem.id))
                        LoadingIndicator.dismiss()
                    })
            }
        }
    }

    /**
     * Maps a slider value to the number shown in its label by returning it unchanged, so the label
     * shows the slider position itself.
     */
    private fun getDisplayPage(value: Int): Int {
        return value
    }

    /**
     * Assigned only in setData; read by the click handlers, the isVertical observer and
     * showBubble.
     */
    private lateinit var contentItem: ContentItem
    /**
     * Delegates.observable runs the handler on every assignment, even when the value is unchanged,
     * so each set redraws the top-bar subscribe icon.
     */
    private var isSubscribed: Boolean by Delegates.observable(false) { _, _, newValue ->
        val imageView = findViewById<ImageView>(R.id.viewer_menu_top_subscribed)
        imageView.setImageResource(if (newValue) R.drawable.ico_subscribe_on else R.drawable.ico_subscribe)
    }

    private var chapterItem: ChapterItem? = null

    /**
     * Each assignment sets the arrow rotation and the hint text, fades the hint in and schedules
     * its fade-out. Vertical gives 0° and top-to-bottom; horizontal gives 90° and right-to-left
     * for RTL content, otherwise -90° and left-to-right. The horizontal branch reads contentItem,
     * so assigning false before setData throws.
     */
    private var isVertical: Boolean by Delegates.observable(true) { _, _, newValue ->
        // 연재 방향 전환..텍스트 및 이미지
        if (newValue) {
            menuBinding.directionImage.rotation = 0f
            menuBinding.directionNotice.setText(R.string.reading_up_to_down)
        } else {
            if (ContentOrientation.isRtlContent(contentItem.orientation)) {
                menuBinding.directionImage.rotation = 90f
                menuBinding.directionNotice.setText(R.string.reading_right_to_left)
            } else {
                menuBinding.directionImage.rotation = -90f
                menuBinding.directionNotice.setText(R.string.reading_left_to_right)
            }
        }

        // 방향 변경 이펙트
        menuBinding.helpDirectionLayout.tween(alphaTo = 1f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                menuBinding.helpDirectionLayout.visibility = VISIBLE
                // Marks in AppPreference that the direction hint has been shown, once the fade-in
                // ends.
                AppPreference.isShowedViewerDirection = true
                if (newValue) {
                    menuBinding.directionImage.tween(0, 0, millisec = 200)
                } else {
                    if (ContentOrientation.isRtlContent(contentItem.orientation)) {
                        menuBinding.directionImage.tween(0, 0, millisec = 200)
                    } else {
                        menuBinding.directionImage.tween(0, 0, millisec = 200)
                    }
                }
            }
        })

        // Cancelling first keeps only the latest hint fade-out scheduled. initDisplay sets
        // isVertical and then immediately replaces this timer with its 2000 ms one, so on that
        // path the hint disappears through setBarOpen(false) instead.
        countDownTimer?.cancel()
        // Interval equals total length, so only onFinish matters: the hint waits 500 ms, then
        // fades out over 500 ms and becomes GONE.
        countDownTimer = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                menuBinding.helpDirectionLayout.tween(alphaTo = 0f, millisec = 500).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        menuBinding.helpDirectionLayout.visibility = GONE
                    }
                })
            }
        }
        countDownTimer.run {
            this?.start()
        }
    }

    /**
     * True while both bars are slid in; show, hide and toggle branch on it.
     */
    private var isOpenBar = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while initDisplay's 2000 ms timer runs. During that time hide returns at once, forced
     * or not.
     */
    var isCountDown = false

    /**
     * 현재까지 본 목록 수 셋팅
     */
    private var mCurrentPercent = 0  // 현재까지 본 페이지수

    /**
     * These three are stored by setData and handed to the settings bottom sheet when it opens.
     */
    lateinit var mViewPager: R2ViewPager
    lateinit var mPreferences: SharedPreferences
    lateinit var mUserSettingsUIPreset: MutableMap<ReadiumCSSName, Boolean>

    /**
     * Setting하는 메소드
     */
    fun setData(
        comicViewerViewModel: ContentViewerViewModel,
        isTrial: Boolean = false,
        viewPager: R2ViewPager,
        preferences: SharedPreferences,
        userSettingsUIPreset: MutableMap<ReadiumCSSName, Boolean>,
        isTocData: Boolean
    ) {
        // Each call also adds another slider touch listener, so calling setData twice makes each
        // drag dispatch the page-change event twice.
        mViewPager = viewPager
        mPreferences = preferences
        mUserSettingsUIPreset = userSettingsUIPreset

        // Both reads assume the view model already holds a DetailModel; a null throws here.
        contentItem = comicViewerViewModel.content.value!!.data.content
        // chapter may be null. In that case setBottomStyle is skipped, and no next, previous,
        // comment, settings or table-of-contents handlers are attached.
        chapterItem = comicViewerViewModel.content.value!!.data.chapter
        menuBinding.data = contentItem
        menuBinding.chapterItem = chapterItem
        // 메인: 목차
        menuBinding.isTocData = isTocData
        trace("### menuBinding.isTocData: ${menuBinding.isTocData}")
        if (chapterItem != null) {
            val viewerMenuBottomLayout = findViewById<RelativeLayout>(R.id.viewer_menu_bottom_layout)
            chapterItem!!.setBottomStyle(viewerMenuBottomLayout, isTrial)
        }

        // Shows the server's subscribed flag; the observer sets the matching icon.
        isSubscribed = contentItem.activity.subscribed
        menuBinding.viewerSlider.setLabelFormatter { value ->
            NumberFormat.getIntegerInstance().format(getDisplayPage(value.toInt()))
        }

        menuBinding.viewerSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                // The page change is sent only when the drag ends, not on each move, as
                // STORE_DETAIL_CHANGE_PAGE carrying the slider value under the key SeekBardata.
                val sliderData = ChangePageData(2, slider.value.toInt())

                mCurrentPercent = slider.value.toInt()
                // Re-applies the value through setCurrentPageCount, so a drag to 0 is shown and
                // set as 1%.
                setCurrentPageCount(mCurrentPercent)
                EventReceiver.dispatcherEvent(this, "STORE_DETAIL_CHANGE_PAGE", "SeekBardata" to sliderData)
            }
        })
        // The non-null chapter is captured here, so the click lambdas below don't depend on the
        // chapterItem field changing later.
        chapterItem?.let { chapterItem ->
            // 다음
            menuBinding.viewerNextLayout.safeClick {
                if (chapterItem.enableNextChapter()) {
                    // In a trial the next and previous taps do nothing. Otherwise the menu is
                    // hidden before navigating, but hide returns early while initDisplay's
                    // countdown is running.
                    if (!isTrial) {
                        hide(true)
                        nclick(NClick.CHAPTER_FORWARD, mActivity?.mContentId, mActivity?.mChapterId, chapterItem.nextChapterId().toString(), contentItem.type)

                        mActivity!!.goToMove(chapterItem.nextChapterId()!!)
                    }
                }
            }
            // 이전
            menuBinding.viewerPrevLayout.safeClick {
                if (chapterItem.enablePreviousChapter()) {
                    if (!isTrial) {
                        hide(true)
                        nclick(NClick.CHAPTER_REVIOUS, mActivity?.mContentId, mActivity?.mChapterId, chapterItem.previousChapterId().toString(), contentItem.type)

                        mActivity!!.goToMove(chapterItem.previousChapterId()!!)
                    }
                }
            }
            // 코멘트
            menuBinding.openComment.safeClick {
                // Opens the comment screen for this chapter as a list sorted by most recent.
                context.startActivity(
                    Intent(context, CommentActivity::class.java)
                        .putExtras(
                            bundleOf(
                                "contentType" to contentItem.type,
                                "contentId" to contentItem.id,
                                "chapterId" to chapterItem.id,
                                "fragmentType" to FragmentCommentType.list.name,
                                "code" to CommentSortType.recent.name
                            )
                        )
                )
            }
            // 글꼴 설정
            menuBinding.novelSettingLayout.safeClick {
                val bottomSheetDialogFragment = NovelViewerSettingViewFragment.newInstance()
                // The fragment manager is read through mActivity, so this requires the activity
                // set by the XML constructor and not yet cleared by destroy.
                bottomSheetDialogFragment.show(mActivity?.supportFragmentManager!!, "Bottom Sheet Dialog Fragment")

                // The object returned by setData receives the viewer's pager as its resourcePager;
                // the menu is then hidden, forced.
                bottomSheetDialogFragment.setData(mPreferences, mUserSettingsUIPreset).resourcePager = mViewPager
                hide(true)
            }
            // 목차
            menuBinding.tocList.safeClick {
                // Sends the event with no payload; whatever listens for
                // EPUB_OPEN_TABLE_OF_CONTENTS opens the contents list.
                EventReceiver.dispatcherEvent(this, "EPUB_OPEN_TABLE_OF_CONTENTS")
            }
        }

    }

    private var isLastPosition = false

    fun setHorizontalDirection(direction: Int) {
        // Passes the direction straight to the slider's setDirection.
        menuBinding.viewerSlider.setDirection(direction)
    }

    fun setStateLastPosition(isLastPosition: Boolean) {
        this.isLastPosition = isLastPosition
    }

    /**
     * Writes the percent label and moves the slider. 0 is raised to 1, so 0 shows "1%" and sets
     * the slider to 1, while 37 shows "37%". The value must fit the slider's range, so
     * setCountMaxPageCount should already have set valueTo.
     */
    fun setCurrentPageCount(currentPercent: Int) {
        var _currentPercent = currentPercent
        trace("### setCurrentPageCount : $_currentPercent")
        if ((_currentPercent) == 0) _currentPercent++
        menuBinding.novelViewerBottomCurrentValue.text = "$_currentPercent%"
        menuBinding.viewerSlider.value = _currentPercent.toFloat()
    }

    /**
     * Makes the whole view visible, sets the slider maximum, and fades in the seek-bar area over
     * 700 ms on the next layout pass.
     */
    fun setCountMaxPageCount(count: Int) {
        visibility = View.VISIBLE
        menuBinding.viewerSlider.valueTo = count.toFloat()
        val transition = Fade()
        transition.duration = 700
        transition.addTarget(findViewById<RelativeLayout>(R.id.store_detail_bottom_layout_seekBar))
        TransitionManager.beginDelayedTransition(this, transition)
    }

    /**
     * Host activity set by the XML constructor and cleared by destroy. Click handlers use it
     * through ?. for logging ids and through !! for navigation.
     */
    private var mActivity: NovelViewerActivity? = null

    /**
     * 메뉴를 잠시 보여준 뒤 자동으로 숨긴다
     */
    fun initDisplay() {
        // Setting false triggers the horizontal-direction hint through the isVertical observer,
        // which reads contentItem, so setData must have run.
        isVertical = false
        show(true)
        countDownTimer?.cancel()
        // Auto-hide timer: after 2000 ms it clears isCountDown before calling hide(true), because
        // hide would return early while the flag is true.
        countDownTimer = object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                isCountDown = false
                hide(true)
            }
        }
        // Set after show(true), so opening is never blocked; only hiding waits for the timer.
        isCountDown = true
        countDownTimer?.start()
    }

    /**
     * show
     */
    fun show(isForced: Boolean = false) {
        // A forced show re-runs the open animation even when the bars are already open.
        if (isForced) {
            setBarOpen(true)
        } else {
            if (!isOpenBar) {
                setBarOpen(true)
            }
        }
    }

    fun showBubble() {
        try {
            // 구독하기 버블
            if (AppPreference.enableBubbleViewerSubscribedForContentType(contentItem.type, contentItem.id) && !isSubscribed) {
                val viewerMenuTopSubscribed = menuBinding.viewerMenuTopSubscribed
                BubblePopup.Builder(context).apply {
                    type = BubblePopup.BubbleType.DETAIL_SUBSCRIBE
                    text = getToStringFromRes(R.string.bubble_subscribe)
                    textStyle = R.style.T14
                    textColorRes = R.color.free
                    backgroundRes = R.drawable.bubble_favorite
                    duration = 6000
                }.build().run {
                    val notifyBar = notificationBar
                    // The bubble is held back while a notification bar is on screen.
                    if (notifyBar == null || !notifyBar.isShown) {
                        show(viewerMenuTopSubscribed)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * hidden
     */
    fun hide(isForced: Boolean = false) {
        // The countdown check comes before isForced, so not even a forced hide can close the menu
        // during initDisplay's 2000 ms.
        if (isCountDown) return
        if (isForced) {
            setBarOpen(false)
        } else {
            if (isOpenBar) {
                BubblePopup.dismiss()
                setBarOpen(false)
            }
        }
    }

    /**
     * toggle
     */
    fun toggle() {
        // toggle uses the unforced hide, so when the bars are open during the countdown it does
        // nothing.
        if (isOpenBar) {
            BubblePopup.dismiss()
            hide()
        } else {
            show()
        }
    }

    /**
     * Opening slides both bars to translation 0. Closing slides the top bar up by its own height
     * and the bottom bar down by its own height, keeps alpha at 1 and leaves this view VISIBLE. It
     * also fades the direction hint out and sets it GONE.
     */
    private fun setBarOpen(isOpen: Boolean) {
        isOpenBar = isOpen
        isShow = isOpen
        val b = menuBinding
        if (isOpenBar) {
            visibility = View.VISIBLE
            b.viewerMenuTopLayout.tween(transYTo = 0f, alphaTo = 1f, millisec = 200)
            b.viewerMenuBottomMainLayout.tween(transYTo = 0f, alphaTo = 1f, millisec = 200)
        } else {
            BubblePopup.dismiss()
            b.viewerMenuTopLayout.tween(transYTo = -b.viewerMenuTopLayout.height, alphaTo = 1f, millisec = 200)
            b.viewerMenuBottomMainLayout.tween(transYTo = b.viewerMenuBottomMainLayout.height, alphaTo = 1f, millisec = 200)
            b.helpDirectionLayout.tween(alphaTo = 0f, millisec = 500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    b.helpDirectionLayout.visibility = GONE
                    b.directionImage.tween(0, 0)
                }
            })
        }
    }

    /**
     * Dismisses any bubble and drops the references this view keeps to the activity and the timer.
     */
    fun destroy() {
        BubblePopup.dismiss()

        mActivity = null
        countDownTimer = null
    }
}
