/*
 * Failed home load state holding the server error code and message.
 */
package io.drasavia.ui.screens.home.model

data class HomeLoadError(
    val errorCode: Int,
    val message: String
) : HomeLoadState {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
