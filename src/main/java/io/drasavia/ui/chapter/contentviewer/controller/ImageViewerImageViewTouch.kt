/*
 * Shows a zoomable image fitted to the screen, with zoom kept between 1x and 2x, and decides on
 * each touch whether the parent may intercept gestures. A listener set at construction blocks
 * parent interception while the image is zoomed above 1x. onScroll pans only while the image can
 * still move in the drag direction, and otherwise hands the gesture back to the parent.
 */
package io.drasavia.ui.chapter.contentviewer.controller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 1)
class ImageViewerImageViewTouch(context: Context, attrs: AttributeSet) : ImageViewTouch(context, attrs) {

    init {
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // handleTouch returns false, so the event still reaches ImageViewTouch's own gesture
        // handling; the listener only updates the parent's interception flag.
        this.setOnTouchListener { view, event -> handleTouch(this, view, event) }
        this.setDisplayType(DisplayType.FIT_TO_SCREEN)
    }

    fun enableZoom(isEnable: Boolean) {
        super.setDoubleTapEnabled(isEnable)
        super.setScaleEnabled(isEnable)
    }


    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (this.scale == 1f) return false
        // Detect scrolling left or right
        val isRequestDisallow = distanceX == 0f || canScroll(-distanceX.toInt())
        // Example: a 10px leftward drag gives distanceX 10, so canScroll(-10) is checked; at the
        // image's edge it fails and the parent may take over the gesture.
        if (isRequestDisallow) {
            parent.requestDisallowInterceptTouchEvent(true)
            mUserScaled = true
            scrollBy(-distanceX, -distanceY)
            invalidate()
        } else parent.requestDisallowInterceptTouchEvent(false)
        return isRequestDisallow
    }

    override fun getMaxScale(): Float {
        return 2.0f
    }

    override fun getMinScale(): Float {
        return 1.0f
    }

    companion object {
        // Keeps the parent from intercepting touches while the image is zoomed in
        private fun handleTouch(touch: ImageViewerImageViewTouch, view: View, event: MotionEvent): Boolean {
            val scrollEnable = touch.scale > 1f

            if (scrollEnable) touch.parent.requestDisallowInterceptTouchEvent(true)
            else touch.parent.requestDisallowInterceptTouchEvent(false)
            return false
        }

    }

}
