/*
 * Builds an EventStore and sets its config to EventsDefaults.config.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventStore
import com.moloco.sdk.internal.services.events.EventsDefaults

internal object EventsFactory : () -> EventStore {
    override fun invoke(): EventStore {
        val service = EventStore()
        // The config is set before returning, so a store from this factory never leaves here
        // without one.
        service.config = EventsDefaults.config
        return service
    }
}
