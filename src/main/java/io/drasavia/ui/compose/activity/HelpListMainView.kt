package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.help.HelpListScreen

/**
 * content is a single lambda held by the companion, so every read returns the same object.
 */
internal class HelpListMainView {

    companion object {
        /**
         * Same content as ComposeActivityLambda6.content; a change here does not reach that one.
         */
        val content: @Composable () -> Unit = {
            HelpListScreen()
        }
    }
}
