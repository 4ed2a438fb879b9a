/*
 * One callback class handles three kinds of input, chosen by the type given at construction. Type
 * 0 takes lifecycle events, type 1 takes genre data, and any other value takes the home model.
 * Each branch casts value to the type it expects, so a mismatched pairing throws
 * ClassCastException.
 */
package io.drasavia.ui.screens.home

import androidx.lifecycle.Lifecycle
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.model.GenreModel
import io.drasavia.model.HomeModel
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.LoadedSectionType
import io.drasavia.ui.screens.home.model.MainHomeUiState
import kotlinx.coroutines.flow.update

class HomeScreenObserver(
    private val viewModel: HomeBannerState,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                when (value as Lifecycle.Event) {
                    Lifecycle.Event.ON_RESUME -> {
                        lcs(LCS.HOME)
                        // The flag is cleared only after loadMainHome is called, so setting it
                        // once leads to a single reload on the next resume.
                        if (AppPreference.isReloadHomeScreen) {
                            viewModel.loadMainHome()
                            AppPreference.isReloadHomeScreen = false
                        }
                    }

                    else -> {}
                }
            }
            1 -> {
                with(value as GenreModel) {
                    // update applies the copy atomically and keeps every field that is not named
                    // here.
                    viewModel.genreMutableFlow.update {
                        it.copy(
                            elements = data.elements,
                            loadState = LoadedSectionType
                        )
                    }
                }
            }

            else -> {
                // Any type other than 0 or 1, such as 2, lands here and replaces the home state
                // with Success.
                viewModel.homeState.value = MainHomeUiState.Success(value as HomeModel)
            }
        }
    }
}
