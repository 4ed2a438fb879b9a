package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.R
import io.drasavia.appdriver.AppDriverRewardLinkView
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * The AppDriver reward popup: a card telling how many coins ([coinValue]) one more ad brings, with
 * a button that opens [rewardLink] and a close button below the card. While the link's page is
 * open the card is hidden; closing that page calls [onClose].
 */
@Composable
fun AppDriverRewardView(coinValue: Int, rewardLink: String, onClose: () -> Unit) {
    // Plain remember, not rememberSaveable: if the activity is recreated, the flag resets and the
    // card shows again instead of the reward page.
    val showRewardWeb = remember { mutableStateOf(false) }
    if (showRewardWeb.value) {
        // The card is not composed while the page is open. Keyed on onClose, so the close action
        // is rebuilt only when a new onClose arrives.
        AppDriverRewardLinkView(rewardLink, remember(onClose) { AppDriverRewardCloseAction(onClose, showRewardWeb) })
    } else {
        // Back press and outside taps are both switched off: only the buttons leave this dialog.
        Dialog(
            onDismissRequest = AppDriverRewardNoop.instance,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The state object itself is passed, not its value, so the card's button can switch
            // this composable to the reward page.
            AppDriverRewardCard(coinValue, rewardLink, onClose, showRewardWeb)
        }
    }
}

@Composable
private fun AppDriverRewardCard(
    coinValue: Int,
    rewardLink: String,
    onClose: () -> Unit,
    showRewardWeb: androidx.compose.runtime.MutableState<Boolean>
) {
    val typography = DrasaviaTheme.typography
    // The outer column stacks the fixed card, a 16 dp gap and the close pill, all centred
    // horizontally.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // A fixed 300 by 464 dp card. The 278 dp image leaves 186 dp for the text column below it.
        Column(
            modifier = Modifier
                .width(300.dp)
                .height(464.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_popup_ad_achievement),
                contentDescription = null,
                modifier = Modifier
                    .width(300.dp)
                    .height(278.dp)
            )
            // The coin text is both shown and highlighted, so the two always match.
            val coinText = "${coinValue}coin"
            val headline = "次のデイリーボーナスを\n待つ間に $coinText ゲット！"
            val highlightColor = colorResource(id = R.color.colorProgressBar)
            // coinText is interpolated into headline, so indexOf never returns -1 and the styled
            // range is valid. For coinValue 30 the span is "30coin", 6 characters.
            val coinStart = headline.indexOf(coinText)
            val annotatedHeadline = buildAnnotatedString {
                append(headline)
                addStyle(SpanStyle(color = highlightColor), coinStart, coinStart + coinText.length)
            }
            // Only the bottom corners are rounded, so the part meets the image above it flush.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                    .background(colorResource(id = R.color.colorPrimaryBackground)),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Line heights of 20, 18 and 18 sp override the theme's and fix how much of the
                // 186 dp the three texts take.
                Text(text = annotatedHeadline, style = typography.title.copy(lineHeight = 20.sp))
                Text(
                    text = "短い広告をみて報酬をゲットしよう！",
                    modifier = Modifier.padding(top = 4.dp),
                    style = typography.body.copy(lineHeight = 18.sp)
                )
                Text(
                    text = "※ 受け取ったコインの消費期限はありません",
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    style = typography.caption.copy(lineHeight = 18.sp)
                )
                // Tapping it opens the reward page, only when rewardLink is not empty.
                DrasaviaButton(
                    text = "CMをもう１回見る",
                    backgroundColor = colorResource(id = R.color.colorPrimaryBackground),
                    textColor = DrasaviaTheme.colors.accent,
                    borderColor = DrasaviaTheme.colors.accent,
                    onClick = remember(rewardLink) { RewardLinkClickAction(rewardLink, showRewardWeb) }
                )
                // Bottom margin inside the card. With Arrangement.Bottom it keeps the button 16 dp
                // above the card's lower edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Gap between the card and the close pill outside it.
        Spacer(modifier = Modifier.height(16.dp))
        // The close pill wraps its text width, with 16 dp padding on each side and a height of 36 dp.
        DrasaviaButton(
            text = stringResource(id = R.string.ui_general_closeButton),
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp)
                .padding(horizontal = 16.dp),
            cornerRadius = 20,
            backgroundColor = Color.Black,
            textColor = Color.White,
            onClick = remember(onClose) { AppDriverRewardDismissAction(onClose) }
        )
    }
}
