package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared no-op action slot, so callers pass one stable instance instead of allocating.
 */
object CommonTopBarLambda1 {
  // Empty action slot for the top bar
  val content: @Composable RowScope.() -> Unit = {}
}
