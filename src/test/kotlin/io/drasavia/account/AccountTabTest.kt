package io.drasavia.account

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.model.NoticeListModel
import io.drasavia.model.ProfileModel
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.openAccountMenuLink
import io.drasavia.ui.main.account.openNoticePage
import io.drasavia.ui.main.account.openSettingsFragment
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.account.setting.notice.NoticeViewModel
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Account tab loads the member's profile card and coins; its menu links open their screens. */
class AccountTabTest : AccountAppTest() {
    @Test
    fun accountTabShowsTheGuestsProfileAndCoins() {
        val main = startMain()
        val account = showTab(main, "ACCOUNT")
        val profileViewModel = ViewModelProvider(account)[ProfileViewModel::class.java]
        awaitMain { profileViewModel.currentUiState is SuccessUiState }
        // Both casts rely on the success state carrying a ProfileModel.
        val profile = ((profileViewModel.currentUiState as SuccessUiState).data as ProfileModel).data.profile
        assertTrue(profile.guest)
        // The card must show the server's own values for the member the app holds.
        assertEquals(member().nickname, profile.nickname)
        assertEquals(member().totalCoins(), profile.inventory.coin.totalCoins)
    }

    @Test
    fun menuLinksOpenSettingsNoticesAndTheAccountPage() {
        val main = startMain()
        // The settings line: the settings screen in EmptyActivity.
        openSettingsFragment(main)
        // Opening settings only records an intent; its FRAGMENT extra is checked, then launched to
        // prove it hosts a resumed screen.
        val settings = nextStarted()
        assertEquals(SettingsFragment::class.java.canonicalName, settings.getStringExtra(EmptyActivity.FRAGMENT))
        assertTrue(hosted(launch(EmptyActivity::class.java, settings), R.id.main_content).isResumed)
        // The notices line: the notice list loads the server's notices.
        openNoticePage(main)
        val notices = ViewModelProvider(launch(ComposeActivity::class.java, nextStarted()))[NoticeViewModel::class.java]
        awaitMain { notices.currentUiState is SuccessUiState }
        val titles = ((notices.currentUiState as SuccessUiState).data as NoticeListModel).data.documents.map { it.title }
        val seeded = server.store().seed().getAsJsonArray("notices").map { it.asJsonObject["title"].asString }
        // Compared as lists, so the notices must appear in the seed's order.
        assertEquals(seeded, titles)
        // The account line: the member's account page.
        openAccountMenuLink(main)
        assertEquals(AccountActivity::class.java.name, nextStarted().component!!.className)
    }
}
