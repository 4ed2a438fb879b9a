/*
 * Turns app content lists into Engage publish requests for the continuation, featured and
 * recommendation clusters. Each method caps its input, converts every kept item through
 * ItemToEntityConverter with the stored application context, and skips items whose conversion
 * returns null. It then wraps the built cluster in the matching request. The methods share no
 * mutable state, so they can be called in any order, and each call builds a new request.
 */
package io.drasavia.read.publish

import android.content.Context
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.FeaturedCluster
import com.google.android.engage.common.datamodel.RecommendationCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishFeaturedClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import app.espace.model.ESpaceCluster
import io.drasavia.model.DiscoverData
import io.drasavia.model.RecommendData
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.read.data.converters.ItemToEntityConverter

/**
 * Builds cluster publish requests.
 */
class ClusterRequestFactory(private val appContext: Context) {
    suspend fun constructContinuationClusterRequest(
        contents: List<ContentItem>,
    ): PublishContinuationClusterRequest {
        val continuationClusterBuilder = ContinuationCluster.Builder()
        // Only partly read items qualify, since 1..<100 covers 1 through 99 and excludes 0 and
        // 100. Filtering runs before take, so progresses [0, 50, 100, 30] keep the 50 and 30
        // items, up to 20 in list order.
        contents.filter { content ->
            content.readProgress() in 1..<100
        }.take(20).forEach { ebook ->
            val ebookEntity = ItemToEntityConverter.convertEBookForContinuation(ebook, appContext)
            // Items the converter cannot map are dropped, so the cluster may hold fewer than 20
            // entities or none.
            if (ebookEntity !== null) {
                continuationClusterBuilder.addEntity(ebookEntity)
            }
        }

        val continuationClusterRequest =
            PublishContinuationClusterRequest.Builder()
                .setContinuationCluster(continuationClusterBuilder.build())
                .build()
        return continuationClusterRequest
    }

    suspend fun constructFeaturedClusterRequest(data: DiscoverData): PublishFeaturedClusterRequest {
        val featuredClusterBuilder = FeaturedCluster.Builder()
        // Discovery elements are not filtered by progress; the first 20 go straight to
        // convertEBook.
        data.elements.take(20).forEach { ebook ->
            val ebookEntity = ItemToEntityConverter.convertEBook(ebook, appContext)

            if (ebookEntity !== null) {
                featuredClusterBuilder.addEntity(ebookEntity)
            }
        }

        val featuredClusterRequest =
            PublishFeaturedClusterRequest.Builder()
                .setFeaturedCluster(featuredClusterBuilder.build())
                .build()
        return featuredClusterRequest
    }

    suspend fun constructRecommendationClustersRequest(
        recommendations: List<RecommendData>,
    ): PublishRecommendationClustersRequest {
        val publishRecommendationClustersRequestBuilder =
            PublishRecommendationClustersRequest.Builder()
        // At most 7 non-empty recommendations, each limited to 50 elements.
        val eSpaceClusters = ArrayList<ESpaceCluster>()
        // Empty recommendations are removed before take(7), so they use up no slot: with ten
        // recommendations where the second is empty, the first and third through eighth are kept.
        recommendations.filter { recommendation ->
            recommendation.elements.isNotEmpty()
        }.take(7).forEach { recommendation ->
            eSpaceClusters.add(ESpaceCluster(recommendation.title, recommendation.elements.take(50)))
        }

        eSpaceClusters.forEach { cluster ->
            val recommendationClusterBuilder =
                RecommendationCluster.Builder()
                    .setTitle(cluster.title)

            // A non-empty source list can still produce an empty cluster if every conversion
            // returns null.
            // ESpaceCluster holds List<Any>; its contents here are always the recommendation's
            // ElementItems.
            cluster.contents.forEach { ebook ->
                val ebookEntity = ItemToEntityConverter.convertEBook(ebook as ElementItem, appContext)
                if (ebookEntity !== null) {
                    recommendationClusterBuilder.addEntity(ebookEntity)
                }
            }

            // One cluster is added per kept recommendation, in input order, even when none of its
            // items converted.
            publishRecommendationClustersRequestBuilder.addRecommendationCluster(
                recommendationClusterBuilder.build(),
            )
        }
        return publishRecommendationClustersRequestBuilder.build()
    }
}
