/*
 * Routes one untyped argument into CommentListViewModel, with the branch chosen by an integer mode
 * fixed at construction. Each branch casts the argument to the type it expects, so an argument of
 * the wrong type throws ClassCastException.
 */
package io.drasavia.ui.comment.list

import androidx.lifecycle.viewModelScope
import io.drasavia.model.StampSetModel
import kotlinx.coroutines.launch

class CommentInputCallback(
    private val viewModel: CommentListViewModel,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                val stampSetId = param as String
                viewModel.setStampSetId(stampSetId)
            }

            1 -> {
                val response = param as StampSetModel
                viewModel.stampSetState.value = response.data.stampSet
                // getStamps is launched in viewModelScope only after stampSetState has been set,
                // and it is cancelled along with the ViewModel.
                viewModel.viewModelScope.launch {
                    viewModel.getStamps()
                }
            }

            2 -> {
                viewModel.messageText.value = param as String
            }

            else -> {
                val query = param as String
                // Only this branch returns a value that matters; the other modes fall through and
                // return Unit.
                return viewModel.stampNames[query]
            }
        }
        return Unit
    }
}
