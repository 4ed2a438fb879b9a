package io.drasavia.library.extensions

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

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
