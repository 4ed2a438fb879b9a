package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import io.drasavia.R

class ScalableTabLayout : TabLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Reapplied on every attach: text_color_sub for unselected tabs and text_color for the
     * selected tab. This overrides colors set in XML.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        context?.run {
            val normalColor = ContextCompat.getColor(this, R.color.text_color_sub)
            val selectedColor = ContextCompat.getColor(this, R.color.text_color)
            setTabTextColors(normalColor, selectedColor)
        }
    }
    /**
     * Casts TabLayout's first child to the tab strip ViewGroup, and the cast throws if it isn't
     * one. measuredWidth comes from the previous pass, so it is 0 on the first measure and the
     * check is skipped. super.onMeasure always runs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Get the child tab parent as a ViewGroup
        val tabStrip = this.getChildAt(0) as ViewGroup
        // Count all of the children of the child
        val tabChildrenCount = tabStrip.childCount
        // We should only perform this logic when there are tabs shown on the UI
        if (tabChildrenCount > 0 && measuredWidth > 0) {
            val allTabMinWidth: Int = measuredWidth
            if (allTabMinWidth <= MeasureSpec.getSize(widthMeasureSpec)) {
                // The current tab mode is only read here, never changed
                tabMode
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
