package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import io.ktor.util.pipeline.h_2

object ComposePopupLambda5 {
  /**
   * Same as the bodyLarge variant but uses bodySmall; colour and style need the current composer.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952791),
      color = h_2.q(currentComposer).buttonText,
      style = h_2.s(currentComposer).bodySmall
    )
  }
}
