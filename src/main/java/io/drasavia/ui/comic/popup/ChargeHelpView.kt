/*
 * Builds a help panel for a bottom sheet: it inflates its layout, styles two words in the help
 * text and wires a tinted close icon that dismisses the sheet. Both constructors funnel into
 * initialize, so the content is set up the same way whether the view is created in code or from
 * XML.
 */
package io.drasavia.ui.comic.popup

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.R
import io.drasavia.databinding.ViewChargeHelpBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.hideBottomSheetDialog
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick

class ChargeHelpView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is inflated without a parent and attached by addView; the reference is
        // local, so its views are reachable only inside initialize.
        val binding: ViewChargeHelpBinding = ViewChargeHelpBinding.inflate(layoutInflater)
        addView(binding.root)

        run {
            replace(
                binding.howToRentalForFreeText,
                R.string.comic_charge_help_rental_for_free.getToStringFromRes(),
                TextType.BOLD,
                R.color.black_222222
            )

            // A second pass on the same text view with another string resource, so both words end
            // up bold in the same color.
            replace(
                binding.howToRentalForFreeText, // Text
                R.string.comic_charge_help_post.getToStringFromRes(), // Word need to change
                TextType.BOLD, // Text style
                R.color.black_222222
            )
        }

        binding.chargeHelpClose.apply {
            setImageResource(R.drawable.ic_close)
            // SRC_ATOP tints the icon's opaque pixels gray and leaves its transparent area
            // untouched.
            colorFilter = PorterDuffColorFilter(
                R.color.gray_9E9E9E.getToColorFromRes(),
                PorterDuff.Mode.SRC_ATOP
            )
            safeClick(this) { onCloseClick(it as ImageView) }
        }
    }

    companion object {
        /**
         * Closes through the view's context rather than an instance, which is why it can live in
         * the companion object.
         */
        private fun onCloseClick(view: ImageView) {
            view.context.hideBottomSheetDialog()
        }
    }
}
