/*
 * Exposes one composable lambda as an internal property of an object, so every caller shares the
 * same instance instead of creating a new lambda. The row fills the available width, wraps its
 * height and centers its children vertically. The text part receives the full sentence, the
 * substring to highlight and Config.commentGuidelines as its data.
 */
package io.drasavia.ui.comment.fragment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.utils.compose.HighlightPartsText

public object ComposableSingletons {
  // Guideline notice row: icon followed by text with the guideline link highlighted
  internal val guidelineNotice: @Composable () -> Unit = {

    Row(
      Modifier.fillMaxWidth().wrapContentHeight(), verticalAlignment = Alignment.CenterVertically
  ) {
      // The tint comes from a fixed color resource rather than the default content color, and the
      // icon is sized to 16dp.
      Icon(painterResource(R.drawable.ic_guidline), "", Modifier.size(16.dp), colorResource(R.color.store_popup_guideline_icon))
      Spacer(Modifier.width(4.dp))
      HighlightPartsText(fullSentence = R.string.guide_parts_first.toStringFromRes,
          highlight = R.string.guide_parts_second.toStringFromRes, data = Config.commentGuidelines,
          onClick = {  })
    }
  }
}
