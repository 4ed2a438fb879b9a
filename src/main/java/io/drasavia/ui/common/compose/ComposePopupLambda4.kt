package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import io.ktor.util.pipeline.CurrentTheme

object ComposePopupLambda4 {
  /**
   * Colour and style come from CurrentTheme with the current composer, so this must run inside composition.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952792),
      color = CurrentTheme.q(currentComposer).buttonText,
      style = CurrentTheme.s(currentComposer).bodyLarge
    )
  }
}
