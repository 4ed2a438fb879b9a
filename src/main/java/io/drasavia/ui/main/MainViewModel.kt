/*
 * Holds the main screen's UI state and starts its background network calls. Screen title and
 * alignment are LiveData, while the selected bottom-nav item and scheme type are Compose state.
 * The inbox flag combines the repository's gift and message flows. appForegrounded writes those
 * same two preferences back through onForegroundData, so the flag updates by way of the flows. The
 * other methods launch requests in viewModelScope and route results into AppPreference or a toast.
 */
package io.drasavia.ui.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ad.actions.AppComponents
import io.drasavia.appdriver.AppDriverManager
import io.drasavia.appdriver.AppDriverType
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ForegroundModel
import io.drasavia.model.LimitCoin
import io.drasavia.model.PurchaseModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository,
) : ViewModel() {

    private val _screenTitle = MutableLiveData<String>("")
    private val _isAlignStart = MutableLiveData<Boolean>(false)

    /**
     * The setter is private, so updateSelectedItemAndType is the only writer and changes the item
     * and the scheme type together.
     */
    var selectedItem by mutableStateOf(BottomNavItem.HOME)
        private set

    var schemeType by mutableStateOf("")
        private set

    /**
     * newSchemeType defaults to an empty string, so a call that omits it clears any scheme type
     * set earlier.
     */
    fun updateSelectedItemAndType(newItem: BottomNavItem, newSchemeType: String = "") {
        selectedItem = newItem
        this.schemeType = newSchemeType
    }

    private val giftGettableFlow: Flow<Boolean>
    private val messageGettableFlow: Flow<Boolean>

    /**
     * The init block must assign both flows before inboxGettable is built, because property
     * initializers and init blocks run in declaration order. The repository passed in must be a
     * SettingPreferencesRepositoryImpl, or the cast throws.
     */
    init {
        val repository = settingPreferencesRepository as SettingPreferencesRepositoryImpl
        giftGettableFlow = repository.giftGettable
        messageGettableFlow = repository.messageGettable
    }

    /**
     * The flag is true when either source is true; for example, gift=false and message=true gives
     * true. It reads false until both flows have emitted, and WhileSubscribed stops collecting
     * upstream while nothing observes it.
     */
    val inboxGettable: StateFlow<Boolean> = combine(
        giftGettableFlow,
        messageGettableFlow
    ) { gift, message ->
        (gift || message)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun getScreenTitle(): LiveData<String> {
        return _screenTitle
    }

    fun isAlignStart(): LiveData<Boolean> {
        return _isAlignStart
    }

    fun setTitle(newTitle: String) {
        _screenTitle.value = newTitle
    }

    fun setAlignStart(isAlignStart: Boolean) {
        _isAlignStart.value = isAlignStart
    }

    /**
     * A successful response goes to onForegroundData, whose preference writes later show up in
     * inboxGettable.
     */
    fun appForegrounded() {
        viewModelScope.launch {
            Api.service.appForegrounded().sendWithMessage({ onForegroundData(it) })
        }
    }

    fun coinRecovery() {
        viewModelScope.launch {
            Api.service.getDistributionRecovery().sendWithMessage(
                { onPurchaseRecovered(it) },
                { errorCode, code, message -> showRecoveryError(this, errorCode, code, message) }
            )
        }
    }

    private fun onPurchaseRecovered(data: PurchaseModel) {
        // Do nothing
    }

    /**
     * A toast is shown only for code 304 with a non-empty message, and every other code is
     * ignored. Any exception from getting the context or showing the toast is caught and printed.
     */
    private fun showRecoveryError(scope: CoroutineScope, errorCode: String, code: Int, message: String) {
        if(code == 304) {
            if (message.isNotEmpty()) {
                try {
                    scope.getGlobalContext()?.showToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * A null limitCoin sets all three preferences to null.
     */
    private fun applyLimitCoin(limitCoin: LimitCoin?) {
        AppPreference.limitCoinCampaign = limitCoin?.campaign
        AppPreference.overWallLink = limitCoin?.clickURL
        AppPreference.viewableImpURL = limitCoin?.viewableImpURL
    }

    fun config() {
        viewModelScope.launch {
            Api.service.getConfig().send()
        }
    }

    /**
     * On success the result is stored by applyLimitCoin, while a failure is only logged.
     */
    fun getAppDriver() {
        viewModelScope.launch {
                AppDriverManager.requestAppDriver(
                    AppDriverType.INBOX_GIFT,
                    { onAppDriverFailure(it) },
                    { applyLimitCoin(it) }
                )
        }
    }

    private fun onAppDriverFailure(throwable: Throwable) {
        println("### getAppDriver fail")
    }

    fun readyTapjoy() {
        viewModelScope.launch(Dispatchers.IO) {
            AppComponents.util.tapjoy().readyTapjoy()
        }
    }

    /**
     * The writes run in a new CoroutineScope on Dispatchers.Default rather than in viewModelScope,
     * so clearing the ViewModel does not cancel them.
     */
    private fun onForegroundData(model: ForegroundModel) {
       val modelData = model.data.unchecked
        CoroutineScope(Dispatchers.Default).launch {
            with(settingPreferencesRepository as SettingPreferencesRepositoryImpl) {
                setGiftGettable(modelData.gettableGift)
                setMessageGettable(modelData.gettableMessage)
            }
        }
    }
}
