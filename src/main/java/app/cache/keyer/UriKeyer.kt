/*
 * Builds memory-cache keys from URIs, adding the current night-mode bits for Android resource URIs
 * so light and dark variants get separate entries.
 */
package app.cache.keyer

import app.request.ImageOptions

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriKeyer : Keyer<Uri> {
  override fun key(data: Uri, options: ImageOptions): String? {
    return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      val id = data.toString()
      val uiMode = options.context.resources.configuration.uiMode
      val nightMode = uiMode and Configuration.UI_MODE_NIGHT_MASK
      "$id-$nightMode"
    } else {
      data.toString()
    }
  }
}
