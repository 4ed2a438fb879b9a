package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.help.HelpListScreen

internal class ComposeActivityLambda5 {

    companion object {
        /**
         * Same content as ComposeActivityLambda6.q; a change here does not reach that one.
         */
        val q: @Composable () -> Unit = {
            HelpListScreen()
        }
    }
}
