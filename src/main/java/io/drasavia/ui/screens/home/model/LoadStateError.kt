/*
 * Implements HomeAction, so it can fill HomeSectionState.loadState, and prints itself as Error.
 */
package io.drasavia.ui.screens.home.model

/**
 * api error loading state
 */
data class LoadStateError(val errorCode: Int, val message: String) : HomeAction {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
