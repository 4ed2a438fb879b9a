/*
 * Holds one tag's text value; onClick receives the View that was clicked.
 */
package io.drasavia.model.item

import android.view.View

data class TagItem(
    var value: String
) {
    fun onClick(v: View) {
    }
}
