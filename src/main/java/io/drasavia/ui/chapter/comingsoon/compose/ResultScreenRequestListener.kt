/*
 * Image-request listener that acts only on errors: a failure disposes every collected request
 * disposable and empties the list, while start, success and cancel do nothing.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import imagerequest.CallCanceller
import imagerequest.ContentActivityCallback
import imagerequest.DelayedAction
import imagerequest.RequestDisposable
import imagerequest.SuccessResult

class ResultScreenRequestListener(
    private val disposables: MutableList<RequestDisposable>,
) : CallCanceller {
    override fun onCancel(request: DelayedAction) {}

    override fun onError(request: DelayedAction, result: ContentActivityCallback) {
        disposables.forEach { it.dispose() }
        // Clearing the list keeps a later error from disposing the same entries a second time.
        disposables.clear()
    }

    override fun onStart(request: DelayedAction) {}

    override fun onSuccess(request: DelayedAction, result: SuccessResult) {}
}
