/*
 * Builds the bubble tooltip for one BubblePopupConfig and keeps it in the single popup slot shared
 * through BubbleHelper. Construction either dismisses a bubble already on screen or inflates the
 * bubble layout, styles it by type and wraps it in a non-focusable PopupWindow. showAt then places
 * that window relative to an anchor once the anchor has been laid out. For several types,
 * dismissing the window starts a countdown that calls BubbleHelper.dismissPopup unless
 * BubbleHelper.isDismiss is set, and a destroy event from an observed lifecycle dismisses the
 * bubble as well.
 */
package io.drasavia.ui.component

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.drasavia.R
import io.drasavia.databinding.ComponentBubbleBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.setPaddingRight
import io.drasavia.library.extensions.setTextStyle

/**
 * popupWindow is shared by all holders, so each new holder replaces the popup the last one built.
 */
class PopupHolder(
    private val context: Context,
    private val builder: BubblePopupConfig,
) : LifecycleObserver {

    companion object {
        /** The bubble now on screen; the same window that BubbleHelper.dismissPopup closes. */
        var popupWindow: PopupWindow?
            get() = BubbleHelper.currentPopup
            set(value) {
                BubbleHelper.currentPopup = value
            }
    }

    /**
     * Views of the inflated bubble; null when construction only dismissed an existing bubble.
     */
    private var binding: ComponentBubbleBinding? = null

    /**
     * Countdown started from the dismiss listener; only the AVAILABLE_FREE_GAUGE branch cancels a
     * previous one before replacing it.
     */
    private var timer: CountDownTimer? = null

    init {
        // If a bubble is already showing, this only dismisses it and builds nothing; binding stays
        // null, and showAt then acts on whatever popupWindow holds.
        if (popupWindow?.isShowing == true) {
            BubbleHelper.dismissPopup()
        } else {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = ComponentBubbleBinding.inflate(layoutInflater)

            binding?.run {
                bubbleText.text = builder.text
                bubbleText.setTextStyle(builder.textResId)
                // colorResId is optional; when it is null the text color is left as it was.
                builder.colorResId?.apply {
                    bubbleText.setTextColor(toColorFromRes)
                }
                bubbleText.setBackgroundResource(builder.iconResId)

                // AVAILABLE_FREE, AVAILABLE_FREE_GAUGE, RENTAL_FREE and PAYCO_ACCOUNT start
                // with an invisible root; nothing in this class makes it visible again.
                when (builder.type) {
                    BubblePopup.BubbleType.AVAILABLE_FREE -> {
                        root.visibility = View.INVISIBLE
                    }

                    BubblePopup.BubbleType.AVAILABLE_FREE_GAUGE -> {
                        root.visibility = View.INVISIBLE
                    }
                    BubblePopup.BubbleType.RENTAL_FREE -> {
                        root.visibility = View.INVISIBLE
                    }

                    BubblePopup.BubbleType.DETAIL_SUBSCRIBE -> {
                        // DETAIL_SUBSCRIBE keeps its root visible and only gets extra right
                        // padding on the bubble background.
                        bubbleBg.setPaddingRight(14.toPx)
                    }

                    BubblePopup.BubbleType.PAYCO_ACCOUNT -> {
                        root.visibility = View.INVISIBLE
                    }
                }
            }

            // Writing here replaces BubbleHelper.currentPopup, so later showAt and dismissPopup
            // calls act on this window.
            popupWindow = PopupWindow(
                binding?.root,
                builder.type.getWidthType(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            ).apply {

                // No shadow, a custom enter and exit animation, and no focus, so the popup does
                // not take key input from the screen beneath it.
                elevation = 0f
                animationStyle = R.style.PopupAnimation
                isFocusable = false
                setOnDismissListener {
                    when (builder.type) {
                        BubblePopup.BubbleType.AVAILABLE_FREE -> {
                            // Timer lengths differ by type: 2 s here, 4 s for
                            // AVAILABLE_FREE_GAUGE, and 1.5 s for RENTAL_FREE and PAYCO_ACCOUNT;
                            // onTick is empty and only onFinish matters.
                            timer = object : CountDownTimer(2000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    // If BubbleHelper.isDismiss is set when the countdown ends,
                                    // the extra dismiss is skipped.
                                    if(!BubbleHelper.isDismiss) {
                                        BubbleHelper.dismissPopup()
                                    }
                                }
                            }.start()
                        }
                        BubblePopup.BubbleType.AVAILABLE_FREE_GAUGE -> {
                            timer?.cancel()
                            timer = object : CountDownTimer(4000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    if(!BubbleHelper.isDismiss) {
                                        BubbleHelper.dismissPopup()
                                    }
                                }
                            }.start()
                        }
                        BubblePopup.BubbleType.RENTAL_FREE -> {
                            timer = object : CountDownTimer(1500, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    if(!BubbleHelper.isDismiss) {
                                        BubbleHelper.dismissPopup()
                                    }
                                }
                            }.start()
                        }

                        // DETAIL_SUBSCRIBE starts no timer, so its bubble closes only through
                        // other dismiss calls.
                        BubblePopup.BubbleType.DETAIL_SUBSCRIBE -> {

                        }

                        BubblePopup.BubbleType.PAYCO_ACCOUNT -> {
                            timer = object : CountDownTimer(1500, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    if(!BubbleHelper.isDismiss) {
                                        BubbleHelper.dismissPopup()
                                    }
                                }
                            }.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when popupWindow is null; otherwise it waits for the anchor's post callback so
     * the anchor's measured size is known, and records that size in BubbleHelper before showing.
     */
    fun showAt(anchorView: View) {
        popupWindow?.run {
            anchorView.post {
                BubbleHelper.yellowBoxWidth = anchorView.measuredWidth
                BubbleHelper.yellowBoxHeight = anchorView.measuredHeight

                // The branch follows BubbleHelper.type, not builder.type; RENTAL_FREE,
                // AVAILABLE_FREE_GAUGE and any other type reach the empty else and are not shown
                // here.
                when (BubbleHelper.type) {
                    BubblePopup.BubbleType.AVAILABLE_FREE -> {
                        showAsDropDown(
                            anchorView,
                            BubbleHelper.xOffset,
                            0,
                            Gravity.TOP or Gravity.START,
                        )
                    }

                    BubblePopup.BubbleType.DETAIL_SUBSCRIBE -> {

                        // Falls back to 0 when binding is null, that is, when construction only
                        // dismissed an earlier bubble.
                        val popWidth = binding?.bubbleBg?.measuredWidth ?: 0
                        val extraMargin = BubbleHelper.extraMargin

                        if(BubbleHelper.yOffset == 0) {
                            // The x offset nets to -popWidth: a 200 px bubble with extraMargin 16
                            // gives -216 + 16 = -200. With yOffset 0, a 48 px anchor and
                            // arrowMargin 8, y is -48 + 8 = -40.
                            showAsDropDown(
                                anchorView,
                                -(popWidth + extraMargin) + extraMargin,
                                -BubbleHelper.yellowBoxHeight + BubbleHelper.arrowMargin,
                                Gravity.TOP or Gravity.START,
                            )
                        }else {
                            // Height is estimated as the bubble background height times
                            // emojiCount: 30 px × 2 = 60. With yOffset 20 and arrowMargin 8, the y
                            // offset is -20 - 60 - 8 = -88.
                            val estimatedHeight = (binding?.bubbleBg?.measuredHeight ?: 0) * BubbleHelper.emojiCount
                            showAsDropDown(
                                anchorView,
                                -(popWidth + extraMargin) + extraMargin,
                                -BubbleHelper.yOffset - estimatedHeight - BubbleHelper.arrowMargin,
                                Gravity.TOP or Gravity.START,
                            )
                        }

                    }

                    // PAYCO_ACCOUNT is placed the same way as AVAILABLE_FREE: as a drop-down from
                    // the anchor, shifted by BubbleHelper.xOffset.
                    BubblePopup.BubbleType.PAYCO_ACCOUNT -> {
                        showAsDropDown(
                            anchorView,
                            BubbleHelper.xOffset,
                            0,
                            Gravity.TOP or Gravity.START,
                        )
                    }

                    else -> {

                    }
                }

            }
        }
    }

    /**
     * Fires only once this holder is added as an observer to a Lifecycle; it closes the shared
     * bubble, whichever holder built it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        BubbleHelper.dismissPopup()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The popup stays as it is while paused
    }
}
