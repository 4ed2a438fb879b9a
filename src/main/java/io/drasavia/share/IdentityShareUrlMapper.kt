/*
 * Passes each share link through unchanged; the companion holds one reusable instance.
 */
package io.drasavia.share

class IdentityShareUrlMapper : Function1<String, String> {

  override fun invoke(shareUrl: String): String {
    return shareUrl
  }

  companion object {
    val identityMapper = IdentityShareUrlMapper()
  }
}
