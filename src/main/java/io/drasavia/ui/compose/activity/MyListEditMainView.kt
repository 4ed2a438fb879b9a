/*
 * Keeps one shared composable lambda, content, that draws MyListEditScreen with no arguments and
 * no theme.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.mylist.edit.MyListEditScreen

internal class MyListEditMainView {

    companion object {
        val content: @Composable () -> Unit = {
            MyListEditScreen()
        }
    }
}
