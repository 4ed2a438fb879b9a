package app.ads.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Pair
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import appcontext.ContextHolder
import text.buffer.TextBuffer
import com.digitalturbine.ignite.authenticator.events.c
import com.moloco.sdk.internal.h_2
import com.moloco.sdk.internal.publisher.B_2
import com.moloco.sdk.internal.s
import com.moloco.sdk.internal.t
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ui.g_2
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat
import common.util.CommonUtilsKt
import immutable.FixedList
import immutable.PersistentSeq
import immutable.PersistentSeqBuilder
import vector.SmallVector
import video.NativeVideoSource
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the application context of the given context, if any, and returns the stored one.
 */
fun initAppContext(context: Context?): Context {
    // A null context leaves the stored value unchanged, so the call only reads it.
    if (context != null) {
        // The application context is stored rather than the given one, so a short-lived context is
        // not kept alive by the holder.
        ContextHolder.value = context.applicationContext
    }
    return ContextHolder.value
}

abstract class AdUtils () {
    abstract fun loadAd(context: Context, adUnitId: String, adsFormat: UnityAdFormat, dataAd: TextBuffer, data: NativeVideoSource)
    abstract fun showAd(context: Context, adsFormat: UnityAdFormat, dataAd: TextBuffer, data: NativeVideoSource)
}

/**
 * Creates a composable Countdown/Close Button
 */
@Composable
fun adCountdownButton(
    alignment: Alignment,
    padding: PaddingValues,
    placeholderTimeMS: Long,
    closeButtonTimeMS: Long,
    duration: Long,
    showBackButtonEnabled: Boolean,
    afterCountdownButtonPart: g_2,
    buttonType: com.moloco.sdk.welvavik.sdkdevkit.android.core.services.a.a.c.a,
    onClickCloseButton: (() -> Unit)?,
): @Composable (() -> Unit) -> Unit =
    { muteButton ->
        CountdownButtonContent(
            alignment,
            padding,
            buttonType,
            afterCountdownButtonPart,
            showBackButtonEnabled,
            onClickCloseButton,
            placeholderTimeMS,
            closeButtonTimeMS,
            duration
        )
    }

fun createAdController(
    adShowListener: AdShowListener?,
    appLifecycleTrackerService: com.moloco.sdk.internal.services.g_2,
    customUserEventBuilderService: com.moloco.sdk.internal.services.events.a_2,
    provideSdkEvents: () -> Any?,
    provideBUrlData: () -> Any?,
    adType: AdFormatType
): B_2 {
    val sdkEventUrlTracker: s = t.a_5.value
    val bUrlTracker = (h_2.a_5.value as com.moloco.sdk.internal.g_2)
    return B_2(
        adShowListener,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        provideSdkEvents,
        provideBUrlData,
        sdkEventUrlTracker,
        bUrlTracker,
        adType
    )
}

/**
 * The client and url are not used here; the result is true unless switching to the IO dispatcher
 * throws.
 */
suspend fun performRequest(client: io.ktor.client.a_2, url: String): Boolean {
    return try {
        withContext(Dispatchers.IO) {
            return@withContext true
        }
    } catch (exception: Exception) {
        false
    }
}

fun buildErrorParams(
    throwable: Throwable,
    error: c?
): Array<Any?> {
    // Capacity 3 covers the name, description and stack trace; a given error code makes a fourth
    // entry.
    val params = ArrayList<Pair<String, Any?>>(3)
    params.add(Pair("exception_name", throwable::class.java.simpleName))
    params.add(Pair("description", throwable.message))
    val writer = StringWriter()
    throwable.printStackTrace(PrintWriter(writer))
    val stackTrace = writer.buffer.toString()
    // The stack trace is added only when printing produced text; the description may still be
    // null.
    if (!TextUtils.isEmpty(stackTrace)) {
        CommonUtilsKt.addKeyValue(params, "stack_trace", stackTrace)
    }
    // If an error is given, its error code is passed too
    error?.let {
        params.add(Pair("error_code", it.a()))
    }
    // Flattens the pairs into alternating keys and values
    val result = arrayOfNulls<Any>(params.size * 2)
    // Keys go to even slots and values to odd ones, so n pairs fill 2n slots: with 3 pairs, keys
    // land at 0, 2, 4 and values at 1, 3, 5.
    var keyIndex = 0
    var valueIndex = 1
    for (pair in params) {
        result[keyIndex] = pair.first
        result[valueIndex] = pair.second
        keyIndex += 2
        valueIndex += 2
    }
    return result
}

fun <T> newProxyOf(
    clazz: Class<T>?,
    handler: InvocationHandler?
): T? = handler?.let {
    // A null handler returns null before the class is read; with a handler, a null class throws.
    clazz!!.cast(
        Proxy.newProxyInstance(
            AdUtils::class.java.classLoader,
            arrayOf(clazz),
            handler
        )
    )
}

/**
 * Ensures the truth of an expression involving one or more parameters to the calling method.
 *
 * @param expression a boolean expression
 * @param errorMessage the exception message to use if the check fails
 * @throws IllegalArgumentException if `expression` is false
 */
fun checkArgument(expression: Boolean, errorMessage: String?) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Ensures that an object reference defined as a property is not null.
 *
 * @param property the property that must not be null
 * @param clazz the class whose canonical name goes into the exception message
 * @param T the type of the property
 * @throws IllegalStateException if `property` is null
 */
fun <T : Any> requireSet(property: T?, clazz: Class<out T>?) {
    // The class is read only when the property is null, so a null class with a set property does
    // not throw.
    checkNotNull(property) { "${clazz!!.canonicalName} must be set" }
}

/**
 * Throws an [IllegalArgumentException] if the given string is null or empty.
 *
 * @param string String to check.
 */
fun requireNotEmpty(string: String?) {
    require(!TextUtils.isEmpty(string)) { "Must not be null or empty" }
}

/**
 * Throws NullPointerException if the argument is null.
 *
 * @param it the value to check
 */
fun requireNonNull(it: Any?) = requireNonNullWithMessage(it, "Argument must not be null")

/**
 * Throws NullPointerException with a specified message when the value is null.
 *
 */
fun requireNonNullWithMessage(it: Any?, message: String?) {
    // The value itself is never returned; the call only throws or passes.
    it ?: throw NullPointerException(message)
}

/**
 * Reads an integer system property with the given name, falling back to this value.
 */
fun Int.getIntProperty(name: String): Int {
    val value = try {
        // The name is prefixed, so a receiver of 8 with name "x" reads "io.ktor.utils.io.x" and
        // stays 8 when it is unset or not an integer.
        System.getProperty("io.ktor.utils.io.$name")
    } catch (exception: SecurityException) {
        null
    }
    return value?.toIntOrNull() ?: this
}

/**
 * Returns the package info of this app including its signatures, or null if it is not found.
 */
fun getPackageInfo(context: Context): PackageInfo? {
    val packageInfo = try {
        val packageName: String = context.packageName
        context.packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )
    } catch (exception: PackageManager.NameNotFoundException) {
        // A missing package is logged and turned into null, not thrown.
        exception.printStackTrace()
        null
    }
    return packageInfo
}

/**
 * Returns this as an immutable list, building or copying the elements when needed.
 */
fun <T> Iterable<T>.toPersistentList(): FixedList<T> {
    // Lists that are already immutable are returned as they are, without copying.
    return when (this) {
        is FixedList<T> -> this
        is PersistentSeq<T> -> this
        else -> (this as? PersistentSeqBuilder<T>)?.build()
            ?: if (this is Collection<T>) {
                // A Collection is added in one call; other iterables are fed through a builder
                // because their size is not known.
                SmallVector.EMPTY.addAll(this)
            } else {
                SmallVector.EMPTY.builder().apply { addAll(this@toPersistentList) }.build()
            }
    }
}
