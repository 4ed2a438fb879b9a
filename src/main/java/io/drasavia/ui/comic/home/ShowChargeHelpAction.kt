/*
 * Opens a bottom sheet holding a ChargeHelpView, built from the held view's context. The
 * LinearLayout argument is not used.
 */
package io.drasavia.ui.comic.home

import android.view.View
import android.widget.LinearLayout
import io.drasavia.library.extensions.showBottomSheetDialog
import io.drasavia.ui.comic.popup.ChargeHelpView

internal class ShowChargeHelpAction(private val view: View) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        view.context.showBottomSheetDialog(ChargeHelpView(view.context))
    }
}
