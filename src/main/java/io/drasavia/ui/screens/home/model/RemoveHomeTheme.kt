/*
 * Sends the home theme delete request without handling its outcome here.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.network.Api
import io.drasavia.network.send

internal fun removeHomeTheme() {
    Api.service.deleteHomeTheme().send()
}
