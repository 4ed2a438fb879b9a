package io.drasavia.account

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import io.drasavia.R
import io.drasavia.ScreenTaps.touch
import io.drasavia.core.StoreInfo
import io.drasavia.stub.AccountHandlers
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Test

/** Contact support from the Account tab's inquiry link. */
class InquiryTest : AccountAppTest() {
    @Test
    fun inquiryIsSentInItsCategory() {
        val main = startMain()
        main.openScheme("${StoreInfo.instance.prefixScheme}://inquiry")
        val screen = hosted(launch(EmptyActivity::class.java, nextStarted()), R.id.main_content).requireView()
        val category = screen.findViewById<Spinner>(R.id.category)
        // Categories load from the server; more than one entry means the reasons follow the prompt
        // at position 0.
        awaitMain { (category.adapter?.count ?: 0) > 1 }
        // Counted first, so exactly one new inquiry is checked.
        val sent = AccountHandlers.INQUIRIES.size
        // The second reason after the prompt: coins and payment.
        category.setSelection(2)
        screen.findViewById<EditText>(R.id.inquiry_email).setText("guest@example.com")
        screen.findViewById<EditText>(R.id.questions).setText("My coins did not arrive.")
        // Touching the label view sends the form.
        touch(screen.findViewById<View>(R.id.label))
        awaitMain { AccountHandlers.INQUIRIES.size == sent + 1 }
        // Position 2 of the spinner sends the category "coin".
        assertEquals("coin", AccountHandlers.INQUIRIES.last()["category"].asString)
    }
}
