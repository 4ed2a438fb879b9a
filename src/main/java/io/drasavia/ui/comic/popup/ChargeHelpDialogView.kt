/*
 * Shows an animated help dialog. onCreate inflates the layout, parks the panel below its resting
 * place and hidden, styles the texts, routes the close button, the background and the back key to
 * close, and then calls open. open and close both tween the panel for 200 ms. close dismisses the
 * dialog only when its slide-out ends. Both depend on the lateinit binding, so they must not run
 * before onCreate.
 */
package io.drasavia.ui.comic.popup

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import io.drasavia.R
import io.drasavia.databinding.ViewChargeHelpBinding
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.tween
import io.drasavia.library.extensions.TextType
import io.drasavia.ui.component.CGDialog

class ChargeHelpDialogView(context: Context) : CGDialog(context, true) {
    lateinit var binding: ViewChargeHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewChargeHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Start state for open, which animates translationY to 0 and alpha to 1.
        binding.chargeHelpDialog.translationY = 1000f
        binding.chargeHelpDialog.alpha = 0f

        binding.howToRentalForFreeText.replace(
            R.string.charge_help_how_to_rental_for_free.toStringFromRes,
            TextType.BOLD,
            R.color.colorMainOrange
        )
        // Works on the same text view as the call above, this time with the sub string resource.
        binding.howToRentalForFreeText.replace(
            R.string.charge_help_how_to_rental_for_free_sub.toStringFromRes,
            TextType.BOLD,
            R.color.colorMainOrange
        )
        binding.chargeHelpClose.setColorRes(R.color.pink)
        // The close button and the background tap both go through close, so every dismissal is
        // animated.
        binding.chargeHelpClose.safeClick {
            close()
        }
        binding.chargeHelpBg.safeClick {
            close()
        }

        // Turns off the default back cancel, so the back key reaches the key listener below and
        // closes through the animation.
        setCancelable(false)
        // Back key release closes the dialog with its animation; every key is consumed
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                close()
            }
            true
        }

        // Runs last, after the content and start state are set.
        open()
    }

    fun close() {
        // Slides the panel down by its own height, e.g. 600 px tall ends at translationY 600.
        // dismiss waits in the end action, so the panel stays visible until the fade finishes.
        binding.chargeHelpDialog.tween(
            transYTo = binding.chargeHelpDialog.height.toFloat(),
            alphaTo = 0f,
            millisec = 200L
        ).withEndAction { dismiss() }
    }

    fun open() {
        binding.chargeHelpDialog.tween(
            transYTo = 0f,
            alphaTo = 1f,
            millisec = 200L
        )
    }
}
