/*
 * Handles Tapjoy placement request outcomes. Both callbacks hide the loading indicator when a top
 * activity exists. onError also shows a store-dependent error toast on the main thread. If
 * building or posting the toast throws, the exception is recorded to Crashlytics when that is
 * enabled and is printed.
 */
package io.drasavia.offerwall

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tapjoy.TJError
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.model.StaticJsonModel
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import jp.drasavia.R
import tapjoy.RequestListener

class PlacementRequestListener: RequestListener {
    override fun onError(error: TJError){
        try {
            val message: String
            // When isPocketComics is set, the generic system error text is used, and the offer
            // wall description is used otherwise.
            if(StoreInfo.instance.isPocketComics){
                message = getToStringFromRes(R.string.system_error_dialog_massage)
            } else {
                message = getToStringFromRes(R.string.offerwall_error_description)
            }

            // Posting to the main looper shows the toast on the UI thread, whichever thread
            // reports the error.
            Handler(Looper.getMainLooper()).post { getGlobalContext(this)?.showToast(message) }
        } catch (ex: Exception) {
            if(StaticJsonModel.fbRecordException) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            ex.printStackTrace()
        }
        // This sits outside the try so the indicator is still hidden when the toast step throws.
        if (BaseActivity.topActivity  != null)
            LoadingIndicator.hide()
    }

    override fun hideLoading() {
        if (BaseActivity.topActivity  != null)
            LoadingIndicator.hide()
    }
}
