package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.help.HelpListScreen

internal class ComposeActivityLambda6 {

    companion object {
        /**
         * Duplicates HelpListMainView.content; both show HelpListScreen, so edit both together.
         */
        val content: @Composable () -> Unit = {
            HelpListScreen()
        }
    }
}
