package io.drasavia.ui.screens.home.model

import com.moloco.sdk.internal.publisher.nativead.e_2

/**
 * Wraps a single message string.
 */
data class MessageText(val message: String) : e_2()
