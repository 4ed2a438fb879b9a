/*
 * Loads home screen data per category. getContent starts a request and returns the shared content
 * LiveData at once, which gets the result when send's callback runs.
 */
package io.drasavia.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.model.HomeModel
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {
    var content: MutableLiveData<HomeModel> = MutableLiveData()

    /**
     * Each call starts its own coroutine scope and returns the same content object, so one
     * observer receives results for every category requested.
     */
    fun getContent( contentCategory: String = "all_comic"): LiveData<HomeModel> {
        CoroutineScope(Dispatchers.Default + Job()).run {
            launch {
                withContext(Dispatchers.IO) {
                    Api.service.getHome( contentCategory ).send({
                        content.value = it
                    })
                }
            }
        }
        return content
    }
}
