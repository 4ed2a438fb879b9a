/*
 * Keeps one shared composable lambda, content, that draws NoticeListScreen with no arguments and
 * no theme.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.notice.NoticeListScreen

internal class NoticeListMainView {

    companion object {
        val content: @Composable () -> Unit = {
            NoticeListScreen()
        }
    }
}
