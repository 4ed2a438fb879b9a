/*
 * Runs one action, picked by the integer kind, on the captured target and returns that action's
 * result. Most kinds cast the target and forward it to a single call. A few kinds build the result
 * right here: serialization descriptors, a memory cache sized from the device's memory class, and
 * a two-pass bitmap decode that applies sampling, scaling and EXIF flip and rotation. If the
 * target's runtime type does not match its kind, the cast throws ClassCastException. Each invoke
 * call repeats the work, because this class stores nothing between calls.
 */
package app.callbacks

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import builders.DescriptorBuilders
import coil3.size.Precision
import coil3.size.Scale
import com.google.accompanist.drawablepainter.DrawablePainter
import com.ogury.ad.internal.j2_2
import com.ogury.ad.internal.s6
import descriptors.BuiltSerialDescriptor
import descriptors.ContextualDescriptor
import descriptors.ObjectKind
import descriptors.OpenPolymorphicKind
import hashing.DescriptorHashing
import app.imageloader.ImageLoaderBuilder
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentModel
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.BouncePopupDialog
import io.drasavia.ui.community.timeline.TimelineActionFunction
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.SerialDescriptor
import memory.MemoryCacheImpl
import memory.StrongCache
import okio.buffer
import request.DecodeExtras
import request.SizeExtras
import sampling.SampleSizes
import serializers.ObjectTypeSerializer
import serializers.PolymorphicTypeSerializer
import size.TargetSize
import weakcache.WeakCache

/**
 * Zero-argument callback that runs one of several actions on the captured
 * [target], chosen by [kind].
 */
class DeferredAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * The result is whatever the chosen branch produces. Branches that only cause side effects end
     * with Unit, so they still return a value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // For each forwarding kind, the cast runs before the call. A wrong target type
            // therefore fails before any work starts.
            0 -> j2_2.a(target as j2_2)
            1 -> s6.a(target as s6)
            2 -> {
                val serializer = target as PolymorphicTypeSerializer
                // The descriptor is built with an empty array of type parameters. Its builder
                // block is another indexed callback that captures the serializer.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind.INSTANCE,
                    arrayOf<SerialDescriptor>(),
                    BuilderLambda(serializer, 6)
                )
                // Pairs the built descriptor with serializer.baseClass.
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            3 -> {
                val descriptor = target as BuiltSerialDescriptor
                // The hash is derived from the descriptor together with its own typeParameters, so
                // both feed into the result.
                DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            // Builds an object-kind descriptor named kotlin.Unit with no type parameters.
            4 -> DescriptorBuilders.buildDescriptor(
                "kotlin.Unit",
                ObjectKind.INSTANCE,
                arrayOf<SerialDescriptor>(),
                BuilderLambda(target as ObjectTypeSerializer, 8)
            )
            5 -> TextAnnotatedStringNode.d(target as TextAnnotatedStringNode)
            6 -> TextStringSimpleNode.a(target as TextStringSimpleNode)
            7 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
            8 -> AndroidRippleNode.a(target as AndroidRippleNode)
            9 -> SnapshotStateObserver.b(target as SnapshotStateObserver)
            10 -> NavBackStackEntry.a(target as NavBackStackEntry)
            11 -> NavHostFragment.d(target as NavHostFragment)
            // Unlike its neighbours, this kind expects a Callable as the target, not the database
            // type.
            12 -> RoomDatabase.b(target as Callable<*>)
            13 -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            14 -> PassthroughConnectionPool.a(target as PassthroughConnectionPool)
            15 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            16 -> FrameworkSQLiteOpenHelper.a(target as FrameworkSQLiteOpenHelper)
            // Returns a one-element list that holds the pair.
            17 -> listOf(target as Pair<*, *>)
            18 -> {
                val context = (target as ImageLoaderBuilder).context as Context
                // Memory fraction: 0.2 by default, or 0.15 on a low-RAM device. Any exception
                // during the lookup, including the !! on a null service, keeps the 0.2 default.
                var percent = 0.2
                try {
                    val systemService = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (systemService.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (_: Exception) {
                }
                if (percent !in 0.0..1.0) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                // The same WeakCache instance goes to both the strong cache and MemoryCacheImpl.
                val weakCache = WeakCache(1)
                // 256 MB is the fallback when the memory class cannot be read.
                var memoryClassMb = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000: the app requested a large heap
                    memoryClassMb = if (context.applicationInfo.flags and 0x100000 != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (_: Exception) {
                }
                // The memory class in MB times 1048576 gives bytes, and the fraction of that is
                // the cache size. For example, 0.2 × 256 × 1048576 = 53687091.2, which becomes
                // 53687091 bytes. A low-RAM device with a class of 128 gets 0.15 × 128 × 1048576 →
                // 20132659 bytes.
                val strongCache = StrongCache((percent * (memoryClassMb * 1048576L)).toLong(), weakCache)
                MemoryCacheImpl(strongCache, weakCache)
            }
            19 -> {
                val options = BitmapFactory.Options()
                val decoder = target as coil3.decode.c
                // The wrapper's b field is a Throwable. It is checked after each pass and thrown
                // if set, so a recorded failure stops the decode.
                val exceptionSource = coil.decode.b_2(decoder.a.source(), 1)
                val bufferedSource = exceptionSource.buffer()

                // First pass: read only the bounds and mime type.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming the bytes, so the full stream is still there
                // for the second pass.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                exceptionSource.b?.let { throw it }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // EXIF is read only for JPEG, WebP, HEIC and HEIF. Every other type uses the
                // shared value i_2.c.
                val exif: coil3.decode.i_2 = if (outMimeType != null && (outMimeType == "image/jpeg"
                            || outMimeType == "image/webp"
                            || outMimeType == "image/heic"
                            || outMimeType == "image/heif")
                ) {
                    val exifInterface = ExifInterface(coil.decode.g_2(bufferedSource.peek().inputStream(), 1))
                    coil3.decode.i_2(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    coil3.decode.i_2.c
                }
                exceptionSource.b?.let { throw it }

                options.inMutable = false
                val sdk = Build.VERSION.SDK_INT
                val decodeOptions = decoder.b
                if (sdk >= 26) {
                    val colorSpaceKey = DecodeExtras.COLOR_SPACE
                    // A color space is applied only on API 26 or later, and only when one is set.
                    if (coil3.o.e(decodeOptions, colorSpaceKey) as ColorSpace? != null) {
                        androidx.media3.exoplayer.scheduler.a_2.p(options, coil3.o.e(decodeOptions, colorSpaceKey) as ColorSpace)
                    }
                }
                options.inPremultiplied = coil3.o.e(decodeOptions, DecodeExtras.PREMULTIPLIED) as Boolean
                var config = coil3.o.e(decodeOptions, DecodeExtras.BITMAP_CONFIG) as Bitmap.Config?
                val rotation = exif.b
                val flipped = exif.a
                // When a flip or rotation is pending and the config is null or passes that check,
                // the config becomes ARGB_8888. The decoded bitmap is redrawn into a new one of
                // the same config later.
                if ((flipped || rotation > 0) && (config == null || coil3.network.g_2.i(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 applies only to JPEG, and only if the config is ARGB_8888 at this point.
                // That means a rotated JPEG can still end up as RGB_565.
                if (coil3.o.e(decodeOptions, DecodeExtras.ALLOW_RGB_565) as Boolean
                    && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // An RGBA_F16 source stays F16 unless HARDWARE was requested.
                options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config

                val srcWidth = options.outWidth
                val srcHeight = options.outHeight
                if (srcWidth > 0 && srcHeight > 0) {
                    // For 90 and 270 degrees the sides swap, so the target is computed in
                    // displayed orientation. For example, a 4000×3000 image rotated 90 degrees
                    // becomes 3000 wide and 4000 high.
                    val width = if (rotation != 90 && rotation != 270) srcWidth else srcHeight
                    val height = if (rotation != 90 && rotation != 270) srcHeight else srcWidth
                    val maxSize = coil3.o.e(decodeOptions, SizeExtras.MAX_SIZE) as TargetSize
                    val size = decodeOptions.size
                    val scale = decodeOptions.scale
                    // Packed as (width << 32) | height.
                    val packed = SampleSizes.computeTargetSize(width, height, size, scale, maxSize)
                    val dstWidth = (packed shr 32).toInt()
                    val dstHeight = (packed and 0xffffffffL).toInt()
                    // The ratio is rounded down to a power of two. For example, 4000 / 1500 = 2
                    // gives 2, and 4000 / 1000 = 4 gives 4.
                    val widthSample = Integer.highestOneBit(width / dstWidth)
                    val heightSample = Integer.highestOneBit(height / dstHeight)
                    // FILL takes the smaller sample so both sides stay at or above the target, and
                    // FIT takes the larger one. With samples of 4 and 2, FILL picks 2 and FIT
                    // picks 4.
                    val sampleSize = when (scale) {
                        Scale.FILL -> minOf(widthSample, heightSample)
                        Scale.FIT -> maxOf(widthSample, heightSample)
                    }
                    // A source smaller than its target gives highestOneBit(0) = 0, which is raised
                    // to 1 here.
                    options.inSampleSize = sampleSize.coerceAtLeast(1)
                    val sample = options.inSampleSize.toDouble()
                    // This is the scale still needed after sampling. For example, a width of 4000
                    // with a sample of 2 is 2000 pixels, and a target of 1500 gives 0.75.
                    val widthScale = dstWidth / (width / sample)
                    val heightScale = dstHeight / (height / sample)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> maxOf(widthScale, heightScale)
                        Scale.FIT -> minOf(widthScale, heightScale)
                    }
                    // INEXACT caps the factor at 1.0, so the image is never enlarged.
                    if (decodeOptions.precision == Precision.INEXACT) {
                        scaleFactor = scaleFactor.coerceAtMost(1.0)
                    }
                    // BitmapFactory scales by inTargetDensity / inDensity. Using Int.MAX_VALUE as
                    // one side keeps the ratio precise. For example, 0.75 gives inDensity
                    // MAX_VALUE and inTargetDensity 1610612735.
                    val exact = scaleFactor == 1.0
                    options.inScaled = !exact
                    if (!exact) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // When the bounds are unknown (zero or negative), the decode runs at full size
                    // with no sampling or scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the buffered source once this final, consuming decode is done.
                var bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionSource.b?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = decodeOptions.context
                // The bitmap's density is reset to the display density.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (flipped || rotation > 0) {
                    // Flip, then rotate, both about the bitmap's center. mapRect then finds where
                    // the bounds moved. For example, 400×300 rotated 90 degrees maps to left 50,
                    // top −50, so the matrix is translated by (−50, 50) to bring it back to the
                    // origin.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // The new bitmap swaps its width and height for 90 and 270 degrees to match
                    // the rotated content.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, coil3.decode.k_2.a)
                    // The source bitmap is recycled once it has been drawn into the new one.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = coil3.o.c(BitmapDrawable(context.resources, bitmap))
                // The flag is true when the image was sampled or scaled, meaning it is not at its
                // full decoded resolution.
                coil3.decode.f(image, options.inSampleSize > 1 || options.inScaled)
            }
            20 -> (target as coil3.r).a.e.value as coil3.disk.a_2
            21 -> DrawablePainter.a(target as DrawablePainter)
            22 -> ContentModel.flagState(target as Ref.BooleanRef)
            23 -> DetailFragment.driftFallbackHeightPx(target as DetailFragment)
            24 -> ContentReportFragment.finishActivity(target as ContentReportFragment)
            25 -> MagazineViewMenuBar.potentialIssueHint(target as MagazineViewMenuBar)
            26 -> UnlockDialogView.fallbackOfferwallState(target as UnlockDialogView)
            // Returns the pager's current page index.
            27 -> (target as PagerState).currentPage
            28 -> {
                // A failure in dismiss is passed to trace and not rethrown. The branch still
                // returns Unit.
                try {
                    (target as BouncePopupDialog).dismiss()
                } catch (e: Exception) {
                    e.trace()
                }
                Unit
            }
            else -> {
                (target as TimelineActionFunction).invoke()
                // Every other kind, including negative ones, lands here and treats the target as a
                // TimelineActionFunction.
                Unit
            }
        }
    }
}
