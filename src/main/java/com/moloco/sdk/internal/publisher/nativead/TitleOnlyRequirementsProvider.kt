/*
 * Builds the title-only asset requirements: the required title of length 70 and the shared rating,
 * body, main image, sponsored and call-to-action assets, keyed by id, with the default event
 * trackers and no extra image or video asset.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

internal object TitleOnlyRequirementsProvider : () -> Requirements {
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
            sponsoredAsset(),
            ctaAsset(),
        ).associateBy(Requirements.Asset::id),
        eventTrackers = defaultEventTrackers,
    )
}
