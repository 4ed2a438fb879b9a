/*
 * Hosts a Compose screen in a fragment that shows an optional coin summary above a list of coin
 * entries for one category. onCreate reads the category name and an optional CoinItem from the
 * arguments, and onCreateView records the screen through lcs and sets the Compose content. The
 * content collects the view model's state and a paged history flow, asks for the category's data
 * once when composed, and picks the list to render. The top bar's back action finishes the
 * activity, and an error state resets the view model's loading state.
 */
package io.drasavia.ui.main.account.coinhistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.activity.ComposeUiStateError
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.common.compose.CommonTopBarStringRes
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.compose.CoinExpireContent
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfo
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSummary
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import kotlinx.collections.immutable.toImmutableList
import app.theme.DrasaviaThemeLocals

@AndroidEntryPoint
class CoinHistoryFragment : Hilt_CoinHistoryFragment() {
    val viewModel by viewModels<CoinHistoryViewModel>()
    /**
     * Must equal the name of a CategoriesCoin entry, because the composition looks the category up
     * by name.
     */
    private var tabCode: String = "COIN_HISTORY"
    private var coinItem: CoinItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Replaces the "COIN_HISTORY" default only when the arguments carry the key.
            tabCode = it.getString(COIN_HISTORY_CODE, tabCode)
            // Uses the Bundle.parcelable helper, so a missing key or a value of another type
            // leaves coinItem null.
            coinItem =
                it.parcelable(COIN_ITEM)
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logs LCS.COIN_HISTORY each time the view is created, whatever the category.
        lcs(LCS.COIN_HISTORY)
        return ComposeView(requireContext()).apply {
            setContent { CoinHistoryContent() }
        }
    }

    @Composable
    private fun CoinHistoryContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Keyed on viewModel, so getCoinHistoryAll is called once per view model instance and not
        // on every recomposition.
        val coinHistoryList = remember(viewModel) { viewModel.getCoinHistoryAll() }.collectAsLazyPagingItems()

        DrasaviaThemeLocals.DrasaviaTheme(false) {
            // Throws if tabCode matches no CategoriesCoin name; an argument bundle without
            // COIN_HISTORY_CODE keeps the "COIN_HISTORY" default.
            val category = CategoriesCoin.entries.first { it.name == tabCode }
            // COIN_ITEM is optional; newInstance() without a bundle leaves coinItem null and the
            // summary is not shown.
            val requireCoinItem = coinItem
            // Immutable copies let Compose treat the lists as stable inputs to the items blocks.
            val coinsList = uiState.coinsList.toImmutableList()
            val coinExpireList = uiState.coinExpireList.toImmutableList()
            val currentUiState = viewModel.currentUiState

            // The method references are remembered for this fragment, so the same function objects
            // are reused across recompositions.
            val sortTypeSelected = remember(this@CoinHistoryFragment) { ::onSortTypeSelected }
            val closeRequested = remember(this@CoinHistoryFragment) { ::onCloseRequested }
            val retryRequested = remember(this@CoinHistoryFragment) { ::onRetryRequested }
            // The page asks for its list when it opens, as each page of the tab row does.
            LaunchedEffect(category) { sortTypeSelected(category.ordinal, CoinSortType.ALL) }

            // The tabbed screen is not built; the fragment shows the summary and the list of the
            // category it was opened for, from the view model's data.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { CommonTopBarStringRes(titleRes = R.string.coin, onClickBack = closeRequested) },
                containerColor = colorResource(id = R.color.background),
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                ) {
                    requireCoinItem?.let { item ->
                        CoinsSummary(
                            coinItem = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 20.dp)
                        )
                    }
                    HorizontalDivider(thickness = 8.dp, color = DrasaviaTheme.colors.dividerColor)
                    if (currentUiState is ComposeUiStateError) {
                        // A failure is handled once: the state goes back to loading.
                        retryRequested()
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(top = 8.dp),
                    ) {
                        // The branch order decides the list. For tabCode "DEADLINE" the expire
                        // list is shown even when coinsList has entries. For "COIN_HISTORY" with
                        // an empty coinsList, the paged history is shown.
                        if (category == CategoriesCoin.DEADLINE) {
                            items(coinExpireList) { CoinExpireContent(it) }
                        } else if (coinsList.isNotEmpty()) {
                            items(coinsList) { CoinInfo(it) }
                        } else {
                            // An index with no loaded item yet gives null and renders nothing.
                            // Reading an index also tells Paging which items are in view.
                            items(coinHistoryList.itemCount) { index ->
                                coinHistoryList[index]?.let { CoinInfo(it) }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * screenType is matched against CategoriesCoin ordinals, and an ordinal that matches neither
     * branch does nothing. For example, COIN_HISTORY.ordinal with MINUS calls getCoinHistoryUsed.
     */
    private fun onSortTypeSelected(screenType: Int, selectedType: CoinSortType) {
        when (screenType) {
            CategoriesCoin.COIN_HISTORY.ordinal -> {
                when (selectedType) {
                    CoinSortType.ALL -> viewModel.getCoinHistoryAll()
                    CoinSortType.PLUS -> viewModel.getCoinHistoryDistributed()
                    CoinSortType.MINUS -> viewModel.getCoinHistoryUsed()
                }
            }

            CategoriesCoin.DEADLINE.ordinal -> {
                viewModel.getCoinExpireList()
            }
        }
    }

    private fun onCloseRequested() {
        // If the fragment is not attached, activity is null and nothing happens.
        activity?.finish()
    }

    private fun onRetryRequested() {
        viewModel.resetLoadingState()
    }

    companion object {
        /**
         * These are the argument keys read in onCreate, so callers building the bundle must use
         * these exact strings.
         */
        const val COIN_HISTORY_CODE = "COIN_HISTORY_CODE"
        const val COIN_ITEM = "COIN_ITEM"

        /**
         * Without arguments, tabCode stays "COIN_HISTORY" and coinItem stays null, so the paged or
         * coinsList history shows with no summary.
         */
        fun newInstance(): CoinHistoryFragment = CoinHistoryFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?): CoinHistoryFragment =
            CoinHistoryFragment().apply { arguments = bundle }

        /**
         * Returns an empty bundle, so newInstance(getBundle()) behaves like the no-argument
         * newInstance.
         */
        @JvmStatic
        fun getBundle(): Bundle = bundleOf()
    }
}
