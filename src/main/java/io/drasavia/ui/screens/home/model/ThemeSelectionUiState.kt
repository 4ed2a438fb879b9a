package io.drasavia.ui.screens.home.model

import com.moloco.sdk.internal.publisher.nativead.e_2
import io.drasavia.model.HomeThemeData

data class ThemeSelectionUiState(
    val state: ThemeSelectionStatus,
    val themeData: HomeThemeData?,
    val toastMessage: e_2?
) {
    /**
     * Prints as HomeThemeUiState, so log searches must use that name.
     */
    override fun toString(): String =
        "HomeThemeUiState(state=$state, themeData=$themeData, toastMessage=$toastMessage)"
}
