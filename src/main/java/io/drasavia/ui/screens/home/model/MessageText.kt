/*
 * Holds one message string as a data class value compared by content.
 */
package io.drasavia.ui.screens.home.model

data class MessageText(val message: String)
