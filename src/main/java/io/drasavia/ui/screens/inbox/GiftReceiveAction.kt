/*
 * Logs a tap on a gift's receive button, then has the view model claim that gift through
 * receiveGift.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick

class GiftReceiveAction(
    private val distributionType: String,
    private val itemId: Int,
    private val fragment: InboxComposeFragment
) : () -> Unit {
    override fun invoke() {
        // Type EVENT with id 7 gives the keyword EVENT&id=7.
        nclick(NClick.INBOX_GIFT_RECEIVE, keyword = distributionType + "&id=" + itemId)
        fragment.viewModel.receiveGift(distributionType, itemId)
    }

}
