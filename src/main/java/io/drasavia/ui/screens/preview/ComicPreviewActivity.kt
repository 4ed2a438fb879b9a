/*
 * Hosts the comic chapter preview on a full-screen surface of 40%-opaque black inside the system
 * bars. It reads the content and chapter ids from the launching intent's extras. It passes them,
 * with the activity-scoped PreviewViewModel, to ComicPreviewScreen, whose dismiss callback
 * finishes the activity.
 */
package io.drasavia.ui.screens.preview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ComicThemeLocals

class ComicPreviewActivity : PreviewActivityBase() {

    private val viewModel: PreviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Without extras the activity finishes at once, and the return keeps setContent from
        // running.
        val extras = intent?.extras ?: run {
            finish()
            return
        }

        setContent {

            ComicThemeLocals(isDark = false) {

                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    color = Color.Black.copy(0.4f),
                ) {

                    // Bundle.getInt yields 0 for a missing key, so an absent id reaches the screen
                    // as 0.
                    val contentId = extras.getInt("contentId")
                    val chapterId = extras.getInt("chapterId")
                    ComicPreviewScreen(viewModel, contentId, chapterId) { finish() }
                }
            }
        }
    }
}
