package io.drasavia.library.extensions

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.drasavia.core.DrasaviaApplication

val Int.toColorFromRes: Int get() = getColorFromRes(this)

/**
 * Returns 0 when the context is null or the resource lookup throws.
 */
fun Int.toColorFromRes(context: Context?): Int {
    return try {
        context?.let { ContextCompat.getColor(it, this) } ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * Same fallback: 0 for a null receiver or a failed lookup, which reads as transparent.
 */
@ColorInt
fun Context?.getColorFromRes(@ColorRes resId: Int): Int {
    return try {
        this?.let { ContextCompat.getColor(it, resId) } ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * 文字列を安全に色コード (Int) に変換する。
 * @return 有効な色文字列であれば Int、無効な場合は null。
 */
@ColorInt
fun String.getSafeColorInt(): Int? {
    // Blank input returns null before any parsing.
    if (this.isBlank()) {
        return null
    }

    // 文字列が "#" で始まらない場合は自動的に追加
    val normalizedString = if (!this.startsWith("#")) "#$this" else this

    // RGB (6桁) または ARGB (8桁) の正規表現でフォーマットを事前にチェック
    val isValidFormat = normalizedString.matches(Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$"))

    // Rejects anything but 6 or 8 hex digits, e.g. "fff" or "#12345" return null.
    if (!isValidFormat) {
        return null
    }

    // The regex already limits the input, so this catch covers only unexpected parse failures.
    return try {
        Color.parseColor(normalizedString)
    } catch (e: Exception) {
        // 予期せぬエラーが発生した場合はログに記録して null を返す
        Log.e("ColorParser", "Invalid color string: $normalizedString", e)
        null
    }
}

/**
 * Function forms of [toColorFromRes]: `R.color.x.getToColorFromRes()` and
 * `getToColorFromRes(R.color.x)`. Both resolve through the application context.
 */
@JvmName("intGetToColorFromRes")
fun Int.getToColorFromRes(): Int = getToColorFromRes(this)

@JvmName("colorFromResId")
fun getToColorFromRes(@ColorRes resId: Int): Int = DrasaviaApplication.applicationContext().getColorFromRes(resId)

/**
 * The colour of a resource id, resolved through the application context. The receiver (any
 * object, e.g. a fragment or a model) only names the caller.
 */
@ColorInt
fun Any?.getColorFromRes(@ColorRes resId: Int): Int =
    (this as? Context ?: DrasaviaApplication.applicationContext()).getColorFromRes(resId)

@ColorInt
@JvmName("intGetColorFromRes")
fun Int.getColorFromRes(): Int = DrasaviaApplication.applicationContext().getColorFromRes(this)

/**
 * The colour of a resource id, for callers that mix resources and colour strings.
 */
@ColorInt
fun getSafeColorInt(@ColorRes resId: Int): Int = getToColorFromRes(resId)

/**
 * Function form of [String.getSafeColorInt].
 */
@ColorInt
@JvmName("safeColorIntOf")
fun getSafeColorInt(color: String): Int? = color.getSafeColorInt()

/**
 * The colour of a resource as "#RRGGBB" (alpha dropped).
 */
fun getHexCode6(@ColorRes resId: Int): String =
    String.format("#%06X", 0xFFFFFF and getToColorFromRes(resId))
