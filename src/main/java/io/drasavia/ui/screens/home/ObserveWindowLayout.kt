/*
 * Watches window layout changes and hands each one to WindowLayoutCollector, which may refetch the
 * home data.
 */
package io.drasavia.ui.screens.home

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowInfoTracker

private suspend fun observeWindowLayout(
windowInfoTracker: WindowInfoTracker,
context: Context,
model: MainHomeModel
) {
// context must be an Activity or the cast throws; collect suspends until the flow ends or the
// calling coroutine is cancelled.
windowInfoTracker.windowLayoutInfo(context as Activity)
.collect(WindowLayoutCollector(model))
}
