/*
 * Callable used as a DisposableEffect body. It starts homeComposeJob for the activity on the given
 * coroutine scope and cancels that job when the effect is disposed.
 */
package io.drasavia.ui.screens.home

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.window.layout.WindowInfoTracker
import io.drasavia.ui.screens.home.model.HomeBannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeWindowInfoEffect(
    private val scope: CoroutineScope,
    private val windowInfoTracker: WindowInfoTracker,
    private val activity: Activity,
    private val viewModel: HomeBannerState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The parameter scope shadows the property, so this.scope is the coroutine scope and the bare
     * scope is the DisposableEffectScope.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        this.scope.launch {
            windowInfoTracker.homeComposeJob(activity, viewModel)
        }.run {
            scope.onDispose {
                // Inside run the receiver is the launched Job, so this cancels the window-info
                // collection when the effect leaves composition or its keys change.
                cancel()
            }
        }
}
