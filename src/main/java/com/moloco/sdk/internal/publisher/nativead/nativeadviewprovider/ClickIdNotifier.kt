/*
 * Function object that, when invoked with no arguments, passes its stored NativeAsset's id
 * unchanged to the asset click callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

@Suppress("RedundantModalityModifier")
class ClickIdNotifier(
    private val clickData: NativeAsset,
    private val onAssetIdClick: (Int?) -> Unit
) : () -> Unit {
    override final fun invoke() {
        onAssetIdClick(clickData.id)
    }
}
