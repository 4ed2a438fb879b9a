/*
 * Marks a held ad file as downloading and calls downloadAdvertisementFileOnStart for the saved
 * entry on an IO coroutine.
 */
package io.drasavia.ui.player.download

import io.drasavia.utils.database.entity.AdFileSavedData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 다운로드 시작 콜백
 */
class AdDownloadStartCallback(
    private val adRef: Ref.ObjectRef<AdFileData>,
    private val savedData: AdFileSavedData
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch { downloadAdvertisementFileOnStart(savedData) }
        // The launch does not wait, so isDownloading can be true before the IO work finishes.
        adRef.element = adRef.element.copy(isDownloading = true)
    }
}
