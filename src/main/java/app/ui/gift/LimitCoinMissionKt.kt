/*
 * Renders a bordered card offering a limited coin reward: a coloured header strip, then an image
 * loaded from a URL beside the appeal text and a rounded pill button showing the coin amount.
 * Tapping the pill calls onClickGetCoin. The component holds no state of its own, so all its
 * content comes from the caller's arguments. It logs an analytics click event from inside the
 * composable body.
 */
package app.ui.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import util.painterResource

@Composable
fun LimitCoinMission(
    iconURL: String,
    appealText: String,
    coin: Int,
    modifier: Modifier = Modifier,
    onClickGetCoin: () -> Unit,
) {
    // This is called directly in the body, not inside an effect, so the event is sent on every
    // composition or recomposition of this function, not only when the card first appears.
    NClick.INBOX_GIFT_REWARD.nclick()
    // Modifier order matters here. The border is drawn first, then clip limits the later
    // background and the header row's colour to the rounded shape, so the header's top corners
    // follow the card's radius.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = AppTheme.colors.primary, shape = RoundedCornerShape(AppTheme.shapes.radiusMedium))
            .clip(RoundedCornerShape(AppTheme.shapes.radiusMedium))
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.primary),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = "限定コインミッション！",
                color = Color.White,
                style = AppTheme.typography.titleMedium,
            )
        }
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The placeholder drawable shows while the URL loads. Crop fills the 56dp square and
            // trims any overflow, then the small-radius clip rounds the corners.
            AsyncImage(
                model = iconURL,
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(AppTheme.shapes.radiusSmall)),
                placeholder = painterResource(R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = appealText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium,
                )
                // align(End) pushes the pill to the right edge of the text column, which fills the
                // width left over beside the image.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // clip comes before clickable so the press indication stays inside the
                    // 20dp-rounded pill. defaultMinSize keeps the pill at least 34dp tall even
                    // when its text is short.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 34.dp)
                            .border(width = 1.dp, color = AppTheme.colors.primary, shape = RoundedCornerShape(20.dp))
                            .clip(RoundedCornerShape(20.dp))
                            .clickable(
                                onClick = onClickGetCoin,
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The Text's own Center alignment overrides the Box's TopStart. format
                        // renders the Int through %s, so coin = 50 shows "50 coin をゲット！".
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .align(Alignment.Center),
                            text = "%s coin をゲット！".format(coin),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}
