/*
 * Builds the image variant of the native asset requirements: a required title of length 70, the
 * shared rating, body, main image, sponsored and call-to-action assets, and a required image asset
 * with id 1 and type 3.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

internal object ImageRequirementsProvider : () -> Requirements {
    /**
     * Assets are keyed by id through associateBy, so a later asset with a repeated id would
     * replace an earlier one.
     */
    override fun invoke(): Requirements = Requirements(
        assets = listOf(
            Requirements.Asset.Title(
                id = 4,
                required = true,
                length = 70,
            ),
            ratingAsset(),
            bodyAsset(),
            mainImageAsset(),
            Requirements.Asset.Image(
                id = 1,
                required = true,
                type = 3,
            ),
            sponsoredAsset(),
            ctaAsset(),
        ).associateBy(Requirements.Asset::id),
        eventTrackers = defaultEventTrackers,
    )
}
