/*
 * Serializes an AdvertisementModel with Gson and writes it to Advertisement.json, then starts
 * downloadDrasaviaAdData with true on an IO coroutine.
 */
package io.drasavia.ui.player.download

import com.google.gson.Gson
import io.drasavia.model.AdvertisementModel
import io.drasavia.utils.writeAdvertisementJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdvertisementFileSaver : (AdvertisementModel) -> Unit {
    override fun invoke(model: AdvertisementModel) {
        val jsonText: String = Gson().toJson(model)
        // The write finishes on the caller's thread before the launch, so the file exists when the
        // job starts.
        writeAdvertisementJson("Advertisement.json", jsonText)
        CoroutineScope(Dispatchers.IO).launch { downloadDrasaviaAdData(model, true) }
    }
}
