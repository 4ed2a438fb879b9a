// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.FeaturedCluster;

public final class PublishFeaturedClusterRequest {
    private final FeaturedCluster cluster;

    private PublishFeaturedClusterRequest(Builder b) { this.cluster = b.cluster; }

    public FeaturedCluster getFeaturedCluster() { return cluster; }

    public static final class Builder {
        private FeaturedCluster cluster;

        public Builder setFeaturedCluster(FeaturedCluster cluster) { this.cluster = cluster; return this; }
        public PublishFeaturedClusterRequest build() { return new PublishFeaturedClusterRequest(this); }
    }
}
