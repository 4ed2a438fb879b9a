package io.drasavia.library.extensions

import io.drasavia.utils.getContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows [message] (a string or a string resource id) as a toast from a coroutine scope, on the
 * main thread, with the app's context.
 */
fun CoroutineScope.showToast(message: Any) {
    // Launched in the caller's scope, so no toast appears if that scope is cancelled before the
    // launch runs.
    launch(Dispatchers.Main) {
        null.getContext()?.showToast(message)
    }
}
