/*
 * Draws a coin balance summary from a CoinItem as a centred column: the total on top, then one row
 * with the purchased, free and expiring amounts, then either an expiry notice or a blank gap. The
 * private CoinsValue helper draws each labelled amount by pairing a string resource label with the
 * formatted number. Colours and text styles all come from the app theme's colour and typography
 * accessors.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import coil3.network.BooleanPreviewParameterProvider
import io.drasavia.R
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.main.account.TotalCoin
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

@Composable
fun CoinsSummary(coinItem: CoinItem, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The total is read directly from totalCoins and is not computed here from the three
        // amounts shown in the row below.
        TotalCoin(coinItem.totalCoins)

        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CoinsValue(R.string.title_summary_coins_remain, coinItem.purchasedAmount)

            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp),
                color = AppTheme.colors.divider,
            )
            CoinsValue(R.string.title_summary_coins_plus, coinItem.freeAmount)

            // The expiring amount follows the free amount inside literal parentheses, with 12dp
            // before the opening bracket and 4dp on each inner side.
            Text(
                text = "(",
                modifier = Modifier.padding(start = 12.dp, end = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            CoinsValue(R.string.title_summary_coins_valid, coinItem.expiringAmount)
            Text(
                text = ")",
                modifier = Modifier.padding(start = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
        }
        // Whether the notice appears depends only on isExpireCoinsExplanation() of the same item.
        if (coinItem.isExpireCoinsExplanation()) {
            Text(
                text = stringResource(R.string.header_expire_coins),
                color = AppTheme.colors.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        } else {
            // The 24dp spacer holds vertical space below the row when no expiry notice is shown.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Preview
@Composable
fun CoinsSummaryPreview(@PreviewParameter(BooleanPreviewParameterProvider::class) darkTheme: Boolean) {
    ComicoTheme(darkTheme = false) {
        previewCoinsSummary()
    }
}

/**
 * Shows a label and its amount side by side with a 16dp gap. The amount is formatted by
 * getCoinsFormatCompose and drawn in the accent colour, while the label uses the primary text
 * colour.
 */
@Composable
private fun CoinsValue(
    @StringRes stringRes: Int, amount: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(stringRes),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        Text(
            text = amount.getCoinsFormatCompose(),
            modifier = Modifier.padding(start = 16.dp),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.body
        )
    }
}
