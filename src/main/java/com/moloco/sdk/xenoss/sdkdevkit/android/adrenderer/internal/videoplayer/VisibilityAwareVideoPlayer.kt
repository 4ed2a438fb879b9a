/*
 * Lets a visibility tracker be asked about a view that may be null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import android.view.View
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private fun ViewVisibilityTracker.isVisibleFlow(view: View?): Flow<Boolean> {
    // When the view is null, the result is a flow that emits false once and completes; otherwise
    // the tracker's own flow for that view is returned.
    return view?.let {
        isVisibleFlow(view)
    } ?: flowOf(false)
}
