/*
 * Click handler that logs a chapter-comment event, then shows ComingBottomAndroidView as Compose
 * content on the current top activity with the same id, chapter and type.
 */
package io.drasavia.ui.screens.popup.preview

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.compose.ComposeActivityHost

private class ComingBottomOpenComments(
    private val id: Int,
    private val trialChapterId: Int,
    private val type: String,
) : () -> Unit {
    override fun invoke() {
        nclick(NClick.CHAPTER_COMMENT, id, trialChapterId, null, "comic")
        val activity = BaseActivity.topActivity
        // With no top activity the event is still logged, but nothing is shown.
        if (activity != null) {
            ComposeActivityHost.setComposeContent(
                activity,
                ComingBottomAndroidView(id, trialChapterId, type)
            )
        }
    }
}
