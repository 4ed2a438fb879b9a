/*
 * Supplies one lazily built Json instance that ignores unknown keys and parses leniently.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.internal.Json
import ca.JsonFactory

private val instance: Json by lazy {
    JsonFactory.build {
        ignoreUnknownKeys = true
        isLenient = true
    }
}

internal fun Json(): Json = instance
