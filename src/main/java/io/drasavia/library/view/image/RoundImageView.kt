package io.drasavia.library.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView

/**
 * A rounded image: a card holding one centre-cropped [imageView], optionally sized by a rate. The
 * layouts and the image bindings of this app name it here.
 */
class RoundImageView(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    var imageView: ImageView = ImageView(context)

    init{
        // CENTER_CROP fills the rounded card edge to edge and crops whatever overflows.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView)
    }

    var isFixWidth:Boolean = true
    private var isCustomSize:Boolean = false
    private var rate:Float = 0F

    /**
     * With a rate set, one side is derived from the other: fixed width 400 and rate 0.5 give
     * height 200; otherwise CardView measures normally.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWithSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var mHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // isCustomSize is set by setRate, and by setSize while a nonzero rate is stored. With rate
        // 0 and a fixed width, the measured height is 0.
        if(isCustomSize){
            if(isFixWidth){
                mHeightSpecSize = (rate * mWithSpecSize).toInt()
            }else{
                // Height 300 with rate 1.5 gives width 450.
                mWithSpecSize = (mHeightSpecSize * rate).toInt()
            }
            // Both sides are forced EXACTLY, so the card and its image take the derived size
            // whatever the parent asked.
            super.onMeasure(MeasureSpec.makeMeasureSpec(mWithSpecSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeightSpecSize, MeasureSpec.EXACTLY))
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Passes width*rate as the width and width as the height, e.g. 300 and 1.5 give 450 by 300.
     */
    fun setWidth(width:Int, rate:Float){
        setSize((width * rate).toInt(), width)
    }

    fun setHeight(height:Int, rate:Float){
        // As in setWidth, the rate-scaled value becomes the width: 200 and 2.0 give 400 by 200.
        setSize((height * rate).toInt(), height)
    }

    fun setSize(width:Int = 0, height: Int = 0){
        // A size set before any rate turns derived sizing off.
        isCustomSize = rate != 0F
        // The size is kept in the layout params, so later onMeasure passes see it.
        val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        // Reassigning the params requests a new layout, which changing the existing object alone
        // does not.
        layoutParams = params
    }

    fun setRate(rate:Float){
        // The rate takes effect on the next measure. This call does not request one.
        isCustomSize = true
        this.rate = rate
    }
}
