package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.vector.ActivityStarter
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * The account edit screen's "find password" button: opens FindPasswordFragment in EmptyActivity
 * from the button's context, in a new task when that context is not an activity. [view] is the
 * clicked view and is not read.
 */
fun MemberMyAccountEditFragment.Companion.openFindPasswordScreen(findPasswordButton: TextView, view: TextView) {
    val args = Bundle()
    // The fragment is named by its canonical class name under the "FRAGMENT" key.
    args.putString("FRAGMENT", FindPasswordFragment::class.java.canonicalName)
    // If the reference is cleared, the intent gets a null context and no activity is started.
    val reference = WeakReference(getContext(findPasswordButton))
    val intent = Intent(reference.get(), EmptyActivity::class.java)
    // The returned context may be null; in that case nothing is started.
    val context = ActivityStarter.putExtrasAndGetRef(
        intent, args, Intent.FLAG_ACTIVITY_NEW_TASK, reference
    ) as Context?
    context?.startActivity(intent)
}
