package io.drasavia.account

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.SuccessUiState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.CategoriesCoin
import io.drasavia.core.StoreInfo
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.ProfileModel
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Test

/** The coin history the Account tab opens, with its received, used and expiring lists. */
class CoinHistoryTest : AccountAppTest() {
    /** The coin history the Account tab's link opens, with the bundle that link builds. */
    private fun coinHistoryScreen(): CoinHistoryViewModel {
        val main = startMain()
        val profileViewModel = ViewModelProvider(showTab(main, "ACCOUNT"))[ProfileViewModel::class.java]
        awaitMain { profileViewModel.currentUiState is SuccessUiState }
        // The coin summary comes from the loaded profile, as the Account tab's link takes it.
        val coin = ((profileViewModel.currentUiState as SuccessUiState).data as ProfileModel).data.profile.inventory.coin
        // The bundle the Account tab's coin history link builds.
        val screen = openFragment(CoinHistoryFragment::class.java, bundleOf(
            CoinHistoryFragment.COIN_HISTORY_CODE to CategoriesCoin.COIN_HISTORY.name,
            CoinHistoryFragment.COIN_ITEM to coin
        ))
        return ViewModelProvider(screen)[CoinHistoryViewModel::class.java]
    }

    @Test
    fun coinHistoryListsTheWelcomeCoinsAsReceived() {
        val viewModel = coinHistoryScreen()
        // The "received" sort of the history list.
        viewModel.getCoinHistoryDistributed()
        // Polled until the state is the history event; any other state still counts as loading.
        awaitMain { viewModel.currentUiState is CoinHistorySuccessEvent }
        @Suppress("UNCHECKED_CAST")
        val received = (viewModel.currentUiState as CoinHistorySuccessEvent).data as List<CoinHistoryItem>
        assertEquals(listOf("Welcome coins"), received.map { it.title })
        // A new guest's only received entry is the welcome grant, so its free count equals the
        // member's free coins.
        assertEquals(member().freeCoins, received.single().free)
        // The list in the event must also be the one in the UI state the screen draws.
        assertEquals(received, viewModel.uiState.value.coinsList)
    }

    @Test
    fun usedSortListsOnlyTheCoinsSpent() {
        val viewModel = coinHistoryScreen()
        // The spend is made on the server after the screen opened, so only a fresh "used" request
        // can show it; 5 coins, titled by the chapter.
        server.store().spendCoins(member(), 5, "Crown of Glass 3")
        // The "used" sort of the history list.
        viewModel.getCoinHistoryUsed()
        awaitMain { viewModel.currentUiState is CoinHistorySuccessEvent }
        @Suppress("UNCHECKED_CAST")
        val used = (viewModel.currentUiState as CoinHistorySuccessEvent).data as List<CoinHistoryItem>
        assertEquals(listOf("Crown of Glass 3"), used.map { it.title })
        // A use arrives negative, and its line reads "- 5".
        assertEquals(listOf(-5), used.map { it.price })
        // Each pass draws before looking, so recomposition has a chance to show the line.
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows("- 5") }
    }

    @Test
    fun coinHistoryLinkOpensTheHistoryWithoutTheCoinsSummary() {
        val main = startMain()
        // The coin/history link's bundle has the tab code only, no coins for the summary.
        main.openScheme("${StoreInfo.instance.prefixScheme}://coin/history")
        hosted(launch(EmptyActivity::class.java, nextStarted()), R.id.main_content)
        // The welcome grant shows, so the list loaded even without the summary's coins.
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows("Welcome coins") }
    }

    @Test
    fun expiringCoinsLineOpensTheCoinsThatExpire() {
        val main = startMain()
        showTab(main, "ACCOUNT")
        // The "expiring" line under the free coins of the Account tab.
        val label = main.getString(R.string.expire_coins_text)
        ScreenTaps.tapWhere(main) { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(label) }
        }
        val screen = hosted(launch(EmptyActivity::class.java, nextStarted()), R.id.main_content)
        val viewModel = ViewModelProvider(screen)[CoinHistoryViewModel::class.java]
        // The server's list of expiring coins (none expire on this server).
        awaitMain { viewModel.currentUiState is CoinHistorySuccessEvent }
        // Empty rather than null: the expiring list is set even when nothing expires.
        assertEquals(emptyList<Any>(), viewModel.uiState.value.coinExpireList)
    }
}
