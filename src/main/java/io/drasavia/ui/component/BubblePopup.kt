/*
 * Shows a floating speech-bubble popup next to an anchor view, set up through Builder. The
 * PopupWindow lives in the companion object, so all instances share one window. Constructing a
 * bubble while one is showing closes that bubble instead of building a new one, and show() then
 * finds no window and does nothing. The constructor inflates and styles the layout, and show()
 * places it once the anchor has been laid out. The companion dismiss() closes the window and also
 * cancels the loading helper's timer.
 */
package io.drasavia.ui.component

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.setPaddingRight
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import jp.drasavia.R
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator

class BubblePopup(private val context: Context, private val builder: Builder) : LifecycleObserver {

    /**
     * widthType becomes the popup width. The default -1 is ViewGroup.LayoutParams.MATCH_PARENT, so
     * most bubbles span the screen, while DETAIL_SUBSCRIBE uses -2, WRAP_CONTENT.
     */
    enum class BubbleType(private val widthType: Int = -1) {
        AVAILABLE_FREE,
        AVAILABLE_FREE_GAUGE,
        RENTAL_FREE,
        DETAIL_SUBSCRIBE(-2),
        PAYCO_ACCOUNT;

        fun getWidthType() = widthType
    }

    /**
     * build() hands over this same instance, not a copy, so show() reads type and duration from it
     * again later.
     */
    class Builder(val context: Context) {
        @StyleRes
        var textStyle: Int = R.style.T14Gray020
        @ColorRes
        var textColorRes: Int? = null
        var backgroundRes: Int = R.drawable.bubble_free
        var type = BubbleType.AVAILABLE_FREE
        var text = ""
        /**
         * Milliseconds before the bubble closes itself. Zero or less leaves it up until it is
         * tapped or dismissed elsewhere.
         */
        var duration: Long = 0

        fun build() = BubblePopup(context, this)
    }

    private var bubbleView: View? = null
    /**
     * Per-instance auto-dismiss timer, cancelled by the window's dismiss listener.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        var popupWindow: PopupWindow? = null
        /**
         * Clearing popupWindow at the end is what lets the next constructor build a fresh window.
         * Exceptions are printed, not thrown.
         */
        fun dismiss() {
            try {
                LoadingIndicator.timer?.let {
                    it.cancel()
                    LoadingIndicator.timer = null
                }
                popupWindow?.takeIf { it.isShowing }?.let { popupWindow?.dismiss() }
                popupWindow = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Has effect only if the caller registers this object with a lifecycle; the shared bubble then
     * closes with its host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    init {
        // A second construction while a bubble is up acts as a toggle: it closes the current
        // bubble and leaves popupWindow null.
        if (popupWindow?.isShowing == true) {
            dismiss()
        } else {
            val layout = context.getLayoutFromResource(R.layout.component_bubble)
            layout.findViewById<TextView>(R.id.bubble_text).text = builder.text
            layout.findViewById<TextView>(R.id.bubble_text).setTextStyle(builder.textStyle)

            builder.textColorRes?.let { layout.findViewById<TextView>(R.id.bubble_text).setTextColor(it.toColorFromRes) }
            layout.findViewById<TextView>(R.id.bubble_text).setBackgroundResource(builder.backgroundRes)

            when (builder.type) {
                // Hidden until show() has measured and moved it, so it is never seen at its
                // temporary position.
                BubbleType.AVAILABLE_FREE, BubbleType.AVAILABLE_FREE_GAUGE, BubbleType.RENTAL_FREE -> layout.visibility = View.INVISIBLE
                BubbleType.DETAIL_SUBSCRIBE -> {
                    layout.findViewById<View>(R.id.bubble_bg).setPaddingRight(14.toPx)
                }
                BubbleType.PAYCO_ACCOUNT -> {
                    layout.visibility = View.INVISIBLE
                }
            }

            bubbleView = layout
            // Not focusable, so the screen beneath keeps input focus.
            popupWindow = PopupWindow(bubbleView, builder.type.getWidthType(), ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                elevation = 0f
                animationStyle = R.style.BubblePopup_Animation
                isFocusable = false

                // Fires whenever the window closes, including through the companion dismiss(), so
                // a pending timer is cancelled with it.
                setOnDismissListener {
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                }
            }
        }
    }

    fun show(anchorView: View) {
        popupWindow?.let {
            // Posted so that the anchor has been laid out and reports its real screen position and
            // size.
            anchorView.post {
                val location: IntArray = intArrayOf(0, 0)
                anchorView.getLocationOnScreen(location)
                var x = location.getOrNull(0) ?: 0
                var y = location.getOrNull(1) ?: 0
                val width = anchorView.width
                val height = anchorView.height
                when (builder.type) {
                    BubbleType.AVAILABLE_FREE, BubbleType.AVAILABLE_FREE_GAUGE, BubbleType.RENTAL_FREE -> {
                        // First shown with its top at the anchor's top, since the bubble's height
                        // is unknown until its first layout.
                        popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y)
                        bubbleView?.let {
                            it.findViewById<TextView>(R.id.bubble_text).setTextColor(it.context.getColorFromRes(R.color.gray010_only))
                            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Acts only on the first layout with a real size, then removes
                                    // itself so the move happens once. Example: an anchor top at
                                    // y=800 and a bubble height of 60 give y=740, so the bubble's
                                    // bottom meets the anchor's top.
                                    if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        x = 0
                                        // Place the bubble just above the anchor
                                        y -= it.height
                                        popupWindow?.update(x, y, -2, -2)
                                        // Revealed 200 ms later, so it appears only at its final
                                        // place.
                                        delayed({
                                            it.visibility = View.VISIBLE
                                        }, 200)
                                    }
                                }
                            })
                        }
                    }
                    BubbleType.DETAIL_SUBSCRIBE -> {
                        popupWindow?.showAtLocation(anchorView, Gravity.RIGHT or Gravity.TOP, 0, 0)
                    }
                    BubbleType.PAYCO_ACCOUNT -> {
                        // Same two-step placement as above, but the bubble ends below the anchor:
                        // an anchor at y=800 with height 120 moves it to y=920.
                        popupWindow?.showAtLocation(anchorView, Gravity.TOP, 0, y)
                        bubbleView?.let {
                            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        x = 0
                                        // Place the bubble just below the anchor
                                        y += height
                                        popupWindow?.update(x, y, -2, -2)
                                        delayed({
                                            it.visibility = View.VISIBLE
                                        }, 200)
                                    }
                                }
                            })
                        }
                    }
                    else -> popupWindow?.update(anchorView, 0, 0, -2, -2)
                }

                if (builder.duration > 0) {
                    // The interval equals the duration, so there is no real tick and onFinish runs
                    // once after duration ms.
                    countDownTimer = object : CountDownTimer(builder.duration, builder.duration) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            dismiss()
                        }
                    }.apply { start() }
                }

                // Returning false leaves touches to the popup's own views, so the click handler
                // below still receives them.
                popupWindow?.setTouchInterceptor { _, _ -> false }
                bubbleView?.let { it.click { dismiss() } }
            }
        }
    }
}
