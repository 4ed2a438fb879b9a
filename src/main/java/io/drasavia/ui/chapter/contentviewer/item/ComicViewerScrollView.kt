/*
 * A vertical scroll view that hosts the comic content layout inside an inner horizontal view, and
 * adds a tail view below it. It handles pinch zoom, single taps, saving and restoring the scroll
 * position, and the pull at the bottom that leads to the next chapter. Touches reach
 * onTouchListener from two places: onInterceptTouchEvent passes isStateDrag false and onTouchEvent
 * passes true. onTouchListener feeds the scale and tap detectors, moves the inner view and decides
 * on the next-chapter callback. Scroll jumps are not applied at once: they run through
 * TimerManager timers, and those timers also turn content visibility and touch back on.
 * setContentListVO must supply the view model before scrolling does anything: onScrollChanged
 * ignores every change until then, and the position getter returns 0.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.Config
import io.drasavia.databinding.LayoutScrollviewDetailBinding
import io.drasavia.library.extensions.trace
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.utils.TimerListener
import io.drasavia.utils.TimerManager
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ComicViewerScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var _binding: LayoutScrollviewDetailBinding? = null
    /**
     * Throws if read while _binding is null. init sets it and nothing here clears it.
     */
    private val binding get() = _binding!!

    private var mViewModel: ContentViewerViewModel? = null
    private var mToonEventListener: IComicViewerEventListener? = null
    private var mContentLayout: ComicViewerContentsViewLayout? = null
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var mDoubleTapGestureDetector: GestureDetector? = null

    /**
     * mWindowHeight is always the long side of the display and mWindowWidth the short side,
     * whatever the current orientation.
     */
    private var mWindowHeight = 0 // 화면 높이
    private var mWindowWidth = 0 // 화면 넓이
    private var mLayoutWidth = 0 // mContentLayout 의 기본 넓이

    /**
     * 스크롤 감지를 위한 타이머
     */
    private var mPreviousPosition = 0
    /**
     * After a drag ends, this timer keeps restarting every 100 ms until scrollY stops changing,
     * then reports the settled position to the content layout.
     */
    private var timerStopCheck: TimerManager.TimerObject? = null

    private var mIsFling = false
    /**
     * -1 means scrollToFast has not run yet, so no scroll direction can be worked out.
     */
    private var tempY = 0
    private var actionLastTouch = 0
    /**
     * While false, both touch overrides consume every event and nothing scrolls. Only the
     * setPosition timers set it back to true.
     */
    internal var isTouchable = false
    private var enableOverscroll = false
    /**
     * Kept up to date by the scroll change listener set in prepare.
     */
    var isAtBottom = false
    /**
     * Gates the next-chapter pull in ACTION_UP. A release at the bottom that does not fire the
     * callback sets this flag to true, which arms the next release.
     */
    var isMovedNextEpisode = false

    // Scale
    private var mCurrentScaleFactor = 0.0f
    private val mMaxScaleFactor: Float
    private val mMinScaleFactor: Float
    private var scrollHeight = 0

    /**
     * Pointer count of the latest event. It is stored before the detectors run, so onScale ignores
     * single-finger scale events.
     */
    private var mTouchPoint = 0

    var overStartX = 0
    private var overStartY = 0
    var overEndX = 0
    private var overEndY = 0
    /**
     * Raw screen coordinates of the previous event, used to turn pointer movement into a scroll
     * delta for the inner view.
     */
    private var Xpos = 0
    private var Ypos = 0
    var onOverScrollListener: ((Int, Int, Boolean, Boolean) -> Unit)? = null

    //OverScrolled Check
    private var startY = 0f
    private var statusBarHeight = 0

    /**
     * Set on every overScrollBy call, so on its own it does not mean an edge was passed. ACTION_UP
     * pairs it with isAtBottom.
     */
    private var hasOverScrolled = false
    private var dp100 = 0
    /**
     * Computes 100 dp in pixels once and caches it, rounding to the nearest pixel: a density of
     * 2.0 gives 200.5, which becomes 200. A failure returns 0, and 0 is also the "not computed"
     * value, so the next call tries again.
     */
    private fun getDp100(): Int {
        if (dp100 == 0) {
            dp100 = try {
                (100 * context.resources.displayMetrics.density + 0.5f).toInt()
            } catch (e: Exception) {
                0
            }
        }
        return dp100
    }

    /**
     * The long side of the screen minus the framework status bar height.
     */
    private fun getWindowHeightWithOutStatusBar(): Int {
        return mWindowHeight - statusBarHeight
    }

    /**
     * 터치 이벤트 OnTouch 를 처리 하는 메소드
     */
    private fun onTouchListener(event: MotionEvent, isStateDrag: Boolean) {
        mTouchPoint = event.pointerCount

        // The scale detector gets events from both the intercept path and the touch path.
        mScaleGestureDetector!!.onTouchEvent(event)

        if (!isStateDrag) {
            // The tap detector is fed only from the intercept path.
            mDoubleTapGestureDetector!!.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (mContentLayout != null) {
                    // Tells the content layout the current scrollY at touch-down, before any
                    // movement.
                    mContentLayout?.setVisibleImagePositionY(scrollY)
                    startY = event.y
                    overStartY = event.y.toInt()
                }
            }

            MotionEvent.ACTION_MOVE -> if (isStateDrag) {

                // Scrolls the inner view by the finger's movement since the last event. Raw
                // coordinates are used because local ones shift as the view scrolls. Example: Xpos
                // 500 and rawX 480 give scrollBy(20, …), so the content follows the finger.
                binding.detailScrollHorizonview.scrollBy(Xpos - event.rawX.toInt(), Ypos - event.rawY.toInt())
                overEndY = event.y.toInt()
                val chapter = mViewModel?.content?.value?.data?.chapter
                // While dragging at the bottom with a next chapter allowed, the floating message
                // shows as a pull cue.
                if (chapter?.enableNextChapter() == true && isAtBottom) {
                    binding.isFloatingMessage = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Applies the last delta on release, whichever path delivered the event.
                binding.detailScrollHorizonview.scrollBy(Xpos - event.rawX.toInt(), Ypos - event.rawY.toInt())
                if (isStateDrag) {
                    timerStopCheck!!.start()
                }

                val chapter = mViewModel?.content?.value?.data?.chapter
                if (chapter?.enableNextChapter() == true) {
                    if (hasOverScrolled && isAtBottom) {
                        binding.isFloatingMessage = false
                        hasOverScrolled = false
                        // Fires only if the finger rose more than 300 px between down and the last
                        // move. Example: startY 1200 and overEndY 850 give 350, so it fires, but
                        // only when isMovedNextEpisode is already true. This means the first
                        // qualifying release at the bottom often just arms the flag.
                        if ((startY - overEndY) > 300f && isMovedNextEpisode && isStateDrag) {
                            isMovedNextEpisode = false
                            mToonEventListener?.onOverScrolled()
                        } else {
                            isMovedNextEpisode = true
                        }
                    } else {
                        hasOverScrolled = false
                        binding.isFloatingMessage = false
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isStateDrag) {
                    // A cancelled drag also starts the settle polling, so the content layout still
                    // learns where scrolling stopped.
                    timerStopCheck!!.start()
                }
            }

            else -> {}
        }
        // Saved after every action, including DOWN, so the first MOVE measures from the touch-down
        // point.
        Xpos = event.rawX.toInt()
        Ypos = event.rawY.toInt()
    }

    /**
     * ScaleGestureDetector 가 처리되는 동안 이벤트 ( 핀치인, 핀치아웃 )
     */
    inner class ScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(scale: ScaleGestureDetector): Boolean {
            // Zoom only works where Config.isPhone is set. Returning true still consumes the
            // gesture.
            if (!Config.isPhone) return true

            if (mTouchPoint <= 1) {
                return true
            }
            var scaleFactor = scale.scaleFactor

            // Once at a limit, pinching further in the same direction is ignored, so the layout is
            // not resized for no change.
            if (mCurrentScaleFactor == mMaxScaleFactor && scaleFactor > 1.0f || mCurrentScaleFactor == mMinScaleFactor && scaleFactor < 1.0f) {
                // 최소 및 최대 조건에 걸린 상태에서 2손가락 제스처 막음
                return true
            }

            // Clamps the scale and shrinks scaleFactor to the step actually taken. Example: at 1.8
            // a pinch of 1.25 gives 2.25, so the scale becomes 2.0 and scaleFactor becomes 2/1.8 ≈
            // 1.111. The scroll maths below uses that value.
            val factor = mCurrentScaleFactor * scaleFactor

            if (factor > mMaxScaleFactor) { // Max,Min Check
                scaleFactor = mMaxScaleFactor / mCurrentScaleFactor
            } else if (factor < mMinScaleFactor) {
                scaleFactor = mMinScaleFactor / mCurrentScaleFactor
            }

            mCurrentScaleFactor = max(mMinScaleFactor, min(factor, mMaxScaleFactor))
            // New layout width in pixels. Example: a base width of 1080 at scale 1.5 gives 1620.
            val toRoundedInt = (mCurrentScaleFactor * mContentLayout!!.mLayoutWidth).roundToInt()

            setViewerLayoutWidth(toRoundedInt)

            // scale 에 따라 layout width 다시 조정
            mContentLayout?.setScale(toRoundedInt, mCurrentScaleFactor) // 이미지도 다시 경산해서 설정

            // Keeps the point under the fingers fixed: new scroll = (old scroll + focus) × step −
            // focus. Example: scrollX 0, focusX 540 and a step of 1.111 give 600 − 540 = 60.
            val x = ((binding.detailScrollHorizonview.scrollX + scale.focusX) * scaleFactor - scale.focusX).roundToInt()
            val y = ((scrollY + scale.focusY) * scaleFactor - scale.focusY).roundToInt()

            // A duration of 0 still goes through the timer, so the scroll is applied after the new
            // width is set.
            setPosition(x, y, 0)

            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    /**
     * GestureDetector 가 처리되는 동안 이벤트 ( 더블클릭 )
     */
    inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            trace("SCROLL onFling!!! ")
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // This fires only after the double-tap window has passed, so a double tap is not also
            // reported as a single tap. The !! throws if called after destroy has cleared the
            // listener.
            mToonEventListener!!.onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return super.onDoubleTapEvent(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Consumes double taps without taking any action.
            return true
        }
    }

    private fun setViewerLayoutWidth(width: Int) {
        // The params are assigned back to the view so that it requests a new layout. Editing them
        // in place would not.
        val params = binding.viewerLayout.layoutParams as FrameLayout.LayoutParams
        params.width = width
        binding.viewerLayout.layoutParams = params
    }

    private fun setPosition(x: Int, y: Int, duration: Long) {
        // Applies the vertical scroll to this view and the horizontal scroll to the inner view
        // once the timer ends. It then makes the content visible and touchable again.
        val timerObject = TimerManager.instance!!.create().setListener(object : TimerListener() {
            override fun onComplete(time: Int) {
                scrollTo(0, y)
                binding.detailScrollHorizonview.scrollTo(x, 0)

                mContentLayout?.setVisibleImagePositionY(y)

                mContentLayout?.visibility = VISIBLE
                isTouchable = true
            }
        })

        timerObject.start(duration)
    }

    // 비율(percent)로 지정된 위치로 이동
    private fun setPosition(percentX: Float, percentY: Float, duration: Long) {
        // x is a share of the content width. y is a share of the scrollable range: content height
        // minus screen height. Example: height 10000, window 2000 and 0.5 give 4000. Any exception
        // is swallowed, which leaves isTouchable unchanged.
        TimerManager.instance!!.create().setListener(object : TimerListener() {
            override fun onComplete(time: Int) {
                try {
                    val x = if (percentX > 0) {
                        (mContentLayout!!.width * percentX).toInt()
                    } else {
                        0
                    }
                    val y = if (percentY > 0) {
                        ((mContentLayout!!.height - mWindowHeight) * percentY).toInt()
                    } else {
                        0
                    }
                    scrollTo(0, y)
                    binding.detailScrollHorizonview.scrollTo(x, 0)
                    mContentLayout?.setVisibleImagePositionY(y)
                    isTouchable = true
                    mContentLayout?.visibility = VISIBLE
                } catch (e: Exception) {
                }
            }
        }).start(duration)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = DataBindingUtil.inflate(inflater, R.layout.layout_scrollview_detail, this, true)
        // prepare runs before the scale limits below are set. onScale only reads them during a
        // gesture, which comes later.
        prepare()
        tempY = -1
        actionLastTouch = -1
        isTouchable = true
        mCurrentScaleFactor = 1.0f
        mMaxScaleFactor = 2.0f
        mMinScaleFactor = 1.0f
    }

    private fun isScrollViewAtBottom(scrollView: ScrollView): Boolean {
        // If the view cannot scroll down any further, it is at the bottom.
        return !scrollView.canScrollVertically(1)
    }

    private fun getScreenHeightForPortraitLandscape(context: Context): Int {
        // Picks the longer side. Example: a 1080×2340 display returns 2340 in either orientation.
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.heightPixels
        } else {
            context.resources.displayMetrics.widthPixels
        }
    }

    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.widthPixels
        } else {
            context.resources.displayMetrics.heightPixels
        }
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the framework's status bar dimension and returns 0 if it is missing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun prepare() {
        // View.onScrollChanged is what dispatches this listener. The override below calls super
        // only once a view model exists, so isAtBottom stays stale before setContentListVO.
        setOnScrollChangeListener { _, _, _, _, _ ->
            if (isScrollViewAtBottom(this)) {
                if (!isAtBottom) {
                    isAtBottom = true
                }
            } else {
                isAtBottom = false
            }
        }

        mWindowHeight = getScreenHeightForPortraitLandscape(context)
        mWindowWidth = getScreenWidthForPortraitLandscape(context)
        mLayoutWidth = mWindowWidth

        mScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())

        mDoubleTapGestureDetector = GestureDetector(context, DoubleTapGestureListener())
        binding.detailScrollHorizonview.isClickable = false

        statusBarHeight = getStatusBarHeight(context)

        timerStopCheck = TimerManager.instance!!.create()
        // Each time it completes, it compares scrollY with the last sample. Example: samples 0,
        // 800, 1200, 1200 restart twice, and on the fourth tick 1200 is reported.
        timerStopCheck!!.setDuration(100).setListener(object : TimerListener() {
            override fun onComplete(time: Int) {
                val currentY = scrollY
                val diff = mPreviousPosition - currentY
                if (diff == 0) {
                    mContentLayout?.setVisibleImagePositionY(currentY)
                } else {
                    mPreviousPosition = currentY
                    timerStopCheck!!.start()
                }
            }
        })

        // The content layout is created once here and added to viewerLayout. destroy releases it.
        mContentLayout = ComicViewerContentsViewLayout(context)
        binding.viewerLayout.addView(mContentLayout)
    }

    /**
     * Recomputes the screen sides and resets the layout width to the short side. The current
     * position share is read at once and restored 100 ms later, after the content layout has had
     * time to relayout.
     */
    fun setChangeViewMode(isPortrait: Boolean = true) {
        mWindowWidth = getScreenWidthForPortraitLandscape(context)
        mWindowHeight = getScreenHeightForPortraitLandscape(context)
        mLayoutWidth = mWindowWidth
        binding.viewerLayout.layoutParams.width = mLayoutWidth

        mContentLayout?.setChangeViewMode(mWindowWidth, mWindowHeight, isPortrait)

        val countDownTimer: CountDownTimer = object : CountDownTimer(100, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Reports the visible position after the same 100 ms delay.
                if (mContentLayout != null) mContentLayout?.setVisibleImagePositionY(scrollY)
            }
        }
        countDownTimer.start()
        setPosition(0.0f, position, 100)
    }

    fun getAddBannerView(): View {
        return binding.tailViewLayout.binding.detailTailAdNativeLayout
    }

    val tailViewRect: View
        get() = binding.tailViewLayout
    val heightScroll: Int
        get() = binding.viewerLayout.measuredHeight

    private fun getTailViewHeight(): Int {
        return if (binding.tailViewLayout.visibility == VISIBLE) {
            binding.tailViewLayout.myMeasuredHeight
        } else {
            0
        }
    }

    /**
     * Fraction of the scrollable range, clamped to 0..1. Example: scrollY 4000, content 10000 and
     * window 2000 give 0.5. Reaching exactly 1 calls onEventCheck, so just reading this property
     * can notify the listener.
     */
    val position: Float
        get() {
            if (mViewModel == null) {
                return 0f
            }

            var scrollPercent = scrollY.toFloat() / (mContentLayout!!.height - mWindowHeight)
            if (scrollPercent > 1) {
                scrollPercent = 1f
            } else if (scrollPercent < 0) {
                scrollPercent = 0f
            }
            if (scrollPercent == 1f) {
                mToonEventListener!!.onEventCheck()
            }
            return scrollPercent
        }

    fun setEventListener(listener: IComicViewerEventListener?) {
        mToonEventListener = listener
    }

    /**
     * Scrolls at once, with no timer and no change to touch or visibility.
     */
    fun simpleScrollToFast(percentY: Float) {
        val scrollPosition = if (percentY > 0) {
            ((mContentLayout!!.height - mWindowHeight) * percentY).toInt()
        } else {
            0
        }
        scrollTo(scrollX, scrollPosition)
    }

    /**
     * Passes the direction to the content layout (true when the new position is below the previous
     * one), then schedules the delayed scroll and stores the target for the next call.
     */
    fun scrollToFast(percentY: Float) {
        val scrollPosition = if (percentY > 0) {
            ((mContentLayout!!.height - mWindowHeight) * percentY).toInt()
        } else {
            0
        }
        if (tempY != -1) {
            mContentLayout?.setVisibleImageScroll(scrollPosition, tempY < scrollPosition, false)
        }
        setPosition(0.0f, percentY, 100)
        tempY = scrollPosition
    }

    /**
     * ContentList Setter
     */
    fun setContentListVO(model: ContentViewerViewModel) {
        // Touch stays disabled until the delayed setPosition finishes. This stops input during the
        // image reload and the restore of the saved position.
        try {
            initData = true
            isMovedNextEpisode = true
            isTouchable = false
            scrollTo(scrollX, 0)
            if (mContentLayout != null) {
                mContentLayout?.clearImageViewAll()
            }
            mViewModel = model
            mContentLayout?.addImageView(model)

            // Falls back to the top when the content has no saved fraction.
            val position = (model.content.value)?.getScrollPosition() ?: 0f
            setPosition(0.0f, position, 100)
            binding.viewerLayout.layoutParams.height = LayoutParams.WRAP_CONTENT
            binding.tailViewLayout.setContent(mViewModel!!)
            val chapter = mViewModel?.content?.value?.data?.chapter
            // The floating message shows only when remote popup items exist and the chapter does
            // not allow moving to the next chapter.
            val isFloatingMessage =
                RemoteConfigSet.floatingPopupItems != null && chapter != null && !chapter.enableNextChapter()
            binding.isFloatingMessage = isFloatingMessage
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var initData = false
    /**
     * Checks three zones by how far the screen's bottom edge reaches past the content. Example:
     * content 10000, tail 300, window 2000 and dp100 300. If scrollY + 2000 ≥ 10100, onMenuShow is
     * called. In the range 10000..10099, onBottom is called, but only if isTouch is true.
     * Otherwise onMenuHide is called unless scrollY is 0.
     */
    fun overScrollCheck(isTouch: Boolean) {
        if ((scrollY + mWindowHeight)
            >= (binding.viewerLayout.measuredHeight + (getTailViewHeight() / 3))
        ) {
            mToonEventListener!!.onMenuShow()
        } else if ((scrollY + mWindowHeight)
            >= (binding.viewerLayout.measuredHeight + getTailViewHeight() - getDp100())
        ) {
            if (isTouch) {
                mToonEventListener!!.onBottom()
            }
        } else if (scrollY != 0) {
            mToonEventListener!!.onMenuHide()
        }
    }

    fun checkedUnlockView(isMovedNextEpisode: Boolean) {
        // Sets the flag that ACTION_UP checks before the next-chapter callback.
        this.isMovedNextEpisode = isMovedNextEpisode
    }

    /**
     * Releases the content layout, the detectors and the listener, so none of their callbacks
     * reach the viewer afterwards.
     */
    fun destroy() {
        mContentLayout?.destroy()
        mContentLayout = null
        if (mDoubleTapGestureDetector != null) {
            mDoubleTapGestureDetector!!.setOnDoubleTapListener(null)
            mDoubleTapGestureDetector = null
        }
        if (mScaleGestureDetector != null) {
            mScaleGestureDetector = null
        }
        mToonEventListener = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            actionLastTouch = event.action
            if (!isTouchable) {
                return true
            }
            onTouchListener(event, true)
            return super.onTouchEvent(event)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
        return false
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Marks that scrolling went through overScrollBy. ACTION_UP reads this flag and clears it.
        hasOverScrolled = true
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (onOverScrollListener != null) {
            // Passes overscroll positions and clamp flags on to the optional external callback.
            onOverScrollListener!!.invoke(scrollX, scrollY, clampedX, clampedY)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            // Returning true intercepts the event, so child views get no touches while touch is
            // disabled.
            if (!isTouchable) {
                return true
            }
            actionLastTouch = event.action
            onTouchListener(event, false)
            return super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Nothing happens before a view model is set. NoSuchMethodError from super is logged rather
     * than thrown.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldY: Int) {
        if (mViewModel == null) {
            return
        }
        mToonEventListener?.onScrollChanged()
        try {
            super.onScrollChanged(l, t, oldl, oldY)
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }
        // Every scroll, programmatic or not, is checked with isTouch true, so onBottom can also
        // fire after a restored or timed scroll.
        if (mToonEventListener != null) overScrollCheck(true)
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
    }
}
