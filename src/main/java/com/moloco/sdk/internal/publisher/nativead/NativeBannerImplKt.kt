/*
 * Holds two native-ad helpers: one fills the price macros in a string, and one adapts a
 * VastAdShowListener into a NativeAdShowListener.
 */
@file:JvmName("NativeBannerImplKt")

package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.substituteMacroses
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

/**
 * If macro substitution throws, the error is logged and the input string is returned unchanged, so
 * callers always get a string back.
 */
fun String.substituteAuctionPrice(price: Float?): String =
    try {
        substituteMacroses(price)
    } catch (e: Exception) {
        MolocoLogger.error(msg = "String.substituteAuctionPrice() error", exception = e)
        this
    }

/**
 * The returned object forwards each VastAdShowListener call to the given listener.
 */
internal fun createNativeBannerAdShowListener(
    basedOnThisVastAdShowListener: VastAdShowListener
): NativeAdShowListener =
    object : NativeAdShowListener, VastAdShowListener by basedOnThisVastAdShowListener {
        // All logic should be from VastAdShowListener
    }
