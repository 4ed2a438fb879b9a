package io.drasavia.account

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.model.HelpListModel
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.account.openNoticePage
import io.drasavia.ui.main.account.setting.help.HelpViewModel
import io.drasavia.ui.webview.GCWebView
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Help and notices, reached through the Account tab's links (app schemes). */
class HelpTest : AccountAppTest() {
    /** The text of the page the tapped line opened, once its web view shows the server's document. */
    private fun openedPageText(): String {
        val page = launch(EmptyActivity::class.java, nextStarted())
        var web: GCWebView? = null
        awaitMain {
            // Drawn on each pass, so the web view is created and added to the window.
            ScreenTaps.draw(page)
            web = firstIn(page.window.decorView, GCWebView::class.java)
            // The page loads its document as data with a base URL, not by address, so that field
            // stays null until it arrives.
            web?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        return shadowOf(web!!).lastLoadDataWithBaseURL.data
    }

    @Test
    fun helpLinkOpensTheHelpCategories() {
        val main = startMain()
        main.openScheme("${StoreInfo.instance.prefixScheme}://help")
        val intent = nextStarted()
        assertEquals(ComposeActivity::class.java.name, intent.component!!.className)
        val screen = launch(ComposeActivity::class.java, intent)
        val help = ViewModelProvider(screen)[HelpViewModel::class.java]
        awaitMain { help.currentUiState is SuccessUiState }
        val categories = ((help.currentUiState as SuccessUiState).data as HelpListModel).data.categories
        val seeded = server.store().seed().getAsJsonArray("helpCategories").map { it.asJsonObject["displayName"].asString }
        // Compared as lists, so the categories must keep the seed's order.
        assertEquals(seeded, categories.map { it.displayName })
    }

    @Test
    fun anAnswerOpensItsPage() {
        val main = startMain()
        main.openScheme("${StoreInfo.instance.prefixScheme}://help")
        ScreenTaps.tap("How do I buy coins?", launch(ComposeActivity::class.java, nextStarted()))
        assertTrue(openedPageText().contains("Coins unlock chapters that are not free."))
    }

    @Test
    fun aNoticeOpensItsPage() {
        val main = startMain()
        openNoticePage(main)
        ScreenTaps.tap("Welcome to the app", launch(ComposeActivity::class.java, nextStarted()))
        assertTrue(openedPageText().contains("New series every Monday."))
    }
}
