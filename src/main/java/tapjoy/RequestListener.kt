package tapjoy

import com.tapjoy.TJError

/**
 * What the offerwall screen does when a Tapjoy placement request ends.
 */
interface RequestListener {
    fun onError(error: TJError)

    /**
     * Called when a request ends without the wall opening, and just before it opens.
     */
    fun hideLoading()
}
