/*
 * Binds one no-argument callback to a case number and exposes it as a one-argument function. The
 * same kind of callback can then be handed to RoomDatabase, to sign-in and profile steps in
 * IdpProcess, to a notification-settings success handler, to an activity-result handler or to a
 * highlight URL opener. invoke casts its argument to the type the selected case expects and passes
 * it on together with the callback. An argument of the wrong type throws ClassCastException.
 */
package androidx.room

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.sqlite.SQLiteConnection
import io.drasavia.core.Config
import io.drasavia.model.DefaultModel
import io.drasavia.model.MemberModel
import io.drasavia.model.ProfileModel
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcess
import io.drasavia.ui.main.account.setting.NotificationSettings
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.utils.compose.openHighlightUrl

class d(
    @JvmField val callback: kotlin.jvm.functions.Function0<Any?>,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(
        p1: Any?,
    ): Any? {
        // Cases 1 to 10 all route to IdpProcess with a DefaultModel, ProfileModel or MemberModel,
        // and each case fixes which type it needs. The caseIndex chosen at construction must
        // therefore match the response the caller will pass.
        when (caseIndex) {
            0 -> {
                return RoomDatabase.a(callback, p1 as SQLiteConnection)
            }
            1 -> {
                return IdpProcess.onMappingDone(callback, p1 as DefaultModel)
            }
            2 -> {
                return IdpProcess.invokeAfterSignInProfile(callback, p1 as ProfileModel)
            }
            3 -> {
                return IdpProcess.invokeAfterSignUpProfile(callback, p1 as ProfileModel)
            }
            4 -> {
                return IdpProcess.onSignInResponse(callback, p1 as MemberModel)
            }
            5 -> {
                return IdpProcess.invokeAfterDeleteProfile(callback, p1 as ProfileModel)
            }
            6 -> {
                return IdpProcess.onDeleteResponse(callback, p1 as DefaultModel)
            }
            7 -> {
                return IdpProcess.invokeAfterLegacySignUp(callback, p1 as ProfileModel)
            }
            8 -> {
                return IdpProcess.callAfterProfile(callback, p1 as ProfileModel)
            }
            9 -> {
                return IdpProcess.onLegacySignUpResponse(callback, p1 as MemberModel)
            }
            10 -> {
                return IdpProcess.invokeAfterMapping(callback, p1 as ProfileModel)
            }
            11 -> {
                return NotificationSettings.runSuccessCallback(callback, p1 as DefaultModel)
            }
            12 -> {
                // Only RESULT_OK sets the session flag and refreshes. A cancelled or other result
                // leaves both untouched and still returns Unit. On success the callback must
                // return a HomeSectionStateHolder, or the cast throws.
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    Config.sessionStartShowDailySub = true
                    (callback() as HomeSectionStateHolder).refresh()
                }
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 12, including a negative one, lands here, and p1 must
                // then be a String.
                return openHighlightUrl(callback, p1 as String)
            }
        }
    }
}
