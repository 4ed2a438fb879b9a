/*
 * Supplies a row-scoped slot that draws one string resource as Text, using the button text colour
 * and the small body style from CurrentTheme.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import io.ktor.util.pipeline.CurrentTheme

object ComposePopupLambda5 {
  /**
   * This must run inside composition, because stringResource and both theme lookups read the
   * current composer.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952791),
      color = CurrentTheme.q(currentComposer).buttonText,
      style = CurrentTheme.s(currentComposer).bodySmall
    )
  }
}
