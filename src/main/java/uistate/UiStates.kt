package uistate

import app.compose.activity.AccountUiState
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

// Other names under which the sign-in and content home screens read the same states.

typealias SimpleState = AccountUiState

/**
 * A typealias adds no type, so a SuccessUiState passes wherever SuccessState is asked for.
 */
typealias SuccessState = SuccessUiState

typealias ErrorState = ErrorUiState

typealias ComposeUiStateSuccess = CoinHistorySuccessEvent
