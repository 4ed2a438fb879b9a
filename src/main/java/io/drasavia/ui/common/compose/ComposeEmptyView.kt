/*
 * Draws a full-screen placeholder for empty content: an icon, a caption and a description, stacked
 * and centered. Callers choose the resources, and calling with no arguments uses the defaults from
 * R.
 */
package io.drasavia.ui.common.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import jp.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Each parameter is a resource ID that is resolved here during composition, so callers pass R
 * values rather than loaded images or text.
 */
@Composable
fun MainEmptyView(
    @DrawableRes icon: Int = R.drawable.ico_item_no_coin,
    @StringRes caption: Int = R.string.no_distributed_notice,
    @StringRes description: Int = R.string.empty
) {
    // fillMaxSize with centered arrangement and alignment places the group in the middle of the
    // parent's space on both axes.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // wrapContentSize keeps the drawable at its own size, and the gray050 tint recolors it to
        // match the caption.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "no_result",
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.gray050))
        )

        Spacer(Modifier.height(8.dp))
        // Both texts use 32dp side padding and centered alignment, so wrapped lines stay clear of
        // the edges and stay centered.
        commonTextView(
            text = stringResource(id = caption),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = DrasaviaTheme.typography.caption,
            color = colorResource(id = R.color.gray050),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))

        // The description differs from the caption only in its body style and its lighter gray040
        // color.
        commonTextView(
            text = stringResource(id = description),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = DrasaviaTheme.typography.body,
            color = colorResource(id = R.color.gray040),
            textAlign = TextAlign.Center,
        )
    }
}
