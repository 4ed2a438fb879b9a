/*
 * Copies the campaign, its URL and the viewable impression URL from the current inbox state into
 * AppPreference, then passes the impression URL to the view model.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.State
import io.drasavia.preferences.AppPreference

suspend fun InboxComposeFragment.viewableImpUrlEffect(uiState: State<InboxUiState>) {
    AppPreference.limitCoinCampaign = uiState.value.campaign
    AppPreference.overWallLink = uiState.value.campaignUrl
    AppPreference.viewableImpURL = uiState.value.viewableImpUrl
    // A null impression URL is still assigned above, but no view model call is made.
    uiState.value.viewableImpUrl?.let { url ->
        viewModel.getViewableImpURL(url)
    }
}
