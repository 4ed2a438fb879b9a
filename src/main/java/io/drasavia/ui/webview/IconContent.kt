/*
 * Draws the ic_back_drasavia drawable as a Material3 icon tinted with the black color resource,
 * with no content description.
 */
package io.drasavia.ui.webview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import io.drasavia.R

@Composable
fun IconContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_back_drasavia),
        contentDescription = null,
        tint = colorResource(id = R.color.black)
    )
}
