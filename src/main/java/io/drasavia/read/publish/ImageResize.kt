/*
 * Builds an Engage Image for a URI and loads it with Coil so the published image carries its real
 * pixel size. URIs matching the hosted-image pattern are first rewritten to a resized WebP path,
 * and that rewritten string is both loaded and published.
 */
package io.drasavia.read.publish

import android.content.Context
import android.net.Uri
import com.google.android.engage.common.datamodel.Image
import coil3.Extras
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.allowHardware
import coil3.size.Size
import coil3.size.SizeResolver

suspend fun createEngageImage(context: Context, uri: String?): Image {
    // Hosted images are requested as a resized WebP variant.
    val resizedUri = uri?.let { source ->
        val size = com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.a(480, 600)
        val resizeOption = "/resize/%5E${size.width}x${size.height}"
        // The suffix is appended to the matched part, which ends at the image extension; a URI
        // that does not match is used unchanged.
        Regex("^https://.*images.content-cdn.example/.+(.jpeg|.jpg|.png)").find(source)?.let { match ->
            "${match.value}/hdims$resizeOption/format/webp/optimize"
        } ?: source
    } ?: uri

    val imageLoader = ImageLoader.Builder(context).build()
    val request: ImageRequest =
        ImageRequest.Builder(context)
            .data(resizedUri)
            .size(SizeResolver(Size.ORIGINAL))
            .apply {
                // The request disables hardware bitmaps and loads at original size, so the width
                // and height come from the full decoded image.
                extras[Extras.Key.allowHardware] = false
            }
            .build()

    val result: ImageResult = imageLoader.execute(request)
    // A failed load throws instead of returning an Image without dimensions.
    val image = result.image ?: throw Exception("Failed to load image from URL: $resizedUri")
    return Image.Builder()
        .setImageUri(Uri.parse(resizedUri))
        .setImageWidthInPixel(image.width)
        .setImageHeightInPixel(image.height)
        .setImageTheme(0)
        .build()
}
