package com.moloco.sdk.internal.error

/**
 * Metadata attached to an error.
 *
 * @property mtid The MTID, if any.
 */
data class ErrorMetadata(
    val mtid: String?
)
