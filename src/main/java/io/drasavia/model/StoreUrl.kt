/*
 * Wraps one URL string; url is a var, so it can be reassigned after construction.
 */
package io.drasavia.model

data class StoreUrl(
  var url: String
)
