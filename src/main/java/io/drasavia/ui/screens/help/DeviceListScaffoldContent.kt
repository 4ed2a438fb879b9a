/*
 * Draws the device-list screen body from the view model's current UI state. Guests get only a
 * login dialog and no list. Otherwise loading shows a spinner, an error triggers a one-time dialog
 * or toast, and success shows a description above a scrolling device list. The screen never
 * fetches, so it only reflects state set elsewhere.
 */
package io.drasavia.ui.screens.help

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DeviceListModel
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.search.view.LoadingIndicator
import androidx.compose.foundation.lazy.items
import app.theme.DrasaviaDimens
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState

@Composable
fun DeviceListScaffoldContent(
    activity: Activity?,
    viewModel: DeviceListViewModel,
    innerPadding: PaddingValues
) {
    // For a guest, the left button of the login dialog closes the activity; with a null activity
    // no dialog appears and the body stays empty.
    if (UserPreference.isGuest()) {
        if (activity != null) {
            ConfirmDialogBuilder(activity, false).set(
                R.string.alert_dialog_caption_default,
                R.string.alert_dialog_login_message_read_later,
                R.string.alert_dialog_cancel,
                R.string.alert_dialog_ok,
                leftClick = { activity.finish() }
            ).show()
        }
        return
    }

    // The list is fetched once on entry, by DeviceListView; a fetch here ran again on every
    // recomposition, and each answer recomposed the screen, so it never stopped asking.

    when (val state = viewModel.currentUiState) {
        is LoadingUiState -> {
            // Only the spinner is shown while loading; states other than the three handled here
            // draw nothing.
            LoadingIndicator.ProgressView()
        }

        is ErrorUiState -> LaunchedEffect(state) {
            // A 403 is shown as a dialog, any other error as a toast, once per error state
            if (state.code == 403) {
                // A 403 dialog has an empty title, and its only button finishes the activity; with
                // a null activity nothing is shown.
                if (activity != null) {
                    ConfirmDialogBuilder(activity, false).set(
                        "",
                        state.message,
                        activity.getString(R.string.alert_dialog_ok),
                        leftClick = { activity.finish() }
                    ).show()
                }
            } else if (activity != null) {
                // Other codes, including the 500 used for thrown exceptions, only show the
                // message, and the screen stays blank since no list is drawn.
                activity.showToast(state.message)
            }
        }

        is SuccessUiState -> {
            (state.data as? DeviceListModel)?.let { deviceList ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(colorResource(R.color.cd_white)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fixed description text sits above the list and does not scroll with it.
                    Text(
                        text = stringResource(R.string.device_list_description),
                        modifier = Modifier.padding(
                            horizontal = 20.dp,
                            vertical = 26.dp
                        ),
                        color = colorResource(R.color.cl_dark_light_2_always),
                        style = DrasaviaDimens.fromDensity(LocalDensity.current).bodyStyle
                    )
                    // weight(1f) gives the list the height left under the text, so it scrolls
                    // within that space.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        // Rows are keyed by position, and each row is given the view model.
                        items(deviceList.data.devices) { item ->
                            DeviceListItemView(item, viewModel)
                        }
                    }
                }
            }
        }

        else -> {}
    }
}
