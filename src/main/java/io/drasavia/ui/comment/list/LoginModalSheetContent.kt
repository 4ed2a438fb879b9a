/*
 * Renders the login modal inside a sheet column. Its dismiss request and both buttons go to
 * handlers that share the same login state.
 */
package io.drasavia.ui.comment.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.drasavia.ui.screens.mylist.comment.MyListCommentLoginModal

class LoginModalSheetContent(
    private val onLoginClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val loginState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each button handler is rebuilt only when its callback changes, while the dismiss-request
        // handler is remembered once.
        MyListCommentLoginModal(
            onDismissRequest = remember { ResetPendingStateAction(0, loginState) },
            loginClick = remember(onLoginClick) { ModalActionHandler(onLoginClick, loginState, 0) },
            dismissClick = remember(onDismissClick) { ModalActionHandler(onDismissClick, loginState, 1) }
        )
    }
}
