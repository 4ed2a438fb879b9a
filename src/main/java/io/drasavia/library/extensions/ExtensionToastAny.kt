package io.drasavia.library.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Toast from any receiver (listener objects, strings, view models): a Context receiver shows it
 * itself, anything else through the application's context; always posted to the main thread.
 */
fun Any?.showToast(message: Any) {
    // Nothing is shown when neither the receiver nor the application gives a context.
    val context = (this as? Context) ?: io.drasavia.core.DrasaviaApplication.applicationContext() ?: return
    // Posted even from the main thread, so the toast never shows inline.
    Handler(Looper.getMainLooper()).post { context.showToast(message) }
}
