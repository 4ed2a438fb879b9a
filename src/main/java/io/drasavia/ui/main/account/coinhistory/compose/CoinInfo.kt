/*
 * Lays out one coin history entry: a weighted left column with optional badges, the title, an
 * optional description and the date sits beside a right column with the coin amount and, in some
 * cases, a bracketed free amount. The outer Box measures at its minimum intrinsic height so that
 * the right column can fill that height and center its amount against the left column. An optional
 * expiry line is a second Box child pinned to the bottom end, so it overlays the row instead of
 * stacking below it. Every text, color and visibility choice is read from the passed
 * CoinHistoryItem, and the composable keeps no state.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as MainTheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.common.compose.BadgeBox
import io.drasavia.utils.compose.getCoinsFormatCompose

@Composable
fun CoinInfo(
    coinHistoryItem: CoinHistoryItem,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min bounds the Box to its children's minimum intrinsic height. Without it,
    // fillMaxHeight in the right column would take whatever maximum height the parent allows
    // instead of matching the left column.
    Box(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Badges appear only for distributed coins with at least one badge, so an empty
                // list adds neither a row nor its 2dp bottom gap.
                if (coinHistoryItem.isCoinDistributed() && coinHistoryItem.badgeInfo().isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(bottom = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        coinHistoryItem.badgeInfo().forEach {
                            BadgeBox(
                                stringResource(it.textResId),
                                it.colorResId,
                                RoundedCornerShape(16.dp),
                                PaddingValues(9.dp, 2.dp)
                            )
                        }
                    }
                }
                Text(
                    text = coinHistoryItem.title,
                    color = AppTheme.colors.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.title
                )
                // A null description skips both the text and its 2dp top padding.
                coinHistoryItem.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 2.dp),
                        color = AppTheme.colors.description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.description
                    )
                }
                Text(
                    text = coinHistoryItem.historyDate(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = coinHistoryItem.historyDateColor(),
                    style = AppTheme.typography.date
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = coinHistoryItem.coinValue(),
                    color = coinHistoryItem.coinColor(),
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.coin
                )
                if (coinHistoryItem.isCoinDistributed()) {
                    // The bracketed free amount shows only when both counts are nonzero. For
                    // example, free 3 and purchased 5 shows the formatted 3 in brackets, while
                    // free 0 or purchased 0 hides it.
                    if (coinHistoryItem.free != 0 && coinHistoryItem.purchased != 0) {
                        Text(
                            text = "(${coinHistoryItem.free.getCoinsFormatCompose()})",
                            color = AppTheme.colors.title,
                            textAlign = TextAlign.End,
                            style = AppTheme.typography.coin
                        )
                    }
                }
            }
        }
        // Aligned to the Box's bottom end, this text can overlap the lower part of the right
        // column. A null expireDate renders nothing.
        coinHistoryItem.expireDate()?.let {
            Text(
                text = stringResource(R.string.coin_history_expire_date, it),
                modifier = Modifier.align(Alignment.BottomEnd),
                color = AppTheme.colors.expire,
                style = AppTheme.typography.date
            )
        }
    }
}

@Preview
@Composable
fun CoinInfoPreview() {
    // MainTheme and AppTheme both alias DrasaviaTheme.
    MainTheme(false) {
        previewCoinInfo()
    }
}
