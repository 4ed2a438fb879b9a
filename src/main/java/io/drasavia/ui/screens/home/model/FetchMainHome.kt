/*
 * Loads the main home feed filtered by the saved user preference, passes a successful body to the
 * listener, and records failures in state as HomeEventError.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference

/**
 * Fetches main home screen data
 */
internal suspend fun MainHomeModel.getMainHome() {
    // Runs only while state is HomeLoadingState, so it does not refetch once another state is set.
    if (state.value == HomeLoadingState) {
        try {
            val filter = UserPreference.homeFilter
            sendWithMessage(
                Api.service.getHome(filter = filter),
                { response ->
                    response.body()?.let {
                        // A null body reaches neither the listener nor state, so this function
                        // leaves state at loading.
                        listener.onResponseSuccess(it)
                    }
                },
                { _, code, message, _ ->
                    state.value = HomeEventError(code, message)
                }
            )
        } catch (e: Exception) {
            state.value = HomeEventError(500, R.string.please_try_again_later.toStringFromRes)
        }
    }
}
