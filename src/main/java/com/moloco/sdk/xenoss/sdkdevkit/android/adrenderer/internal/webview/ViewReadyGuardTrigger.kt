/*
 * Callback that calls onReady only if readyFlow is true when invoked; a false value makes the call
 * a no-op.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.MutableStateFlow

private class ViewReadyGuardTrigger(
    private val readyFlow: MutableStateFlow<Boolean>,
    private val onReady: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (readyFlow.value) onReady()
    }
}
