package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Puts the signed-in member's id on crash reports; null (no member, id "0") clears it.
 */
object UserIdReporter {
    @JvmStatic
    fun setUserId(userId: String?) {
        // The Crashlytics call takes a non-null String, so null is sent as empty.
        FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
    }
}
