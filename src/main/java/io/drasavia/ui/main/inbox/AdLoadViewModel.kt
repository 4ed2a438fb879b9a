/*
 * Holds a Boolean ad-loading flag that callers set through updateItemAdLoadingComplete and
 * observers read only through the LiveData view.
 */
package io.drasavia.ui.main.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AdLoadViewModel : ViewModel() {

    private val _adLoadingComplete = MutableLiveData<Boolean>()
    val adLoadingComplete: LiveData<Boolean>
        get() = _adLoadingComplete

    fun updateItemAdLoadingComplete(isLoaded: Boolean) {
        _adLoadingComplete.value = isLoaded
    }

}
