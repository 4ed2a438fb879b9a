/*
 * Function object that, when invoked with no arguments, passes its stored NativeMediaAsset's id
 * unchanged to the asset click callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeMediaAsset

@Suppress("RedundantModalityModifier")
class MediaClickNotifier(
    private val onAssetIdClick: (Int?) -> Unit,
    private val mediaModel: NativeMediaAsset
) : () -> Unit {
    override final fun invoke() {
        onAssetIdClick(mediaModel.id)
    }
}
