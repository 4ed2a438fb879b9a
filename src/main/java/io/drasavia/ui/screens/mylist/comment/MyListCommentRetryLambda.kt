/*
 * A zero-argument callback that only calls retry on the captured view model.
 */
package io.drasavia.ui.screens.mylist.comment

internal class MyListCommentRetryLambda(
    private val viewModel: MyListCommentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
