/*
 * Returns a new random UUID string as the identifier on each call.
 */
package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

internal class UUIDUserIdentifierGenerator : UserTrackerIdentifierGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
