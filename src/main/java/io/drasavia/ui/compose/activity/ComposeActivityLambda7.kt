package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.mylist.edit.MyListEditScreen

internal class ComposeActivityLambda7 {

    companion object {
        /**
         * MyListEditScreen gets no arguments and no AppTheme from here.
         */
        val content: @Composable () -> Unit = {
            MyListEditScreen()
        }
    }
}
