/*
 * When invoked, opens the scheme string in pair.second through the dialog owner's context and does
 * nothing if that string is empty; pair.first is never read. Kind 0 reaches the context through a
 * null-safe call, and every other kind uses it directly.
 */
package io.drasavia.ui.component

import android.content.Context
import io.drasavia.utils.openScheme

class SchemeClickAction(
    private val pair: Pair<String, String>,
    private val owner: ConfirmDialogBuilder,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (pair.second.isNotEmpty()) {
                    owner.context?.run {
                        openScheme(pair.second)
                    }
                }
            }

            else -> {
                if (pair.second.isNotEmpty()) {
                    val context: Context = owner.context
                    context.openScheme(pair.second)
                }
            }
        }
    }
}
