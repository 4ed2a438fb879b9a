/*
 * Builds the video variant of the asset requirements: the same required title of length 70 and
 * shared assets as the other providers, plus a required video asset with id 3. All assets are
 * keyed by id and paired with the default event trackers.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

internal object VideoRequirementsProvider : () -> Requirements {
    override fun invoke(): Requirements =
        Requirements(
            assets = listOf(
                Requirements.Asset.Title(
                    id = 4,
                    required = true,
                    length = 70,
                ),
                ratingAsset(),
                bodyAsset(),
                mainImageAsset(),
                Requirements.Asset.Video(
                    id = 3,
                    required = true,
                ),
                sponsoredAsset(),
                ctaAsset(),
            ).associateBy(Requirements.Asset::id),
            eventTrackers = defaultEventTrackers,
        )
}
