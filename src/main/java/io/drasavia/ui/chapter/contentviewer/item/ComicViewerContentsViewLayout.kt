/*
 * Stacks one DetailImageView per chapter image in a vertical LinearLayout, prefetches the image
 * files in the background, and shows or hides children based on the scroll offset passed in.
 * addImageView builds the children and starts the one-per-second prefetch loop on this view's own
 * IO coroutine scope. The setVisible* methods compare each child's top and bottom with a window
 * derived from the screen height. setChangeViewMode and setScale push new sizes to the children.
 * destroy, clearImageViewAll and stopImageRequest tear the children down. The error-position set
 * and list are changed together under a lock on the list.
 */
package io.drasavia.ui.chapter.contentviewer.item

import com.bumptech.glide.request.FutureTarget
import java.io.File

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailImageView
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailLayout
import io.drasavia.utils.GlideApp
import io.drasavia.utils.GlideRequests
import io.drasavia.utils.imageDownloadOnlyForFutureTarget

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComicViewerContentsViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IDetailLayout, CoroutineScope {

    var mLayoutWidth: Int = 0
    private var mLayoutHeight: Int = 0
    private var mTotalHeight: Int = 0
    private var mCurrentIndex: Int = 0

    private var screenHeight: Int = 0
    /**
     * Scroll offset at which setVisibleImageScroll last allowed a hide pass, so that auto-scroll
     * hides children only after moving far enough from it.
     */
    private var tempDestroyY: Int = 0
    private var mScaleCount = 1.0f
    /**
     * These defaults are replaced in initView by count times screen height; for example, a screen
     * height of 2000 gives 8000 above and 14000 below.
     */
    private var visibleCheckGapT = 500
    private var visibleCheckGapB = 500
    private val visibleCheckCountT = 4
    private val visibleCheckCountB = 7

    private val mErrorImageList = ArrayList<Int>()
    /**
     * The set rejects duplicate positions while the list keeps them in insertion order.
     */
    private val mErrorImageMap = HashSet<Int>()

    private val requestManager: GlideRequests = GlideApp.with(context)
    private val futureTargets = mutableListOf<FutureTarget<File>>()

    /**
     * This job is cancelled in onDetachedFromWindow and never reassigned, so any later launch in
     * this scope is cancelled at once.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Returns true only for a position not already recorded; a duplicate leaves both collections
     * unchanged and returns false.
     */
    private fun addErrorImage(position: Int): Boolean {
        synchronized(mErrorImageList) {
            if (mErrorImageMap.add(position)) {
                mErrorImageList.add(position)
                return true
            }
        }
        return false
    }

    private fun clearErrorImage() {
        mErrorImageList.clear()
        mErrorImageMap.clear()
    }

    private fun removeErrorImage(position: Int): Boolean {
        synchronized(mErrorImageList) {
            if (mErrorImageMap.remove(position)) {
                mErrorImageList.remove(position)
                return true
            }
        }
        return false
    }

    init {
        initView()
    }

    /**
     * Always returns the shorter display side, so the width stays the same after rotation; both
     * 1080x2340 and 2340x1080 give 1080.
     */
    private fun getScreenWidthForPortraitLandscape(ctx: Context): Int = run {
        if (ctx.resources.displayMetrics.heightPixels > ctx.resources.displayMetrics.widthPixels) {
            ctx.resources.displayMetrics.widthPixels
        } else ctx.resources.displayMetrics.heightPixels
    }

    /**
     * Always returns the longer display side, mirroring the width helper above.
     */
    private fun getScreenHeightForPortraitLandscape(ctx: Context): Int = run {
        if (ctx.resources.displayMetrics.heightPixels > ctx.resources.displayMetrics.widthPixels) {
            ctx.resources.displayMetrics.heightPixels
        } else ctx.resources.displayMetrics.widthPixels
    }

    /**
     * Runs from init, so the sizes and visibility gaps are set before any other method can use
     * them.
     */
    private fun initView() {
        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        gravity = Gravity.TOP

        mLayoutWidth = getScreenWidthForPortraitLandscape(this.context)
        mLayoutHeight = getScreenHeightForPortraitLandscape(this.context)

        screenHeight = getScreenHeightForPortraitLandscape(this.context)
        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }

    override fun setDetailImage() {
    }

    fun addImageView(model: ContentViewerViewModel) {
        this.clearErrorImage()

        // The content LiveData value must be non-null here, or the !! throws.
        val imageViewDataList = model.content.value!!.data.chapter.images

        // With no images, the method shows a toast, finishes the top activity and adds no views.
        if (imageViewDataList.isNullOrEmpty()) {
            context.showToast(this@ComicViewerContentsViewLayout.context.resources.getString(R.string.layout_comic_viewer_to_be_updated))
            BaseActivity.topActivity?.finish()
            return
        }

        imageViewDataList.forEachIndexed { idx, item ->
            mTotalHeight += item.height
            // Each view receives the running height total including its own image; heights 1000
            // and 1200 give 1000 and 2200.
            DetailImageView(context, item, mTotalHeight, requestManager).apply {
                tag = idx
            }.let {
                addView(it)
            }
        }

        // imageDownloadOnly : 이미지뷰 다운로드 후 캐쉬에 저장
        launch {
            // Requests are issued one at a time, one second apart, so with ten images the last
            // starts about nine seconds after the first. Each FutureTarget is kept so destroy can
            // cancel it.
            imageViewDataList.forEachIndexed { idx, item ->
                val isLast = imageViewDataList.size == idx + 1
                trace("##### imageDownloadOnly delay : ${imageViewDataList.size} - ${idx + 1} = $isLast")
                futureTargets.add(requestManager.imageDownloadOnlyForFutureTarget(item.imgUrl, item.sort))
                delay(1000L)
            }
        }

        mCurrentIndex = 0
    }

    /**
     * For each child that implements IDetailImageView, this clears its Glide request before
     * destroying it, then removes all views and resets the scale to 1.
     */
    fun clearImageViewAll() {
        (0 until this.childCount).forEach {
            getChildAt(it).let { v ->
                if (v is IDetailImageView) {
                    requestManager.clear(v)
                    v.destroy()
                }
            }
        }
        mCurrentIndex = 0
        removeAllViews()
        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        mScaleCount = 1.0f
    }

    /**
     * Any exception is printed and swallowed, so the caller always continues.
     */
    fun destroy() {
        try {
            clearImageViewAll()
            clearErrorImage()

            // 이미지 다운로드 취소
            futureTargets.forEach {
                it.cancel(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isErrorImage(): Boolean = mErrorImageList.isNotEmpty()

    /**
     * Cancelling the job stops the prefetch loop from issuing further requests. Requests already
     * stored in futureTargets are cancelled only by destroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
        trace("##### imageDownloadOnly CoroutineScope Cancel : onDetachedFromWindow")
    }

    /**
     * Unlike initView, this takes the window height as given rather than the longer display side,
     * and it recomputes both visibility gaps from it.
     */
    fun setChangeViewMode(mWindowWidth: Int, mWindowHeight: Int, isPortrait: Boolean) {
        this.mLayoutWidth = mWindowWidth
        // Follows the window height for the new display mode.
        this.mLayoutHeight = mWindowHeight
        this.screenHeight = mWindowHeight

        (0 until this.childCount).forEach {
            getChildAt(it).let { v ->
                if (v is DetailImageView) {
                    v.setDisplayMode(mLayoutWidth, isPortrait)
                }
            }
        }

        layoutParams.width = mLayoutWidth
        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }

    /**
     * Sets this layout's width directly, and when the scale is positive passes it on to every
     * DetailImageView child.
     */
    fun setScale(width: Int, scaleCount: Float) {
        mScaleCount = scaleCount
        layoutParams.width = width

        if (mScaleCount > 0 && childCount >= 0) {
            (0 until this.childCount).forEach {
                getChildAt(it).let { v ->
                    if (v is DetailImageView) {
                        v.setScaleLayout(mScaleCount)
                    }
                }
            }
        }
    }

    /**
     * Posting defers the check until after pending layout, so child top and bottom are current. A
     * child is visible if it overlaps scrollY - gapT through scrollY + screenHeight + gapB. For
     * example, with a screen height of 2000 and scrollY 10000, the window is 2000 to 26000, so a
     * child starting at 27000 is hidden. At scrollY 0, children are only shown and never hidden.
     */
    fun setVisibleImagePositionY(scrollY: Int) {
        if (childCount >= 0) {
            post {
                val overLimitTop = scrollY - visibleCheckGapT
                val overLimitBottom = scrollY + screenHeight + visibleCheckGapB

                (0 until this.childCount).forEach {
                    getChildAt(it).let { v ->
                        if (v is DetailImageView) {
                            val isFlag = overLimitTop < v.bottom && overLimitBottom > v.top

                            if (isFlag) {
                                v.setVisible(isFlag)
                            } else {
                                if (scrollY != 0) {
                                    v.setVisible(isFlag)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The show window is widened by the layout height twice on each side. With a layout and screen
     * height of 2000 and scrollY 10000, it spans 6000 to 16000. Hiding happens only during
     * auto-scroll, away from scrollY 0, for children beyond the single-widened bound in the scroll
     * direction (above when isUnder), and only once scrollY is more than four layout heights from
     * tempDestroyY.
     */
    fun setVisibleImageScroll(scrollY: Int, isUnder: Boolean, isAutoScroll: Boolean) {
        if (childCount >= 0) {
            post {
                try {
                    val overLimitTop = scrollY - mLayoutHeight
                    val overLimitBottom = scrollY + screenHeight + mLayoutHeight
                    val isTransYPos = !isAutoScroll || abs(scrollY - tempDestroyY) > mLayoutHeight * 4
                    val isTransY = isTransYPos

                    (0 until this.childCount).forEach {
                        getChildAt(it).let { v ->
                            if (v is IDetailImageView) {
                                val isMyTop = ((overLimitTop - mLayoutHeight) < (v.bottom) && (overLimitBottom + mLayoutHeight) > (v.top))

                                if (isMyTop) {
                                    v.setVisible(true)
                                } else {
                                    if (((overLimitTop > (v.bottom) && isUnder) || (overLimitBottom < (v.top) && !isUnder)) && scrollY != 0 && isAutoScroll && isTransY) {
                                        v.setVisible(false)
                                    }
                                }
                            }
                        }
                    }
                    // 이동 거리가 충분할 때만 기준 위치를 갱신
                    if (isTransY) {
                        // When not auto-scrolling, isTransY is always true, so the reference point
                        // follows every manual scroll.
                        tempDestroyY = scrollY
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Destroys each child but keeps the views attached and does not clear their Glide requests,
     * unlike clearImageViewAll.
     */
    fun stopImageRequest() {
        (0 until this.childCount).forEach {
            getChildAt(it).let { v ->
                if (v is IDetailImageView) {
                    v.destroy()
                }
            }
        }
    }
}
