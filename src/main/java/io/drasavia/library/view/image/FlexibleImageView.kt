package io.drasavia.library.view.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that, with a fixed width, takes its height from the image's aspect ratio (banners,
 * key visuals). Without a fixed width it measures like a plain image view.
 */
open class FlexibleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var fixWidth: Boolean = false

    fun setFixWidth(fixWidth: Boolean) {
        this.fixWidth = fixWidth
        adjustViewBounds = fixWidth
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        // With no image, or an unknown intrinsic size (0 or below), there is no ratio to use.
        // Falling back also avoids a division by zero.
        if (!fixWidth || image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer math truncates: width 1080 with a 600×400 image gives 720. The height spec is
        // ignored.
        val height = width * image.intrinsicHeight / image.intrinsicWidth
        setMeasuredDimension(width, height)
    }
}
