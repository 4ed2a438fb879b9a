package jp.drasavia.ad

import android.graphics.Bitmap
import android.view.View

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import jp.drasavia.utils.du

/**
 * Callbacks only log the image URI through du.v; the view and bitmap are left untouched, so
 * attaching this listener adds tracing without changing how the infeed image is displayed.
 */
class InfeedImageLoadingListener : ImageLoadingListener {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        du.v("## INFEED IMAGE Listener 【onLoadingComplete】", imageUri)
    }
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        du.v("## INFEED IMAGE Listener 【onLoadingStarted】", imageUri)

    }
    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        du.v("## INFEED IMAGE Listener 【onLoadingCancelled】", imageUri)
    }
    /**
     * The failReason argument is ignored, so failures log just the URI.
     */
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        du.v("## INFEED IMAGE Listener 【onLoadingFailed】", imageUri)
    }
}
