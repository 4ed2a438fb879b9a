/*
 * Nend image callback that shows a loaded bitmap in the given ImageView. Failures are ignored,
 * leaving the image unchanged.
 */
package jp.drasavia.ad

import android.graphics.Bitmap
import android.widget.ImageView

import net.nend.android.NendAdNative

internal class InfeedADViewSetNend1OnSuccess2(private val adImage: ImageView) : NendAdNative.Callback {

    override fun onSuccess(bitmap: Bitmap) {
        adImage.setImageBitmap(bitmap)
    }

    override fun onFailure(error: Exception) {}
}
