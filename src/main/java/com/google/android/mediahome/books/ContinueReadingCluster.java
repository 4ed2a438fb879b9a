package com.google.android.mediahome.books;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat.Builder;

import androidx.annotation.NonNull;

/**
 * Data model for a "continue reading" cluster. Clusters can be cast from and to a {@link
 * MediaItem} using {@link #fromMediaItem(MediaItem)} and {@link #toMediaItem()} respectively.
 */
@ThirdPartyApi
public final class ContinueReadingCluster extends RecommendationCluster {

    // The last parameter is unused; it only gives this constructor its own signature.
    public ContinueReadingCluster(RecommendationCluster cluster, ContinueReadingClusterAccess unused) {
        this(cluster);
    }

    /**
     * Returns a {@link ContinueReadingCluster} instance constructed from a {@link MediaItem}. It
     * converts the attributes in {@link MediaItem} to member attributes. It will throw an {@link
     * IllegalArgumentException} if any of the necessary attributes are not found.
     */
    @NonNull
    public static ContinueReadingCluster fromMediaItem(@NonNull MediaItem mediaItem) {
        // Parsing uses the shared cluster rules: the item must be browsable, and the title and
        // media id must not be empty.
        ContinueReadingClusterBuilder builder = newBuilder();

        parseMediaItem(builder, mediaItem);
        return builder.build();
    }

    private ContinueReadingCluster(RecommendationCluster cluster) {
        super(cluster.getTitle(), cluster.getSubtitle().orNull(), cluster.getClusterId());
    }

    public static ContinueReadingClusterBuilder newBuilder() {
        return new ContinueReadingClusterBuilder();
    }

    @Override
    @NonNull
    public MediaItem toMediaItem() {
        // The identifier bundle in the extras marks this cluster as continue reading, which the
        // plain RecommendationCluster output does not carry.
        MediaDescriptionCompat description = new Builder()
                .setTitle(getTitle())
                .setSubtitle(getSubtitle().orNull())
                .setMediaId(getClusterId())
                .setExtras(BooksUtils.createContinueReadingIdentifierBundle())
                .build();

        // Clusters are browsable, never playable, and the shared cluster parser requires that
        // flag.
        return new MediaItem(description, MediaItem.FLAG_BROWSABLE);
    }
}
