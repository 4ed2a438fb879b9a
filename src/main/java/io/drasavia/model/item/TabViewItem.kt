/*
 * Gson fills id from the JSON key subCategory; it is typed Any? so any JSON value or null fits.
 */
package io.drasavia.model.item

import com.google.gson.annotations.SerializedName

data class TabViewItem(
    @SerializedName("subCategory")
    var id: Any?,
    var title: String,
    var category: String = ""
)
