/*
 * Formats a comment's post time as relative text or as a locale date, and checks whether an author
 * is the stored user.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.getQuantityTime
import java.util.Date
import java.util.concurrent.TimeUnit

fun postedDate(postedAt: Date, context: Context): String {
    // Elapsed whole seconds; a postedAt in the future gives a negative value, so it takes the
    // relative branch.
    val diffSecond = (Date().time - postedAt.time) / 1000
    val diffDays = TimeUnit.DAYS.convert(diffSecond, TimeUnit.SECONDS).toInt()

    // Only more than 30 full days switch to the absolute date; for example, 31 days is 2678400
    // seconds.
    return if (diffDays > 30) {
        postedAt.formatDate(AppPreference.localeCode)
    } else {
        val timeStr = getQuantityTime(context, diffSecond)

        // When getQuantityTime returns an empty string, "1 " followed by the m_others resource
        // text is shown instead.
        context.getStringFromRes(R.string.msg_post_date, if (timeStr.isEmpty()) "1 " + R.string.m_others.getToStringFromRes() else timeStr)
    }
}

/**
 * Compares as strings, so a null stored user id never matches.
 */
fun AuthorItem.userIsAuthor() = this.userId.toString() == UserPreference.userId
