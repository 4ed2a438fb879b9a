/*
 * Countdown whose mode picks what it closes when the time runs out. Mode 0 cancels and clears the
 * shared BubbleHelper timer and dismisses the current popup if it is showing. Any other mode shows
 * the progressClose view of BubbleHelper's dialog. Ticks change nothing in either mode.
 */
package io.drasavia.ui.component

import android.os.CountDownTimer
import android.view.View

class ProgressTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val mode: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            // Mode 0 drives the bubble popup, any other mode the loading dialog
            0 -> {
            }

            else -> {
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> dismissPopup()
            else -> dismissDialog()
        }
    }

    private fun updatePopupProgress(millisInFuture: Long) {}

    private fun updatePopupProgressClose(millisInFuture: Long) {}

    private fun dismissPopup() {
        try {
            BubbleHelper.timer?.let {
                it.cancel()
                // The shared reference is nulled after cancel, so a second finish finds no timer
                // to cancel.
                BubbleHelper.timer = null
            }
            BubbleHelper.currentPopup?.let {
                if (it.isShowing) {
                    BubbleHelper.currentPopup?.dismiss()
                }
            }
            // The popup reference is cleared even when the popup was already hidden.
            BubbleHelper.currentPopup = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissDialog() {
        BubbleHelper.dialog?.let {
            // This throws if the dialog's binding is null; progressClose itself is read with a
            // safe call.
            it.binding!!.progressClose?.visibility = View.VISIBLE
        }
    }
}
