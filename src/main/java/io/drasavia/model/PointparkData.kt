/*
 * Wraps a single pointpark string as the data payload.
 */
package io.drasavia.model

data class PointparkData(
    var pointpark: String
)
