package io.drasavia.library.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * True while less than [elapsedMillis] has passed since the receiver time, or, with the default 0,
 * while the receiver time is still in the future (an expiry or end time not yet reached).
 */
fun Long.compareCurrentMilliseconds(elapsedMillis: Long = 0L): Boolean =
    System.currentTimeMillis() - this < elapsedMillis

/**
 * This JvmName is needed because the extension also compiles to compareCurrentMilliseconds(long,
 * long). For example, a time 500 ms ago with elapsedMillis 1000 gives true, and with 300 gives
 * false.
 */
@JvmName("compareCurrentMillisecondsOf")
fun compareCurrentMilliseconds(time: Long, elapsedMillis: Long = 0L): Boolean =
    time.compareCurrentMilliseconds(elapsedMillis)

private fun localeOf(localeCode: String?): Locale = when {
    // Null or empty means the device locale. An underscore becomes a hyphen, so "ko_KR" parses as
    // the tag "ko-KR".
    localeCode.isNullOrEmpty() -> Locale.getDefault()
    else -> Locale.forLanguageTag(localeCode.replace('_', '-'))
}

/**
 * Only the language is checked, so every Chinese and Japanese region gets the slash form. An
 * unparseable code has an empty language and falls to the English form.
 */
private fun datePatternOf(localeCode: String?): String = when (localeOf(localeCode).language) {
    "ko" -> "yyyy.MM.dd"
    "ja", "zh" -> "yyyy/MM/dd"
    else -> "MMM dd, yyyy"
}

/**
 * The date alone, in the order the locale reads it (e.g. 2024.05.01 for Korean, 2024/05/01 for
 * Japanese, May 01, 2024 otherwise), or in [pattern] when given.
 */
fun Date.formatDate(localeCode: String? = null, pattern: String? = null): String {
    val locale = localeOf(localeCode)
    // A new formatter is made on each call; SimpleDateFormat is not thread-safe and must not be
    // shared between threads.
    return SimpleDateFormat(pattern ?: datePatternOf(localeCode), locale).format(this)
}

/**
 * Date and time; [isKorean] keeps the Korean service's 24-hour form whatever the locale, and
 * [withTime] false leaves the time out.
 */
fun Date.formatDateTime(appLocale: String? = null, isKorean: Boolean = false, withTime: Boolean = true): String {
    // isKorean fixes only the date order; the Locale still comes from appLocale.
    val datePattern = if (isKorean) "yyyy.MM.dd" else datePatternOf(appLocale)
    val pattern = if (withTime) "$datePattern HH:mm" else datePattern
    // HH is the 24-hour clock, 00 to 23, with no AM/PM marker.
    return SimpleDateFormat(pattern, localeOf(appLocale)).format(this)
}

/**
 * Japanese form, e.g. 2024年5月1日 23:59.
 */
fun Date.formatDateTimeJapanStyle(): String =
    SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.JAPAN).format(this)

/**
 * Today's weekday in lower-case English ("monday" ... "sunday").
 */
fun dayOfWeek(): String = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
    // Calendar.getInstance uses the device time zone, so "today" is the device's local day.
    Calendar.MONDAY -> "monday"
    Calendar.TUESDAY -> "tuesday"
    Calendar.WEDNESDAY -> "wednesday"
    Calendar.THURSDAY -> "thursday"
    Calendar.FRIDAY -> "friday"
    Calendar.SATURDAY -> "saturday"
    else -> "sunday"
}

/**
 * True when the active network is Wi-Fi.
 */
fun Context.isWifiConnected(): Boolean {
    // Returns false, without throwing, when the service is missing or there is no active network.
    // The caller needs the ACCESS_NETWORK_STATE permission.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

/**
 * The Context extension also compiles to isWifiConnected(Context), hence the JvmName.
 */
@JvmName("isWifiConnectedOf")
fun isWifiConnected(context: Context): Boolean = context.isWifiConnected()
