/*
 * Adapts one stored delegate object to many callback and helper interfaces, so that one small
 * class can serve header lookups, scroll-edge checks, stream encoding, Lottie network parsing,
 * byte reads, a button registry, result forwarding, billing results, ad loading and Tapjoy
 * placement events. Each constructor stores the delegate and fixes or passes in a kind. Each
 * method casts the delegate to the one type it needs, so calling a method that does not match the
 * stored delegate throws ClassCastException. In onAdLoaded, and in the kind-only constructor, the
 * kind chooses the behaviour. parseNetworkResponse relies on a TypedHolder delegate to write and
 * name its cache files.
 */
package app.callbacks2

import actions.IndexedAction
import adloading.AdLoadTask
import adloading.AdLoader
import ads.AdLoadListener
import ads.AdUnit
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animation.CompositionFactory
import animation.CompositionResult
import bufferpool.BufferPool
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zze
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.moloco.sdk.internal.publisher.t
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import dispatch.ResultDispatcher
import interstitial.InterstitialAdHolder
import io.drasavia.analysis.LCS
import io.drasavia.analysis.ga4ScreenEvent
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.ProgressOverlay
import io.ktor.http.w
import io.ktor.http.x_2
import io.ktor.util.n
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import loading.DataEncoder
import loading.LoadOptions
import logging.Logger
import mainthread.PendingAction
import offerwall.OfferwallPresenter
import reporting.ErrorReporter
import reporting.ErrorSink
import resource.LoadedResource
import rewarded.RewardedAdHolder
import rewardedinterstitial.RewardedInterstitialAdShower
import scrolling.EdgeState
import scrolling.ScrollTarget
import support.ResourceWrapper
import tasks.TaskListener
import transcode.ResourceConverter
import work.WorkTask

/**
 * Holds a [delegate] whose role is chosen by [kind].
 */
class FilterConfig : TJPlacementListener, ResourceConverter, AdLoadListener, EdgeState, OnUserEarnedRewardListener,
    com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ui.c, TaskListener<List<*>?>, ErrorSink, w,
    ActivityResultCallback<ActivityResult>, org.chromium.net.c, DataEncoder<InputStream> {
    /**
     * Selects behaviour in two places: onAdLoaded treats 4 as an interstitial load and any other
     * value as a rewarded load, and the kind-only constructor uses it to pick a container. The
     * other constructors fix it to 9, 14, 0 or 1.
     */
    val kind: Int
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Keeps only the filter list as the delegate. The reporter argument is not stored.
     */
    constructor(exceptionFilters: List<*>, errorReporter: ErrorReporter) {
        kind = 9
        this.delegate = exceptionFilters
    }

    constructor(encodedParametersBuilder: x_2) {
        kind = 14
        this.delegate = encodedParametersBuilder
    }

    /**
     * Stores the network cache, which parseNetworkResponse casts the delegate to. The bid token
     * provider is not kept.
     */
    constructor(networkCache: TypedHolder?, bidTokenProvider: com.moloco.sdk.internal.bidtoken.b_2?) {
        kind = 0
        this.delegate = networkCache
    }

    /**
     * Wraps the array without copying it, sets big-endian order and caps the limit at remaining.
     * For a 10-byte array with remaining 4, the limit is 4 and the position is 0, so getShortAt
     * sees only bytes 0 to 3.
     */
    constructor(memory: ByteArray, remaining: Int) {
        kind = 1
        delegate = ByteBuffer.wrap(memory).order(ByteOrder.BIG_ENDIAN).limit(remaining) as ByteBuffer
    }

    /**
     * Kind 11 gets a single-thread executor and 18 an ArrayDeque. Every other kind gets the
     * LinkedHashMap that j, k and buttons rely on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> delegate = Executors.newSingleThreadExecutor()
            18 -> delegate = ArrayDeque<Any>()
            else -> delegate = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Passes the name through a_2.f with false before looking it up in the delegate. Each stored
     * value is then mapped through a_2.e. Returns null when the lookup yields null.
     */
    override fun a(name: String): List<String>? {
        val encodedName = io.ktor.http.a_2.f(name, false)
        val values: List<String>? = (delegate as x_2).a(encodedName)
        return values?.map { io.ktor.http.a_2.e(0, 0, it, 11, true) }
    }

    // True when the view cannot scroll any further to the right.
    override fun isActive(): Boolean {
        // The delegate must be a ScrollTarget. A positive direction asks about scrolling to the
        // right.
        val target = delegate as ScrollTarget
        return !target.view.canScrollHorizontally(1)
    }

    /**
     * Names go through a_2.f with false and values with true before both are handed to the
     * delegate.
     */
    override fun c(name: String, values: Iterable<String>) {
        val encodedName = io.ktor.http.a_2.f(name, false)
        val encodedValues = values.map { io.ktor.http.a_2.f(it, true) }
        (delegate as x_2).c(encodedName, encodedValues)
    }

    /**
     * A null resource stays null. Otherwise the resource is wrapped together with the delegate
     * Resources.
     */
    override fun transform(resource: LoadedResource?, options: LoadOptions?): LoadedResource? =
        if (resource == null) null else ResourceWrapper(delegate as Resources, resource)

    /**
     * Rents a 65536-byte array from the delegate pool and copies the stream in chunks until read
     * returns -1. Returns true only if the copy and the close both finish. An IOException is
     * logged at level 3 (debug) when that level is loggable, and the method then returns false.
     */
    override fun encode(data: InputStream, file: File, options: LoadOptions?): Boolean {
        val pool = delegate as BufferPool
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = data.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try makes a failure while flushing on close count as failure
            // before success is set.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Runs on every path. After a successful close this is a second close, and its errors
            // are ignored.
            if (output != null) {
                try {
                    output.close()
                } catch (_: IOException) {
                }
            }
            // The buffer goes back to the pool even when writing failed.
            pool.put(buffer)
        }
        return success
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (io.ktor.http.c.h(delegate as x_2) as n).entries()

    // True when the view cannot scroll any further to the left.
    override fun isReady(): Boolean {
        val target = delegate as ScrollTarget
        return !target.view.canScrollHorizontally(-1)
    }

    /**
     * Opens a new FileInputStream on the delegate File each call, so each channel belongs to the
     * caller. A missing file throws FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel = FileInputStream(delegate as File).channel

    /**
     * Treats the response as ZIP when the content type contains one of the zip types, or when the
     * URL before its first '?' ends in .lottie. For example, a.lottie?v=2 parses as ZIP. A null
     * content type counts as JSON. Without a cache key it parses straight from the stream. With a
     * cache key it first writes a temporary file through the TypedHolder, which closes the stream,
     * then parses from that file.
     */
    @Throws(IOException::class)
    fun parseNetworkResponse(
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        val type = contentType ?: "application/json"
        val cache = delegate as TypedHolder
        val extension: FileExtension
        val result: CompositionResult
        if (!type.contains("application/zip") && !type.contains("application/x-zip") &&
            !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            Logger.debug()
            extension = FileExtension.JSON
            result = if (cacheKey == null) {
                CompositionFactory.fromJson(stream, null)
            } else {
                val file = cache.writeToCache(url, stream, extension)
                CompositionFactory.fromJson(FileInputStream(file.absolutePath), url)
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            result = if (cacheKey == null) {
                CompositionFactory.fromZip(ZipInputStream(stream), null)
            } else {
                val file = cache.writeToCache(url, stream, extension)
                CompositionFactory.fromZip(ZipInputStream(FileInputStream(file)), url)
            }
        }
        // The rename happens only after a successful parse, so a failed parse leaves the file
        // under its temporary name.
        if (cacheKey != null && result.value != null) {
            // Rebuilds the same temporary name that writeToCache used, with isTemp true.
            val fileName = TypedHolder.cacheFileName(url, extension, true)
            val tempFile = File(cache.getCacheDirectory(), fileName)
            // Removes every ".temp" in the whole path to get the final name, so the temporary
            // file's name loses its ".temp" part.
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            Logger.debug()
            // A failed rename is only logged. The parsed result is still returned.
            if (!renamed) {
                Logger.warning(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * Reads absolutely at index and does not move the position. With a limit of 4 and position 0,
     * index 3 leaves 1 byte and returns -1, while index 2 reads bytes 2 and 3 big-endian.
     */
    fun getShortAt(index: Int): Short {
        val order = delegate as ByteBuffer
        return if (order.remaining() - index < 2) { // Buffer doesn't contain enough bytes for a 2-byte read.
            -1
        } else order.getShort(index)
    }

    /**
     * Keyed by the button's a field. A second button with the same key replaces the first but
     * keeps the key's original insertion slot.
     */
    override fun j(button: com.moloco.sdk.welvavik.sdkdevkit.android.core.services.c) {
        (delegate as LinkedHashMap<Any?, Any?>).put(button.a, button)
    }

    override fun k(buttonType: com.moloco.sdk.welvavik.sdkdevkit.android.core.services.a.a.c.a) {
        (delegate as LinkedHashMap<Any?, Any?>).remove(buttonType)
    }

    /**
     * Builds a new list on each call, in the map's insertion order. Later changes to the map do
     * not affect a list already returned.
     */
    val buttons: ArrayList<com.moloco.sdk.welvavik.sdkdevkit.android.core.services.c>
        get() {
            val entries = (delegate as LinkedHashMap<*, *>).toList()
            val list = ArrayList<com.moloco.sdk.welvavik.sdkdevkit.android.core.services.c>(entries.size)
            for (entry in entries) {
                list.add(entry.second as com.moloco.sdk.welvavik.sdkdevkit.android.core.services.c)
            }
            return list
        }

    /**
     * Null or empty results are dropped. Otherwise they are wrapped with the dispatcher in
     * IndexedAction 7 and passed to t.r.
     */
    override fun dispatchResult(task: WorkTask, result: List<*>?) {
        if (result == null || result.isEmpty()) {
            return
        }
        val dispatcher = delegate as ResultDispatcher
        t.r(IndexedAction(7, dispatcher, result))
    }

    /**
     * Maps each key through a_2.e. Collecting into a set merges keys that map to the same string.
     */
    override fun names(): Set<String> =
        (delegate as x_2).a.keys.map { io.ktor.http.a_2.e(0, 0, it, 15, false) }.toSet()

    /**
     * Reads the billing response code from the result data and sends it to the activity's receiver
     * d, if one is set. It logs when resultCode is not -1 (RESULT_OK) or the response code is
     * non-zero. The activity is finished on every path.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = delegate as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * Stores the loaded ad in the loader's map under the unit id, replacing any ad already stored
     * for that id. Kind 4 casts it to an interstitial holder; any other kind casts it to a
     * rewarded holder.
     */
    override fun onAdLoaded() {
        when (kind) {
            4 -> {
                val task = delegate as AdLoadTask
                (task.loader as AdLoader).loadedAds.put((task.unit as AdUnit).id, task.ad as InterstitialAdHolder)
            }
            else -> {
                val task = delegate as AdLoadTask
                (task.loader as AdLoader).loadedAds.put((task.unit as AdUnit).id, task.ad as RewardedAdHolder)
            }
        }
    }

    override fun onClick(placement: TJPlacement?) {
        trace("### Tapjoy.placement : " + placement?.name)
    }

    override fun onContentDismiss(placement: TJPlacement) {
        trace("### Tapjoy.onContentDismiss : " + placement.name)
    }

    /**
     * Shows the content as soon as it is ready. The overlay is hidden only when a top activity
     * exists.
     */
    override fun onContentReady(placement: TJPlacement) {
        trace("### Tapjoy.onContentReady : " + placement.name)
        placement.showContent()
        if (BaseActivity.topActivity != null) {
            ProgressOverlay.hide()
        }
    }

    override fun onContentShow(placement: TJPlacement) {
        trace("### Tapjoy.onContentShow : " + placement.name)
        // Records an offerwall event with both analytics calls each time content is shown.
        lcs(LCS.OFFERWALL)
        ga4ScreenEvent("OFFERWALL", "OFFERWALL")
    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {
        trace("### Tapjoy.onConnectFail()")
    }

    /**
     * Posts a PendingAction with the presenter and the message to the main looper, so the action
     * runs on the main thread's queue. Any exception while preparing it is recorded to Crashlytics
     * and printed. The overlay is then hidden when a top activity exists.
     */
    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        trace("### Tapjoy.onRequestFailure : " + placement.name)
        val presenter = delegate as OfferwallPresenter
        try {
            // The ObjectRef lets the posted action read the message string through a shared
            // holder.
            val message = Ref.ObjectRef<String>()
            message.element = 2131952671.toStringFromRes
            val handler = Handler(Looper.getMainLooper())
            val action = PendingAction(4, presenter, message)
            handler.post(action)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        if (BaseActivity.topActivity != null) {
            ProgressOverlay.hide()
        }
    }

    override fun onRequestSuccess(placement: TJPlacement) {
        trace("### Tapjoy.onRequestSuccess : " + placement.name)
    }

    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {
        trace("### Tapjoy.onRewardRequest :  " + placement.name + ", " + request.requestId + ", " + itemId + ", " + quantity)
    }

    /**
     * The reward item is ignored. Only the shower's callback is notified.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (delegate as RewardedInterstitialAdShower).callback.onUserEarnedReward()
    }
}
