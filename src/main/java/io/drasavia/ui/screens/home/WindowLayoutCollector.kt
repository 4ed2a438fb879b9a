/*
 * Reacts to each window layout emission by refetching home data when any display feature is a
 * separating fold.
 */
package io.drasavia.ui.screens.home

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

private class WindowLayoutCollector(private val model: MainHomeModel) : FlowCollector<WindowLayoutInfo> {
override suspend fun emit(value: WindowLayoutInfo) {
// Reload the home screen when a fold splits the display
val separatingHinge = value.displayFeatures.any { displayFeature ->
(displayFeature as? FoldingFeature)?.isSeparating == true
}
// Nothing happens for flat layouts; each emission that still reports a separating fold calls
// fetchHome again, even if nothing changed.
if (separatingHinge) {
model.fetchHome()
}
}
}
