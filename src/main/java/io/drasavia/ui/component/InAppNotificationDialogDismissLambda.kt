/*
 * Dismisses the held dialog when invoked. Any Exception thrown by dismiss is caught and passed to
 * trace instead of propagating.
 */
package io.drasavia.ui.component

import io.drasavia.library.extensions.trace

internal class InAppNotificationDialogDismissLambda(
    private val dialog: NotificationDialog
) : Function0<Unit> {
    override fun invoke() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.trace()
        }
    }
}
