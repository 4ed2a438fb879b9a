package io.drasavia.account

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.SuccessUiState
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.ProfileModel
import io.drasavia.ui.main.account.AccountFragment
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 3: the coin history the Account tab opens, with its received, used and expiring lists. */
class CoinHistoryTest : AccountAppTest() {
    @Test
    fun coinHistoryListsTheWelcomeCoinsAsReceived() {
        val main = startMain()
        val profileViewModel = ViewModelProvider(tabScreen(main, "ACCOUNT", AccountFragment("")))[ProfileViewModel::class.java]
        awaitMain { profileViewModel.currentUiState is SuccessUiState }
        val coin = ((profileViewModel.currentUiState as SuccessUiState).data as ProfileModel).data.profile.inventory.coin
        // The bundle the Account tab's coin history link builds.
        val screen = openFragment(CoinHistoryFragment::class.java, bundleOf(
            CoinHistoryFragment.COIN_HISTORY_CODE to CategoriesCoin.COIN_HISTORY.name,
            CoinHistoryFragment.COIN_ITEM to coin
        ))
        val viewModel = ViewModelProvider(screen)[CoinHistoryViewModel::class.java]
        // The "received" sort of the history list.
        viewModel.getCoinHistoryDistributed()
        awaitMain { viewModel.currentUiState is CoinHistorySuccessEvent }
        @Suppress("UNCHECKED_CAST")
        val received = (viewModel.currentUiState as CoinHistorySuccessEvent).data as List<CoinHistoryItem>
        assertEquals(listOf("Welcome coins"), received.map { it.title })
        assertEquals(member().freeCoins, received.single().free)
        assertEquals(received, viewModel.uiState.value.coinsList)
    }
}
