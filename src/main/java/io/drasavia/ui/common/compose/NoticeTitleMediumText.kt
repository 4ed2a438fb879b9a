/*
 * Supplies a row-scoped slot that draws one string resource in white, using the medium title style
 * from DrasaviaTheme typography.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.drasavia.ui.compose.theme.DrasaviaTheme

object NoticeTitleMediumText {
  /**
   * This differs from NoticeTitleLargeText only in its string resource and in using titleMedium
   * instead of titleLarge.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131951976),
      color = Color.White,
      style = DrasaviaTheme.typography.titleMedium
    )
  }
}
