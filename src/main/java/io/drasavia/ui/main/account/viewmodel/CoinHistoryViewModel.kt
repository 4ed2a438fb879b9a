/*
 * Loads a member's coin records from the network API and exposes them in two ways: a paged stream
 * of all history, and one-shot lists of distributed, used or expiring coins kept in a shared
 * CoinHistoryUiState flow. Each one-shot loader runs in viewModelScope and sets the inherited
 * screen state to empty before sending its request. On success it stores the returned list and
 * publishes a success event carrying that list. On failure it publishes an error with the returned
 * code and message.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.StateViewModel
import io.drasavia.core.Config
import io.drasavia.model.CoinHistoryItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.main.library.paging.CoinHistoryPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoinHistoryViewModel : StateViewModel() {

    /**
     * Distributed and used history both write coinsList, so whichever of those two requests
     * finishes last decides its contents.
     */
    private val _uiState = MutableStateFlow(CoinHistoryUiState())
    val uiState: StateFlow<CoinHistoryUiState> = _uiState.asStateFlow()

    /**
     * Each call builds a new Pager and a new cache, so a screen should call this once and keep the
     * flow; cachedIn keeps loaded pages across collector changes until the view model is cleared.
     */
    fun getCoinHistoryAll(): Flow<PagingData<CoinHistoryItem>> {
        return Pager(
            PagingConfig(
                pageSize = Config.pagedListPageSize,
            ), pagingSourceFactory = ::createCoinHistoryPagingSource
        ).flow.distinctUntilChanged().cachedIn(viewModelScope)
    }

    /**
     * Sets the inherited screen state to loading; the loaders below switch it to empty as their
     * first step.
     */
    fun resetLoadingState() {
        setCurrentUiState(ComposeUiStateLoading)
    }

    fun getCoinHistoryDistributed() {
        viewModelScope.launch {
            setCurrentUiState(ComposeUiStateEmpty)
            val response = Api.service.getDistributedCoinHistory()

            response.sendWithMessage(
                { item ->
                    _uiState.update {
                        it.copy(
                            coinsList = item.data.history,
                        )
                    }
                    setCurrentUiState(CoinHistorySuccessEvent(item.data.history))
                },
                { _, code, message ->
                    setCurrentUiState(ComposeUiStateError(code, message))
                }
            )
        }
    }

    fun getCoinHistoryUsed() {
        viewModelScope.launch {
            setCurrentUiState(ComposeUiStateEmpty)
            val response = Api.service.getUsedCoinHistory()

            response.sendWithMessage(
                { item ->
                    _uiState.update {
                        it.copy(
                            coinsList = item.data.history,
                        )
                    }
                    setCurrentUiState(CoinHistorySuccessEvent(item.data.history))
                },
                { _, code, message ->
                    setCurrentUiState(ComposeUiStateError(code, message))
                }
            )

        }
    }

    /**
     * Fills coinExpireList instead of coinsList, leaving the history list untouched; the success
     * event carries the coins list.
     */
    fun getCoinExpireList() {
        viewModelScope.launch {
            setCurrentUiState(ComposeUiStateEmpty)
            val response = Api.service.getCoinExpireList()

            response.sendWithMessage(
                { item ->
                    _uiState.update {
                        it.copy(
                            coinExpireList = item.data.coins,
                        )
                    }
                    setCurrentUiState(CoinHistorySuccessEvent(item.data.coins))
                },
                { _, code, message ->
                    setCurrentUiState(ComposeUiStateError(code, message))
                }
            )
        }
    }

    companion object {
        /**
         * Pager calls this factory for every new generation, because a PagingSource cannot be
         * reused once it has been invalidated.
         */
        @JvmStatic
        fun createCoinHistoryPagingSource(): CoinHistoryPagingSource = CoinHistoryPagingSource()
    }
}
