/*
 * ViewModel that creates its title LiveData lazily on first request and exposes a click handler
 * that does nothing.
 */
package jp.drasavia.ui.common

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CMCWrapperView : ViewModel() {

    private var titleData: MutableLiveData<String>? = null

    /**
     * Later calls return the same instance, so every observer shares one title.
     */
    fun getTitle(): LiveData<String> {
        if (this.titleData == null) {
            this.titleData = MutableLiveData()
        }
        return this.titleData!!
    }

    fun onClick(view: View) {

    }


}
