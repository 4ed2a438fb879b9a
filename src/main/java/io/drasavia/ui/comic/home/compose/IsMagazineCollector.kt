package io.drasavia.ui.comic.home.compose

import kotlinx.coroutines.flow.FlowCollector

internal class IsMagazineCollector(
    private val updateIsMagazine: (Boolean) -> Unit,
) : FlowCollector<Int> {
    /**
     * Depends on pages being ordered like ProvideFormat; reordering the enum moves the magazine
     * page.
     */
    override suspend fun emit(value: Int) {
        // The page at the VOLUME format's position shows magazines
        val isMagazine = value == ProvideFormat.VOLUME.ordinal
        updateIsMagazine(isMagazine)
    }
}
