/*
 * Root composable of the inbox screen. It collects the view model's UI state and shared state with
 * lifecycle awareness, refetches gifts and messages on each resume, and passes everything to
 * AccountListContentLambda inside DrasaviaTheme. Child content asks for an activity launch by
 * writing an Intent into the intent state. An effect here launches it through an activity-result
 * launcher whose result goes to RewardResultHandler, then empties the slot.
 */
package io.drasavia.ui.screens.inbox

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.debug.items.AccountListContentLambda
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

class InboxComposeContent(
    private val fragment: InboxComposeFragment,
    private val composeView: ComposeView,
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        val uiState = fragment.viewModel.uiStateFlow.collectAsStateWithLifecycle()
        val sharedState = fragment.viewModel.sharedStateFlow.collectAsStateWithLifecycle()
        // Passed only to the child content. remember keeps it across recompositions but not across
        // configuration changes.
        val display = remember { mutableStateOf(false) }
        // Fires on every ON_RESUME, so coming back to the screen sets both loading states to
        // LoadingState and refetches both lists.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            fragment.viewModel.getGift()
            fragment.viewModel.getMessage()
        }
        LaunchedEffect(uiState.value.campaign, uiState.value.campaignUrl) {
        }
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = RewardResultHandler(
                fragment = fragment,
                view = composeView,
            ),
        )
        val lifecycleOwner = LocalLifecycleOwner.current
        val intent = remember {
            mutableStateOf<Intent?>(null)
        }
        // Keyed on the intent, so writing a new Intent restarts the effect. Setting the slot back
        // to null means a rerun for a new lifecycle finds nothing and does not launch the same
        // Intent twice.
        LaunchedEffect(intent.value, lifecycleOwner.lifecycle) {
            intent.value?.let { pending ->
                launcher.launch(pending)
                intent.value = null
            }
        }
        ComicoTheme(false) {
            AccountListContentLambda(
                fragment = fragment,
                composeView = composeView,
                uiState = uiState,
                sharedState = sharedState,
                intent = intent,
                display = display,
            )
        }
    }
}
