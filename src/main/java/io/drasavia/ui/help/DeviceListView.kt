/*
 * Shows the user's registered devices on a Compose screen driven by the currentUiState of
 * DeviceListViewModel. DeviceListView requests the list when it first appears. It then draws
 * according to the state: a loading view, an error shown as a dialog or toast, or a header with an
 * explanation and a lazy list of rows. Each DeviceListItemView row shows a device's name and
 * last-used date, plus a delete button for every device except the current one. That button
 * confirms in a dialog, calls the delete API, and then reloads or sets an error through the view
 * model. Both composables get the model from viewModel(), which returns one shared instance per
 * ViewModelStoreOwner, so a row's reload or error updates the parent screen.
 */
package io.drasavia.ui.help

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DeviceListItem
import io.drasavia.model.DeviceListModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.compose.activity.BaseComposeViewModel
import io.drasavia.ui.search.SearchCommonView
import java.text.SimpleDateFormat
import java.util.Locale
import jp.drasavia.R
import theme.ButtonTextStyles
import theme.TextStyles

@Preview
@Composable
fun DeviceListView(model: DeviceListViewModel = viewModel()) {
    lcs(LCS.DEVICE)
    // The fetch inside the content is keyed on Unit, so it runs once when the content enters
    // composition and not on each recomposition. Later reloads come only from the row delete
    // callback.
    Scaffold(
        backgroundColor = Color(R.color.bg_base.toColorFromRes),
        content = {
            val activity = LocalContext.current as? Activity
            LaunchedEffect(Unit) { model.getDeviceList() }
            when (val uiState = model.currentUiState) {
                is BaseComposeViewModel.UiState.Error -> LaunchedEffect(uiState) {
                    // 403: show the message and close the screen once confirmed
                    if (uiState.code == 403) {
                        // The dialog is raised inside the LaunchedEffect keyed on this Error
                        // instance, so it appears once per new error state rather than on every
                        // recomposition. If the context is not an Activity, nothing is shown.
                        activity?.run {
                            CGDialog(this).set(
                                "", uiState.message,
                                this.resources.getString(R.string.ok),
                                finish = {
                                    activity?.finish()
                                }
                            ).show()
                        }
                    } else {
                        // Any code other than 403 only produces a toast. The Error branch draws no
                        // content, so the list stays hidden until currentUiState changes again.
                        activity?.run {
                            showToast(uiState.message)
                        }
                    }
                }
                is BaseComposeViewModel.UiState.Loading -> {
                    // While loading, SearchCommonView takes the place of the header and list.
                    SearchCommonView()
                }
                is BaseComposeViewModel.UiState.Success<*> -> {
                    // A Success whose data is not a DeviceListModel casts to null here, and the
                    // screen then draws nothing.
                    val data = (uiState.data as? DeviceListModel)
                    data?.let {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.bg_base)),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The empty transparent TopAppBar sets the header height to 48dp. The
                            // close button, title and divider are layered over it by their align
                            // modifiers.
                            Box {
                                TopAppBar(
                                    title = { },
                                    modifier = Modifier.height(48.dp),
                                    backgroundColor = Color.Transparent,
                                    elevation = 0.dp
                                )
                                // Closing the screen finishes the hosting Activity. Without an
                                // Activity context the button does nothing.
                                IconButton(
                                    onClick = { activity?.finish() },
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    content = {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_headline_close_24px),
                                            contentDescription = "",
                                            tint = colorResource(R.color.gray010)
                                        )
                                    }
                                )
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = stringResource(id = R.string.your_devices),
                                    color = colorResource(R.color.gray010),
                                    style = MaterialTheme.typography.h6,
                                )
                                // Aligned to the bottom of the Box, the 1dp divider sits under the
                                // 48dp bar as the header's lower border.
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomCenter),
                                    color = colorResource(R.color.gray070_border),
                                    startIndent = 0.dp,
                                    thickness = 1.dp,
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 26.dp),
                                text = stringResource(id = R.string.your_devices_explanation),
                                color = colorResource(R.color.gray040),
                                style = TextStyles.body
                            )
                            // weight(1f) gives the list all the height left below the header and
                            // explanation, so the list scrolls within that space and the header
                            // stays fixed.
                            LazyColumn(
                                modifier = Modifier.weight(1f)
                            ) {
                                // Rows are keyed by position, since no key lambda is given. Every
                                // entry of devices becomes one DeviceListItemView.
                                items(it.data.devices) { item ->
                                    DeviceListItemView(item)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        },
    )
}

/**
 * The model parameter defaults to viewModel(). Inside the same owner this is the instance the
 * screen reads, so calls made here change what DeviceListView renders.
 */
@Composable
fun DeviceListItemView(item: DeviceListItem, model: DeviceListViewModel = viewModel()) {
    // The cast gives null when the context is not an Activity. The delete dialog below is then
    // never shown.
    val activity = LocalContext.current as? Activity

    // SpaceBetween pushes the name and date column to the start edge and the label or button to
    // the end edge. The vertical alignment centres the two against each other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column() {
            Text(
                text = item.deviceName,
                color = colorResource(R.color.gray010),
                style = TextStyles.title
            )
            // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
            // dots, with the default locale. A new formatter is built on every composition of the
            // row.
            val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            Text(
                text = stringResource(
                    R.string.device_last_used,
                    formatter.format(item.lastAccessAt)
                ),
                color = colorResource(R.color.gray040),
                style = TextStyles.caption
            )
        }
        // The current device gets a plain label in place of the delete button, so it cannot be
        // removed from this list.
        if (item.thisDevice) {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(id = R.string.this_device),
                color = colorResource(R.color.gray040),
                style = TextStyles.body
            )
        } else {
            // The confirmation text falls back to an empty string when there is no Activity. In
            // that case the run block below is skipped anyway.
            OutlinedButton(
                onClick = {
                    val text = activity?.resources?.getString(R.string.device_remove_confirm_message, item.deviceName) ?: ""
                    activity?.run {
                        // The delete request is sent from the dialog's finish callback. On success
                        // the whole list is fetched again. On failure the shared model's state
                        // becomes Error with the returned code and message, so the parent's Error
                        // branch reacts, and a 403 closes the screen.
                        CGDialog(this).set(
                            "", text,
                            this.resources.getString(R.string.ok),
                            this.resources.getString(R.string.cancel),
                            finish = {
                                Api.service.deleteUserDevice(item.id).sendWithMessage(
                                    { model.getDeviceList() },
                                    { _, code, message ->
                                        model.currentUiState = BaseComposeViewModel.UiState.Error(code,message)
                                    }
                                )
                            }
                        ).show()
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 18.dp, top = 6.dp, bottom = 6.dp)
                    .height(34.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, colorResource(R.color.gray040)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(R.color.bg_elevated01)
                ),
                content = {
                    Text(
                        text = stringResource(id = R.string.device_delete),
                        color = colorResource(R.color.gray040),
                        style = ButtonTextStyles.label,
                    )
                }
            )
        }

    }
}
