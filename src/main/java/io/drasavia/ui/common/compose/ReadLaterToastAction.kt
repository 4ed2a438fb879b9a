/*
 * Handles the response to a read-later request by showing a toast from a string resource. Every
 * mode shows the same one.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel

class ReadLaterToastAction(val rowScope: RowScope, val mode: Int) : (DefaultModel) -> Unit {
    override fun invoke(model: DefaultModel) {
        when (mode) {
            0 -> showToast(2131952782)
            else -> showToast(2131952782)
        }
    }

}
