// Stand-in for the Google Media Home books SDK (com.google.android.mediahome.books): only what the app calls; items become plain MediaItems.
package com.google.android.mediahome.books;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

public final class RecommendationCluster {
    private final Builder b;

    private RecommendationCluster(Builder b) { this.b = b; }

    public static Builder newBuilder() { return new Builder(); }

    /** A browsable item whose media id is the cluster id, so its children are loaded under it. */
    public MediaBrowserCompat.MediaItem toMediaItem() {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(b.clusterId)
                .setTitle(b.title)
                .setSubtitle(b.subtitle)
                .build();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        private String clusterId;

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setSubtitle(String subtitle) { this.subtitle = subtitle; return this; }
        public Builder setClusterId(String clusterId) { this.clusterId = clusterId; return this; }
        public RecommendationCluster build() { return new RecommendationCluster(this); }
    }
}
