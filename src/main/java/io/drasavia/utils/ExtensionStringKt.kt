package io.drasavia.utils

import android.net.Uri

/**
 * Function forms of [MD5CacheKey] (the Glide disk-cache key of an image URL or path).
 */
@JvmName("md5CacheKeyOf")
fun String.getMD5CacheKey(): String = this.MD5CacheKey

@JvmName("md5CacheKeyOfUrl")
fun getMD5CacheKey(url: String): String = url.MD5CacheKey

/**
 * A count as shown beside views, likes and comments: 999, 1.2K, 12K, 1.2M (one decimal below 10,
 * a trailing .0 dropped).
 */
fun Number.getFormatViewCount(): String {
    val value = this.toLong()
    fun short(divisor: Long, unit: String): String {
        val scaled = value.toDouble() / divisor
        val text = if (scaled < 10) String.format(java.util.Locale.US, "%.1f", Math.floor(scaled * 10) / 10) else (value / divisor).toString()
        return text.removeSuffix(".0") + unit
    }
    return when {
        value < 1_000 -> value.toString()
        value < 1_000_000 -> short(1_000, "K")
        value < 1_000_000_000 -> short(1_000_000, "M")
        else -> short(1_000_000_000, "B")
    }
}

@JvmName("formatViewCountOf")
fun getFormatViewCount(count: Number): String = count.getFormatViewCount()

/**
 * The last path segment of a URL (the file name), or null when it has none.
 */
fun String.getLastPathSegment(): String? = Uri.parse(this).lastPathSegment

@JvmName("lastPathSegmentOf")
fun getLastPathSegment(url: String): String? = url.getLastPathSegment()
