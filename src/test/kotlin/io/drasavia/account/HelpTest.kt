package io.drasavia.account

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.core.StoreInfo
import io.drasavia.model.HelpListModel
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.account.setting.help.HelpViewModel
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 10: help and notices, reached through the Account tab's links (app schemes). */
class HelpTest : AccountAppTest() {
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
        assertEquals(seeded, categories.map { it.displayName })
    }
}
