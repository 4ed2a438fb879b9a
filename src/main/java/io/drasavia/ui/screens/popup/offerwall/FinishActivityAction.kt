/*
 * Finishes the host Activity with RESULT_OK; a non-Activity context makes the cast throw
 * ClassCastException.
 */
package io.drasavia.ui.screens.popup.offerwall

import android.app.Activity
import android.content.Context

internal class FinishActivityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).setResult(Activity.RESULT_OK)
        (context as Activity).finish()
    }
}
