package io.drasavia.ui.screens.popup

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.drasavia.ui.screens.popup.offerwall.FinishActivityAction

/**
 * The AppDriver reward popup for an activity: closing it ends [context] (an activity) with
 * RESULT_OK.
 */
@Composable
fun AppDriverRewardView(coinValue: Int, rewardLink: String, context: Context) {
    // Keyed on context, so recompositions pass the same action object.
    val onClose = remember(context) { FinishActivityAction(context) }
    // Fully qualified because the unqualified name would resolve to this function itself.
    io.drasavia.ui.screens.popup.offerwall.AppDriverRewardView(coinValue, rewardLink, onClose)
}
