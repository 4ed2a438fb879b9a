/*
 * Holds a screen title and a start-alignment flag as LiveData; outside code observes them
 * read-only and changes them only through the two setters.
 */
package io.drasavia.utils.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    /**
     * Starts as an empty string, so observers receive a value before setTitle is first called.
     */
    private var _screenTitle = MutableLiveData<String>("")
    val screenTitle: LiveData<String> get() = _screenTitle

    private var _isAlignStart = MutableLiveData<Boolean>(false)
    val isAlignStart: LiveData<Boolean> get() = _isAlignStart

    fun setAlignStart(isAlignStart: Boolean) {
        _isAlignStart.value = isAlignStart
    }

    fun setTitle(newTitle: String) {
        _screenTitle.value = newTitle
    }

}
