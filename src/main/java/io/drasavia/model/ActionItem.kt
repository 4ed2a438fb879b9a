/*
 * Immutable pair of a URL scheme and a label, either of which may be null.
 */
package io.drasavia.model

data class ActionItem(val urlScheme: String?,
                      val label: String?
)
