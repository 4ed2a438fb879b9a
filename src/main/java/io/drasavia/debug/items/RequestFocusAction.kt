/*
 * Coroutine block for LaunchedEffect that asks the held FocusRequester for focus; the scope
 * argument is not used.
 */
package io.drasavia.debug.items

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

private class RequestFocusAction(
    private val focusRequester: FocusRequester,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
