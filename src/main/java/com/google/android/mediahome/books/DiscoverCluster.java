package com.google.android.mediahome.books;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat.Builder;

import androidx.annotation.NonNull;

/**
 * Data model for a "discover" cluster. Clusters can be cast from and to a {@link MediaItem}
 * using {@link #fromMediaItem(MediaItem)} and {@link #toMediaItem()} respectively.
 */
@ThirdPartyApi
public final class DiscoverCluster extends RecommendationCluster {

    // The last parameter is unused; it only gives this constructor its own signature.
    public DiscoverCluster(RecommendationCluster cluster, DiscoverClusterAccess unused) {
        this(cluster);
    }

    /**
     * Returns a {@link DiscoverCluster} instance constructed from a {@link MediaItem}. It converts
     * the attributes in {@link MediaItem} to member attributes. It will throw an {@link
     * IllegalArgumentException} if any of the necessary attributes are not found.
     */
    @NonNull
    public static DiscoverCluster fromMediaItem(@NonNull MediaItem mediaItem) {
        // Parsing uses the shared cluster rules: the item must be browsable, and the title and
        // media id must not be empty.
        DiscoverClusterBuilder builder = newBuilder();

        parseMediaItem(builder, mediaItem);
        return builder.build();
    }

    private DiscoverCluster(RecommendationCluster cluster) {
        super(cluster.getTitle(), cluster.getSubtitle().orNull(), cluster.getClusterId());
    }

    public static DiscoverClusterBuilder newBuilder() {
        return new DiscoverClusterBuilder();
    }

    @Override
    @NonNull
    public MediaItem toMediaItem() {
        // The identifier bundle in the extras marks this cluster as discover, which the plain
        // RecommendationCluster output does not carry.
        MediaDescriptionCompat description = new Builder()
                .setTitle(getTitle())
                .setSubtitle(getSubtitle().orNull())
                .setMediaId(getClusterId())
                .setExtras(BooksUtils.createDiscoverIdentifierBundle())
                .build();

        // Clusters are browsable, never playable, and the shared cluster parser requires that
        // flag.
        return new MediaItem(description, MediaItem.FLAG_BROWSABLE);

    }
}
