/*
 * Two click actions picked by the code, with first, second and state cast per branch: code 0 opens
 * the campaign page and sets the flag that InboxStateAction checks on resume, and other codes run
 * a callback chosen by an int state.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.utils.openScheme
import java.net.URLEncoder

class RewardWebOpenAction(
    private val first: Any?,
    private val second: Any?,
    private val state: MutableState<*>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Open the campaign page in the web view with the reward flag
            0 -> {
                // The page view is logged and the flag is set even when campaignUrl is null and
                // nothing opens.
                lcs(LCS.WEB, keyword = "appdriver_push_reward")
                (first as State<InboxUiState>).value.campaignUrl?.let {
                    val url = URLEncoder.encode(it, "UTF-8")
                    val scheme = "${StoreInfo.instance.prefixScheme}://webview/${url}?isReward=true"
                    (second as ComposeView).context.openScheme(scheme)
                }
                (state as MutableState<Boolean>).value = true
            }
            else -> {
                // 0 runs first, 1 runs second, and any other value does nothing.
                when ((state as MutableIntState).intValue) {
                    0 -> (first as () -> Unit)()
                    1 -> (second as () -> Unit)()
                }
            }
        }

    }

}
