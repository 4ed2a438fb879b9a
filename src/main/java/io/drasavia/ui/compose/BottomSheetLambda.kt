/*
 * Wraps a sheet dismissal as a plain no-argument function, so it can be passed wherever a () ->
 * Unit callback is expected.
 */
package io.drasavia.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Every variant hides the bottom sheet in the given scope
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetLambda(
    val lambdaId: Int,
    val modalBottomSheetState: ModalBottomSheetState,
    val coroutineScope: CoroutineScope
) : Function0<Unit> {
    /**
     * hide() suspends while the sheet animates closed, so it is launched in coroutineScope;
     * lambdaId does not change the result.
     */
    override fun invoke() {
        when (lambdaId) {
            0 -> {
                coroutineScope.launch { modalBottomSheetState.hide() }
            }
            1 -> {
                coroutineScope.launch { modalBottomSheetState.hide() }
            }
            else -> {
                coroutineScope.launch { modalBottomSheetState.hide() }
            }
        }
    }
}
