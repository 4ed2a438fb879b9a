package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScopeInstance
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel

/**
 * Both modes show the same toast, and the model result is not read.
 */
class ReadLaterToastAction(val rowScope: RowScopeInstance, val mode: Int) : (DefaultModel) -> Unit {
    override fun invoke(model: DefaultModel) {
        when (mode) {
            0 -> rowScope.showToast(2131952782)
            else -> rowScope.showToast(2131952782)
        }
    }

}
