/*
 * Mutable value holder pairing a behavior string with an additional string.
 */
package io.drasavia.model

data class AvailableCondition(
    var behavior: String,
    var additional: String
)
