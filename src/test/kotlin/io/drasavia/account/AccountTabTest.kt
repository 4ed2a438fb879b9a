package io.drasavia.account

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.model.ProfileModel
import io.drasavia.ui.main.account.AccountFragment
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 2: the Account tab loads the member's profile card and coins. */
class AccountTabTest : AccountAppTest() {
    @Test
    fun accountTabShowsTheGuestsProfileAndCoins() {
        val main = startMain()
        val account = tabScreen(main, "ACCOUNT", AccountFragment(""))
        val profileViewModel = ViewModelProvider(account)[ProfileViewModel::class.java]
        awaitMain { profileViewModel.currentUiState is SuccessUiState }
        val profile = ((profileViewModel.currentUiState as SuccessUiState).data as ProfileModel).data.profile
        assertTrue(profile.guest)
        assertEquals(member().nickname, profile.nickname)
        assertEquals(member().totalCoins(), profile.inventory.coin.totalCoins)
    }
}
