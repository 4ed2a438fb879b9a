/*
 * A text-field change callback. Each new value goes to handleCommentChange with the list id and
 * the MutableState holding the comment text.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.runtime.MutableState

internal class MyListCommentTextChangeLambda(
    private val myListId: Int,
    private val commentText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        handleCommentChange(myListId, commentText, value)
    }
}
