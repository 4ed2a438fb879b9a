/*
 * Fetches the home theme, marking the item as loading first, then as content with the returned
 * data, or as an error with the server message.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun loadHomeTheme(homeThemeItem: HomeThemeItem) {
    homeThemeItem.updateState(LoadingStatus.INSTANCE)
    Api.service.getHomeTheme().sendWithMessage(
        { themeResult ->
            homeThemeItem.updateState(ContentStatus.INSTANCE, themeResult.data)
        },
        { _, _, message -> homeThemeItem.updateState(ErrorStatus.INSTANCE, null, MessageText(message)) }
    )
}
