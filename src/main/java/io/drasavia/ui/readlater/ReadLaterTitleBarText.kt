/*
 * Holds a composable that draws the read-later title bar text from the read_later_title_bar_text
 * string resource, bold at 18 sp, centered horizontally in a full-width Row.
 */
package io.drasavia.ui.readlater

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.drasavia.R

internal object ReadLaterTitleBarText {
    val instance: @Composable () -> Unit = @Composable {
        // fillMaxWidth lets Arrangement.Center center the text across the whole bar; without it
        // the Row would shrink to the text's width and the centering would have no visible effect.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Uses the drasavia_character_title color, like the back icon, so both stay consistent.
            Text(
                text = stringResource(id = R.string.read_later_title_bar_text),
                color = colorResource(id = R.color.drasavia_character_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
