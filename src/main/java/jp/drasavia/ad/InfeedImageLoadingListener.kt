package jp.drasavia.ad

import android.graphics.Bitmap
import android.view.View

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import jp.drasavia.utils.DebugLog

/**
 * Callbacks only log the image URI through DebugLog.v; the view and bitmap are left untouched, so
 * attaching this listener adds tracing without changing how the infeed image is displayed.
 */
class InfeedImageLoadingListener : ImageLoadingListener {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        DebugLog.v("## INFEED IMAGE Listener 【onLoadingComplete】", imageUri)
    }
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        DebugLog.v("## INFEED IMAGE Listener 【onLoadingStarted】", imageUri)

    }
    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        DebugLog.v("## INFEED IMAGE Listener 【onLoadingCancelled】", imageUri)
    }
    /**
     * The failReason argument is ignored, so failures log just the URI.
     */
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        DebugLog.v("## INFEED IMAGE Listener 【onLoadingFailed】", imageUri)
    }
}
