package tapjoy

import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

/**
 * Shows the offerwall once its content is ready; a failed request goes to [requestListener].
 */
class PlacementListener(private val requestListener: RequestListener) : TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement?) {
        // Without content the wall cannot open, so the loading view goes away.
        if (placement?.isContentAvailable != true) requestListener.hideLoading()
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError) {
        requestListener.onError(error)
    }

    /**
     * The loading view goes before the wall opens; a null placement only hides it and shows
     * nothing.
     */
    override fun onContentReady(placement: TJPlacement?) {
        requestListener.hideLoading()
        placement?.showContent()
    }

    /**
     * Showing and dismissing need nothing from the screen.
     */
    override fun onContentShow(placement: TJPlacement?) {
    }

    override fun onContentDismiss(placement: TJPlacement?) {
    }
}
