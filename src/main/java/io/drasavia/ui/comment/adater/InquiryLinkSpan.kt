/*
 * Opens the inquiry screen when the linked text of a hidden-comment message is tapped, by starting
 * EmptyActivity with the fragment's class name.
 */
package io.drasavia.ui.comment.adater

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.setting.InquiryFragment
import io.drasavia.utils.getContext

class InquiryLinkSpan : ClickableSpan() {
    override fun onClick(v: View) {
        val bundle = InquiryFragment.bundle ?: Bundle()
        bundle.putString("FRAGMENT", InquiryFragment::class.java.canonicalName)
        val intent = Intent(getContext(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        // NEW_TASK is needed because getContext() may not be an Activity; if the context is null,
        // nothing starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        getContext()?.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }
}
