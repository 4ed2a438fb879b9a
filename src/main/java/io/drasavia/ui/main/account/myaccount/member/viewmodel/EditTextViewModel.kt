/*
 * Tracks the state of a single text field for data binding. The watcher is attached to the field,
 * and on each text change it posts whether the field is non-empty to isInputText.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.utils.SimpleTextWatcher

class EditTextViewModel : ViewModel() {
    val inputText = MutableLiveData<String>()
    var isInputText = MutableLiveData(false)
    var errorText = MutableLiveData<String>()
    var isActiveButton = MutableLiveData(false)
    var editTextWatcher: SimpleTextWatcher =
        object : SimpleTextWatcher() {
            // A null value is ignored, so isInputText keeps its previous state. postValue can be
            // called off the main thread, and observers receive the value later rather than at
            // once.
            override fun onTextChanged(value: String?) {
                value?.let {
                    isInputText.postValue(it.isNotEmpty())
                }
            }
        }
}
