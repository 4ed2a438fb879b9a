/*
 * Turns SharedPreferences change callbacks into an RxJava stream of changed keys and hands that
 * stream to LivePreference wrappers. One listener pushes each changed key into a PublishSubject.
 * The listener is tied to subscription, and every LivePreference made by getString shares the same
 * updates stream.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveSharedPreferences(private val preferences: SharedPreferences) {
    private val publisher = PublishSubject.create<String>()
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        publisher.onNext(key!!)
    }

    // The preference listener is registered only while someone observes the updates
    private val updates: Observable<String> = publisher.doOnSubscribe {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }.doOnDispose {
        if (!publisher.hasObservers()) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Returns a wrapper for one string key, built on the shared stream and the default value. This
     * call does not read the preference itself.
     */
    fun getString(key: String, defaultValue: String): LivePreference<String> {
        return LivePreference(
            updates,
            preferences,
            key,
            defaultValue
        )
    }

    companion object {
        /** A first observer of the updates: starts listening to the preferences. */
        @JvmStatic
        fun registerListener(livePreferences: LiveSharedPreferences, disposable: io.reactivex.disposables.Disposable) {
            livePreferences.preferences.registerOnSharedPreferenceChangeListener(livePreferences.listener)
        }
    }
}
