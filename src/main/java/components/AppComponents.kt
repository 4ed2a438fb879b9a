package components

/**
 * The app's holder of its ad-network helpers, with only what the main screen calls. Ads load
 * nothing in this build, so getting the offer wall SDK ready does nothing.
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
