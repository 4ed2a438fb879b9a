/*
 * Holds the home card list and a loading flag for the screen. Each load sets isLoading to true,
 * asks HomeInfoRepository for the cards, then clears the flag and publishes the result to
 * homeCardList in the callback.
 */
package jp.drasavia.ui.main.home.card

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import jp.drasavia.ad.launcher.ADManager
import jp.drasavia.ui.main.home.HomeInfoRepository

import org.json.JSONObject

class MainHomeCardViewModel(context: Application, private val repository: HomeInfoRepository) : AndroidViewModel(context) {
    val isLoading = ObservableBoolean(false)
    val homeCardList = MutableLiveData<List<JSONObject>>()

    fun startLoading() {
        onHomeCardLoad()
    }

    /**
     * Returns true only when a reload was started. While ADManager reports an active video, it
     * skips the reload and clears isLoading so the flag does not stay set.
     */
    fun onRefresh(): Boolean {
        var refresh = false

        if (!ADManager.getIns().isActiveVideo) {
            onHomeCardLoad()
            refresh = true
        } else {
            isLoading.set(false)
        }

        return refresh
    }

    private fun onHomeCardLoad(){
        isLoading.set(true)
        repository.getHomeCardInfo {
            // Assigning value instead of calling postValue means this callback must run on the
            // main thread.
            isLoading.set(false)
            homeCardList.value = it
        }
    }
}
