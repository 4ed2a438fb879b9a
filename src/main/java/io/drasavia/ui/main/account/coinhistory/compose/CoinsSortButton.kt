/*
 * Draws a pill-shaped outlined button with a sort icon and the label of the current CoinSortType.
 * Tapping it calls onClickType with no argument, so the caller must open whatever picker it wants
 * and supply the new selectedType itself. The import aliases DrasaviaTheme as AppTheme, so colours
 * and typography come from the same theme object under two names.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * 並び順を変更
 */
@Composable
fun CoinsSortButton(
    selectedType: CoinSortType,
    modifier: Modifier = Modifier,
    onClickType: () -> Unit
) {
    // The Surface uses this shape, and the clip below repeats the same 17dp radius, which keeps
    // the ripple matched to the border. If you change one radius, change the other.
    val shape = RoundedCornerShape(17.dp)

    // 枠線付きボタン
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(17.dp))
            .clickable { onClickType() },
        shape = shape,
        color = AppTheme.colors.background,
        contentColor = AppTheme.colors.content,
        border = BorderStroke(1.dp, color = AppTheme.colors.border),
    ) {
        // The first padding argument is horizontal (12dp) and the second is vertical (8dp).
        // spacedBy puts a 4dp gap between the icon and the label.
        Row(
            modifier = Modifier.padding(12.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The icon is decorative with a null contentDescription, so the label text carries the
            // meaning for accessibility. With no tint given, the icon takes its colour from the
            // Surface's contentColor.
            Icon(
                painter = painterResource(R.drawable.ic_sorting_24),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = stringResource(selectedType.textResId),
                style = DrasaviaTheme.typography.jpT13Medium
            )
        }
    }
}

/**
 * Light and dark previews both render, but DrasaviaTheme is forced to light here while the Surface
 * colours come from AppTheme.
 */
@Composable
@PreviewLightDark
fun CoinsSortButtonPreview() {
    // darkTheme is passed as false for both the light and the dark preview variant.
    DrasaviaTheme(darkTheme = false) {
        // entries.first() makes the preview show whichever sort type is declared first in the
        // enum.
        CoinsSortButton(
            selectedType = CoinSortType.entries.first(),
            onClickType = {}
        )
    }
}
