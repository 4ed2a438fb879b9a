/*
 * Renders the list of devices on the account, one row per device. DeviceListView builds a scaffold
 * whose top bar navigates back, asks DeviceListViewModel to load the devices once the screen is
 * composed, and passes the activity, view model and scaffold padding to DeviceListScaffoldContent.
 * Each DeviceListItemView row shows a device's name and last access date. It then shows either a
 * label for the current device or a remove button that sends the activity and item to the view
 * model's removeDevice.
 */
package io.drasavia.ui.screens.help

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.DrasaviaDimens
import app.theme.DrasaviaThemeLocals
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.formatDate
import io.drasavia.model.DeviceListItem
import io.drasavia.preferences.AppPreference

@Composable
fun DeviceListItemView(
    item: DeviceListItem,
    viewModel: DeviceListViewModel = viewModel()
) {
    // The cast yields null when the context is not an Activity, for example in a preview, and that
    // null is passed to removeDevice as it is.
    val activity = LocalContext.current as? Activity
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = item.deviceName,
                color = colorResource(id = R.color.icHeaderText),
                style = DrasaviaDimens.fromDensity(LocalDensity.current).titleStyle
            )
            // The last access time is formatted with the locale code from AppPreference and the
            // pattern "yyyy, MMM dd", then put into the last_accessed string resource.
            Text(
                text = stringResource(
                    id = R.string.last_accessed,
                    item.lastAccessAt.formatDate(
                        AppPreference.localeCode, "yyyy, MMM dd"
                    )
                ),
                color = colorResource(id = R.color.icGrey),
                style = DrasaviaDimens.fromDensity(LocalDensity.current).dateStyle
            )
        }
        // The current device gets a plain label instead of a button, so its row offers no way to
        // remove it.
        if (item.thisDevice) {
            Text(
                stringResource(R.string.this_device),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = DrasaviaDimens.fromDensity(LocalDensity.current).bodyStyle,
                color = colorResource(id = R.color.icGrey)
            )
        } else {
            // RoundedCornerShape(50) rounds each corner by 50 percent of the size, which gives a
            // pill shape at the 34dp height.
            OutlinedButton(
                modifier = Modifier
                    .padding(
                        start = 16.dp, end = 18.dp,
                        top = 6.dp, bottom = 6.dp
                    )
                    .height(34.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, colorResource(id = R.color.icGrey)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(id = R.color.icTextPrimary),
                ),
                onClick = {
                    // Removes this device from the account
                    viewModel.removeDevice(activity, item)
                },
            ) {
                Text(
                    text = stringResource(id = R.string.remove),
                    style = DrasaviaDimens.fromDensity(LocalDensity.current).buttonStyle,
                    color = colorResource(id = R.color.icTextPrimary),
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
            }
        }
    }
}

@Composable
fun DeviceListView(viewModel: DeviceListViewModel = viewModel()) {
    // The safe cast lets the top bar's back action do nothing, instead of crashing, when no
    // Activity is available.
    val activity = LocalContext.current as? Activity
    lcs(LCS.DEVICE)
    Scaffold(topBar = {
        TopBarViewNew(
            title = stringResource(
                id = R.string.device_list
            ),
            hideIcon = false,
            onClickActionButton = {
                activity?.onBackPressed()
            }
        )
    }, containerColor = DrasaviaThemeLocals.colors.current.background
    ) {
        // In inspection mode, used by previews, the load is skipped so that no real device list is
        // fetched.
        if (!LocalInspectionMode.current) {
            // With the constant Unit key, the effect runs once each time this content enters
            // composition and is not restarted by recompositions.
            LaunchedEffect(key1 = Unit) {
                viewModel.getDeviceList()
            }
        }
        // `it` is the PaddingValues from the Scaffold, which keeps the content clear of the top
        // bar.
        DeviceListScaffoldContent(activity, viewModel, it)
    }
}
