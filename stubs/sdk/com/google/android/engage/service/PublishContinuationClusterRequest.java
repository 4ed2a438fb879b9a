// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.ContinuationCluster;

public final class PublishContinuationClusterRequest {
    private final ContinuationCluster cluster;

    private PublishContinuationClusterRequest(Builder b) { this.cluster = b.cluster; }

    public ContinuationCluster getContinuationCluster() { return cluster; }

    public static final class Builder {
        private ContinuationCluster cluster;

        public Builder setContinuationCluster(ContinuationCluster cluster) { this.cluster = cluster; return this; }
        public PublishContinuationClusterRequest build() { return new PublishContinuationClusterRequest(this); }
    }
}
