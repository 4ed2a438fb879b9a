/*
 * Routes a comment report request by sign-in state. A guest is sent to the sign-in fragment of the
 * account screen through the activity's own result API. A signed-in user gets a host activity
 * carrying the report fragment's name and the comment's details, started through the caller's
 * launcher.
 */
package app.comment.report

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import io.drasavia.R
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.comment.list.ReportData
import io.drasavia.ui.main.account.myaccount.AccountActivity

object CommentReportDialog {
    @JvmStatic
    fun openReport(
        activity: FragmentActivity?,
        reportData: ReportData,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The guest branch never uses launcher. Its result returns to the activity's
        // onActivityResult with request code 90, not to the launcher's callback. When activity is
        // null, a guest gets no screen at all.
        if (UserPreference.isGuest()) {
            activity?.apply {
                // 未サインイン
                startActivityForResult(
                    Intent(this, AccountActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                                AccountActivity.IS_SHOW_WARRING_POPUP to true
                            )
                        )
                    }, 90, null
                )
                // This runs right after the start call, so the pushed screen uses these animations
                // instead of the default transition.
                overridePendingTransition(R.anim.anim_push_up_out, R.anim.not_motion)
            }
        } else { // サインイン済み

            val args = Bundle().apply {
                putString("contentType", reportData.contentType)
                putString("commentId", reportData.commentId)
                putInt("position", reportData.position)
            }
            val fragmentName = CommentReportFragment::class.java.canonicalName
            // Copies args and adds the fragment's canonical name under FRAGMENT, so the intent
            // carries the three report values and the fragment class name as one set of extras.
            val bundle = Bundle(args)
            bundle.putString("FRAGMENT", fragmentName)
            val intent = Intent(activity, EmptyActivity::class.java)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }
}
