package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import io.drasavia.utils.openViewerFromContinue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import v7.ContinueItem

/**
 * Handles a tap on a continue item: openViewerFromContinue logs the click, opens the content page,
 * then opens the viewer for the saved episode.
 */
internal class CheckHomeWatchingContinueAction(
    val context: Context,
    val item: ContinueItem,
    val snackbarItem: MutableState<ContinueItem?>
) : () -> Unit {
override fun invoke() {
val isNovel = item.isMagazine
val contentType = item.contentType
val contentId = item.contentId
val episodeId = item.chapterId
// Fresh scope with its own Job, never cancelled, so the viewer launch outlives the screen.
CoroutineScope(Dispatchers.Default + Job()).launch {
context.openViewerFromContinue(
isNovel,
contentType,
contentId,
episodeId
)
}
// Clears the snackbar right away, without waiting for the viewer to open.
snackbarItem.value = null
}
}
