package io.drasavia.ui.screens.home

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.openViewerFromContinue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import v7.ContinueItem

/**
 * Handles a tap on a continue item: logs the click, opens the content page, then opens the viewer
 * for the saved episode.
 */
private class CheckHomeWatchingContinueAction(
    val context: Context,
    val item: ContinueItem,
    val snackbarItem: MutableState<ContinueItem?>
) : () -> Unit {
override fun invoke() {
val isNovel = item.isNovel
val contentType = item.contentType
val contentId = item.contentId
val episodeId = item.episodeId
// Logged before navigation so the click is recorded even if no context is found below.
nclick(
NClick.HOME_CONTINUE,
contentId,
episodeId,
contentType = contentType
)
val params = arrayOf(
ContentActivity.INTENT_CONTENT_TYPE to contentType,
ContentActivity.INTENT_CONTENT_ID to contentId
)
// If getContext() yields null, the content page is skipped, but the viewer launch below still
// runs.
context.getContext()?.apply {
startActivity(
Intent(this, ContentActivity::class.java).apply {
putExtras(bundleOf(*params))
// Replaces all flags with NEW_TASK, needed when the resolved context is not an Activity.
flags = Intent.FLAG_ACTIVITY_NEW_TASK
}
)
}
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
