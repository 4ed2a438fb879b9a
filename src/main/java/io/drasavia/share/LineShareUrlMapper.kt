/*
 * Builds a LINE share-plugin URL, passing the link percent-encoded by Uri.encode as url.
 */
package io.drasavia.share

import android.net.Uri

class LineShareUrlMapper : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    return "https://social-plugins.line.me/lineit/share?url=" + Uri.encode(shareUrl)
  }

  companion object {
    val lineMapper = LineShareUrlMapper()
  }
}
