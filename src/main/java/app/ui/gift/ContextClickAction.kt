/*
 * Maps an integer action code, fixed at construction, to one click effect on the given context.
 * The effects include opening schemes or pages, logging click events, finishing the hosting
 * activity with or without an OK result, sending a reward request, starting search, and Play Store
 * or update handling. Each invoke runs exactly one branch, and any code other than 0 through 19,
 * including negative codes, opens the Play Store.
 */
package app.ui.gift

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.main.account.openAccountMenuLink
import io.drasavia.ui.main.account.openHelpScheme
import io.drasavia.ui.main.account.openNoticePage
import io.drasavia.ui.main.account.openRentalTicketPage
import io.drasavia.ui.main.account.puchasecoin.compose.openFundSettlement
import io.drasavia.ui.main.account.puchasecoin.compose.openInquiryScheme
import io.drasavia.ui.main.account.puchasecoin.compose.openOfferwallScheme
import io.drasavia.ui.main.account.puchasecoin.compose.openSpecialCommercialTransaction
import io.drasavia.ui.main.account.setting.cpra.restartAppAfterShareChange
import io.drasavia.ui.readlater.ReadLaterClickHandler
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.endAppOnUpdate
import io.drasavia.utils.getContext
import io.drasavia.utils.openPlayStore
import io.drasavia.utils.openPlayStoreForUpdate
import io.drasavia.utils.openScheme
import java.lang.ref.WeakReference

// Runs one of several context-bound click actions, selected by action.
internal class ContextClickAction(
    private val context: Context,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                nclick(NClick.RENTAL_WITH_TICKET_LAUNCH)
                context.openScheme(Config.rentWithTicketPagePath)
            }
            1 -> {
                // This cast throws ClassCastException when the context is not an Activity; the
                // same holds for codes 13 and 14.
                val activity = context as Activity
                // The OK result is set before finish so that it is delivered to the activity that
                // started this one.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            2 -> openRentalTicketPage(context)
            3 -> openAccountMenuLink(context)
            4 -> openNoticePage(context)
            5 -> openHelpScheme(context)
            6 -> openInquiryScheme(context)
            7 -> openSpecialCommercialTransaction(context)
            8 -> openFundSettlement(context)
            9 -> openOfferwallScheme(context)
            10 -> restartAppAfterShareChange(context)
            11 -> {
                nclick(NClick.OFFERWALL)
                context.openScheme("${StoreInfo.instance.prefixScheme}://offerwall")
            }
            12 -> {
                nclick(NClick.SEARCH)
                // The value from getContext is held weakly and read back at once; if it is not a
                // Context, no search screen is started.
                val weakReference = WeakReference<Any>(context.getContext())
                (weakReference.get() as? Context)?.let {
                    val intent = Intent(it, SearchActivity::class.java)
                    // Passes an empty query under the key search.
                    intent.putExtras(bundleOf("search" to ""))
                    // NEW_TASK allows the start to succeed even when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                }
            }
            13 -> {
                val activity = context as Activity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            14 -> {
                val activity = context as Activity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            15 -> {
                // Builds the reward-event call from Api.service, then passes it to send together
                // with a ReadLaterClickHandler created in mode 1.
                with(Api.service) {
                    getRewardEventDistribute()
                }.send(
                    ReadLaterClickHandler(context, 1)
                )
            }
            16 -> {
                (context as? Activity)?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
            17 -> {
                (context as? Activity)?.let {
                    it.finish()
                }
            }
            18 -> {
                context.openPlayStoreForUpdate()
            }
            19 -> {
                context.endAppOnUpdate()
            }
            else -> openPlayStore(context)
        }
    }
}
