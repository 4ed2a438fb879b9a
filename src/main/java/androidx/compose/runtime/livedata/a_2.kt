/*
 * Bridges one lifecycle Observer to five handlers: kind picks the handler, and on every change
 * target is cast to that handler's receiver and value to its argument type, so a mismatched pair
 * fails only when a value arrives.
 */
package androidx.compose.runtime.livedata

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import kotlin.jvm.internal.Ref

/**
 * Forwards each observed value, together with [target], to the handler selected by [kind].
 */
public class a_2(public val target: Any?, public val kind: Int) : Observer<Any?> {
  public override fun onChanged(value: Any?) {
    // Kinds 0 to 3 map one to one; any other kind, negatives included, goes to the last handler,
    // which needs a String.
    when (kind) {
      0 -> b(target as MutableState<Any?>, value)
      1 -> BaseActivity.onNetworkStateChanged(target as Ref.ObjectRef<*>, value as Boolean)
      2 -> ContentReportFragment.handleReportResult(target as ContentReportFragment,
          value as Boolean)
      3 -> CommentReportFragment.handleReportResult(target as CommentReportFragment,
          value as Boolean)
      else -> MemberMyAccountFragment.onFacebookSignInRequested(target as
          MemberMyAccountFragment, value as String)
    }
  }
}
