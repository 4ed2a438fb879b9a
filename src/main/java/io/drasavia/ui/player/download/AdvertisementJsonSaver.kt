/*
 * Writes the model as JSON to Advertisement.json, then runs startOnlyAdDownloadJob for one
 * placement on an IO coroutine.
 */
package io.drasavia.ui.player.download

import com.google.gson.Gson
import io.drasavia.model.AdvertisementModel
import io.drasavia.utils.writeAdvertisementJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * adSite is fixed at construction and reused on every invoke.
 */
class AdvertisementJsonSaver(private val adSite: String) : (AdvertisementModel) -> Unit {
    override fun invoke(model: AdvertisementModel) {
        val jsonText: String = Gson().toJson(model)
        writeAdvertisementJson("Advertisement.json", jsonText)
        CoroutineScope(Dispatchers.IO).launch { startOnlyAdDownloadJob(adSite, model) }
    }
}
