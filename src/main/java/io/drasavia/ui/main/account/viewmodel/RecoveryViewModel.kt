/*
 * Fetches the distribution recovery result from the API, shows any server message as a toast and
 * publishes the returned coin item through a StateFlow for observers. All work runs in
 * viewModelScope when getData is called.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.showToast
import io.drasavia.model.PurchaseModel
import io.drasavia.model.item.CoinItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RecoveryViewModel : ViewModel() {

    /**
     * Being a plain interface rather than a sealed one, a when over these states needs an else
     * branch.
     */
    interface RecoveryUiState {
        object Loading : RecoveryUiState
        data class Error(val errorCode: Int, val message: String) : RecoveryUiState
        data class Success<T>(val data: T) : RecoveryUiState
    }

    var currentUiState: RecoveryUiState by mutableStateOf(RecoveryUiState.Loading)

    /**
     * Holds null until the first response that carries a coin.
     */
    private val _updateData = MutableStateFlow<CoinItem?>(null)
    val updateData: StateFlow<CoinItem?> = _updateData

    fun getData() {
        viewModelScope.launch {
            // Captures the launching coroutine's scope so the response callback can pass it to
            // showToast.
            val scope = this
            Api.service.getDistributionRecovery().sendWithMessage({ model: PurchaseModel ->
                try {
                    // Show the server message, if any, then publish the recovered coin state
                    if (model.result.getMessage.isNotEmpty()) {
                        scope.showToast(model.result.getMessage)
                    }
                    val coinItem = model.data.inventory.coin
                    // A null coin leaves the previously published value unchanged.
                    coinItem?.let { item -> _updateData.value = item }
                } catch (exception: Exception) {
                    // Errors inside the callback are only printed, so updateData keeps its last
                    // value.
                    exception.printStackTrace()
                }
            })
        }
    }
}
