/*
 * Builds a Twitter tweet-intent URL whose url query parameter carries the Uri.encode-encoded link.
 */
package io.drasavia.share

import android.net.Uri

class TwitterShareUrlMapper : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    return "https://twitter.com/intent/tweet?url=" + Uri.encode(shareUrl)
  }

  companion object {
    val twitterMapper = TwitterShareUrlMapper()
  }
}
