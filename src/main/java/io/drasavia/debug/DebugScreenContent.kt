/*
 * Builds a scrollable debug screen for DebugActivity: one helper supplies the top-bar Refresh and
 * Close icons, and DebugScreenContent returns the body lambda that the activity's scaffold
 * renders. The body is a single Column of section headers, action buttons, toggles and ID
 * readouts, and nearly every click is handed to a DebugActivity method or to a top-level helper.
 * Three pieces of state connect the parts. A saveable flag opens the account-list dialog, and a
 * flag set by the library manager shows a spinner dialog drawn outside the Column. A remembered
 * string holds the immutable uid and is rewritten from the return values of the uid toggle and
 * reset helpers. Toggles read their checked value from AppPreference and, except the uid toggle,
 * write the new value straight back.
 */
package io.drasavia.debug

import android.app.Activity
import io.drasavia.R
import io.drasavia.debug.items.NotificationTestSetting
import io.drasavia.debug.items.debugAccountListDialog
import io.drasavia.debug.items.debugAccountManagerView
import io.drasavia.debug.items.debugItemLibraryManager
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.compose.DrasaviaSpacer
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Action icons shown in the debug screen's top app bar. */
fun DebugTopBarActions(activity: DebugActivity): @Composable RowScope.() -> Unit {
    // Returns a RowScope lambda rather than being @Composable itself, so the activity can pass the
    // result straight into an app bar's actions slot.
    return {
        // Activity.recreate rebuilds the whole screen. Values held with rememberSaveable survive
        // through saved instance state, while values held only with remember start over.
        IconButton(onClick = { activity.recreate() }) {
            Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
        }
        IconButton(onClick = { activity.finish() }) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * The returned lambda ignores the PaddingValues argument; the Column below applies its own 16.dp
 * padding instead.
 */
@Composable
fun DebugScreenContent(activity: DebugActivity): @Composable (PaddingValues) -> Unit {
    return { _: PaddingValues ->
        val scrollState = rememberScrollState()

        // The Box holds the scrolling Column and the spinner dialog as siblings, so the dialog can
        // be declared after all the content it overlays.
        Box {
            // Declared in the Box scope, outside the Column, so the library manager inside the
            // Column can set it and the dialog block at the end can read it. Because it uses plain
            // remember, it resets to false when the activity is recreated.
            val showPopupBannerDisplayDialog = remember { mutableStateOf(false) }

            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // paddingTop is 0.dp only for this first header, so the top of the list starts
                // flush with the Column's own 16.dp padding.
                activity.sectionHeader(title = "Server State", paddingTop = 0.dp)
                createServerState(activity.baseContext)
                activity.sectionHeader(title = "Account Manager")

                // rememberSaveable keeps the account-list dialog open across the Refresh button's
                // recreate and across configuration changes.
                val showAccountList = rememberSaveable { mutableStateOf(false) }
                // The view reports a Boolean through this callback. That value opens or closes the
                // dialog below.
                debugAccountManagerView(activity) {
                    showAccountList.value = it
                }
                if (showAccountList.value) {
                    // The dialog's callback always closes it, whatever caused the callback to
                    // fire.
                    debugAccountListDialog(activity) {
                        showAccountList.value = false
                    }
                }

                // The library section, including its header, appears only for non-guest users and
                // only when the composition's context is an Activity instance; otherwise it is
                // skipped entirely.
                if (!UserPreference.isGuest()) {
                    val context = LocalContext.current
                    if (context is Activity) {
                        activity.sectionHeader(title = "本棚")
                        // true shows the non-cancellable-by-outside-tap spinner dialog at the
                        // bottom of this Box, and false hides it.
                        debugItemLibraryManager(context) {
                            showPopupBannerDisplayDialog.value = it
                        }
                    }
                }

                activity.sectionHeader(title = "Data Control")
                // Each button row gives its two buttons weight(1F) with a fixed 4.dp Spacer
                // between them. After the spacer, the remaining width is split evenly; for
                // example, 300.dp of width gives each button 148.dp.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

                    activity.actionButton(
                        title = "CLEAR DATA",
                        modifier = Modifier.weight(1F)) {
                        activity.clearData()
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    activity.actionButton(
                        title = "REFRESH DEVICE ID",
                        modifier = Modifier.weight(1F)) {
                        refreshDeviceId()
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

                    activity.actionButton(
                        title = "CLASH TOKEN",
                        modifier = Modifier.weight(1F)) {
                        refreshClashToken()
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    activity.actionButton(
                        title = "CLASH REFRESH TOKEN",
                        modifier = Modifier.weight(1F)) {
                        refreshClashRefreshToken()
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

                    activity.actionButton(
                        title = "ACCOUNT ERROR",
                        modifier = Modifier.weight(1F)) {
                        activity.handleAccountError()
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    activity.actionButton(
                        title = "SEND ABTEST TOKEN",
                        modifier = Modifier.weight(1F)) {
                        activity.sendABTestToken()
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

                    activity.actionButton(
                        title = "AD DATA REMOVE",
                        modifier = Modifier.weight(1F)) {
                        activity.adDataRemove()
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    activity.actionButton(
                        title = "OPEN MAX DEBUG TOOL",
                        modifier = Modifier.weight(1F)) {
                        activity.openMaxDebugMediationTestSuite()
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // rememberCoroutineScope ties the scope to this Row's composition. Coroutines
                    // that openAppDriverDebug launches in it are cancelled when the screen leaves
                    // composition.
                    val coroutineScope = rememberCoroutineScope()
                    activity.actionButton(
                        title = "APP_DRIVER Target Data",
                        modifier = Modifier.weight(1F)
                    ) {
                        activity.openAppDriverDebug(coroutineScope)
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val context = LocalContext.current
                    // The MutableState object itself is passed to requestUMPGDPR, not its current
                    // value, so the callee can read or write it.
                    val isRequestingGDPR = remember { mutableStateOf(false) }
                    activity.actionButton(
                        title = "Google UMP debug GDPR",
                        modifier = Modifier.weight(1F)) {
                        activity.requestUMPGDPR(context, isRequestingGDPR)
                    }
                    Spacer(
                        modifier = Modifier.width(4.dp)
                    )
                    // Plain remember means this confirmation dialog is closed again after a
                    // recreate.
                    val showResetConfirm = remember { mutableStateOf(false) }
                    activity.actionButton(
                        title = "Set GDPR Hashed ID",
                        modifier = Modifier.weight(1F)) {
                        showResetConfirm.value = true
                    }

                    if (showResetConfirm.value) {
                        // onDismissRequest does nothing and dismissButton is null, so Reset is the
                        // only way to close this dialog. Reset closes it and writes an empty
                        // string to AppPreference.appHashedDeviceId, which the TEST IDs block
                        // shows as its placeholder label.
                        AlertDialog(
                            onDismissRequest = {},
                            confirmButton = {
                                TextButton(onClick = {
                                    showResetConfirm.value = false
                                    AppPreference.appHashedDeviceId = ""
                                }) {
                                    Text(text = "Reset")
                                }
                            },
                            title = { Text(text = "GDPRハッシュID登録") },
                            text = { Text(text = "UMP Test Device Hashed Id") },
                            dismissButton = null)
                    }
                }

                // Composition locals can only be read during composition, not inside onClick
                // lambdas. They are therefore captured here and closed over by the uid and popup
                // buttons below.
                val localContext = LocalContext.current
                val localActivity = LocalActivity.current
                // The initial value is taken from AppPreference.deviceUid once and then kept by
                // remember. After that it changes only when the toggle or RESET below stores the
                // String those helpers return.
                val debugImId = remember { mutableStateOf(AppPreference.deviceUid) }

                Column(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.colorTextDebugWarning))) {
                    Text(
                        text = "immutable-uid",
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.debug_item_text_color),
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = debugImId.value,
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.debug_item_text_color),
                        overflow = TextOverflow.Ellipsis
                    )
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        // checked is read from AppPreference.isDebugUseImId on each recomposition,
                        // but this onChange does not write that preference itself. It only
                        // displays the uid string returned by toggleDebugImmutableUid.
                        activity.toggleItem(
                            modifier = Modifier.weight(1F),
                            title = "テストUID使用",
                            checked = AppPreference.isDebugUseImId,
                            onChange = {
                                debugImId.value = toggleDebugImmutableUid(localContext, it)
                            })

                        Spacer(modifier = Modifier.width(4.dp))
                        activity.actionButton(
                            title = "RESET",
                            modifier = Modifier.weight(1F)) {
                            // resetDeviceUid's return value replaces the displayed uid
                            // immediately.
                            debugImId.value = resetDeviceUid(localContext)
                        }
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // This row's only weighted child is this button, so weight(0.5F) still gives
                    // it all of the width left after the 4.dp Spacer. Weights are shared only
                    // among weighted children: 0.5 / 0.5 = 1.
                    activity.actionButton(
                        title = "popup TEST",
                        modifier = Modifier.weight(0.5F)) {
                        // Uses the LocalActivity value captured above, not DebugActivity, and
                        // passes it as read there.
                        showPopupTest(localActivity)
                    }
                    Spacer(
                        modifier = Modifier.width(4.dp)
                    )
                }

                activity.sectionHeader(title = "TEST用 IDs")
                Box(modifier = Modifier.padding(bottom = 4.dp)) {
                    // The Column has a fixed height of 48.dp and vertical padding of 0. Its two
                    // weight(1f) Text children therefore get 24.dp each, and longer text is cut
                    // with an ellipsis.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(color = colorResource(id = R.color.colorTextDebugWarning))
                            .padding(horizontal = 16.dp)
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "UMP Test Device Hashed Id : ",
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.debug_item_text_color),
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            modifier = Modifier.weight(1f),
                            text = if (AppPreference.appHashedDeviceId == "") "未設定" else AppPreference.appHashedDeviceId,
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.debug_item_text_color),
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // The parent Column aligns children CenterHorizontally, so this 140.dp by 2.dp
                // divider sits centred rather than spanning the width.
                Divider(color = colorResource(id = R.color.colorDebugDivider), modifier = Modifier
                    .width(140.dp)
                    .height(2.dp))

                // DrasaviaSpacer(4) returns a composable, and the trailing () invokes it in place.
                DrasaviaSpacer(4)()
                // Each of these toggles reads its checked state from an AppPreference flag and
                // writes the new value straight back to the same flag.
                activity.toggleItem(
                    title = "メンテナンス",
                    checked = AppPreference.isDebugMaintenanceMode,
                    onChange = {
                    AppPreference.isDebugMaintenanceMode = it
                })

                activity.toggleItem(
                    title = "RETRY COUNT LIMIT設定",
                    checked = AppPreference.isDebugRetryLimit,
                    onChange = {
                        AppPreference.isDebugRetryLimit = it
                    }
                )

                activity.toggleItem(title = "popupバナー常時表示",
                    checked = AppPreference.isDebugPopupBannerDisplayMode,
                    onChange = {
                        AppPreference.isDebugPopupBannerDisplayMode = it
                    })

                activity.toggleItem(
                    title = "DEBUG MAX FAIL",
                    checked = AppPreference.isDebugMaxFail,
                    onChange = {
                        AppPreference.isDebugMaxFail = it
                    }
                )

                activity.sectionHeader("Notification Test")
                // Renders last, so it sits at the bottom of the scrolling Column.
                NotificationTestSetting()
            }

            if (showPopupBannerDisplayDialog.value) {
                // Back press dismisses the spinner by clearing the flag, while taps outside it are
                // ignored. It otherwise stays up until the library manager reports false.
                Dialog(
                    onDismissRequest = {
                        showPopupBannerDisplayDialog.value = false
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = false
                    )
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
