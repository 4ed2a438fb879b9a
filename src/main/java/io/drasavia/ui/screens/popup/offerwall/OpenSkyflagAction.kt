/*
 * Singleton action that opens Skyflag through the ad manager, which it fetches from
 * GiftListContent on every call.
 */
package io.drasavia.ui.screens.popup.offerwall

import io.drasavia.offerwall.GiftListContent

private class OpenSkyflagAction : () -> Unit {
    override fun invoke() {
        GiftListContent.Companion.offerWallAdManager().openSkyflag()
    }

    companion object {
        val instance = OpenSkyflagAction()
    }
}
