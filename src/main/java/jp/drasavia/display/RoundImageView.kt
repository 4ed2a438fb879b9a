/*
 * Shows a center-cropped image inside a CardView and can size itself by a ratio. After setRate
 * turns on custom sizing, onMeasure keeps either the width or the height from the parent's spec
 * and computes the other side from rate, as chosen by isFixWidth.
 */
package jp.drasavia.display

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.cardview.widget.CardView

class RoundImageView(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    var imageView: ImageView = ImageView(context)

    init{
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView)
    }

    var isFixWidth:Boolean = true
    private var isCustomSize:Boolean = false
    private var rate:Float = 0F

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWithSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var mHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // With isFixWidth true and rate 0.75, a 400-pixel width measures 400 by 300. With
        // isFixWidth false, a 400-pixel height measures 300 by 400.
        if(isCustomSize){
            if(isFixWidth){
                mHeightSpecSize = (rate * mWithSpecSize).toInt()
            }else{
                mWithSpecSize = (mHeightSpecSize * rate).toInt()
            }
            setMeasuredDimension(mWithSpecSize,mHeightSpecSize)
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The rate parameter shadows the field here. The width scaled by rate goes to setSize as its
     * first argument and the width itself as its second.
     */
    fun setWidth(width:Int, rate:Float){
        setSize((width * rate).toInt(), width)
    }

    fun setHeight(height:Int, rate:Float){
        setSize((height * rate).toInt(), height)
    }

    fun setSize(width:Int = 0, height: Int = 0){
        if (rate != 0F) isCustomSize = true
        // This dimension is replaced by the next onMeasure pass; custom sizing is only turned on
        // once a non-zero rate has been set.
        setMeasuredDimension(width, height)
    }

    fun setRate(rate:Float){
        isCustomSize = true
        this.rate = rate
    }
}
