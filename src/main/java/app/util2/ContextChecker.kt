/*
 * Collects independent helpers for image sources, Compose window handling, error reporting,
 * serialization descriptors, billing results, main-thread posting and RecyclerView overscroll
 * setup. The object holds no state apart from the NONE constant, and the helpers need no call
 * order. Each helper only forwards its arguments to the types it builds or queries. The billing
 * conversion does the most work: it keeps a known response code and maps any other code to 9999.
 * It uses the exception's own description unless e_2.i returns true for it, in which case it picks
 * a fixed message.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.recyclerview.widget.RecyclerView

import coil3.decode.l_2
import coil3.disk.h_2

import com.moloco.sdk.internal.error.a_2
import com.moloco.sdk.internal.error.b_2
import com.moloco.sdk.internal.publisher.nativead.e_2
import com.cynovio.android.iap.google.billing.BillingException

import descriptors.ContextDescriptor

import entrypoints.EntryPoints

import fragmentfix.FragmentGetContextFixEntryPoint

import iap.billing.IapResult

import kotlin.reflect.KClass

import kotlinx.serialization.descriptors.SerialDescriptor

import okio.FileSystem
import okio.Path

import org.slf4j.helpers.c

import overscroll.ViewPager2OverScrollEffect

import overscrolladapter.RecyclerViewOverScrollAdapter

import serialization.NullableDescriptor

object ContextChecker {

    const val NONE: Int = 0

    /**
     * Passes null as the fifth l_2 argument; the other four come from the caller, and the key and
     * closeable default to null.
     */
    fun createImageSource(
        path: Path,
        system: FileSystem,
        diskCacheKey: String? = null,
        closeable: h_2? = null,
    ): l_2 = l_2(path, system, diskCacheKey, closeable, null)

    @Composable
    fun Activity.HideSystemUI() {
        val windowFocused = LocalWindowInfo.current.isWindowFocused
        // Keyed on focus, so the effect restarts whenever the window gains or loses focus and runs
        // hideSystemUiEffect again with the new state.
        LaunchedEffect(windowFocused) { hideSystemUiEffect(windowFocused, this@HideSystemUI) }
    }

    fun reportError(reporter: b_2,
                    message: String) {
        reporter.a(message, a_2(null))
    }

    // Builds a synthetic frame that names the coroutine at the location of the exception's top frame.
    fun createCoroutineStackTraceElement(
        exception: Exception,
        coroutineName: String,
    ): StackTraceElement {
        // An exception with an empty stack trace makes this throw ArrayIndexOutOfBoundsException;
        // for name "loader" the frame reads class "_COROUTINE.loader", method "_".
        val element = exception.stackTrace[0]
        return StackTraceElement(
            "_COROUTINE.$coroutineName",
            "_",
            element.fileName,
            element.lineNumber,
        )
    }

    /**
     * Unwraps NullableDescriptor layers recursively until a ContextDescriptor supplies its kClass;
     * any other descriptor gives null.
     */
    public fun descriptorClass(descriptor: SerialDescriptor): KClass<*>? =
        when (descriptor) {
            is ContextDescriptor -> descriptor.kClass
            is NullableDescriptor -> descriptorClass(descriptor.original)
            else -> null
        }

    // Returns the five bits of the value starting at the given shift.
    fun extractBits(value: Int, shift: Int): Int {
        // Infix calls group left to right, so the shift runs before the mask: value 224 with shift
        // 5 gives 7.
        return value shr shift and 31
    }

    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        val flags = EntryPoints.get(context, FragmentGetContextFixEntryPoint::class.java).disableFragmentGetContextFix
        c.i(
            flags.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once.",
        )
        // With no binding the fix counts as disabled (true); otherwise the single bound value
        // decides.
        return if (flags.isEmpty()) true else flags.iterator().next()
    }

    fun isMediaStoreUri(uri: Uri?): Boolean {
        // A null uri fails the first check before its scheme is read; a true result needs both the
        // content scheme and the MediaStore authority.
        return (null != uri) && ("content" == uri.scheme) && (MediaStore.AUTHORITY == uri.authority)
    }

    fun toBillingResult(e: BillingException): IapResult {
        val code = e.a().a
        val responseDesc = e.a().b
        // Codes -3 to 8 and 12 pass through unchanged; anything else, such as 9 or 42, becomes
        // 9999.
        val responseCode: Int =
            when (code) {
                -3 -> -3
                -2 -> -2
                -1 -> -1
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                12 -> 12
                else -> 9999
            }
        val message: String =
            if (!e_2.i(responseDesc)) responseDesc
            else {
                when (code) {
                    -3 -> "Timeout communicating with service."
                    -2 -> "Requested feature is not supported."
                    -1 -> "Store service is not connected."
                    0 -> "Success."
                    1 -> "User canceled."
                    2 -> "Service is unavailable."
                    3 -> "API version is not supported."
                    4 -> "Requested product is unavailable."
                    5 -> "Developer error."
                    6 -> "Fatal error during the API action."
                    7 -> "Failure to purchase since product is already owned."
                    8 -> "Failure to consume since product is not owned."
                    12 -> "A network error occurred during the operation."
                    else -> "Unknown error."
                }
            }
        // The original exception is kept in the result alongside the code and message.
        return IapResult(responseCode, message, e)
    }

    fun runOnMainThread(runnable: Runnable) {
        // A zero delay still queues the runnable, so it runs later even when called on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    fun createSnapConfig(
        view: RecyclerView,
        orientation: Int,
        direction: Int,
    ): ViewPager2OverScrollEffect {
        // Vertical with direction 1 puts 320 in the first float slot, and any other vertical
        // direction puts it in the second. Horizontal puts 340 in the second slot with 1 as the
        // last argument, and Float.MIN_VALUE fills the unused slot.
        return when (orientation) {
            RecyclerView.VERTICAL ->
                if (direction == 1) {
                    ViewPager2OverScrollEffect(RecyclerViewOverScrollAdapter(view), 320.0f, Float.MIN_VALUE, 0)
                } else {
                    ViewPager2OverScrollEffect(RecyclerViewOverScrollAdapter(view), Float.MIN_VALUE, 320.0f, 0)
                }
            RecyclerView.HORIZONTAL ->
                ViewPager2OverScrollEffect(RecyclerViewOverScrollAdapter(view), Float.MIN_VALUE, 340.0f, 1)
            else -> {
                // Any orientation other than VERTICAL or HORIZONTAL throws, with the parameter
                // name as the message.
                throw IllegalArgumentException("orientation")
            }
        }
    }
}
