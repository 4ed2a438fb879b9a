package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * Interface for tracking the visibility of a [View].
 */
internal interface ViewVisibilityTracker {
    /**
     * Tracks the overall visibility of the specified [view].
     */
    fun isVisibleFlow(view: View): Flow<Boolean>
}
