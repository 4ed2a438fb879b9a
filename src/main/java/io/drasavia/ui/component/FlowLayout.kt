package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Places children in rows, wrapping to a new row when the width is used up,
 * and centers every row horizontally.
 */
class FlowLayout : ViewGroup {

    /**
     * Row height computed by the last onMeasure pass; onLayout reuses it, so layout must follow a
     * measure with the same children.
     */
    private var lineHeight = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Children whose params are not FlowLayoutParams are rejected here, which makes the casts in
     * onMeasure and onLayout hold.
     */
    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is FlowLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return FlowLayoutParams()
    }

    /**
     * Any incoming params are replaced, so sizes or margins set on them are dropped in favour of
     * FlowLayoutParams defaults.
     */
    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return FlowLayoutParams()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cCount = this.childCount
        val width = r - l
        var x = this.paddingLeft
        var y = this.paddingTop
        // Rows are keyed by their top y, so every child that wraps onto the same y lands in one
        // row list.
        val flowLayoutHashMap = HashMap<Int, ArrayList<View>>()

        for (i in 0 until cCount) {
            val view = this.getChildAt(i)
            if (view.visibility == GONE) {
                continue
            }
            val childW = view.measuredWidth
            val childH = view.measuredHeight
            val params = view.layoutParams as FlowLayoutParams
            // Wrapping compares against the width less right padding, as onMeasure does, so both
            // passes break rows at the same children.
            if (x + childW > width - this.paddingRight) {
                x = this.paddingLeft
                y += lineHeight
            }
            if (flowLayoutHashMap[y].isNullOrEmpty()) {
                flowLayoutHashMap[y] = ArrayList()
            }
            flowLayoutHashMap.getValue(y).add(view)
            view.layout(x, y, x + childW, y + childH)
            x += childW + params.horizontalMargin
        }

        // Shift every row by half of its remaining free space so it is centered
        flowLayoutHashMap.forEach { entry ->
            val maxXView = entry.value.maxByOrNull { it.x }
            // Offset is half the gap after the rightmost child; with width 300, no padding and the
            // last child ending at 260, the row moves right by 20.
            val offset = if (maxXView != null) {
                (width - this.paddingRight - maxXView.x - maxXView.width) / 2
            } else {
                0f
            }
            entry.value.forEach { view: View ->
                view.layout(
                    view.x.plus(offset).toInt(),
                    view.y.toInt(),
                    view.x.plus(offset).plus(view.width).toInt(),
                    view.y.plus(view.height).toInt()
                )
            }
        }
        // The map is local and rebuilt on every layout pass, so nothing carries over between
        // passes.
        flowLayoutHashMap.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MeasureSpec.getMode(widthMeasureSpec)
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec) -
            this.paddingLeft -
            this.paddingRight
        var selfHeight = (MeasureSpec.getSize(heightMeasureSpec) -
            this.paddingTop -
            this.paddingBottom)
        val cCount = this.childCount
        var x = this.paddingLeft
        var y = this.paddingTop

        // Children get an AT_MOST bound only when the parent gives one; otherwise their height is
        // left unbounded.
        var childHeightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
        var lineHeight = 0
        var rows = 0
        var cHeight: Int

        for (i in 0 until cCount) {
            val child = this.getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val params = child.layoutParams as FlowLayoutParams
            val childWidthSpec = MeasureSpec.makeMeasureSpec(
                selfWidth,
                MeasureSpec.AT_MOST
            )
            child.measure(childWidthSpec, childHeightSpec)
            val w = child.measuredWidth
            // Line height is a maximum over all children, never reset on wrap, so every row
            // advances by the overall tallest child, as in onLayout.
            lineHeight = maxOf(
                lineHeight,
                child.measuredHeight + params.verticalMargin
            )
            if (x + w > selfWidth + this.paddingLeft) {
                x = this.paddingLeft
                rows++
            }
            x += w + params.horizontalMargin
        }
        this.lineHeight = lineHeight
        y += rows * lineHeight
        cHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Unbounded parents get the content height; an AT_MOST parent gets content height capped
        // at its limit; EXACTLY keeps the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            cHeight = y + lineHeight
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val contentHeight = y + lineHeight
            if (contentHeight < selfHeight) {
                cHeight = contentHeight
            }
        }
        // Reported width is the spec size, not the content width.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cHeight)
    }
}
