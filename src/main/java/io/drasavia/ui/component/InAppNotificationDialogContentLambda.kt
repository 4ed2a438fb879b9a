/*
 * Draws the content of a NotificationDialog: a NotificationBanner showing the dialog's
 * notification, whose dismiss action closes that same dialog. The draw is skipped when the flags
 * and the composer allow it. When a trace is in progress, a trace section brackets the draw.
 */
package io.drasavia.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class InAppNotificationDialogContentLambda(
    private val dialog: NotificationDialog
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Masking with 0xb keeps bits 0x1, 0x2 and 0x8. Only a result of exactly 2 with a skipping
        // composer keeps the previous output instead of drawing the banner again.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    979886267, flags, -1,
                    "io.drasavia.ui.component.InAppNotificationDialog.onCreate.<anonymous>.<anonymous> (InAppNotificationDialog.kt:66)"
                )
            }
            // A new dismiss wrapper bound to the same dialog is built on each run, and 8 is passed
            // as the banner's flag argument.
            NotificationBanner(
                notification = dialog.notification,
                onDismiss = InAppNotificationDialogDismissLambda(dialog),
                composer,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
