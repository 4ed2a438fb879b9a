package io.drasavia.ui.component

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.PopupWindow

/**
 * The one loading dialog and the one bubble popup of the app, shared by every screen.
 * type 1 shows the dialog until it is hidden, type 2 and 3 also start a timer: when [duration]
 * runs out the dialog's close button appears (ProgressTimer mode 1). A bubble popup holder keeps
 * its window in [currentPopup] and its placement values here.
 */
object BubbleHelper {
    var dialog: ProgressDialog? = null
    var timer: CountDownTimer? = null
    var countDownTimer: CountDownTimer? = null

    /** The bubble popup's timer ([countDownTimer]), under the name the viewer menus use. */
    var bubbleTimer: CountDownTimer?
        get() = countDownTimer
        set(value) {
            countDownTimer = value
        }
    var currentPopup: PopupWindow? = null
    var isDismiss: Boolean = false
    var type: BubblePopup.BubbleType? = null
    var xOffset: Int = 0
    var yOffset: Int = 0
    var yellowBoxWidth: Int = 0
    var yellowBoxHeight: Int = 0
    var arrowMargin: Int = 0
    var extraMargin: Int = 0
    var emojiCount: Int = 1

    /** Shows the loading dialog; with a [duration] above 0 its close button appears after it. */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, type: Int = 0, duration: Long = 0L) {
        // Skips showing over an activity that is finishing or destroyed, because adding a window
        // to it can fail.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        // Only one dialog at a time. A call made while it shows is ignored, including its type and
        // duration.
        if (dialog?.isShowing == true) return
        try {
            dialog = ProgressDialog(context).apply {
                // The close button starts hidden. Only the timer below makes it appear.
                binding.progressClose.visibility = View.GONE
                binding.progressClose.setOnClickListener { BubbleHelper.hide() }
                show()
            }
            // Types 0 and 1, or a duration of 0, get no timer, so the close button never appears.
            if (type > 1 && duration > 0) {
                // Any earlier timer is cancelled, so only one timer is ever running.
                timer?.cancel()
                timer = ProgressTimer(duration, duration, 1).apply { start() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The two-argument form always uses type 2.
     */
    @JvmStatic
    fun show(context: Context, removeTime: Long) = show(context, 2, removeTime)

    /**
     * Arguments here come in the order (removeTime, type), swapped against show(context, type,
     * duration).
     */
    @JvmStatic
    fun show(context: Context, removeTime: Long, type: Int) = show(context, type, removeTime)

    fun showLoading(context: Context, type: Int, duration: Long) = show(context, type, duration)

    fun showLoadingDialog(context: Context, type: Int, duration: Long) = show(context, type, duration)

    /** Hides the loading dialog and stops its timer. */
    @JvmStatic
    fun hide() {
        try {
            timer?.cancel()
            timer = null
            dialog?.let { hideLoadingDialog(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even if hiding threw, so the next show can create a fresh dialog.
        dialog = null
    }

    fun hideLoading() = hide()

    fun dismissLoading() = hide()

    /** Closes the bubble popup, whether or not it is showing, and stops its timer. */
    fun dismissPopup() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            // A popup that is not showing is only dropped, never dismissed.
            currentPopup?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even if dismissing threw.
        currentPopup = null
    }

    /** Closes whatever is open: the loading dialog, the bubble popup and a BubblePopup. */
    @JvmStatic
    fun dismiss() {
        hide()
        dismissPopup()
        // BubblePopup keeps its own state, apart from currentPopup.
        BubblePopup.dismiss()
    }

    /** After a sign-in: closes the bubble popup and lets the next screen show one again. */
    fun refresh() {
        dismissPopup()
        // With isDismiss back to false, a later screen may show its bubble again.
        isDismiss = false
    }
}

/** Shows the shared loading dialog over this activity. */
fun Activity.showLoading(type: Int = 1, duration: Long = 0L) = BubbleHelper.show(this, type, duration)

/** Hides the shared loading dialog. */
fun Activity.hideLoading() = BubbleHelper.hide()

/** Hides the shared loading dialog, from anywhere. */
fun hideLoading() = BubbleHelper.hide()

/** Shows the shared loading dialog over this context. */
fun Context.showLoadingIndicator() = BubbleHelper.show(this)
