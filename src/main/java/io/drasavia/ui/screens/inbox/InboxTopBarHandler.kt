/*
 * Three-argument callback chosen by i. Case 0 draws a gray text button with the shared actions
 * content when view is a click lambda. Every other value logs a gift checkout and opens the gift's
 * scheme URL using the context of the ComposeView held in view.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.utils.openScheme

class InboxTopBarHandler(
    private val view: Any?,
    private val i: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (i) {
            0 -> {
                val backClick = view as (() -> Unit)?
                if (backClick != null) {
                    TextButton(
                        onClick = backClick,
                        colors = ButtonDefaults.textButtonColors(contentColor = Color.Gray),
                        content = ContentActivityCallback.actionsContent,
                    )
                }
            }

            else -> {
                val distributionType = p1 as String
                val id = p2 as Int
                val schemeUrl = p3 as String?
                if (schemeUrl == null) return
                // The last argument joins type and id; type coin with id 7 gives "coin&id=7".
                nclick(NClick.INBOX_GIFT_CHECKOUT, null, null, "$distributionType&id=$id")
                val context = (view as ComposeView).context
                openScheme(context, schemeUrl)
            }
        }
    }
}
