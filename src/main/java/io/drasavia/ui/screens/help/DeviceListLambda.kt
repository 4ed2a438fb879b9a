/*
 * Packs three one-argument callbacks into one class, chosen by idx, and casts its argument and
 * capture as each case needs; a wrong type throws ClassCastException.
 */
package io.drasavia.ui.screens.help

import androidx.compose.foundation.lazy.LazyListScope
import io.drasavia.model.DefaultModel
import io.drasavia.model.DeviceListModel
import io.drasavia.ui.common.compose.LazyItemContent
import app.ui.message.GridItemTypeProvider
import app.compose.activity.SuccessUiState

internal class DeviceListLambda(
    private val idx: Int,
    private val capture: Any
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (idx) {
        0 -> {
            val it = p1 as DefaultModel
            val viewModel = capture as DeviceListViewModel
            // Case 0 ignores the model and starts a fresh device-list fetch.
            viewModel.getDeviceList()
        }
        1 -> {
            val result = p1 as DeviceListModel
            val viewModel = capture as DeviceListViewModel
            viewModel.setCurrentUiState(SuccessUiState(result))
        }
        else -> {
            // Any idx other than 0 or 1 adds one lazy row per device, with no key, so rows are
            // keyed by position.
            val scope = p1 as LazyListScope
            val devices = (capture as DeviceListModel).data.devices
            scope.items(
                count = devices.size,
                key = null,
                contentType = GridItemTypeProvider(devices, 3),
                itemContent = LazyItemContent(devices, 1)
            )
        }
    }
}
