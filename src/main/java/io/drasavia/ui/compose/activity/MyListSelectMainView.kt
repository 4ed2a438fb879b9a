/*
 * Keeps one shared composable lambda, content, that draws MyListSelectScreen with no arguments and
 * no theme.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.mylist.select.MyListSelectScreen

internal class MyListSelectMainView {

    companion object {
        val content: @Composable () -> Unit = {
            MyListSelectScreen()
        }
    }
}
