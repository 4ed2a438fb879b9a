/*
 * Adapts one stored delegate to request-tree, ad-loading, reward, task-result, billing and
 * value-provider roles, and to helper duties that include reading a disk-cache snapshot, two-level
 * cached lookups, event collection, object recycling and the Lottie network file cache. Each
 * constructor picks or creates the delegate and a kind. Each method casts the delegate to the type
 * it needs, so only the methods matching the stored delegate can be used. getCacheDirectory,
 * writeToCache and cacheFileName together produce the temporary files that
 * FilterConfig.parseNetworkResponse parses and then renames.
 */
package app.callbacks2

import actions.IndexedAction
import adloading.AdLoadTask
import adloading.AdLoader
import ads.AdLoadListener
import ads.AdUnit
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animation.NetworkCacheProvider
import coil.disk.b_2
import coil.disk.c
import coil.disk.f
import coil.disk.h_2
import collectors.EventCollector
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.j
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zze
import com.moloco.sdk.internal.publisher.t
import dispatch.ResultDispatcher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.m
import pool.PooledRequest
import providers.ValueProvider
import reporting.ErrorEvent
import reporting.ErrorSink
import requests.ManagerFragment
import requests.RequestTreeNode
import rewarded.RewardedAdHolder
import rewarded.RewardedAdShower
import rewardedinterstitial.RewardedInterstitialAdHolder
import store.MapSnapshot
import app.support.GiftItemSetHelper
import tasks.TaskListener
import text.CharTable
import work.WorkResult
import work.WorkTask

/**
 * Holds a [delegate] whose role is chosen by [kind].
 */
class TypedHolder : RequestTreeNode, AdLoadListener, OnUserEarnedRewardListener, TaskListener<Void?>,
    ErrorSink, ActivityResultCallback<ActivityResult>, ValueProvider {
    /**
     * onAdLoaded treats 5 as a rewarded load and any other value as a rewarded-interstitial load.
     * Kind 2 changes toString. In the kind-only constructor, 3, 16 and 21 pick a container and any
     * other value gets an ArrayDeque.
     */
    val kind: Int
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Starts a counter at zero. The helper argument is not stored.
     */
    constructor(timeProviderService: GiftItemSetHelper) {
        kind = 10
        delegate = AtomicLong(0L)
    }

    /**
     * Copies the snapshot's map, so later edits through this holder do not touch the snapshot.
     */
    constructor(snapshot: MapSnapshot) {
        kind = 4
        delegate = snapshot.map.toMutableMap()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> delegate = ArrayList<Any?>()
            16 -> delegate = ConcurrentHashMap<Any, Any>(16)
            21 -> delegate = HashMap<Any?, Any?>()
            else -> {
                // Read only so that CharTable gets initialised.
                val chars = CharTable.chars
                // With a capacity of 0, this deque is the pool that recycle offers items into.
                delegate = ArrayDeque<Any>(0)
            }
        }
    }

    /**
     * Runs editor.b(true) and the cache lookup under the cache's monitor, so no other block
     * synchronized on that cache can run between them. A null entry yields a null snapshot.
     */
    val snapshot: h_2?
        @Throws(IOException::class)
        get() {
            val editor = delegate as b_2
            val cache = editor.e as f
            val entrySnapshot = synchronized(cache) {
                editor.b(true)
                cache.d((editor.d as c).a)
            }
            return if (entrySnapshot != null) h_2(entrySnapshot) else null
        }

    /**
     * Looks up in two levels, first by descriptor and then by key. Returns null when either level
     * has no entry.
     */
    fun getCachedValue(descriptor: SerialDescriptor, key: m): Any? {
        val methodMap = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return if (methodMap == null) null else methodMap[key]
    }

    fun register(event: ErrorEvent) {
        (delegate as EventCollector).add(event)
    }

    /**
     * If a regular file occupies the directory path, it is deleted before the directories are
     * created. The results of delete and mkdirs are not checked, and the File is returned either
     * way.
     */
    fun getCacheDirectory(): File {
        val provider = delegate as NetworkCacheProvider
        val cacheDir = File(provider.context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Clears payload and listener so a pooled item holds no references. Synchronization is on this
     * holder, so only concurrent recycle calls on the same instance are serialised.
     */
    @Synchronized
    fun recycle(item: PooledRequest) {
        item.payload = null
        item.listener = null
        (delegate as ArrayDeque<PooledRequest>).offer(item)
    }

    /**
     * Writes to the temporary name in the cache directory in 1024-byte chunks, overwriting any
     * existing file. The output and then the input stream are closed on every path, and
     * IOExceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun writeToCache(
        url: String,
        inputStream: InputStream,
        extension: FileExtension
    ): File {
        val filename = cacheFileName(url, extension, true)
        val file = File(getCacheDirectory(), filename)
        try {
            val output = FileOutputStream(file)

            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Cancelled tasks are dropped. Otherwise a one-element list holding WorkResult(task, null) is
     * passed with the dispatcher to t.r as IndexedAction 7.
     */
    override fun dispatchResult(task: WorkTask, result: Void?) {
        if (task.isCancelled()) {
            return
        }
        val messageData = Collections.singletonList(WorkResult(task, null))
        val dispatcher = delegate as ResultDispatcher
        t.r(IndexedAction(7, dispatcher, messageData))
    }

    /**
     * Works like the FilterConfig version, but sends to the activity's receiver c and logs a
     * different message. The activity is finished on every path.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = delegate as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.c
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + result.resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * Stores the loaded ad under the unit id, replacing any earlier ad for that id. Kind 5 casts
     * it to a rewarded holder and any other kind to a rewarded-interstitial holder.
     */
    override fun onAdLoaded() {
        when (kind) {
            5 -> {
                val task = delegate as AdLoadTask
                (task.loader as AdLoader).loadedAds.put((task.unit as AdUnit).id, task.ad as RewardedAdHolder)
            }
            else -> {
                val task = delegate as AdLoadTask
                (task.loader as AdLoader).loadedAds.put(
                    (task.unit as AdUnit).id,
                    task.ad as RewardedInterstitialAdHolder
                )
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (delegate as RewardedAdShower).callback.onUserEarnedReward()
    }

    /**
     * Only kind 2 appends the delegate.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> super.toString() + "{fragment=" + delegate + "}"
            else -> super.toString()
        }
    }

    /**
     * Descendants without a request manager are skipped. The HashSet merges managers that several
     * fragments share.
     */
    override fun getRequestManagers(): Set<j> {
        val mvHelper = delegate as ManagerFragment
        val descendants: Set<ManagerFragment> = mvHelper.getDescendants()
        val requestManagers: MutableSet<j> = HashSet(descendants.size)
        for (mvHelperFragment in descendants) {
            val requestManager = mvHelperFragment.requestManager
            if (requestManager != null) {
                requestManagers.add(requestManager)
            }
        }
        return requestManagers
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String {
            val sb = StringBuilder()
            sb.append("lottie_cache_")
            sb.append(url.replace("\\W+".toRegex(), ""))
            sb.append(if (isTemp) ".temp" + extension.extension else extension.extension)
            return sb.toString()
        }
    }
}
