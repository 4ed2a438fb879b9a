/*
 * Renders the daily bonus message string through MessageText, passing false as its second
 * argument.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.common.compose.MessageText

private object DailyBonusMessageLambda {
	@Composable
	operator fun invoke() {
		MessageText(stringResource(R.string.common_daily_bonus_ap_2), false)
	}
}
