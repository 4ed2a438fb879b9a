/*
 * Holds a composable that draws the ic_back drawable as an icon, tinted with the
 * drasavia_character_title color and described as "Back" for accessibility.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import io.drasavia.R

internal object ReadLaterBackIcon {
    val instance: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Back",
            tint = colorResource(id = R.color.drasavia_character_title)
        )
    }
}
