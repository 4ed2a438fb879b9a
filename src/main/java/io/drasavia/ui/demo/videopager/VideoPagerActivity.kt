/*
 * Activity whose only job, after base-class creation, is to set the VideoPagerContent singleton as
 * its Compose content.
 */
package io.drasavia.ui.demo.videopager

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.ui.base.BaseActivity
import videopagerui.VideoPagerContent

class VideoPagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = VideoPagerContent.INSTANCE)
    }
}
