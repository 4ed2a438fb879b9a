/*
 * Turns reads of a Compose boolean state into a snapshot flow and collects it with
 * FlowValueCollector. The call suspends until its coroutine is cancelled.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.FlowValueCollector
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun SnapshotStateCollector(state: MutableState<Boolean>, flow: MutableStateFlow<Boolean>) {
    snapshotFlow { state.value }.collect(FlowValueCollector(flow, 1))
}
