package io.drasavia.viewer

import android.content.Intent
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishRecommendationClustersRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The Engage publishing worker, started by the Engage service's broadcast, on the stand-in's
 * data. The posters are decoded for their sizes, which needs real bitmap decoding.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EngagePublishTest : ViewerAppTest() {
    @Test
    fun recommendationBroadcastPublishesAClusterPerGenre() {
        registerGuest()
        // Published requests pile up across tests, so only those after this count are looked at.
        val before = AppEngagePublishClient.publishedRequests().size
        // The Engage service's broadcast, to whichever receiver the app declares for it.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.google.android.engage.action.PUBLISH_RECOMMENDATION"))
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun state() = work.getWorkInfosForUniqueWork("Upload Recommendations").get().map { it.state }
        // The worker runs in the background. Its states are polled until every run has finished.
        awaitMain(20) { state().isNotEmpty() && state().all { it.isFinished } }
        // Exactly one run of the unique work, and it succeeded.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), state())

        val request = AppEngagePublishClient.publishedRequests().drop(before)
            .filterIsInstance<PublishRecommendationClustersRequest>().single()
        // Genres of the titles out now (the coming-soon title's mystery and action are not among them).
        assertEquals(listOf("Fantasy", "Drama", "Comedy", "Romance"), request.recommendationClusters.map { it.title })
        // The Drama cluster holds three titles.
        assertEquals(3, request.recommendationClusters[1].entities.size)
    }
}
