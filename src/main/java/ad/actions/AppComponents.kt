package ad.actions

/**
 * The app's holder of its ad-network helpers (imported here by the main screen, the scheme
 * handler and the gift helper), with only what they call. Ads load nothing in this build, so
 * getting the offer wall SDK ready does nothing. The offer wall openers (`helper`) belong to the
 * offer wall part and are not written here yet.
 */
object AppComponents {
    val util = Util()

    class Util {
        fun tapjoy(): Tapjoy = Tapjoy

        object Tapjoy {
            fun readyTapjoy() = Unit
        }
    }
}
