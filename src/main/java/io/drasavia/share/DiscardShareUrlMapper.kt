/*
 * Share URL mapper that drops every link by always returning null.
 */
package io.drasavia.share

class DiscardShareUrlMapper : Function1<String, String?> {

  override fun invoke(shareUrl: String): String? {
    return null
  }

  companion object {
    val discardMapper = DiscardShareUrlMapper()
  }
}
