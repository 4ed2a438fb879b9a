/*
 * Renders an account coin summary: a total-coin header, an optional expiry notice, and a
 * two-column row that splits purchased coins from free coins. CoinDetails reads every value from
 * one CoinItem and passes the amounts to the private CoinDetailsItem. That helper draws a title
 * and a formatted amount, plus a clickable caption with a caret icon when it is given a subtext.
 * Only the free-coin column gets a subtext, so taps reach onClickWithinDeadlineCoins only through
 * that caption, while onClickTotalCoins is handed to TotalCoin.
 */
package io.drasavia.ui.main.account

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

@Composable
fun CoinDetails(
    coinItem: CoinItem,
    onClickTotalCoins: () -> Unit,
    onClickWithinDeadlineCoins: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TotalCoin(coinItem.totalCoins, onClickTotalCoins)
        // The notice and its 8 dp gap appear only when isExpireCoinsExplanation() returns true;
        // otherwise the 20 dp spacer follows the total directly.
        if (coinItem.isExpireCoinsExplanation()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.expire_coins_explanation),
                color = DrasaviaTheme.colors.noticeText,
                style = DrasaviaTheme.typography.notice,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The columns share the width the caller's padding leaves (its modifier applies once, above).
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // IntrinsicSize.Min sizes the row to its tallest column, so the divider's
            // fillMaxHeight spans both columns without growing the row. Equal weight(1f) splits
            // the remaining width evenly: at 240 dp, each column gets half of what the divider
            // leaves.
            CoinDetailsItem(
                R.string.bought_coins_text,
                coinItem.purchasedAmount,
                Modifier.weight(1f)
            )
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                color = DrasaviaTheme.colors.divider
            )
            // The caption joins the localized label, a full-width colon and the formatted expiring
            // amount; passing it is what gives this column its clickable caption.
            CoinDetailsItem(
                R.string.free_coins_text,
                coinItem.freeAmount,
                Modifier.weight(1f),
                stringResource(R.string.expire_coins_text) + "：" + coinItem.expiringAmount.getCoinsFormatCompose(),
                onClick = onClickWithinDeadlineCoins
            )
        }
    }
}

/**
 * The default onClick is remembered, so the same empty lambda is kept across recompositions; it is
 * only ever invoked when subText is non-null.
 */
@Composable
private fun CoinDetailsItem(
    @StringRes title: Int,
    amount: Int,
    modifier: Modifier = Modifier,
    subText: String? = null,
    onClick: () -> Unit = remember { {} }
) {
    // The caller's modifier carries the row weight; fillMaxWidth then fills that weighted slot so
    // the centred content sits in the column's middle.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = title),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.label,
        )
        Text(
            text = amount.getCoinsFormatCompose(),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.amount,
        )
        // With a null subText the clickable row is never composed, so onClick cannot fire, as in
        // the purchased column.
        if (subText != null) {
            Row(
                modifier = Modifier.clickable { onClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // copy keeps the link style's other attributes and overrides only the font size.
                Text(
                    text = subText,
                    color = AppTheme.colors.accentText,
                    style = AppTheme.typography.link.copy(
                        fontSize = 16.sp
                    )
                )
                // The caret is decorative, so it has a null content description; the clickable row
                // around it provides the tap target.
                Icon(
                    painter = painterResource(id = R.drawable.ic_caret_down4),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = AppTheme.colors.iconTint
                )
            }
        }
    }
}

@Preview
@Composable
fun CoinDetailsPreview(
    @PreviewParameter(provider = coil3.network.BooleanPreviewParameterProvider::class) previewValue: Boolean
) {
    DrasaviaTheme(false) {
        // Uses CoinItem.mock() with no-op callbacks at a fixed 240 dp width, so the two columns
        // can be checked at a narrow size.
        CoinDetails(
            coinItem = CoinItem.mock(),
            onClickTotalCoins = {},
            onClickWithinDeadlineCoins = {},
            modifier = Modifier.width(240.dp)
        )
    }
}
