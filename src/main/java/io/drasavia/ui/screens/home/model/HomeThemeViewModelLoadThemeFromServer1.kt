package io.drasavia.ui.screens.home.model

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun homeThemeViewModelLoadThemeFromServer1(homeThemeItem: HomeThemeItem) {
    // Shows loading before the request. Either callback then replaces it with the loaded theme or
    // with an error.
    homeThemeItem.updateState(LoadingStatus)
    Api.service.getHomeTheme().sendWithMessage(
        { themeResult ->
            homeThemeItem.updateState(DataLoadedStatus, themeResult)
        },
        { errorCode, message -> homeThemeItem.updateState(ErrorStatus(errorCode, message)) }
    )
}
