/*
 * A theme selection snapshot: status, optional theme data and an optional toast message of any
 * type, printed as HomeThemeUiState.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.HomeThemeData

data class ThemeSelectionUiState(
    val state: ThemeSelectionStatus,
    val themeData: HomeThemeData?,
    val toastMessage: Any?
) {
    override fun toString(): String =
        "HomeThemeUiState(state=$state, themeData=$themeData, toastMessage=$toastMessage)"
}
