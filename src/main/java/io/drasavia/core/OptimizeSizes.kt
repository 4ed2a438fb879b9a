package io.drasavia.core

import android.util.Size

/**
 * Pixel sizes the image server is asked for, per place an image is shown.
 */
object OptimizeSizes {
    val CONTENT_THUMBNAIL = Size(300, 300)
    val HALH_SQUARE = Size(360, 360)
    val HOME_TOP_BANNER = Size(750, 422)
    val EP_THUMBNAIL = Size(240, 135)
    val AVATAR = Size(120, 120)
    val POPUP_IMAGE = Size(600, 800)
    val BANNER = Size(750, 188)
    val BANNER_LIST = Size(400, 225)
}

/**
 * The url with the wanted size as `w`/`h` query parameters; null or blank urls come back as they are.
 */
fun optImgUrl(url: String?, sizes: Size): String? {
    if (url.isNullOrBlank()) return url
    // Only http and https urls get the size; anything else is returned unchanged.
    if (!url.startsWith("http")) return url
    // Example: ".../a.jpg?v=2" with AVATAR becomes ".../a.jpg?v=2&w=120&h=120".
    val separator = if (url.contains('?')) '&' else '?'
    return "$url${separator}w=${sizes.width}&h=${sizes.height}"
}

@JvmName("optImgUrlOf")
fun String?.optImgUrl(sizes: Size): String? = optImgUrl(this, sizes)
