/*
 * Two composables for the continue-reading banner. CustomSnackbar draws ContinueSnackbarContent
 * inside a transparent Snackbar with no elevation. HomeContinueSnackbar reads a content type and
 * two ids from a string map, empties the stored continue scheme, requests that content from the
 * API and passes the response to a remembered ChapterReaderLauncher through send.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.model.ContentModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.utils.database.dao.ChapterReaderLauncher

@Composable
fun CustomSnackbar(modifier: Modifier = Modifier, item: ContinueItem, onAction: () -> Unit) {
    Snackbar(backgroundColor = Color.Transparent, elevation = 0.dp) {
        ContinueSnackbarContent(modifier, item, onAction)
    }
}

@Composable
fun HomeContinueSnackbar(
    map: HashMap<String, String>,
    context: Context,
    callBackListener: (ContentModel) -> Unit
) {
    ContentPreference.continueScheme
    // The preference is set to an empty string before the request is made, so code that reads
    // continueScheme afterwards no longer gets the earlier value.
    ContentPreference.continueScheme = ""
    val contentType: String = map["contentType"] ?: ""
    // A missing key falls back to 0, and "42" becomes 42. A value that is not an integer makes
    // toInt throw NumberFormatException.
    val contentId: Int = map["contentId"]?.toInt() ?: 0
    val chapterId: Int = map["chapterId"]?.toInt() ?: 0
    val contentCall = Api.service.getContent(contentType, contentId)
    // The launcher is keyed on all five inputs, so recompositions reuse the same instance until
    // one of them changes.
    val onItemClick = remember(chapterId, context, callBackListener, contentType, contentId) {
        ChapterReaderLauncher(
            chapterId,
            context,
            callBackListener,
            contentType,
            contentId
        )
    }
    send(contentCall, onItemClick)
}
