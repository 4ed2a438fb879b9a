/*
 * Extension helpers for activities and fragments. They replace a fragment in a container through a
 * committed transaction, obtain ViewModels scoped to the caller from the shared ViewModelFactory,
 * and return the Crashlytics instance.
 */
package jp.drasavia.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.drasavia.ViewModelFactory

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        replace(frameId, fragment)
    }
}

fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProviders.of(this, ViewModelFactory.getInstance(application))
            .get(viewModelClass)

/**
 * The !! throws NullPointerException if lifecycleActivity is null, so call this only while the
 * fragment has it.
 */
fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProviders.of(this, ViewModelFactory.getInstance(lifecycleActivity!!.application))
            .get(viewModelClass)

/**
 * commit() schedules the transaction rather than running it at once, so the replaced fragment is
 * not present right after this returns.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}

fun crashlytics() = FirebaseCrashlytics.getInstance()
