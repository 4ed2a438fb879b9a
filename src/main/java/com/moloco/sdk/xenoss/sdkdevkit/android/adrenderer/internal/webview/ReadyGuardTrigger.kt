/*
 * Wraps onReady in a plain callback that runs it only while readyFlow holds true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.MutableStateFlow

private class ReadyGuardTrigger(
    private val readyFlow: MutableStateFlow<Boolean>,
    private val onReady: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (readyFlow.value) onReady()
    }
}
