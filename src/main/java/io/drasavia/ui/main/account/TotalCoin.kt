/*
 * Shows a coin balance as one row: a coin icon, the formatted count and, only when a click handler
 * is given, a trailing arrow, with the whole row clickable in that case. The preview renders it
 * with 100 coins and an empty handler inside the app theme.
 */
package io.drasavia.ui.main.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppPreviewTheme

/**
 * A single nullable onClick decides both clickability and the arrow, so they cannot disagree.
 */
@Composable
fun TotalCoin(
    coins: Int,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = (
            if (onClick != null) {
                // Clickable is chained after the caller's modifier instead of replacing it.
                modifier.clickable(onClick = { onClick() })
            } else {
                modifier
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so screen readers rely on the count text.
        Icon(painter = painterResource(R.drawable.ic_brand_coin),
            contentDescription = null,
            tint = AppTheme.colors.contentPrimary,
            modifier = Modifier.size(32.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = coins.getCoinsFormatCompose(),
            color = AppTheme.colors.contentPrimary,
            style = AppTheme.typography.body
        )
        // This spacer is added even without the arrow, leaving 4dp of trailing space.
        Spacer(modifier = Modifier.width(4.dp))
        // The arrow is only shown when the row is clickable
        if (onClick != null) {
            Icon(
                painter = painterResource(R.drawable.ic_next_small_16),
                contentDescription = null,
                tint = AppTheme.colors.contentSecondary
            )
        }
    }
}

@Preview
@Composable
fun TotalCoinPreview() =
    AppPreviewTheme(false) {
        // A non-null handler makes the preview show the clickable variant with its arrow.
        TotalCoin(coins = 100, onClick = {})
    }
