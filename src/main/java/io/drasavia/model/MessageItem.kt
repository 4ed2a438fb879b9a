/*
 * Holds one inbox message: whether it can be clicked, its send date formatted with the app's
 * locale code, and a click that logs an event before opening its URL scheme.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.formatDate
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.openScheme
import java.util.Date

data class MessageItem(
    var id: Int, var item: String, var title: String,
    var description: String, var urlScheme: String?,
    var imageUrl: String, var received: Boolean,
    var distributedAt: Date
) {
    fun clickable(context: Context): Boolean {
        // True only when the scheme is non-null and non-empty; the context argument is not used.
        return urlScheme != null && urlScheme!!.isNotEmpty()
    }

    fun distributedAtTime(): String {
        return distributedAt.formatDate(AppPreference.localeCode)
    }

    fun onClick(context: Context) {
        if (urlScheme != null) {
            nclick(NClick.INBOX_MESSAGE, null, null, id.toString())
            context.openScheme(urlScheme!!)
        }
    }
}
