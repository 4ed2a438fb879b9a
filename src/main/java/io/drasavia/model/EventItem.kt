/*
 * Holds one event's display data, and works out from permanent and periodRemained whether the
 * event is over, its expiry text and its click action.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme

data class EventItem(
    var title: String,
    var description: String?,
    var imageUrl: String,
    var permanent: Boolean,
    var periodRemained: Long,
    var urlScheme: String?,
    var urlHttp: String?,
    var mature: Boolean
) {
    /**
     * Permanent events never end, and other events end once periodRemained reaches zero or below.
     */
    fun isEventOver(): Boolean {
        return if (!permanent) {
            periodRemained <= 0
        } else {
            false
        }
    }

    /**
     * Permanent events get an empty string. A positive period is formatted by getQuantityTime,
     * with "1 " plus the day string used when that is empty. Otherwise the finished text is
     * returned.
     */
    fun expireTime(context: Context): String {
        return if (!permanent) {
            if (periodRemained > 0) {
                val expiredString = getQuantityTime(context, periodRemained)
                context.getString(
                    R.string.event_expire_time,
                    if (expiredString.isEmpty()) "1 " + R.string.day.toStringFromRes else expiredString
                )
            } else {
                R.string.event_period_finished.toStringFromRes
            }
        } else {
            ""
        }
    }

    /**
     * Only urlScheme is opened, so a null scheme makes the click do nothing.
     */
    fun onClick(context: Context) {
        urlScheme?.let {
            context.openScheme(it)
        }
    }
}
