// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.RecommendationCluster;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PublishRecommendationClustersRequest {
    private final List<RecommendationCluster> clusters;

    private PublishRecommendationClustersRequest(Builder b) {
        this.clusters = Collections.unmodifiableList(new ArrayList<>(b.clusters));
    }

    public List<RecommendationCluster> getRecommendationClusters() { return clusters; }

    public static final class Builder {
        private final List<RecommendationCluster> clusters = new ArrayList<>();

        public Builder addRecommendationCluster(RecommendationCluster cluster) { clusters.add(cluster); return this; }
        public PublishRecommendationClustersRequest build() { return new PublishRecommendationClustersRequest(this); }
    }
}
