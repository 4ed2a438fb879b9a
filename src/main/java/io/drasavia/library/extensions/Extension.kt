package io.drasavia.library.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.drasavia.core.DrasaviaApplication
import kotlin.reflect.KClass

private const val TAG = "Drasavia"

/**
 * Main-thread handler shared by the delayed helpers.
 */
val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Writes every argument to the debug log on one line, separated by spaces. A Throwable is logged
 * with its stack trace.
 */
fun trace(vararg args: Any?) {
    // Null arguments print as "null".
    val message = args.joinToString(" ") { it.toString() }
    // Only the last argument is checked for a Throwable; an earlier one is printed through
    // toString alone.
    val throwable = args.lastOrNull() as? Throwable
    if (throwable != null) {
        Log.d(TAG, message, throwable)
    } else {
        Log.d(TAG, message)
    }
}

/**
 * Logs the receiver itself: a message String, a Throwable or any value.
 */
fun Any?.trace() {
    trace(this)
}

/**
 * Runs [action] on the main thread after [millis] milliseconds.
 */
fun delayed(millis: Long = 0L, action: () -> Unit) {
    // A delay of 0 still posts, so the action runs after the current main-thread work, never
    // inline.
    handler.postDelayed({ action() }, millis)
}

/**
 * Same as [delayed] with the action first, for calls that pass the lambda inside the parentheses.
 */
fun delayed(action: () -> Unit, millis: Long = 0L) {
    delayed(millis, action)
}

/**
 * The receiver is the delay in milliseconds: `500L.delayed { ... }`.
 */
@JvmName("delayedBy")
fun Long.delayed(action: () -> Unit) {
    // The JvmName on this function is needed because it compiles to delayed(long, Function0), the
    // same signature as delayed(millis, action).
    delayed(this, action)
}

/**
 * Runs [action] on the main thread, at once when already there, otherwise posted.
 */
fun mainThread(action: () -> Unit) {
    // On the main thread the action runs synchronously, before this returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        handler.post { action() }
    }
}

private var lastUnduplicatedTime = 0L

/**
 * Runs [action] unless another unduplicateState call ran less than [intervalMillis] ago, so a
 * double tap does not start the same work twice. The window is shared by all callers.
 */
fun unduplicateState(intervalMillis: Long = 700L, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    // Only a call that ran moves the window. With 700 ms, calls at 0, 500 and 800 ms run at 0,
    // skip at 500 and run at 800.
    if (now - lastUnduplicatedTime < intervalMillis) {
        return
    }
    // The time is stored before the action runs, so a call made from inside the action is skipped.
    lastUnduplicatedTime = now
    action()
}

/**
 * Calls [notNull] with the receiver when it is not null, otherwise [isNull].
 */
inline fun <T> T?.nonNull(notNull: (T) -> Unit, isNull: () -> Unit = {}) {
    if (this != null) notNull(this) else isNull()
}

/**
 * Calls [isNull] when the receiver is null, otherwise [notNull] with it.
 */
inline fun <T> T?.ifNull(isNull: () -> Unit, notNull: (T) -> Unit = {}) {
    if (this == null) isNull() else notNull(this)
}

/**
 * Form with the value as first argument: `ifNull(value, { ... }, { ... })`.
 */
@JvmName("ifNullOf")
inline fun <T> ifNull(value: T?, isNull: () -> Unit, notNull: (T) -> Unit = {}) {
    value.ifNull(isNull, notNull)
}

/**
 * Returns the receiver, or [default] when it is null.
 */
fun <T> T?.initNull(default: T): T = this ?: default

/**
 * Form with the value as first argument: `initNull(value, 0L)`.
 */
@JvmName("initNullOf")
fun <T> initNull(value: T?, default: T): T = value ?: default

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null

/**
 * The top-level isNotNull(value) and the extension isNotNull() both compile to isNotNull(Object),
 * hence the JvmName.
 */
@JvmName("isNotNullOf")
fun isNotNull(value: Any?): Boolean = value != null

/**
 * Calls [action] with the receiver when it is neither null nor empty.
 */
inline fun String?.isNotEmptyFunc(action: (String) -> Unit) {
    if (!this.isNullOrEmpty()) action(this)
}

/**
 * Picks [ifTrue] or [ifFalse] by the receiver, e.g. `isSubscribed.get("T", "F")`.
 */
fun <T> Boolean.get(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

/**
 * True when the receiver is a non-empty array or collection (used by Bundle.put).
 */
fun Any?.isNotNullOrEmpty(): Boolean = when (this) {
    // Only arrays, collections and char sequences can be empty here. Any other non-null value,
    // including an empty Map, counts as true.
    null -> false
    is Array<*> -> isNotEmpty()
    is Collection<*> -> isNotEmpty()
    is CharSequence -> isNotEmpty()
    else -> true
}

/**
 * The context that the receiver can reach: itself for a Context, the view's or fragment's context,
 * otherwise the application context.
 */
val Any?.globalContext: Context?
    get() = when (this) {
        is Context -> this
        is View -> context
        is Fragment -> context ?: DrasaviaApplication.applicationContext()
        else -> DrasaviaApplication.applicationContext()
    }

/**
 * Function form of [globalContext], also callable without a receiver.
 */
@JvmName("globalContextOf")
fun getGlobalContext(target: Any? = null): Context? = target.globalContext

/**
 * The globalContext getter already compiles to getGlobalContext(Object), so both functions of that
 * name need other JVM names.
 */
@JvmName("globalContextOfReceiver")
fun Any?.getGlobalContext(): Context? = this.globalContext

/**
 * True while the receiver Context can still show UI: for an Activity, one that is neither
 * finishing nor destroyed.
 */
fun Context?.isAvailable(): Boolean {
    var context = this
    // Wrappers are unwrapped down to an Activity, so a themed wrapper around a finished activity
    // also reports false.
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return when (context) {
        // A wrapper whose baseContext is null ends here as unavailable.
        null -> false
        is Activity -> !context.isFinishing && !context.isDestroyed
        else -> true
    }
}

// region Resources, resolved through the application context

private val resContext: Context? get() = DrasaviaApplication.applicationContext()

/**
 * The string resource with this id; empty when it cannot be resolved.
 */
val Int.toStringFromRes: String
    get() = getToStringFromRes(this)

/**
 * The toStringFromRes getter compiles to getToStringFromRes(int), as would both functions, so two
 * of the three are renamed.
 */
@JvmName("intGetToStringFromRes")
fun Int.getToStringFromRes(): String = getToStringFromRes(this)

@JvmName("stringFromResId")
fun getToStringFromRes(@StringRes id: Int): String {
    return try {
        // An unknown id throws Resources.NotFoundException; callers get "" instead.
        resContext?.getString(id) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * The string resource formatted with [formatArgs]. The receiver only names the caller: the
 * string is always resolved through the application context.
 */
fun Any?.getStringFromRes(@StringRes id: Int, vararg formatArgs: Any?): String {
    return try {
        // A format string whose arguments don't match also yields "" rather than an exception.
        resContext?.getString(id, *formatArgs) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Form with the caller as first argument: `getStringFromRes(context, R.string.x, arg)`.
 */
@JvmName("stringFromResOf")
fun getStringFromRes(target: Any?, @StringRes id: Int, vararg formatArgs: Any?): String =
    target.getStringFromRes(id, *formatArgs)

/**
 * Its getter compiles to getToDrawableFromRes(int), which is why the two functions below carry
 * other JvmNames.
 */
val Int.toDrawableFromRes: Drawable?
    get() = getToDrawableFromRes(this)

@JvmName("intGetToDrawableFromRes")
fun Int.getToDrawableFromRes(): Drawable? = getToDrawableFromRes(this)

@JvmName("drawableFromResId")
fun getToDrawableFromRes(@DrawableRes id: Int): Drawable? {
    return try {
        // Null when the application context is not available yet.
        resContext?.let { ContextCompat.getDrawable(it, id) }
    } catch (e: Exception) {
        null
    }
}

/**
 * The drawable resource (or a colour resource as a drawable), null when it cannot be resolved.
 */
fun Any?.getDrawableFromRes(@DrawableRes id: Int): Drawable? = getToDrawableFromRes(id)

/**
 * dp to px with the system display density.
 */
val Int.toPx: Int
    get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

/**
 * The toPx getter compiles to getToPx(int), hence the renamed functions. All of them truncate: 3
 * dp at density 1.5 gives 4 px (4.5), and 1 dp gives 1 px.
 */
@JvmName("intGetToPx")
fun Int.getToPx(): Int = this.toPx

@JvmName("dpToPx")
fun getToPx(dp: Int): Int = dp.toPx

/**
 * Inflates a layout with the receiver's inflater, attached to [parent] only when [attachToRoot].
 */
fun Context.getLayoutFromResource(
    @LayoutRes layoutId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this).inflate(layoutId, parent, attachToRoot)

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

// endregion

// region Class names

/**
 * The simple class name of the receiver, or of the class itself when the receiver is a
 * KClass or Class (a companion stands for its outer class). Used as fragment tags.
 */
val Any?.getSimpleName: String
    get() = when (this) {
        // A null receiver gives "", which callers get as an empty tag.
        null -> ""
        is KClass<*> -> java.simpleName
        is Class<*> -> simpleName
        else -> {
            val cls = this::class.java
            // Anonymous classes have an empty simpleName and are returned as "" by the branch
            // below.
            if (cls.simpleName == "Companion" && cls.enclosingClass != null) {
                cls.enclosingClass.simpleName
            } else {
                cls.simpleName
            }
        }
    }

@JvmName("simpleNameOf")
fun Any?.getGetSimpleName(): String = this.getSimpleName

/**
 * The Kotlin class of the receiver, to compare with `SomeActivity::class`.
 */
fun Any.getClass(): KClass<out Any> = this::class

// endregion

// region Lowered lambda bodies (called from the Extension* synthetic classes)

fun invokeRunnableAction(action: () -> Unit) = action()

fun invokePostedAction(action: () -> Unit) = action()

fun invokeDelayedAction(action: () -> Unit) = action()

fun invokeUiAction(action: () -> Unit) = action()

/**
 * Whatever the action returns is dropped; callers always get Unit.
 */
fun invokeOnView(action: (View) -> Any?, view: View): Any {
    action(view)
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun dispatchObservedValue(value: Any?, onChanged: (Any?) -> Unit) = onChanged(value)

/**
 * Appends the pair's text to the TextView (first = text, second = colour resource or null).
 */
fun bindPairText(pair: Pair<String, Int?>, textView: TextView): Any {
    // A null colour leaves the appended text in the view's own colour.
    textView.add(pair.first, colorRes = pair.second)
    return Unit
}

/**
 * Applies the pair's style resource (second) to the TextView.
 */
fun bindPairStyle(pair: Pair<Any?, Int>, textView: TextView): Any {
    textView.setTextStyle(pair.second)
    return Unit
}

// endregion

/**
 * Helpers grouped under one name for callers that reach them as `util.xxx`.
 */
object util {
    /**
     * Reads the shared main-thread handler on every access, so callers always get the same
     * instance.
     */
    val handler: Handler get() = io.drasavia.library.extensions.handler

    fun trace(vararg args: Any?) = io.drasavia.library.extensions.trace(*args)

    fun delayed(millis: Long = 0L, action: () -> Unit) =
        io.drasavia.library.extensions.delayed(millis, action)

    fun delayed(action: () -> Unit, millis: Long = 0L) =
        io.drasavia.library.extensions.delayed(millis, action)

    inline fun <T> nonNull(value: T?, notNull: (T) -> Unit, isNull: () -> Unit = {}) =
        value.nonNull(notNull, isNull)

    fun showToast(context: Context, message: Any) = context.showToast(message)
}
