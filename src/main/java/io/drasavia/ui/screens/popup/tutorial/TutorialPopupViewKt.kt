package io.drasavia.ui.screens.popup.tutorial

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalComicShapes

/**
 * One tutorial page drawn as a full-size white rounded card; the layout of image, text and button
 * is left to TutorialPopupCardContent.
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

    // Any popupType other than these three keys draws nothing, and so do pages that are null.
    val popup = when (popupType) {
        "tutorial_home" -> TutorialPopupModels.firstPopup
        "tutorial_content_home" -> TutorialPopupModels.secondPopup
        "release_note" -> TutorialPopupModels.thirdPopup
        else -> return
    }

    val pages = popup.pages ?: return
    val pageCount = pages.size
    // The page count is read once from pages, so the pager has exactly one page per entry.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Because onDismissRequest is empty and back press and outside clicks are switched off, only
    // the content inside can close this dialog.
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
