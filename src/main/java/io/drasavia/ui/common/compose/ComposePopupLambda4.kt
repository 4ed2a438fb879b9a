package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import io.ktor.util.pipeline.h_2

object ComposePopupLambda4 {
  /**
   * Colour and style come from h_2 with the current composer, so this must run inside composition.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952792),
      color = h_2.q(currentComposer).buttonText,
      style = h_2.s(currentComposer).bodyLarge
    )
  }
}
