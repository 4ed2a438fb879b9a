/*
 * Keeps one shared composable lambda, content, that draws MyListCommentScreen with no arguments
 * and no theme.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreen

internal class MyListCommentMainView {

    companion object {
        val content: @Composable () -> Unit = {
            MyListCommentScreen()
        }
    }
}
