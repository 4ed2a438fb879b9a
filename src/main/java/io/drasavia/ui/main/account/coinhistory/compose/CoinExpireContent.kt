package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.model.CoinExpireItem
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * One row of the expiring-coins list: the expiry date at the start and the coin amount at the end.
 */
@Composable
fun CoinExpireContent(
    coinExpireItem: CoinExpireItem,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pins the date to the start and the amount to the end, whatever their widths.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = coinExpireItem.expireDate,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        // The start padding keeps at least 16dp between the two texts when the date is long.
        Text(
            text = coinExpireItem.getCoinAmount(),
            modifier = Modifier.padding(start = 16.dp),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.body
        )
    }
}
