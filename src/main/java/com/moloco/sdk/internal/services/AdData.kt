/*
 * Result of an advertising ID lookup: an ID, or none.
 */
package com.moloco.sdk.internal.services

internal sealed class AdData {
    data class Available(val id: String) : AdData()
    object Unavailable : AdData()
}
