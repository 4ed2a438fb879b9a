/*
 * Wraps a single nullable value that may be of any type.
 */
package io.drasavia.model

data class DefaultData(
    var empty: Any?
)
