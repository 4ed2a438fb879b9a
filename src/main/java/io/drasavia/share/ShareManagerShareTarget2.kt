package io.drasavia.share

class ShareManagerShareTarget2 : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    // Returns the link unchanged, for targets that take the raw URL.
    return shareUrl
  }

  companion object {
    val identityMapper = ShareManagerShareTarget2()
  }
}
