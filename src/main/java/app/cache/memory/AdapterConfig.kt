/*
 * Lets one object serve many callback interfaces: each constructor stores a target, and each
 * interface method casts it to the type it needs. Image-cache work runs in order: newCacheKey
 * turns request data into a MemoryCache.Key, findCachedBitmap looks it up and checks the hit fits
 * the request, and newResult wraps an accepted hit. The other callbacks forward to their target or
 * post a runnable, and the hardware checks test view size and a shared, throttled file descriptor
 * count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.cache.memory

import app.support.PreferenceStore
import app.request.ImageResult
import app.request.ImageRequest2
import app.request.ImageOptions
import app.cache.keyer.Keyer
import app.size.Precision2
import app.size.PixelDimension
import app.dimension.Pixels
import app.size.Size
import app.ads.CallbackRunnable
import app.ads.ScarAdLoader
import app.ads.display.AdViewController
import app.ads.display.CloseListener
import app.ads.load.AdLoadListener
import app.ads.load.LoadRequest
import app.ads.model.LoadedAd
import app.ads.reward.RewardedAdHandler
import app.common.Event
import app.common.RequestService
import app.decode.DecodeMath
import app.events.EventSink
import app.meta.Order
import app.reflect.AnnotatedField
import app.reflect.FieldVisitor
import app.runnables.ActionRunnable
import app.serialization.ConstantSerializerProvider
import app.serialization.FactorySerializerProvider
import app.serialization.ModuleCollector
import app.sorting.SortKey
import app.tasks.ResultHandler
import app.tasks.ResultSource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock

import coil.EventListener
import coil.RealImageLoader
import coil.decode.DataSource
import coil.intercept.RealInterceptorChain
import coil.memory.MemoryCache
import coil.size.Scale
import coil.util.allowInexactSize
import coil.util.isHardware

import coil3.util.DebugLogger
import coil3.util.FileDescriptorCounter
import coil3.util.HardwareBitmapService
import coil3.util.Logger

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.internal.publisher.TaskRunner

import java.util.concurrent.ConcurrentHashMap

import junit.framework.Callback

import kotlin.math.abs
import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleBuilder

/**
 * A method called on an instance built with a different target type throws ClassCastException at
 * the cast; kind is read only by toString.
 */
class AdapterConfig(
  val target: Any?,
  val kind: Int,
) : ManagerTreeNode,
  OnUserEarnedRewardListener,
  ModuleCollector,
  AdLoadListener,
  HardwareBitmapService,
  EventSink,
  ResultHandler,
  Callback,
  FieldVisitor,
  CloseListener {

  /**
   * Wraps a PreferenceStore opened under a fixed name, with kind 12.
   */
  constructor(context: Context) : this(PreferenceStore(context, "com.pridalio.launching.preference"), 12)

  /**
   * Kind 11 gets an ArrayList, the only target visit can append to; any other kind gets a
   * ConcurrentHashMap.
   */
  constructor(kind: Int) : this(
    when (kind) {
      11 -> ArrayList<Any?>()
      else -> ConcurrentHashMap<Any, Any>()
    },
    kind,
  )

  /**
   * The loader becomes the target that findCachedBitmap and newCacheKey cast back to reach its
   * memory cache and keyers.
   */
  constructor(imageLoader: RealImageLoader, requestService: RequestService) : this(imageLoader, 1)

  override fun onEvent(event: Event) {
    TaskRunner.run(ActionRunnable(8, this, event))
  }

  /**
   * Each serialization callback needs a SerializersModuleBuilder target and forwards its arguments
   * unchanged, passing true as the last argument.
   */
  override fun polymorphicDefaultDeserializer(baseClass: KClass<*>, defaultDeserializerProvider: Function1<*, *>) {
    (target as SerializersModuleBuilder).registerDefaultPolymorphicDeserializer(baseClass, defaultDeserializerProvider, true)
  }

  override fun polymorphicDefaultSerializer(baseClass: KClass<*>, defaultSerializerProvider: Function1<*, *>) {
    (target as SerializersModuleBuilder).registerDefaultPolymorphicSerializer(baseClass, defaultSerializerProvider, true)
  }

  override fun polymorphic(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>) {
    (target as SerializersModuleBuilder).registerPolymorphicSerializer(baseClass, actualClass, actualSerializer, true)
  }

  /**
   * The target is an optional DebugLogger used only for the warning; locking FileDescriptorCounter
   * keeps its counter, timestamp and flag consistent across threads, and between recounts the
   * cached flag is returned.
   */
  override fun allowHardwareWorkerThread(): Boolean {
    val logger = target as DebugLogger?
    synchronized(FileDescriptorCounter) {
      // Recount open file descriptors every 30 decodes or after 30 seconds.
      if (FileDescriptorCounter.decodesSinceLastFileDescriptorCheck++ >= 30 ||
        SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000
      ) {
        // Reached when the post-increment saw an old count of 30 or more, so after a reset the
        // 31st call recounts, or when over 30000 ms have passed; resetting both restarts the
        // window.
        FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0
        FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
        val length = (FileDescriptorCounter.fileDescriptorList.list() ?: arrayOf<String>()).size
        // Fewer than 800 entries allows hardware bitmaps: 799 gives true, 800 gives false, and a
        // null listing counts as zero.
        val available = length < 800
        FileDescriptorCounter.hasAvailableFileDescriptors = available
        // Logs only when the limit is hit, a logger is present and its minimum level is Warn or
        // lower.
        if (!available && logger != null) {
          val level = Logger.Level.Warn
          if (logger.minLevel <= level) {
            DebugLogger.log(
              "FileDescriptorCounter",
              level,
              "Unable to allocate more hardware bitmaps. Number of used file descriptors: $length",
              null,
            )
          }
        }
      }
      return FileDescriptorCounter.hasAvailableFileDescriptors
    }
  }

  override fun contextual(kClass: KClass<*>, serializer: KSerializer<*>) {
    val provider = ConstantSerializerProvider(serializer)
    (target as SerializersModuleBuilder).registerSerializer(kClass, provider, true)
  }

  /**
   * Both dimensions must exceed 100 px; a dimension that is not Pixels counts as Int.MAX_VALUE and
   * passes, so 150 by 80 gives false while 150 by a non-Pixels height gives true.
   */
  override fun allowHardwareMainThread(size: Size): Boolean {
    val width = size.width
    if (((width as? Pixels)?.px ?: Int.MAX_VALUE) > 100) {
      val height = size.height
      if (((height as? Pixels)?.px ?: Int.MAX_VALUE) > 100) {
        return true
      }
    }
    return false
  }

  override fun visit(field: AnnotatedField, value: Any?) {
    // Only null passes the cast to the visited value type.
    if (value != null) {
      throw ClassCastException()
    }
    // A field without Order adds a SortKey with a null order; the target must be the ArrayList
    // from the kind 11 constructor.
    val annotation = field.getAnnotation(Order::class.java)
    (target as ArrayList<Any?>).add(SortKey(1, annotation?.order))
  }

  override fun contextual(kClass: KClass<*>, provider: Function1<*, *>) {
    val factory = FactorySerializerProvider(provider)
    (target as SerializersModuleBuilder).registerSerializer(kClass, factory, true)
  }

  /**
   * Returns the cached value only if it can stand in for a fresh decode at this size and scale;
   * null means read caching is off, there is no memory cache, the key misses or a check fails. The
   * target must be a RealImageLoader.
   */
  fun findCachedBitmap(
    request: ImageRequest2,
    key: MemoryCache.Key,
    size: Precision2,
    scale: Scale,
  ): CachedBitmap? {
    if (!request.memoryCachePolicy.readEnabled) return null
    val memoryCache = (target as RealImageLoader).memoryCacheLazy.value as RealMemoryCache?
    val cacheValue =
      if (memoryCache != null) {
        // The weak cache is consulted only when the strong cache misses.
        memoryCache.strongMemoryCache.get(key) ?: memoryCache.weakMemoryCache.get(key)
      } else {
        null
      }
    if (cacheValue == null) return null

    val bitmap = cacheValue.image
    val valid: Boolean
    // A missing config is treated as ARGB_8888, which is not hardware, so only hardware bitmaps
    // are rejected when the request disallows them.
    if ((bitmap.config ?: Bitmap.Config.ARGB_8888).isHardware && !request.allowHardware) {
      valid = false
    } else {
      val cacheValueIsSampled = (cacheValue.extras["coil#is_sampled"] as? Boolean) ?: false
      valid =
        if (size == Precision2.ORIGINAL) {
          // The original size can only be served from a value that was not sampled.
          !cacheValueIsSampled
        } else {
          val transformationSize = key.extras["coil#transformation_size"]
          if (transformationSize != null) {
            // The cached value must have been transformed for this precise size.
            transformationSize == size.toString()
          } else {
            val srcWidth = bitmap.width
            val srcHeight = bitmap.height
            val dstWidth = (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE
            val dstHeight = (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE

            // Outside the rounding band, a hit is rejected when an exact request needs any scaling
            // or a sampled value would be scaled up; for example, inexact with multiplier 0.5 and
            // unsampled passes, sampled with 1.5 fails.
            val multiplier = DecodeMath.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
            // Exact requests need both dimensions within 1 px of the source, except an unbounded
            // dimension (Int.MIN_VALUE or Int.MAX_VALUE), which matches anything.
            val allowInexactSize = request.allowInexactSize
            // Accept sizes that are at most one pixel off the requested ones.
            val isInSizeRoundingError =
              if (allowInexactSize) {
                // Capping at 1 compares upscaled cases against the source size, and a match on
                // either dimension suffices: source width 200, target width 100, multiplier 0.5
                // gives 200 times 0.5 equals 100, which passes.
                val downsampleMultiplier = multiplier.coerceAtMost(1.0)
                abs(dstWidth - srcWidth * downsampleMultiplier) <= 1.0 ||
                  abs(dstHeight - downsampleMultiplier * srcHeight) <= 1.0
              } else {
                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - srcWidth) <= 1) &&
                  (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - srcHeight) <= 1)
              }

            // Otherwise an exact request needs a multiplier of 1, and a sampled value must not be upscaled.
            isInSizeRoundingError ||
              !((multiplier != 1.0 && !allowInexactSize) || (multiplier > 1.0 && cacheValueIsSampled))
          }
        }
    }
    return if (valid) cacheValue else null
  }

  /**
   * Tries keyers in list order and takes the first non-null key from one whose type accepts the
   * data, so a matching keyer returning null lets later ones try; with no key the method returns
   * null. The target must be a RealImageLoader.
   */
  fun newCacheKey(
    request: ImageRequest2,
    data: Any,
    options: ImageOptions,
    eventListener: EventListener,
  ): MemoryCache.Key? {
    val keyers = (target as RealImageLoader).components.keyers
    var base: String? = null
    for (index in 0 until keyers.size) {
      val (keyer, type) = keyers[index]
      if (type.isAssignableFrom(data.javaClass)) {
        base = (keyer as Keyer<Any>).key(data, options)
        if (base != null) break
      }
    }
    if (base == null) return null

    // Parameter entries and transformations never cast to a keyed type, so any element fails.
    val parameterEntries = request.parameters.entries
    val memoryCacheKeys: Map<String, String> =
      if (parameterEntries.isEmpty()) {
        emptyMap()
      } else {
        val keys = LinkedHashMap<String, String>()
        val iterator = parameterEntries.entries.iterator()
        if (iterator.hasNext()) {
          throw ClassCastException()
        }
        keys
      }
    val transformations = request.transformations
    // Without parameters or transformations the key carries no extras, so equal base strings share
    // one cache entry.
    if (transformations.isEmpty() && memoryCacheKeys.isEmpty()) {
      return MemoryCache.Key(base, emptyMap())
    }
    val extras = memoryCacheKeys.toMutableMap()
    if (transformations.isNotEmpty()) {
      if (transformations.size > 0) {
        throw ClassCastException()
      }
      extras["coil#transformation_size"] = options.size.toString()
    }
    return MemoryCache.Key(base, extras)
  }

  /**
   * A null result passes the cast; the pair and source are posted to TaskRunner.run with tag 9.
   */
  override fun onResult(source: ResultSource, result: Any?) {
    val pair = result as android.util.Pair<*, *>?
    TaskRunner.run(CallbackRunnable(this, 9, pair, source))
  }

  /**
   * The target is a CallbackRunnable whose fields hold the loader, the request and the ad; the ad
   * is stored in the loader's loadedAds under the request id.
   */
  override fun onAdLoaded() {
    val runnable = target as CallbackRunnable
    (runnable.second as ScarAdLoader).loadedAds.put((runnable.first as LoadRequest).id, runnable.third as LoadedAd)
  }

  /**
   * The closed flag lets repeated closes notify at most once; a null listener is skipped, but the
   * controller still counts as closed.
   */
  override fun onClose() {
    val controller = target as AdViewController
    if (!controller.closed) {
      controller.closed = true
      val listener = controller.closeListener()
      listener?.notifyClosed()
    }
  }

  override fun onUserEarnedReward(item: RewardItem) {
    (target as RewardedAdHandler).listener.onUserEarnedReward()
  }

  /**
   * Collects the non-null request managers of all descendant fragments; the set merges a manager
   * shared by several fragments. The target must be a ManagerFragment.
   */
  override fun descendants(): Set<Any> {
    val fragments = (target as ManagerFragment).descendantFragments()
    val managers = HashSet<Any>(fragments.size)
    for (fragment in fragments) {
      val manager = fragment.requestManager
      if (manager != null) {
        managers.add(manager)
      }
    }
    return managers
  }

  override fun toString(): String =
    when (kind) {
      0 -> super.toString() + "{fragment=" + (target as ManagerFragment) + "}"
      else -> super.toString()
    }

  companion object {
    /**
     * Wraps an accepted hit's bitmap with the request's resources; a null chain reports the
     * placeholder as not cached, and missing extras give a null disk key and an unsampled result.
     */
    @JvmStatic
    fun newResult(
      chain: RealInterceptorChain?,
      request: ImageRequest2,
      key: MemoryCache.Key,
      cacheValue: CachedBitmap,
    ): ImageResult {
      val drawable = BitmapDrawable(request.context.resources, cacheValue.image)
      val extras = cacheValue.extras
      val diskCacheKey = extras["coil#disk_cache_key"] as? String
      val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
      val isPlaceholderCached = chain != null && chain.isPlaceholderCached
      return ImageResult(drawable, request, DataSource.MEMORY_CACHE, key, diskCacheKey, isSampled, isPlaceholderCached)
    }
  }
}
