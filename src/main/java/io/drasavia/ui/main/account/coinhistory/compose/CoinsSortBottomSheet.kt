/*
 * Shows a modal bottom sheet that lists every CoinSortType as a tappable row, drawn in bold when
 * it matches selectedType. Tapping a row only reports that type through onSelectType. Nothing here
 * stores the choice or hides the sheet, so the caller must pass the new selectedType back and
 * decide when to close. Swiping the sheet away or tapping outside it calls onDismiss through
 * onDismissRequest.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * 並び替えを選択するボトムシート
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoinsSortBottomSheet(
    selectedType: CoinSortType,
    onSelectType: (CoinSortType) -> Unit,
    onDismiss: () -> Unit,
) {
    // Because skipPartiallyExpanded is false, the sheet can rest at a partly expanded height
    // before it opens fully, so a long list may first appear cut off.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = DrasaviaTheme.colors.bottomSheetBackground,
        contentColor = DrasaviaTheme.colors.primaryText,
    ) {
        // ボトムシートの中身
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the declaration order of the enum entries, so a new CoinSortType adds a
            // row here on its own, and that entry needs a valid textResId.
            CoinSortType.entries.forEach { type ->
                val isSelected = selectedType == type

                // Modifier order matters here: clip comes before clickable so the ripple stays
                // inside the 6dp rounded corners, and padding comes after clickable so the padded
                // area is part of the touch target.
                Text(
                    text = stringResource(type.textResId),
                    style = DrasaviaTheme.typography.jpT16Regular,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(6.dp))
                        .clickable { onSelectType(type) }
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                )
            }
        }
    }
}
