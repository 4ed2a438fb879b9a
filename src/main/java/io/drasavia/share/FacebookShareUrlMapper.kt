/*
 * Wraps a shared link, percent-encoded by Uri.encode, as the u parameter of Facebook's sharer URL.
 */
package io.drasavia.share

import android.net.Uri

class FacebookShareUrlMapper : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    return "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(shareUrl)
  }

  companion object {
    val facebookMapper = FacebookShareUrlMapper()
  }
}
