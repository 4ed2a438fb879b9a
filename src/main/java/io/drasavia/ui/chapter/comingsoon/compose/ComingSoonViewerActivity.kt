/*
 * Reads the content type and id from the launching intent, reports them through lcs, then shows
 * them in the Compose screen ComingImageApp.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.ui.base.BaseActivity

class ComingSoonViewerActivity : BaseActivity() {

    var contentType: String? = null
    var contentId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            contentType = it.getString("contentType", "comic")
            contentId = it.getInt("contentId")
        }
        // Without extras, contentType stays null, so lcs gets an empty string and contentId stays
        // -1; with extras but no contentId key, getInt gives 0.
        lcs(LCS.CONTENT_TYPE_COMING_SOON.contentTypeLcs(contentType ?: ""), contentId)
        setContent {
            ComingImageApp(supportFragmentManager, contentType ?: "comic", contentId)
        }
    }
}
