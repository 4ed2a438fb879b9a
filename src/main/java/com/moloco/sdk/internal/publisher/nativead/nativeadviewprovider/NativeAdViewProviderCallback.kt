package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

// Reports a click that is not tied to a specific asset id
class NativeAdViewProviderCallback(
    private val onAssetIdClick: (Int?) -> Unit
) : () -> Unit {
    /**
     * The id is null on every call. Callers that need an asset id use ClickIdNotifier or
     * MediaClickNotifier.
     */
    override fun invoke() {
        onAssetIdClick(null)
    }
}
