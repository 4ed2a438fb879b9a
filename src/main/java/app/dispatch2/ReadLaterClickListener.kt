/*
 * Routes one click to one of four handlers chosen by kind, casting the two stored values to the
 * types that handler needs; if kind and values do not match, the click fails with a
 * ClassCastException.
 */
package app.dispatch2

import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.W6
import com.inmobi.media.x7

import io.drasavia.ui.chapter.contentviewer.item.RecommendRecyclerViewHolder
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment

import kotlin.jvm.internal.Ref

class ReadLaterClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0, 1 or 2 reaches the retry handler.
        when (kind) {
            0 -> x7.a(first as x7, second as W6, v)
            1 -> Snackbar.a(first as Snackbar, second as View.OnClickListener, v)
            // Kind 2 passes first without a cast, so any value is accepted there.
            2 -> RecommendRecyclerViewHolder.bindReadLaterClick(first, second as RecommendRecyclerViewHolder, v)
            else -> MemberAccountErrorFragment.onRetryClick(first as Ref.IntRef, second as MemberAccountErrorFragment, v)
        }
    }
}
