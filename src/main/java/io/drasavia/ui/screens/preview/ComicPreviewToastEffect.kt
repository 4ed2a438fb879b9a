/*
 * Shows a pending toast once and then clears messageResIdState on the view model, so the message
 * is not shown again; a null value does nothing.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.runtime.State
import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope

fun showComicPreviewToast(
    scope: kotlinx.coroutines.CoroutineScope,
    toastMessage: State<Int?>,
    viewModel: PreviewViewModel
) {
    val messageRes = toastMessage.value

    if (messageRes != null) {
        scope.showToast(messageRes)
        viewModel.messageResIdState.value = null
    }
}
