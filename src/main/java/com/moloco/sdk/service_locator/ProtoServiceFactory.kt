/*
 * Supplies a ProtoSerializer built with no arguments whenever the locator invokes it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.proto.ProtoSerializer

internal object ProtoServiceFactory : () -> ProtoSerializer {
    override fun invoke(): ProtoSerializer {
        return ProtoSerializer()
    }
}
