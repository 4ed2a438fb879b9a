/*
 * Reads a typed Parcelable from a Bundle, using the class-checked getter on API 33 and above and a
 * safe cast below.
 */
package io.drasavia.ui.main.account.coinhistory

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelable<Parcelable>(key) as? T
    }
}
