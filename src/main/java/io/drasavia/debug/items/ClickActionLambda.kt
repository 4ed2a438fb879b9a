package io.drasavia.debug.items

import android.content.Context
import androidx.compose.runtime.MutableState

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.utils.openScheme

/** Click callback whose behaviour is chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class ClickActionLambda(
    private val target: Any?,
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // target must be a UserInfo and both args MutableStates; the user is set before the
            // flag so the dialog sees the selection.
            0 -> {
                // Stores the clicked user and raises the flag state.
                (firstArg as MutableState<Any?>).value = target as UserInfo
                (secondArg as MutableState<Any?>).value = true
                Unit
            }

            else -> {
                // Logs the card's "more" click and opens its scheme, if any.
                val scheme = target as String?
                if (scheme != null) {
                    // Logging happens only when a scheme exists, so clicks on cards without one
                    // are neither logged nor acted on; firstArg must be a String and secondArg a
                    // Context.
                    nclick(NClick.HOME_CARD_MORE, null, null, firstArg as String)
                    (secondArg as Context).openScheme(scheme)
                }
                Unit
            }
        }
}
