/*
 * Builds the view's visibility flow from a channelFlow that runs collectLatestIsAttachedWindow on
 * the view, then passes it through conflateDistinctMain.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Implementation of [ViewVisibilityTracker] for use.
 */
private class ViewVisibilityTrackerImpl : ViewVisibilityTracker {

    override fun isVisibleFlow(view: View): Flow<Boolean> {
        return channelFlow {
            collectLatestIsAttachedWindow(view)
        }.conflateDistinctMain()
    }
}
