/*
 * Runs a dialog button's optional click callback and then closes the ConfirmDialogBuilder, with
 * kind choosing how. NEUTRAL and NEGATIVE_CLOSE call cancel, NEGATIVE and POSITIVE call dismiss,
 * and POSITIVE_CLOSE and unknown kinds pass the callback, the owner and the tapped view to static
 * helpers on ConfirmDialogBuilder.
 */
package io.drasavia.ui.component

import android.widget.TextView

class TextActionListener(
    private val onClick: (() -> Unit)?,
    private val owner: ConfirmDialogBuilder,
    private val kind: Int,
) : (TextView) -> Unit {

    companion object {
        const val NEUTRAL = 0
        const val NEGATIVE = 1
        const val POSITIVE = 2
        const val POSITIVE_CLOSE = 3
        const val NEGATIVE_CLOSE = 4
    }

    override fun invoke(p1: TextView) {
        when(kind) {
            NEUTRAL -> {
                // The callback runs before the dialog closes; a null callback just closes it.
                onClick?.invoke()
                owner.cancel()
            }

            NEGATIVE -> {
                onClick?.invoke()
                owner.dismiss()
            }

            POSITIVE -> {
                onClick?.invoke()
                owner.dismiss()
            }

            POSITIVE_CLOSE -> {
                ConfirmDialogBuilder.runClickAndDismiss(onClick, owner, p1)
            }

            NEGATIVE_CLOSE -> {
                onClick?.invoke()
                owner.cancel()
            }

            else -> {
                ConfirmDialogBuilder.runCancelAndDismiss(onClick, owner, p1)
            }
        }
    }
}
