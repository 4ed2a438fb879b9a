package ad.actions

import io.drasavia.offerwall.OfferWallAdManager
import io.drasavia.ui.base.BaseActivity

/**
 * The app's holder of its offer-wall openers (called by the main screen, the scheme handler and
 * the gift helper), with only what they call. Every offer wall runs on a stand-in SDK that offers
 * nothing, so each opener shows the same offer wall screen of the Tapjoy stand-in.
 */
class AppComponents {
    fun openOfferwall() = openTapjoy(false)

    fun openTapjoy(fromInbox: Boolean = false) {
        // fromInbox is not used. Every opener shows the same offer wall over whichever activity is
        // on top.
        OfferWallAdManager.getInstance().open(BaseActivity.topActivity)
    }

    fun openSkyflag(fromInbox: Boolean = false) = openTapjoy(fromInbox)

    fun openAppdriver() = openTapjoy(false)

    fun openSkyflagHelp() = openTapjoy(false)

    fun openAppdriverHelp() = openTapjoy(false)

    class Helper {
        // Each Helper makes its own instance. The companion's single helper supplies the one
        // shared default.
        val defaultInstance = AppComponents()
    }

    class Util {
        fun tapjoy(): Tapjoy = Tapjoy

        object Tapjoy {
            /** Getting the offer wall SDK ready does nothing: ads load nothing in this build. */
            fun readyTapjoy() = Unit
        }
    }

    companion object {
        val helper = Helper()
        val util = Util()
    }
}
