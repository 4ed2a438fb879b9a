package io.drasavia.account

import android.widget.TextView
import app.compose.activity.ErrorUiState
import io.drasavia.R
import io.drasavia.stub.Json
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.setting.MaintenanceFragment
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** While the service is in maintenance, the app's requests open the maintenance screen. */
class MaintenanceTest : AccountAppTest() {
    @Test
    fun maintenanceAnswerTurnsTheNextRequestIntoTheMaintenanceScreen() {
        startMain()
        // Set after Main has started, so only the requests made from here on meet it.
        server.store().maintenance = Json.obj("title", "Scheduled maintenance", "description", "Back in an hour.")
        // The Account tab's profile load meets the maintenance answer.
        val profile = ProfileViewModel()
        profile.getProfileData()
        awaitMain { profile.currentUiState is ErrorUiState }
        // The maintenance answer reaches the view model as code 503.
        assertEquals(503, (profile.currentUiState as ErrorUiState).code)
        // The next load is not sent: the maintenance screen opens instead.
        profile.getProfileData()
        val next = nextStarted()
        // The screen is hosted by EmptyActivity, which is told the fragment's class name.
        assertEquals(MaintenanceFragment::class.java.canonicalName, next.getStringExtra(EmptyActivity.FRAGMENT))
        val screen = hosted(launch(EmptyActivity::class.java, next), R.id.main_content)
        // The hosted screen is resumed, not just created.
        assertTrue(screen.isResumed)
        // The server's notice, as it sent it.
        val view = screen.requireView()
        assertEquals("Scheduled maintenance", view.findViewById<TextView>(R.id.empty_caption).text.toString())
        assertEquals("Back in an hour.", view.findViewById<TextView>(R.id.empty_description).text.toString())
    }
}
