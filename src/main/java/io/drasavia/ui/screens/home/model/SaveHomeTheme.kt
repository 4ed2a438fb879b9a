/*
 * Saves the chosen theme id and genres; on success the item receives the saved genres and label,
 * otherwise an error with the message.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun saveHomeTheme(selectedThemeId: Int, genresField: String, homeThemeItem: HomeThemeItem, selectedLabel: String) {
    Api.service.putHomeTheme(selectedThemeId, genresField).sendWithMessage(
        { homeThemeItem.onThemeSaved(genresField, selectedLabel) },
        { _, _, message -> homeThemeItem.updateState(ErrorStatus.INSTANCE, null, MessageText(message)) }
    )
}
