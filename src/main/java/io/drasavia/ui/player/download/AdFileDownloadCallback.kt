/*
 * Handles the end of an ad file download. caseIndex 0 counts as success: it stores the uri in the
 * referenced AdFileData and saves the entry. Any other value resets the entry and clears the uri,
 * and database work runs on IO coroutines.
 */
package io.drasavia.ui.player.download

import io.drasavia.utils.database.entity.AdFileSavedData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdFileDownloadCallback(
    private val adRef: Ref.ObjectRef<AdFileData>,
    private val savedData: AdFileSavedData,
    private val caseIndex: Int
) : (String) -> Unit {
    override fun invoke(uri: String) {
        when (caseIndex) {
            0 -> {
                adRef.element = adRef.element.copy(
                    isDownloading = false,
                    downloadedUri = uri
                )
                CoroutineScope(Dispatchers.IO).launch { saveAdvertisementFile(savedData) }
            }

            else -> {
                // The reset job receives adRef itself and is launched before the element is
                // cleared, so it may see either element.
                CoroutineScope(Dispatchers.IO).launch { resetAdvertisementFile(savedData, adRef) }
                adRef.element = adRef.element.copy(
                    isDownloading = false,
                    downloadedUri = null
                )
            }
        }
    }
}
