package io.drasavia.share

import android.net.Uri

class ShareManagerShareTarget4 : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    // Percent-encoding keeps any '&' or '?' in the link from splitting LINE's query.
    return "https://social-plugins.line.me/lineit/share?url=" + Uri.encode(shareUrl)
  }

  companion object {
    val lineMapper = ShareManagerShareTarget4()
  }
}
