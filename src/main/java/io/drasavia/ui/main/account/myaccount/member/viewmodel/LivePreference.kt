package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * One preference value as LiveData: while observed it holds the stored value of [key] (or
 * [defaultValue]) and follows every change of that key announced on [updates].
 */
class LivePreference<T>(
    private val updates: Observable<String>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : MutableLiveData<T>() {

    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()
        // The value is read again on each activation, so a change made while nothing was observing
        // is picked up.
        value = readValue()
        // The subscription lives only while the data is active; onInactive disposes it.
        disposable = updates.filter { it == key }.subscribe { onPreferenceChanged(this, it) }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Generic erasure means a stored value of another type is not caught here. It fails only where
     * an observer uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readValue(): T = (preferences.all[key] as T?) ?: defaultValue

    companion object {
        /** A change of the observed key: publishes the stored value again. */
        @JvmStatic
        fun onPreferenceChanged(preference: LivePreference<*>, key: String) {
            @Suppress("UNCHECKED_CAST")
            (preference as LivePreference<Any?>).postValue(preference.readValue())
        }
    }
}
