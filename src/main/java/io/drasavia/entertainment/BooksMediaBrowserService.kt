/*
 * Publishes book clusters to a media-home host through the MediaBrowser protocol, and returns
 * early everywhere when Config.isPhone is true. onGetRoot chooses a root id from the client's
 * hints. Loading the recommendation root fetches the entertainment space from the network, caches
 * it in browseState and replies with cluster entries. The host then asks for each cluster id, and
 * those branches turn the cached elements into BookItems through buildBookItems and buildBookItem,
 * so cluster contents stay empty until the recommendation root has loaded.
 */
package io.drasavia.entertainment

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.mediahome.books.BookItem
import com.google.android.mediahome.books.BooksContract
import com.google.android.mediahome.books.DiscoverCluster
import com.google.android.mediahome.books.RecommendationCluster
import com.google.common.collect.ImmutableList
import io.drasavia.core.Config
import io.drasavia.model.item.ElementItem
import io.drasavia.network.Api
import io.drasavia.network.send

class BooksMediaBrowserService : MediaBrowserServiceCompat() {

    /**
     * Written only by the recommendation-root callback and read by the discover and
     * recommend-cluster branches; while it is null, "discover_books" answers with an empty list.
     */
    private var browseState: BrowseState? = null

    companion object {
        /**
         * Discover and recent clusters show at most 5 books; a recommendation cluster shows at
         * most 20.
         */
        private const val CLUSTER_EXTENSION_FIRST_PAGE_ITEM_COUNT: Int = 5
        private const val CLUSTER_EXTENSION_FULL_PAGE_ITEM_COUNT: Int = 20
    }

    override fun onCreate() {
        super.onCreate()
        if(Config.isPhone) return

        try {
            // If creating the session fails, the error is only logged and sessionToken stays
            // unset.
            val token = MediaSessionCompat(this, "BooksMediaBrowserService").sessionToken
            sessionToken = token
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGetRoot(
        clientPackageName: String, clientUid: Int, rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        if(Config.isPhone) return null

        // Returning null refuses the connection for packages BooksContract does not allow.
        if (!BooksContract.isPackageAllowed(clientPackageName)) return null
        // Verify for recommendation root hints.
        return if (BooksContract.hasRecommendationRootHints(rootHints)) {
            BrowserRoot("recommand_root_id", null)
        } else if (BooksContract.hasResumedRootHints(rootHints)) {
            BrowserRoot("resumed_root_id", null)
        } else {
            null
        }
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        if(Config.isPhone) return

        // Detaching lets the recommendation branch call sendResult from its network callback after
        // this method has returned.
        result.detach()
        when (parentId) {
            "discover_books" -> {
                val discoverCluster = browseState?.data?.discover
                val items = buildBookItems(
                    CLUSTER_EXTENSION_FIRST_PAGE_ITEM_COUNT,
                    parentId,
                    discoverCluster?.elements
                )
                result.sendResult(ImmutableList.copyOf(items))
            }
            "recommand_root_id" -> {
                Api.service.getEntertainmentSpace().send({
                    // The fixed id "discover_books" is what the host later requests to reach the
                    // discover branch above.
                    val discoverCluster = it.data.discover?.let { o ->
                        ClusterData(ArrayList(o.elements), "Discover", "discover_books")
                    }
                    val recommandClusters = ArrayList<ClusterData>()
                    // Ids come from list position: the second recommend becomes "recommend_books _
                    // 1", which the else branch matches by exact clusterId.
                    it.data.recommends?.forEachIndexed { i, v ->
                        recommandClusters.add(ClusterData(ArrayList(v.elements), v.title, "recommend_books _ $i"))
                    }
                    // Each load replaces the whole cache, so cluster ids from an earlier load no
                    // longer resolve.
                    browseState = BrowseState(
                        result = it.result,
                        data = BrowseData(
                            discover = discoverCluster,
                            recommends = recommandClusters
                        )
                    )
                    // Cluster entries hold only a title and id; their books are fetched when the
                    // host asks for that id.
                    val items = ArrayList<MediaBrowserCompat.MediaItem>()
                    browseState?.data?.discover?.let { discover ->
                        items.add(
                            DiscoverCluster.newBuilder()
                                .setTitle(discover.title)
                                .setClusterId(discover.clusterId)
                                .build().toMediaItem()
                        )
                    }
                    browseState?.data?.recommends?.forEach { recommend ->
                        items.add(
                            RecommendationCluster.newBuilder()
                                .setTitle(recommend.title)
                                .setSubtitle("")
                                .setClusterId(recommend.clusterId)
                                .build().toMediaItem()
                        )
                    }
                    result.sendResult(ImmutableList.copyOf(items))
                })
            }
            "resumed_root_id" -> {
                result.sendResult(ArrayList())
            }
            "recent_books" -> {
                // A null list is passed, so this branch always returns an empty list.
                val items =
                    buildBookItems(CLUSTER_EXTENSION_FIRST_PAGE_ITEM_COUNT, parentId, null)
                result.sendResult(ImmutableList.copyOf(items))
            }
            else -> {
                // The id must both contain "recommend_books" and equal a cached clusterId to
                // produce items.
                if (parentId.contains("recommend_books")) {
                    val cluster = browseState?.data?.recommends?.find { it.clusterId == parentId }
                    if (cluster != null) {
                        val items = buildBookItems(
                            CLUSTER_EXTENSION_FULL_PAGE_ITEM_COUNT,
                            parentId,
                            cluster.elements
                        )
                        result.sendResult(ImmutableList.copyOf(items))
                    }
                }
            }
        }
    }

    private fun buildBookItems(
        count: Int,
        parentId: String,
        list: ArrayList<ElementItem>?
    ): ArrayList<MediaBrowserCompat.MediaItem> {
        val items = ArrayList<MediaBrowserCompat.MediaItem>()
        try {
            // The whole list is walked but only indices below count are added: 8 elements with
            // count 5 give items 0 to 4.
            list?.forEachIndexed { i, v ->
                if (i < count) {
                    items.add(
                        buildBookItem(parentId, v)
                    )
                }
            }
        } catch (e: Exception) {
            // A failure is only logged; items built before it are still returned.
            e.printStackTrace()
        }
        return items
    }
}

/**
 * The title falls back to additionalText, then to "discover", so an empty title with null
 * additionalText gives "discover". The book id joins parentId and element id, giving
 * "discover_books_42" for id 42, and cover and action URIs are parsed from imageUrl and urlScheme.
 */
fun buildBookItem(parentId: String, element: ElementItem?): MediaBrowserCompat.MediaItem {
    val actionUri = element?.urlScheme
    var contentTitle = element?.title
    if(contentTitle.isNullOrEmpty()) contentTitle = element?.additionalText?:"discover"
    // Author slot 1 is used; a null or empty author shows as "drasavia".
    val contributor = element?.getAuthor(1).orEmpty().ifEmpty { "drasavia" }
    return BookItem.newBuilder()
        .setTitle(contentTitle)
        .setAuthor(contributor)
        .setBookId("${parentId}_${element?.id}")
        .setBookCoverUri(Uri.parse(element?.imageUrl))
        .setMediaActionUri(Uri.parse(actionUri))
        .setBookType(3)
        .build()
        .toMediaItem()
}

/**
 * Pairs the response's result with the cluster data built from it.
 */
data class BrowseState(
    val result: io.drasavia.model.base.Result,
    val data: BrowseData,
)

data class BrowseData(
    val discover: ClusterData? = null,
    val recommends: ArrayList<ClusterData>? = null,

)

/**
 * One cluster: its elements, display title and the id the host requests it by.
 */
data class ClusterData(
    val elements: ArrayList<ElementItem>? = null,
    val title: String? = null,
    val clusterId: String? = null,
)
