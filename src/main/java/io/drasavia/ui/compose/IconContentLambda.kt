/*
 * Draws one of two things, chosen by lambdaId, from two untyped arguments. It draws either a
 * button-style label with an optional leading icon or a single image. Each branch casts graphic
 * and extra to the types it needs.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

class IconContentLambda(
    val lambdaId: Int,
    val graphic: Any?,
    val extra: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {

        when (lambdaId) {
            0 -> {
                // A null graphic skips both the icon and its spacer, leaving only the text; the
                // ButtonDefaults sizes match Material button icons.
                val icon = graphic as ImageVector?
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(ButtonDefaults.IconSize)
                    )
                    Spacer(
                        Modifier.size(ButtonDefaults.IconSpacing)
                    )
                }
                // extra must be a non-null String here, otherwise the cast throws.
                Text(
                    modifier = androidx.compose.ui.Modifier,
                    textAlign = TextAlign.Center,
                    text = extra as String
                )
            }
            else -> {
                // graphic must be a non-null Painter, while extra may be null for no tint; Fit
                // scales the painter to fit its bounds without cropping.
                Image(
                    painter = graphic as Painter,
                    colorFilter = extra as ColorFilter?,
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier,
                    alignment = Alignment.Center,
                    alpha = 1.0F,
                    contentScale = ContentScale.Fit
                )
            }
        }

    }
}
