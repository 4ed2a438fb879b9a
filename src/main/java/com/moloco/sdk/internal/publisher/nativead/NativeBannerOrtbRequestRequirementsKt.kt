/*
 * Defines three fixed sets of native ad asset requirements: small, medium with a main image, and
 * medium with a video. Each set is built lazily on first access. The assets come from private
 * factory functions that fix each asset's id, type and length limit. The assets are keyed by id
 * and paired with one shared event-tracker value. Each medium set differs from the small set by
 * exactly one extra required asset.
 */
@file:JvmName("NativeBannerOrtbRequestRequirementsKt")

package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Data
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Image
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Title
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Video

/**
 * associateBy keeps only the last element for a duplicate key, so the asset ids in each list must
 * be distinct; here they are 4, 5, 8, 0, 6 and 7.
 */
internal val nativeSmall by lazy {
    Requirements(
        listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            Description(),
            Rating()
        ).associateBy { it.id },
        eventTrackers
    )
}

internal val nativeMediumImage by lazy {
    Requirements(
        listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            MainImage(),
            Description(),
            Rating()
        ).associateBy { it.id },
        eventTrackers
    )
}
internal val nativeMediumVideo by lazy {
    Requirements(
        listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            Video(),
            Description(),
            Rating()
        ).associateBy { it.id },
        eventTrackers
    )
}

/**
 * Created once on first use and shared by all three requirement sets.
 */
private val eventTrackers by lazy {
    createEventTrackers()
}

/**
 * Each factory takes only the required flag, while the id and limits are fixed, so changing an id
 * here changes it in every set at once.
 */
private fun Title(required: Boolean = true): Title =
    Title(
        id = 4,
        required = required,
        maxLength = 70
    )

private fun MainImage(required: Boolean = true): Image =
    Image(
        id = 1,
        required = required,
        type = 3
    )

private fun IconImage(required: Boolean = true): Image =
    Image(
        id = 0,
        required = required,
        type = 1
    )

private fun Video(required: Boolean = true): Video =
    Video(
        id = 3,
        required = required
    )

@Suppress("UnusedPrivateMember")
private fun Thumbnail(required: Boolean = true): Image =
    Image(
        id = 2,
        required = required,
        type = 501
    )

/**
 * Description, SponsorText and Rating default to optional, while the other factories default to
 * required. None of the three sets passes a flag, so these defaults decide which assets are
 * mandatory.
 */
private fun Description(required: Boolean = false): Data =
    Data(
        id = 6,
        required = required,
        type = 2,
        len = 150
    )

private fun SponsorText(required: Boolean = false): Data =
    Data(
        id = 5,
        required = required,
        type = 1,
        len = 25
    )

private fun Rating(required: Boolean = false): Data =
    Data(
        id = 7,
        required = required,
        type = 3,
        len = 5
    )

private fun CTAText(required: Boolean = true): Data =
    Data(
        id = 8,
        required = required,
        type = 12,
        len = 100
    )
