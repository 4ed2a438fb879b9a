// Stand-in for the Google Engage SDK (com.google.android.engage): there is no device service; publish calls are accepted and kept in memory.
package com.google.android.engage.service;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every call succeeds at once with a completed Task. What was published (the request objects, and
 * "deleteContinuationCluster" for a deletion) is kept in a process-wide list, in call order;
 * {@link #publishedRequests()} (stand-in only) reads it.
 */
public class AppEngagePublishClient {
    private static final List<Object> PUBLISHED = Collections.synchronizedList(new ArrayList<>());

    public AppEngagePublishClient(Context context) {
    }

    public Task<Boolean> isServiceAvailable() {
        // Always true here; the real client asks the device's Engage service, which may be
        // missing.
        return Tasks.forResult(true);
    }

    public Task<Void> publishRecommendationClusters(PublishRecommendationClustersRequest request) {
        return accept(request);
    }

    public Task<Void> publishFeaturedCluster(PublishFeaturedClusterRequest request) {
        return accept(request);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        return accept(request);
    }

    public Task<Void> deleteContinuationCluster() {
        return accept("deleteContinuationCluster");
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        return accept(request);
    }

    /** Stand-in only: a copy of everything accepted so far, oldest first. */
    public static List<Object> publishedRequests() {
        synchronized (PUBLISHED) {
            return new ArrayList<>(PUBLISHED);
        }
    }

    private static Task<Void> accept(Object request) {
        PUBLISHED.add(request);
        return Tasks.forResult(null);
    }
}
