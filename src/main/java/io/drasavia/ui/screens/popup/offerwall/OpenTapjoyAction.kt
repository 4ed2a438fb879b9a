/*
 * Singleton action that opens Tapjoy through the ad manager, which it fetches from GiftListContent
 * on every call.
 */
package io.drasavia.ui.screens.popup.offerwall

import io.drasavia.offerwall.GiftListContent

private class OpenTapjoyAction : () -> Unit {
    override fun invoke() {
        GiftListContent.Companion.offerWallAdManager().openTapjoy()
    }

    companion object {
        val instance = OpenTapjoyAction()
    }
}
