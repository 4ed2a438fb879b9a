/*
 * Shows a tutorial or release-note popup as a dialog that back press and outside taps cannot
 * close. TutorialPopupView maps the popup type string to one of three TutorialPopupModels entries
 * and remembers a pager state sized to that entry's page list. It hands both to
 * TutorialPopupContent, which renders each page as a TutorialPopupPage card. A card button either
 * animates the pager to the next page in the shared coroutine scope or ends the hosting activity
 * with RESULT_OK; the close icon does the latter too. The dots read the pager's current page, so
 * they follow swipes as well as button taps.
 */
package io.drasavia.ui.screens.popup.tutorial

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalComicShapes
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * White, full-size card for one pager page, rounded with the comic theme's large shape;
 * TutorialPopupCardContent draws everything inside it, and the content colour is whatever
 * LocalContentColor holds where the card is composed.
 */
@Composable
fun TutorialPopupPage(
    imageRes: Int,
    mode: String?,
    description: String?,
    buttonText: String,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(LocalComicShapes.current.large),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = LocalContentColor.current
        )
    ) {
        TutorialPopupCardContent(
            imageRes = imageRes,
            mode = mode,
            description = description,
            buttonText = buttonText,
            onClick = onClick
        )
    }
}

@Composable
fun TutorialPopupView(popupType: String) {

    // A type outside these three returns early, so no dialog is composed at all; for example
    // "release_note" selects thirdPopup.
    val popup = when (popupType) {
        "tutorial_home" -> TutorialPopupModels.firstPopup
        "tutorial_content_home" -> TutorialPopupModels.secondPopup
        "release_note" -> TutorialPopupModels.thirdPopup
        else -> return
    }

    // A null page list also composes nothing, while an empty list still opens the dialog with an
    // empty pager and no dots.
    val pages = popup.pages ?: return
    val pageCount = pages.size
    // The lambda returns the count captured in this composition, so the pager sees a new count
    // only after pages is read again on recomposition.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Every next-page button launches its scroll animation in this scope, which lives as long as
    // this composable.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The only ways out are the last page's button and the close icon, and both finish the
    // activity.
    Dialog(
        // Dismissal by back press or outside click is disabled.
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {

        TutorialPopupContent(
            pageCount = pageCount,
            enableClose = popup.enableCloseButton,
            context = context,
            pages = pages,
            pagerState = pagerState,
            coroutineScope = coroutineScope
        )
    }
}

/**
 * The dialog's content: the 300x464 dp pager of tutorial cards, the close image over its top right
 * corner when enableClose is set, and the page dots below it when there is more than one page.
 * Every page but the last turns to the next page; the last one closes the popup.
 */
@Composable
fun TutorialPopupContent(
    pageCount: Int,
    enableClose: Boolean,
    context: Context,
    pages: List<TutorialPage>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children stack in order, so the close image declared after the pager is drawn over it.
        Box(contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .width(300.dp)
                    .height(464.dp),
                pageSpacing = 16.dp
            ) { page ->
                val item = pages[page]
                // With three pages only page 2 is last. With one page, page 0 is last, so its only
                // button closes the popup.
                val isLast = page == pageCount - 1
                val buttonText = if (isLast) {
                    stringResource(R.string.ui_general_closeButton)
                } else {
                    stringResource(R.string.popup_next_page)
                }
                // Keyed on page, isLast and context so the lambda keeps its identity across
                // recompositions. The `; Unit` in the next-page branch makes that lambda return
                // Unit instead of the launched Job, so both branches have type () -> Unit.
                val onClick = remember(page, isLast, context) {
                    if (isLast) {
                        { closeTutorialPopup(context) }
                    } else {
                        { coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }; Unit }
                    }
                }
                // The page's title goes in as mode, and its text as description.
                TutorialPopupPage(
                    imageRes = item.image,
                    mode = item.title,
                    description = item.text,
                    buttonText = buttonText,
                    onClick = onClick
                )
            }
            // The close image is shown only when enabled.
            if (enableClose) {
                // The icon has no content description, and its click lambda is remembered per
                // context so it keeps its identity across recompositions.
                Image(
                    painter = painterResource(id = R.drawable.ico_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 16.dp, end = 16.dp)
                        .size(32.dp)
                        .clickable(onClick = remember(context) { { closeTutorialPopup(context) } })
                )
            }
        }
        // The indicator is hidden for zero or one page.
        if (pageCount > 1) {
            // Reading pagerState.currentPage here recomposes the dots whenever the pager settles
            // nearer another page.
            TutorialPageDots(
                currentPage = pagerState.currentPage,
                pageCount = pageCount,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

/** One 8 dp dot a page, 8 dp apart: white for the page shown, the theme's inactive colour for the others. */
@Composable
private fun TutorialPageDots(currentPage: Int, pageCount: Int, modifier: Modifier) {
    val inactiveColor = DrasaviaTheme.colors.inactiveIndicator
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (index in 0 until pageCount) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (index == currentPage) Color.White else inactiveColor, CircleShape)
            )
        }
    }
}

/** Ends the popup's activity with RESULT_OK, so its caller moves on; a context that is no activity does nothing. */
private fun closeTutorialPopup(context: Context) {
    (context as? Activity)?.let {
        // The result is set before finish so that it is delivered with the finishing activity.
        it.setResult(Activity.RESULT_OK)
        it.finish()
    }
}
