/*
 * Supplies a top-bar slot that shows one action item with an empty click handler.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable

object CommonTopBarLambda5 {
  val content: @Composable () -> Unit = {
    CommonTopBarImpl.ActionItem(
      res = 2131952453,
      clickable = {}
    )
  }
}
