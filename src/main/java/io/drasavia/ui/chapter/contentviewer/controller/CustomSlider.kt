package io.drasavia.ui.chapter.contentviewer.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.slider.Slider

/**
 * Page slider of the paged viewers. setDirection takes the content's direction
 * (ContentOrientation.direction: a layout direction, or -1 when the content has none) so that a
 * right-to-left book slides from right to left.
 */
class CustomSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.sliderStyle
) : Slider(context, attrs, defStyleAttr) {

    fun setDirection(direction: Int) {
        // Any value other than RTL, including -1, gives left-to-right. The slider therefore never
        // inherits or follows the locale's direction.
        layoutDirection = if (direction == View.LAYOUT_DIRECTION_RTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
