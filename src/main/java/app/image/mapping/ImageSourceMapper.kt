/*
 * Converts one kind of image source into another form, with the kind fixed per instance. Kind 0
 * wraps bytes in a ByteBuffer, 1 may turn a Uri into a File, 2 gives an HttpUrl's string, and 3
 * and 4 give an android.resource Uri with a numeric id. Any other kind parses a string into a Uri.
 * Each branch casts data to the type it expects, so a mismatched type throws ClassCastException,
 * and null means the source did not map.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import app.request.ImageOptions
import coil.util.e_2
import java.io.File
import java.nio.ByteBuffer
import kotlin.text.d0
import okhttp3.HttpUrl

internal class ImageSourceMapper(val kind: Int) {

    fun map(data: Any, options: ImageOptions): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            // A File is produced only when e_2.c(uri) is false, the scheme is absent or file, the
            // path passes d0('/') and there is at least one path segment. Otherwise the result is
            // null.
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!e_2.c(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").d0('/') && uri.pathSegments.firstOrNull() != null) {
                            // The scheme is removed so the File is built from the Uri string
                            // without its scheme prefix.
                            val fileUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
                            file = File(fileUri.toString())
                        }
                    }
                }
                file
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = data as Int
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 for an unknown name, and check turns that into
                        // an IllegalStateException rather than a null result.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://" + packageName + "/" + id)
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
