package com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal

import io.drasavia.ui.screens.inbox.gift.GiftItemSet

/**
 * App code that the shrinker moved into the ad SDK's package: the inbox gift card's tap rule.
 */
object GiftTapRule {
    /** True for gifts received with one tap (coins, tickets); the others are received after an ad. */
    @JvmStatic
    fun receivesOnTap(item: String?): Boolean = GiftItemSet.isReceiveType(item)
}
