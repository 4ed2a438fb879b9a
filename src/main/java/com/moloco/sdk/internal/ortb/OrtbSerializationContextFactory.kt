/*
 * A function object that builds a new OrtbSerializationContext on each call, using
 * JsonProvider.lazyJson's value as its JSON format.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.JsonProvider

internal object OrtbSerializationContextFactory : () -> OrtbSerializationContext {

    override fun invoke(): OrtbSerializationContext = OrtbSerializationContext(JsonProvider.lazyJson.value)
}
