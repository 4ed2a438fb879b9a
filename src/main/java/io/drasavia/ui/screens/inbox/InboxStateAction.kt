/*
 * Runs one of three small actions picked by the code, casting the untyped first and second to the
 * pair each code expects.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import kotlin.jvm.internal.Ref

class InboxStateAction(
    private val action: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Unit {

    override fun invoke() {
        // Any other code calls first, an (Int) -> Unit, with second's current int value.
        when (action) {
            // Reload the limited coin campaign once when the flag is set
            0 -> {
                // Code 0 takes the fragment and the display flag; clearing the flag makes the next
                // resume skip the reload.
                val state = second as MutableState<Boolean>
                if (state.value) {
                    (first as InboxComposeFragment).viewModel.getLimitCoinCampaign()
                    state.value = false
                }
            }

            1 -> {
                // Code 1 toasts a string resource only when the ad flag is false.
                if (!(first as Ref.BooleanRef).element) {
                    val msg = getToStringFromRes(2131953006)
                    (second as ComposeView).showToast(msg)
                }
            }

            else -> (first as (Int) -> Unit)((second as MutableIntState).intValue)
        }
    }
}
