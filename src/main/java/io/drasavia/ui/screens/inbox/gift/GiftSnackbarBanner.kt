/*
 * Draws a full-width rounded card in Compose: a cropped gift image, two single-line messages and a
 * right-arrow icon, laid out left to right. Tapping anywhere on the card records a click event and
 * then opens the rent-with-ticket scheme path from Config through the current Context. The content
 * is held as a composable lambda value, so it can be passed straight to any slot that takes one.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import app.theme.color
import app.theme.toBold
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme

/**
 * Holds no state, and each composition reads LocalContext afresh, so the tap handler always uses
 * the Context of the place where the banner is shown.
 */
internal object GiftSnackbarBanner {
    // Clickable gift banner that opens the rent-with-ticket page
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .background(
                        shape = RoundedCornerShape(8.dp),
                        color = DrasaviaTheme.colors.cardBackground
                    ).clickable {
                        // The analytics event is sent before the scheme is opened, on every tap.
                        nclick(NClick.RENTAL_WITH_TICKET_LAUNCH)
                        // The context captured at composition time opens the path.
                        context.openScheme(Config.rentWithTicketPagePath)
                    }.padding(16.dp),
        ) {
            // The 8dp padding set before background stays outside the card and is not tappable,
            // while the 16dp set after clickable lies inside the tappable area around this Row.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed at 76 by 60dp, cropped to fill that box and clipped to 4dp corners; its
                // null contentDescription marks it as decorative.
                Image(
                    painter = painterResource(R.drawable.ic_gift),
                    contentDescription = null,
                    modifier =
                        Modifier.width(76.dp).height(60.dp).clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
                // 텍스트
                Column(
                    modifier =
                        Modifier.weight(1f)
                            .padding(start = 8.dp, end = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The text Column has weight 1f, so it takes the width left between the two
                    // images; each line is capped at one line with an ellipsis, so long text is
                    // cut off and the banner keeps the same height.
                    Text(
                        text = stringResource(R.string.gift_snackbar_message1),
                        style =
                            DrasaviaTheme.typography.textStyle.toBold()
                                .copy(lineHeight = 18.sp)
                                .color(R.color.ui_common_black_e5),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Same style as the first line except not bold.
                    Text(
                        text = stringResource(R.string.gift_snackbar_message2),
                        style = DrasaviaTheme.typography.textStyle.copy(lineHeight = 18.sp).color(R.color.ui_common_black_e5),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The arrow keeps its natural size and is tinted with the same color as the text.
                Image(
                    painter = painterResource(id = R.drawable.ic_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.ui_common_black_e5))
                )
            }
        }
    }
}
