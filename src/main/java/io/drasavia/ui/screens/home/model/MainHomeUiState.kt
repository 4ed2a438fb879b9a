package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.HomeModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.screens.home.HomeScreenObserver
import kotlinx.coroutines.flow.update

/**
 * Result of a home load held in HomeBannerState.homeState; RefreshEvent stands for loading.
 */
sealed interface MainHomeUiState : HomeLoadState {
    data class Error(val errorCode: Int, val message: String) : MainHomeUiState
    data class Success(val response: HomeModel) : MainHomeUiState
}

/**
 * Fetches the home data for the holder, filtered by the saved theme's genres: the response goes
 * through HomeScreenObserver, a failure becomes MainHomeUiState.Error.
 */
internal fun getMainHome(holder: HomeBannerState) {
    try {
        // The saved theme's genres filter the home, read at each request.
        sendWithMessage(Api.service.getHome(genres = UserPreference.homeFilter), { response ->
            HomeScreenObserver(holder, 2)(response)
        }, { _, code, message ->
            holder.homeState.value = MainHomeUiState.Error(code, message)
        })
    } catch (e: Exception) {
        // Catches what is thrown while building or sending the request, which does not reach the
        // callbacks. It maps to code 500 with the generic retry text.
        holder.homeState.value = MainHomeUiState.Error(500, R.string.please_try_again_later.toStringFromRes)
    }
}

/**
 * Fetches the elements of one genre tab: the response goes through HomeScreenObserver, a failure
 * puts the section in LoadStateError with the path to retry.
 */
internal fun getGenreElements(path: String, holder: HomeBannerState) {
    // Shared by the failure callback and the catch, so both leave the section in the same error
    // state, with the path kept for retry.
    val onError = {
        holder.genreMutableFlow.update {
            it.copy(loadState = LoadStateError(500, R.string.please_try_again_later.toStringFromRes), reloadPath = path)
        }
    }
    try {
        // The server's code and message are discarded here, so the section always shows 500 with
        // the generic text.
        sendWithMessage(Api.service.getGenreElements(path), { response ->
            HomeScreenObserver(holder, 1)(response)
        }, { _, _, _ -> onError() })
    } catch (e: Exception) {
        onError()
    }
}
