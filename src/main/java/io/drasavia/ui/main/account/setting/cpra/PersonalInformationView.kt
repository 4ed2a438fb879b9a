/*
 * Shows a privacy-setting screen: a body text and a switch tied to
 * AppPreference.appNoShareInformation. Flipping the switch stores the new value only in local
 * state and opens a confirmation dialog. Confirming writes that value to the preference and
 * restarts the app 500 ms later. Closing the dialog copies the stored value back into local state,
 * so the switch returns to its old position. The Hilt-provided MainViewModel supplies the title
 * text size and alignment, and the back icon finishes the top activity.
 */
package io.drasavia.ui.main.account.setting.cpra

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import io.drasavia.R
import io.drasavia.databinding.ViewSwitchBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.main.MainViewModel
import io.drasavia.utils.compose.AlertNoticeDialog
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.restartApplication
import app.theme.DrasaviaDimens

/**
 * The Scaffold content lambda below never uses the padding it is given.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PersonalInformationView(model: MainViewModel = hiltViewModel()) {
    // These writes run in the composable body, so they repeat on every recomposition.
    model.title = stringResource(R.string.cpra_title)
    model.setAlignStart(true)
    val context = LocalContext.current

    // 닫힘 여부
    var isClosing by rememberSaveable { mutableStateOf(false) }

    // Pending switch value, seeded once from the stored preference. It can differ from the stored
    // value only between a toggle and the dialog's confirm or close.
    val isShareInformation = remember {
        mutableStateOf(AppPreference.appNoShareInformation)
    }

    // 다이얼로그
    val openDialog = remember { mutableStateOf(false) }

    // 타이틀
    val titleState = model.screenTitle.observeAsState()

    // Confirm does not clear openDialog, so the dialog stays up until the delayed restart runs.
    // Close restores the pending value from storage, which causes the switch to be redrawn
    // unchecked or checked as before.
    if (openDialog.value) {
        AlertNoticeDialog(
            title = stringResource(id = R.string.popup_title_info),
            content = stringResource(id = R.string.cpra_alert_popup_caption),
            onConfirm = {
                AppPreference.appNoShareInformation = isShareInformation.value
                delayed(500) {
                    // Runs 500 ms after the preference write, which has already happened by then.
                    context.restartApplication()
                }
            },
            onClose = {
                isShareInformation.value = AppPreference.appNoShareInformation
                openDialog.value = false
            }
        )
    }

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.cpra_title),
                navigationIcon = navigationIcon(painterResource(R.drawable.btn_header_bk_white)) {
                    isClosing = true
                    // Finishes whatever activity BaseActivity.topActivity holds. Nothing happens
                    // if it is null.
                    BaseActivity.topActivity?.finish()
                },
                textSize = titleState.value,
                alignTextStart =  model.isAlignStart.value ?: false
            )
        },
        backgroundColor = Color(R.color.cpra_background.toColorFromRes),
        content = {
            Divider(
                color = colorResource(id = R.color.black_04000000),
                thickness = 1.dp,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                commonTextView(
                    text = stringResource(id = R.string.cpra_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.black_333333),
                    fontSize = DrasaviaDimens.from(LocalDensity.current).fontSize,
                )
                Spacer(modifier = Modifier.height(50.dp))
                // Because the label uses weight(1f, false), it takes leftover width without
                // forcing the switch to shrink.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    commonTextView(
                        text = stringResource(R.string.cpra_title),
                        modifier = Modifier
                            .weight(1f, false)
                            .align(Alignment.CenterVertically)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.black_000000),
                        fontSize = DrasaviaDimens.from(LocalDensity.current).fontSize,
                        textAlign = TextAlign.Start
                    )
                    Spacer(Modifier.width(16.dp))
                    // The update block runs again whenever isShareInformation changes. It sets
                    // isChecked from the pending value and then installs a new listener that
                    // replaces the previous one.
                    AndroidViewBinding(factory = ViewSwitchBinding::inflate, update = {
                        this.notificationSwitch.isChecked = isShareInformation.value
                        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->

                            if (AppPreference.appNoShareInformation ==  isChecked) {
                                return@setOnCheckedChangeListener
                            } else {
                                isShareInformation.value = isChecked
                                // The check skips the state write when the dialog is already open.
                                if (!openDialog.value)
                                    openDialog.value = true
                            }
                        }
                    })
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    )
}
