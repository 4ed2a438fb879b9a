package io.drasavia.ui.main.account.myaccount.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Returns a delegate bound to this fragment, meant for use with the by keyword on view-scoped
 * properties.
 */
fun <T> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue<T>(this)

/**
 * A fragment property that is dropped when the fragment's view is destroyed, so a binding does not
 * outlive its view. Reading it outside the view's life throws.
 */
class AutoClearedValue<T>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment, ::onOwnerChanged)
            }
        })
    }

    /** Each new view of the fragment clears the value when that view is destroyed. */
    fun onOwnerChanged(viewLifecycleOwner: LifecycleOwner?) {
        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                value = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the fragment's view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
