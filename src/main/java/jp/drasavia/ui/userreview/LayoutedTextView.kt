package jp.drasavia.ui.userreview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that tells its listener after each layout, when its line count is known (the review
 * list shows "read more" for long reviews from it).
 */
class LayoutedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OnLayoutListener {
        fun onLayouted(view: TextView?)
    }

    private var onLayoutListener: OnLayoutListener? = null

    fun setOnLayoutListener(listener: OnLayoutListener?) {
        onLayoutListener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onLayoutListener?.onLayouted(this)
    }
}
