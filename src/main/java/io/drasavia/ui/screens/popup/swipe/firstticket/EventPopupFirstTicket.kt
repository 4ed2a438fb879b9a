package io.drasavia.ui.screens.popup.swipe.firstticket

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.readlater.ReadLaterClickHandler

/**
 * The first rental ticket event popup: three swipeable pages explaining rental tickets. The first
 * two pages' buttons turn to the next page; the last one asks the server to hand out the event's
 * tickets and closes the popup with the answer's in-app notification as its result.
 */
@Composable
fun EventPopupFirstTicket() {
    // The scope and pager state key the remembered click lambdas below, so those lambdas are
    // rebuilt only when one of them changes.
    val scope = rememberCoroutineScope()
    // The page count must match the branches of the when below; any extra page falls to the else
    // branch and shows nothing.
    val pagerState = rememberPagerState(pageCount = { 3 })
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.width(300.dp),
            pageSpacing = 16.dp
        ) { page ->
            when (page) {
                // Each highlight has to appear word for word in the message, or it is left
                // uncoloured.
                0 -> EventPopupFirstTicketPage(
                    R.drawable.ticket_1,
                    "レンタルチケットとは？",
                    "ゲージ回復を待たずに、対象話を無料で読めるチケットです。チケットの消費期限はないので、好きなときに使えます。",
                    arrayOf("ゲージ回復を待たずに、対象話を無料で読めるチケット"),
                    onClick = remember(scope, pagerState) { { invoke(scope, pagerState, 0) } }
                )

                1 -> EventPopupFirstTicketPage(
                    R.drawable.ticket_2,
                    "レンタルチケットの入手方法",
                    "受取BOXに毎日配布されるので、ぜひ受け取ってね！他にもデイリーボーナスやミッション参加でゲットできます。",
                    arrayOf("毎日配布", "デイリーボーナス", "ミッション参加"),
                    onClick = remember(scope, pagerState) { { invoke(scope, pagerState, 1) } }
                )

                // Only this page passes true for isLast, so only this page shows the ticket button
                // instead of the next button.
                2 -> EventPopupFirstTicketPage(
                    R.drawable.ticket_3,
                    "チケットの使い方",
                    "チケット対象作品で、レンタルゲージが回復中の時に使えます。今回はチケットをすぐ使えるようにしたのでこの機会にぜひ使ってみてね！",
                    arrayOf("チケット対象作品", "レンタルゲージが回復中", "今回はチケットをすぐ使えるようにしたの"),
                    true,
                    onClick = remember(context) { { receiveFirstTickets(context) } }
                )

                else -> {}
            }
        }
    }
}

/**
 * One page of the first ticket popup: image, bold centred title, the message with each of
 * [highlights] coloured, and the button. [isLast] picks the button: "get the rental tickets" on the
 * last page, "next" on the others.
 */
@Composable
fun EventPopupFirstTicketPage(
    imageRes: Int,
    title: String,
    message: String,
    highlights: Array<String>,
    isLast: Boolean = false,
    onClick: () -> Unit
) {
    val colors = DrasaviaTheme.colors
    Column(
        modifier = Modifier.background(colors.surface, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image takes the full page width and its own height.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 10.dp),
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        // Every string in highlights is coloured the same; an empty array leaves the message plain.
        val highlighted = buildAnnotatedString {
            // The message is appended first and unchanged, so offsets found in message are also
            // offsets in the annotated text.
            append(message)
            for (part in highlights) {
                // Only the first occurrence is coloured. A part that is not found gives -1 and is
                // skipped.
                val start = message.indexOf(part)
                // An empty part would match at index 0 with nothing to colour, so it is skipped. A
                // part of 4 characters found at index 10 colours offsets 10 up to 14, with the end
                // excluded.
                if (part.isNotEmpty() && start >= 0) {
                    addStyle(SpanStyle(color = colors.accent), start, start + part.length)
                }
            }
        }
        Text(
            text = highlighted,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextStyle(color = colors.textPrimary, fontSize = 14.sp, lineHeight = 21.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The last page uses a filled accent button and the other pages use an outlined one. Both
        // call onClick.
        if (isLast) {
            DrasaviaButton(
                text = "レンタルチケットをゲット",
                backgroundColor = colors.accent,
                textColor = Color.White,
                borderColor = colors.accent,
                onClick = onClick
            )
        } else {
            DrasaviaButton(
                text = stringResource(R.string.popup_next_page),
                backgroundColor = colors.surface,
                textColor = colors.accent,
                borderColor = colors.accent,
                onClick = onClick
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Asks the server to hand out the first ticket event's tickets; the answer ends the popup with
 * RESULT_OK and its in-app notification, if any, as extras.
 */
private fun receiveFirstTickets(context: Context) {
    // Each tap sends one request. Nothing here blocks a second tap while the first is still
    // pending.
    Api.service.getRewardEventDistribute().send(ReadLaterClickHandler(context, 1))
}

/** The first ticket popup's content for callers from Java (restart lambdas): content(composer, changed). */
object FirstTicketPopupContent {
    /**
     * JvmStatic lets Java call content as a static method on FirstTicketPopupContent.
     */
    @JvmStatic
    @Composable
    fun content() {
        EventPopupFirstTicket()
    }
}
