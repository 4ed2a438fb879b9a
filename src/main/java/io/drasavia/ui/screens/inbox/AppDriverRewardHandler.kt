/*
 * Handles a video reward request for one gift: the view model's getAppDriverVideoReward runs
 * first, then InboxApprovalAction code 0 sends the approval request inside unduplicateState.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import io.drasavia.library.extensions.unduplicateState

class AppDriverRewardHandler(
    private val fragment: InboxComposeFragment,
    private val rewardState: MutableState<Boolean>,
    private val view: ComposeView
) : (String, Int) -> Unit {
    override fun invoke(distributionType: String, itemId: Int) {
        fragment.viewModel.getAppDriverVideoReward()
        // Code 0 reads the type as target and the fragment as owner.
        unduplicateState { InboxApprovalAction(distributionType, itemId, fragment, rewardState, view, 0)() }
    }

}
