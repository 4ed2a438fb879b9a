/*
 * Pairs the unchecked and required parts of a foreground response payload.
 */
package io.drasavia.model

data class ForegroundData(
    var unchecked: Unchecked,
    var required: Required
)
