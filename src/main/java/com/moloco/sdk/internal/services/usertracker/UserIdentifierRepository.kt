/*
 * Declares suspendable storage for a single user identifier: save, read back (null when absent),
 * or remove.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserIdentifierRepository {
    suspend fun persist(id: String)

    suspend fun get(): String?

    suspend fun clear()
}
