/*
 * Wraps a list of stamps under the stampSet property.
 */
package io.drasavia.model

data class StampSet(
    val stampSet: List<Stamp>
)
