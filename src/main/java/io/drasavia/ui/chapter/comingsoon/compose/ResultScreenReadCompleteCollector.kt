/*
 * On every pair it receives, whatever its values, sends the read-complete analytics event with
 * type "coming" for the model's content id, then sets the shared flag to true.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import io.drasavia.analysis.ga4ReadCompleteEvent
import io.drasavia.model.ComingSoonViewerModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ResultScreenReadCompleteCollector(
    private val imageData: ComingSoonViewerModel,
    private val isSubmittedGa4Event: Ref.BooleanRef
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        ga4ReadCompleteEvent(contentId = imageData.data.comingSoon.content.id, contentType = "coming")
        isSubmittedGa4Event.element = true
    }
}
