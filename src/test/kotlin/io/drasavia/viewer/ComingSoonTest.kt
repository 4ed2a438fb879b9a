package io.drasavia.viewer

import androidx.lifecycle.ViewModelProvider
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.ui.chapter.comingsoon.compose.BaseComingViewModel.ComingUiState
import io.drasavia.ui.chapter.comingsoon.compose.ComingPushViewModel
import io.drasavia.ui.chapter.comingsoon.compose.ComingPushViewModelFactory
import io.drasavia.ui.chapter.comingsoon.compose.ComingSoonViewerActivity
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewModel
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewModelFactory
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.openViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The coming-soon viewer (opened from the Daily tab's coming-soon row) and its release reminder. */
class ComingSoonTest : ViewerAppTest() {
    private fun open(): ComingSoonViewerActivity {
        // What MenuComingHolder does for a coming-soon title.
        launch(MainActivity::class.java).openViewer("comic", 4, 0, isComingSoon = true)
        return launch(ComingSoonViewerActivity::class.java, started(ComingSoonViewerActivity::class.java))
    }

    private fun shown(viewer: ComingSoonViewerActivity): ComingSoonViewerModel {
        // A factory with the same type and id returns the screen's own view model.
        val model = ViewModelProvider(viewer, ComingViewModelFactory("comic", 4))[ComingViewModel::class.java]
        awaitMain { model.imageUiState is ComingUiState.Success<*> }
        return (model.imageUiState as ComingUiState.Success<*>).data as ComingSoonViewerModel
    }

    @Test
    fun reminderTurnsOnAndOffAndTheViewerShowsIt() {
        registerGuest()
        val viewer = open()
        assertEquals("Night Shift Detectives", shown(viewer).data.comingSoon.content.name)
        // The preview pages the viewer lists.
        assertEquals(3, shown(viewer).data.comingSoon.content.images!!.size)
        assertFalse(shown(viewer).data.comingSoon.notification)

        val push = ViewModelProvider(viewer, ComingPushViewModelFactory("comic", 4))[ComingPushViewModel::class.java]
        push.postComingSoonPush()
        awaitMain { push.pushUiState is ComingUiState.PushOnSuccess<*> }
        // A newly opened viewer reads the reminder from the server, so this checks the saved
        // state, not local state.
        assertTrue(shown(open()).data.comingSoon.notification)

        push.deleteComingSoonPush()
        awaitMain { push.pushUiState is ComingUiState.PushOffSuccess<*> }
        assertFalse(shown(open()).data.comingSoon.notification)
    }

    @Test
    fun aTitleThatIsOutIsNotShownAsComingSoon() {
        registerGuest()
        // Title 1 is out already, so the coming-soon request for it fails.
        launch(MainActivity::class.java).openViewer("comic", 1, 0, isComingSoon = true)
        val viewer = launch(ComingSoonViewerActivity::class.java, started(ComingSoonViewerActivity::class.java))
        val model = ViewModelProvider(viewer, ComingViewModelFactory("comic", 1))[ComingViewModel::class.java]
        awaitMain { model.imageUiState is ComingUiState.Error }
        // The failure is a 404 error state, not an empty success.
        assertEquals(404, (model.imageUiState as ComingUiState.Error).errorCode)
    }
}
