/*
 * Failed preview state holding the message to show and a numeric error code.
 */
package io.drasavia.ui.screens.preview

data class Error(
    val message: String,
    val errorCode: Int
) : PreviewState()
