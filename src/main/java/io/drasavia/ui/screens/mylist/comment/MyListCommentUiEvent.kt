/*
 * Defines two one-shot UI events, a toast and an error dialog. Each carries a message string, and
 * the sealed parent keeps a when expression over them exhaustive.
 */
package io.drasavia.ui.screens.mylist.comment

internal sealed class MyListCommentUiEvent {
    data class ShowToast(
        val message: String
    ) : MyListCommentUiEvent()

    data class ShowErrorDialog(
        val message: String
    ) : MyListCommentUiEvent()
}
