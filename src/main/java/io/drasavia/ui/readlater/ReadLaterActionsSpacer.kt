/*
 * Holds a RowScope composable that inserts an empty 48 dp wide Spacer, taking horizontal room in a
 * Row without drawing anything.
 */
package io.drasavia.ui.readlater

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ReadLaterActionsSpacer {
    val instance: @Composable RowScope.() -> Unit = @Composable {
        Spacer(Modifier.width(48.dp))
    }
}
