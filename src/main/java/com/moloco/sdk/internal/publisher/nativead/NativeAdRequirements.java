/*
 * Factories for native ad asset requirements, plus four values computed lazily. Each factory call
 * builds a new Asset instance from the same fixed arguments, so callers never share one. The lazy
 * fields do not call these factories: each is filled once, on first read, by its provider
 * singleton. Kotlin's default lazy mode is synchronized, so concurrent first reads still run a
 * provider only once.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NativeAdRequirements {

    public static Asset.Data bodyAsset() {
        return new Asset.Data(8, true, 12, 100);
    }

    public static Asset.Data sponsoredAsset() {
        return new Asset.Data(6, false, 2, 150);
    }

    public static Asset.Image mainImageAsset() {
        return new Asset.Image(0, true, 1);
    }

    public static Asset.Data ctaAsset() {
        return new Asset.Data(7, false, 3,
                5);
    }

    public static Asset.Data ratingAsset() {
        return new Asset.Data(5, false, 1,
                25);
    }

    // Static fields that hold lazily created values
    public static final Lazy lazyBodyAsset = LazyKt.lazy(EventTrackersProvider.INSTANCE);
    public static final Lazy lazySponsoredAsset = LazyKt.lazy(TitleOnlyRequirementsProvider.INSTANCE);
    public static final Lazy lazyMainImageAsset = LazyKt.lazy(ImageRequirementsProvider.INSTANCE);
    public static final Lazy lazyCtaAsset = LazyKt.lazy(VideoRequirementsProvider.INSTANCE);
}
