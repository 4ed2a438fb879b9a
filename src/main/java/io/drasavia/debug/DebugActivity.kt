package io.drasavia.debug

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.compose.dp as composeDp
import app.support.SignalRequest
import io.drasavia.debug.items.UserInfo
import kotlinx.coroutines.CoroutineScope

class DebugActivity : BaseActivity() {
    companion object {
        /** The class's Compose stability value; the lowered debug helpers read it before each step. */
        @JvmField
        val debugStability: Int = 0
    }

    /**
     * Created with the activity instance at construction, before onCreate runs.
     */
    @JvmField
    val debugHelper = SignalRequest(this)

    /**
     * Accounts of the debug account list, kept for this screen's lifetime.
     */
    @JvmField
    val debugAccountList: MutableList<UserInfo> = mutableListOf()

    /**
     * Stores the account key and switches to a listed account.
     */
    @JvmField
    val util = DebugAccountUtil(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Container()
        }
    }

    @Composable
    fun Container() {
        Scaffold(
            topBar = {
                DrasaviaSimpleToolbar(title = "Debug", action = DebugTopBarActions(this), isShowShadow = true)
            }, backgroundColor = Color(R.color.cp_theme_DebugActivity_background.toColorFromRes)
        ) {
            // Applying the scaffold's inner padding keeps content from sitting under the top bar.
            Box(modifier = Modifier.padding(it)) {
                DebugScreenContent(this@DebugActivity)(it)
            }
        }
    }

    /** The section title of the debug screen (DebugScreenContent's name for CreateTitle). */
    @Composable
    fun sectionHeader(title: String, paddingTop: Dp = 14.dp) = CreateTitle(title, paddingTop)

    /** A full-width button of the debug screen (DebugScreenContent's name for RectangleButton). */
    @Composable
    fun actionButton(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
        RectangleButton(title, modifier, onClick)

    /** An ON/OFF row of the debug screen (DebugScreenContent's name for RectangleSwitch). */
    @Composable
    fun toggleItem(modifier: Modifier = Modifier, title: String, checked: Boolean, onChange: (Boolean) -> Unit) =
        RectangleSwitch(modifier, title, checked, onChange)

    /** CLEAR DATA: confirms, then wipes the settings but the server and device ids, and restarts. */
    fun clearData() = DebugSettingsActions(this, 0).invoke()

    /** ACCOUNT ERROR: opens the account error screen. */
    fun handleAccountError() = DebugSettingsActions(this, 1).invoke()

    /** SEND ABTEST TOKEN: makes a Firebase installation token and offers to send it. */
    fun sendABTestToken() = DebugSettingsActions(this, 2).invoke()

    /** AD DATA REMOVE: deletes the stored advertisement files and data. */
    fun adDataRemove() = DebugSettingsActions(this, 5).invoke()

    /** OPEN MAX DEBUG TOOL: the AppLovin mediation debugger (DebugSettingsActions' last branch). */
    fun openMaxDebugMediationTestSuite() = DebugSettingsActions(this, 6).invoke()

    /** APP_DRIVER Target Data: runs in the given scope, the one of the button's place on screen. */
    fun openAppDriverDebug(coroutineScope: CoroutineScope) = DebugConsentActions(1, this, coroutineScope).invoke()

    /** Google UMP debug GDPR: resets the ad consent and the hashed id; [isRequesting] turns true when done. */
    fun requestUMPGDPR(context: Context, isRequesting: MutableState<Boolean>) =
        DebugConsentActions(3, this, isRequesting).invoke()

    @Composable
    fun CreateTitle(title: String, topPadding: Dp = 14.dp) {
        // IntrinsicSize.Max sizes the column to the title text's widest natural width, so the
        // divider underneath spans exactly the text and not the whole row.
        Box((Modifier.width(IntrinsicSize.Max))
            .padding(
                top = topPadding,
                bottom = 6.dp
            )
        ) {
            Column(Modifier) {
                Text(
                    text = title,
                    color = colorResource(R.color.cp_theme_text_default_diabled),
                    fontSize = 14.composeDp()
                )
                Divider(
                    Modifier
                        .wrapContentWidth(Alignment.Start, false)
                        .height(1.dp),
                    color = colorResource(R.color.cp_theme_common_divider_1_px),
                )
            }
        }
    }

    @Composable
    fun RectangleButton(label: String, modifier: Modifier, onClickListener: () -> Unit) {
        Box(
            modifier = modifier.padding(bottom = 4.dp)
        ) {
            // The 4dp bottom padding sits on the outer box, so the gap between buttons has no
            // background and does not respond to clicks.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(colorResource(R.color.cp_theme_DebugActivity_bg_content_ok))
                    .clickable { onClickListener() }
                    .padding(horizontal = 16.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = colorResource(id = R.color.cp_theme_text_default),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

    @Composable
    fun RectangleSwitch(
        modifier: Modifier = Modifier,
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Without a key, remember keeps the first checked value. Later changes to checked from the
        // caller are ignored, and only taps change the state.
        val state = remember {
            mutableStateOf(checked)
        }
        val bgColor = if (state.value) {
            R.color.cp_theme_DebugActivity_bg_content_ok
        } else {
            R.color.cp_theme_DebugActivity_bg_content_no
        }
        val textColor = if (state.value) {
            R.color.cp_theme_text_default
        } else {
            R.color.cp_theme_text_default_diabled
        }
        Box(
            modifier = modifier.padding(bottom = 4.dp)
        ) {
            // Same layout as RectangleButton. Here the background and text colours follow the
            // toggled state.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(colorResource(bgColor))
                    // Tapping the row toggles the switch state
                    .clickable {
                        // The flag is flipped before the callback runs, so onCheckedChange
                        // receives the new value rather than the old one.
                        state.value = !state.value
                        onCheckedChange(state.value)
                    }
                    .padding(horizontal = 16.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "$label${if (state.value) " : ON" else " : OFF"}",
                    color = colorResource(id = textColor),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
