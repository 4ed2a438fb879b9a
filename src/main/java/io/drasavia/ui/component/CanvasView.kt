package io.drasavia.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView

class CanvasView : FrameLayout {
    /**
     * The TextView is created on first access, so the stored text acts only as a mirror of it.
     */
    fun getText(): String {
        return (getTextView()?.text ?: this.text).toString()
    }

    /**
     * Both the view and the field are updated so getText stays consistent with what is displayed.
     */
    fun setText(value: String) {
        getTextView()?.text = value
        this.text = value
    }

    /** The text with its colour as a hex string, with or without the leading "#". */
    fun setText(value: String, color: String) {
        setText(value)
        setTextColor(Color.parseColor(if (color.startsWith("#")) color else "#$color"))
    }

    /** Loads the image behind the text; the image view is made on first use. */
    fun setImageUrl(url: String) {
        val view = imageView ?: ImageView(context).also {
            imageView = it
            addView(it, 0, null)
        }
        Glide.with(view).load(url).into(view)
    }

    fun getTextColor(): Int {
        return this.textColor
    }

    fun setTextColor(value: Int) {
        getTextView()?.setTextColor(value)
        this.textColor = value
    }

    override fun setBackgroundColor(value: Int) {
        super.setBackgroundColor(value)
    }


    private var imageView: ImageView? = null
    private var textView: TextView? = null

    private var text: String = ""
    private var textColor: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Lazily creates the TextView once. Later calls return the same instance, so the child views
     * are reordered only on the first call.
     */
    private fun getTextView(): TextView? {
        if (this.textView == null) {
            val value: TextView = TextView(context)
            value.gravity = Gravity.CENTER
            this.textView = value

            // Re-add the image at the bottom so the text view can be drawn above it
            this.imageView?.takeIf { indexOfChild(it) != -1 }?.let {
                removeView(it)
                addView(it, 0, null)
            }

            // Added last after the image, so the text sits above the image in drawing
            // order.
            addView(this.textView)
        }
        return this.textView
    }
}
