/*
 * Error callback for inbox requests: a RELOAD error code reloads the gift list and any non-empty
 * message is toasted on the view, so both can happen for one error.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.ui.platform.ComposeView
import io.drasavia.library.extensions.showToast
import io.drasavia.network.base.ERROR

class InboxErrorHandler(
    private val fragment: InboxComposeFragment,
    private val view: ComposeView
) : (String, Int, String) -> Unit {
    override fun invoke(type: String, errorCode: Int, message: String) {
        if (ERROR.RELOAD.code == errorCode) {
            fragment.viewModel.reloadGifts()
        }
        if (message.isNotEmpty())
            view.showToast(message)
    }

}
