package io.drasavia.debug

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
import io.drasavia.R as UiR
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.compose.dp as composeDp
import app.support.SignalRequest
import io.drasavia.debug.items.UserInfo

class DebugActivity : BaseActivity() {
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
                DrasaviaSimpleToolbar(title = "Debug", action = {

                }, isShowShadow = true)
            }, backgroundColor = Color(UiR.color.cp_theme_DebugActivity_background.toColorFromRes)
        ) {
            // Applying the scaffold's inner padding keeps content from sitting under the top bar.
            Box(modifier = Modifier.padding(it))
        }
    }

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
                    color = colorResource(UiR.color.cp_theme_text_default_diabled),
                    fontSize = 14.composeDp()
                )
                Divider(
                    Modifier
                        .wrapContentWidth(Alignment.Start, false)
                        .height(1.dp),
                    color = colorResource(UiR.color.cp_theme_common_divider_1_px),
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
                    .background(colorResource(UiR.color.cp_theme_DebugActivity_bg_content_ok))
                    .clickable { onClickListener() }
                    .padding(horizontal = 16.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = colorResource(id = UiR.color.cp_theme_text_default),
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
            UiR.color.cp_theme_DebugActivity_bg_content_ok
        } else {
            UiR.color.cp_theme_DebugActivity_bg_content_no
        }
        val textColor = if (state.value) {
            UiR.color.cp_theme_text_default
        } else {
            UiR.color.cp_theme_text_default_diabled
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
