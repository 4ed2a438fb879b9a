/*
 * Click handler in the chapter list header that shows a ChargeHelpView in a bottom sheet dialog,
 * built from and shown with the context of thisApply.
 */
package io.drasavia.ui.comic.list

import android.view.View
import android.widget.LinearLayout
import io.drasavia.library.extensions.showBottomSheetDialog
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ChapterListHeaderChargeHelpLambda(
    val thisApply: View
) : Lambda<Unit>(1), Function1<LinearLayout, Unit> {

    override fun invoke(view: LinearLayout) {
        thisApply.context.showBottomSheetDialog(
            ChargeHelpView(thisApply.context)
        )
    }
}
