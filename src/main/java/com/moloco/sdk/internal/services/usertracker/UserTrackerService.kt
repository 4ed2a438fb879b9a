/*
 * Declares suspendable access to a user identifier, which may be null, and a way to clear it.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserTrackerService {
    suspend fun getIdentifier(): String?

    suspend fun clear()
}
