/*
 * Callback for a row click, carrying the clicked view, the row's value and its position.
 */
package org.readium.r2.navigator.epub

import android.view.View

interface OnItemClickListener<in T> {
    fun onItemClicked(view: View, locator: T, position: Int)
}
