/*
 * Displays one chapter page image, sized to the shorter side of the display and loaded through
 * Glide only when it is made visible. The item constructor works out a layout size from the
 * image's aspect ratio and stores the original dimensions and vertical offset. setDisplayMode
 * later recomputes that size and returns a height for each orientation, and setScaleLayout
 * multiplies the current size by a zoom factor. setVisible drives loading and releasing: showing
 * an empty view starts loadImage, and hiding it clears the Glide request and the bitmap. Load
 * failures are reported to Crashlytics, evict the disk cache entry and dispatch a reload event.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.ImageItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailImageView
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailLayout
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.removeDiskCache
import io.drasavia.utils.GlideRequests
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class DetailImageView : AppCompatImageView, IDetailImageView {

    var isLoading: Boolean = false

    var requestManager: GlideRequests? = null

    /**
     * Current layout size in pixels, replaced by setDisplayMode and used as the base that
     * setScaleLayout multiplies.
     */
    private var mImageWidth: Int = 0
    private var mImageHeight: Int = 0

    /**
     * Dimensions from the ImageItem and the offset passed at construction, kept so each
     * recomputation starts from the source values.
     */
    private var mOriginImageWidth = 0
    private var mOriginImageHeight = 0
    private var mOriginTotalHeight = 0

    /**
     * Vertical offset of this image within the content, starting as totalHeight and reset to it by
     * setDisplayMode.
     */
    private var mImagePosY: Int = 0
    private var mScaleFactor: Float = 1.0f

    /**
     * Heights cached per orientation by the first setDisplayMode call for that orientation; zero
     * means not yet computed.
     */
    private var mImageHeightLand: Int = 0
    private var mImageHeightPort: Int = 0

    private var mImageUrl: String? = null

    private var idx: Int = 0

    constructor(context: Context) : super(context) {
        this.scaleType = ImageView.ScaleType.FIT_XY
        this.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Sizes the view to the shorter display side at the image's aspect ratio, adding one pixel of
     * height after the truncating integer division. For example, an 800x1200 image on a 1080x1920
     * display gets 1080 by 1 + 1296000/800 = 1621. If the calculation throws, such as an
     * ArithmeticException for a zero image.width, the raw image dimensions are used instead.
     */
    constructor(context: Context, image: ImageItem, totalHeight: Int, requestManager: GlideRequests) : super(context) {
        this.scaleType = ImageView.ScaleType.FIT_XY
        this.requestManager = requestManager

        var originWidth = image.width
        var originHeight = image.height

        mOriginImageWidth = image.width
        mOriginImageHeight = image.height
        mOriginTotalHeight = totalHeight

        try {
            originWidth = getScreenWidthForPortraitLandscape(context)
            originHeight = (1 + (image.height * originWidth) / image.width).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val imageParams = FrameLayout.LayoutParams(originWidth, originHeight)
        this.layoutParams = imageParams

        mImageWidth = originWidth
        mImageHeight = originHeight
        mImagePosY = totalHeight

        this.scaleType = ImageView.ScaleType.FIT_XY
        mImageUrl = image.imgUrl
        this.idx = image.sort
    }

    /**
     * Returns the smaller display dimension, so the result does not depend on orientation:
     * 1080x1920 and 1920x1080 both give 1080.
     */
    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.widthPixels
        } else {
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * Clears the Glide request for this view before dropping the bitmap, so a late result is not
     * set into a destroyed view.
     */
    override fun destroy() {
        trace("### IMAGE destroy")
        requestManager?.clear(this)
        this.setImageBitmap(null)
        destroy(this, this)
    }

    fun loadImage() {
        try {
            // The request time is recorded in seconds since the epoch before the null URL check,
            // so it is set even when nothing is loaded.
            val requestTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
            FirebaseCrashlytics.getInstance().setCustomKey("image_request_time", requestTime)

            val imageUrl = mImageUrl
            if (imageUrl == null) {
                return
            }
            // The key from getMD5CacheKey travels with the URL, and the content quality preference
            // is the Glide signature, so each quality setting gets its own cache entries.
            requestManager?.load(GlideUrlWithCacheKey(imageUrl, getMD5CacheKey(imageUrl)))
                ?.placeholder(null)
                ?.signature(ObjectKey(ContentPreference.contentQualityValue))
                ?.thumbnail(1.0f)
                ?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Dispatches a reload request carrying this view and its URL before
                        // recording the failure.
                        dispatcherEvent("RELOAD_IMAGE_VIEWER", this@DetailImageView to imageUrl)

                        val errorTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
                        // Uses the status code of the first HttpException among the root causes,
                        // or "UNKNOWN" when none of them is an HTTP error.
                        val glideErrorCode =
                            e!!.rootCauses.firstOrNull { it is HttpException }?.let {
                                (it as HttpException).statusCode.toString()
                            } ?: "UNKNOWN"

                        FirebaseCrashlytics.getInstance().setCustomKey("image_url", model.toString())
                        FirebaseCrashlytics.getInstance().setCustomKey("statusCode", glideErrorCode)
                        FirebaseCrashlytics.getInstance().setCustomKey("image_load_failed_time", errorTime)
                        FirebaseCrashlytics.getInstance().recordException(e)

                        // Evicts the disk cache entry for this URL's key so that a retry fetches
                        // the image again. Returning false lets Glide continue its normal failure
                        // handling on the target.
                        context.removeDiskCache(getMD5CacheKey(imageUrl))
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide set the drawable into this view as usual.
                        return false
                    }
                })
                ?.into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun ready() {
    }

    /**
     * Recomputes the layout size from the original image dimensions and returns the height for the
     * given orientation at paramWidth. That height is computed only on the first call for each
     * orientation and is reused afterwards, even if paramWidth changes. For example, paramWidth
     * 1920 with a 1080x1621 layout gives 1920*1621/1080 + 1 = 2882.
     */
    fun setDisplayMode(paramWidth: Int, isPortrate: Boolean): Int {
        var imgHeight = this.mOriginImageHeight
        var imgWidth = this.mOriginImageWidth

        val scaledPosY = mImagePosY * paramWidth / mImageWidth

        try {
            imgWidth = getScreenWidthForPortraitLandscape(context)
            imgHeight = 1 + (this.mOriginImageHeight * imgWidth / this.mOriginImageWidth)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        layoutParams.width = imgWidth
        layoutParams.height = imgHeight

        mImageWidth = imgWidth
        mImageHeight = imgHeight
        mImagePosY = mOriginTotalHeight

        if (isPortrate && mImageHeightPort == 0) {
            mImageHeightPort = paramWidth * imgHeight / imgWidth + 1
        } else if (!isPortrate && mImageHeightLand == 0) {
            mImageHeightLand = paramWidth * imgHeight / imgWidth + 1
        }

        return if (isPortrate) mImageHeightPort else mImageHeightLand
    }

    /**
     * Scales the size from the constructor or the last setDisplayMode, not the previous scaled
     * size, truncating to whole pixels, and returns the new height. For example, 1080x1621 at 1.5
     * becomes 1620x2431.
     */
    fun setScaleLayout(scaleCount: Float): Int {
        mScaleFactor = scaleCount
        val imageWidth = (mImageWidth * scaleCount).toInt()
        val imageHeight = (mImageHeight * scaleCount).toInt()
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        return imageHeight
    }

    /**
     * When visible, loads only if there is no drawable or a BitmapDrawable without a bitmap, so a
     * loaded image is not fetched again. When hidden, clears the request and the bitmap to release
     * memory while keeping the layout size.
     */
    override fun setVisible(visible: Boolean) {
        val drawable = this.drawable
        if (visible) {
            if (drawable == null) {
                loadImage()
            } else {
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    if (bitmap == null) {
                        loadImage()
                    }
                }
            }
        } else {
            requestManager?.clear(this)
            this.setImageBitmap(null)
        }
    }

    /**
     * Always reports true, whatever the view's position.
     */
    override fun isOnScreen(): Boolean {
        return true
    }

    override fun ready(contentsViewLayout: IDetailLayout) {}
    override fun ready(contentsViewLayout: IDetailLayout, detailImageViewList: MutableList<IDetailImageView>) {}
}
