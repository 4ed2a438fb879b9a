/*
 * Shows one book page, or two pages merged side by side, in a zoomable image view, reading image
 * data from a renderer that the parent fragment supplies. After the view exists, startRenderCheck
 * polls every 300 ms until that renderer is present. startLoadSampleSize then measures the first
 * image once to fix a downsampling factor. startLoadBitmap decodes, optionally AES-decrypts and
 * merges the images on an io thread before setting the result on the main thread, and failures in
 * the last two steps restart the chain after 500 ms. The sample size, display metrics and
 * decryption key live in the companion object, so every instance shares them.
 */
package jp.drasavia.ui.detail.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cz.msebera.android.httpclient.util.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.epub.EpubDataListener
import jp.drasavia.epub.EpubDatas
import jp.drasavia.epub.EpubUtil
import jp.drasavia.manager.EventManager
import jp.drasavia.security.Aes128CryptUtil
import jp.drasavia.ui.common.view.DirectionalViewPager
import jp.drasavia.ui.common.view.ZoomImageView
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.ImageViewUtil
import jp.drasavia.utils.OthersUtil
import jp.drasavia.utils.ToastUtil

class StoreDetailFragment : BaseFragment(), DirectionalViewPager.CurrentPageListener {
    /**
     * Item read from the arguments in onCreate. Its path list gives the image paths: the first
     * path is measured for the sample size, and the first two decoded images are merged.
     */
    private lateinit var mPathEpubImage: EpubDatas.Item
    /**
     * Set to true when page setup starts in initPortrait and to false in destroy.
     */
    private var isLoadingImage: Boolean = true
    /**
     * The parent fragment when it implements EpubDataListener, set in onAttach and cleared in
     * onDetach. The polling loops treat null as a signal to stop.
     */
    private var dataListener: EpubDataListener? = null
    private lateinit var frameLayout:FrameLayout
    /**
     * Kept so the polling interval can dispose itself once the renderer appears, and so
     * onDestroyView can stop it.
     */
    private var subscripRenderCheck:Disposable? = null
    private var subscripSampleSize:Disposable? = null
    /**
     * Waits until the epub renderer is available, then continues with the sample size.
     */
    private fun startRenderCheck(delay:Long){
        DebugLog.v("##epub## ", "startRenderCheck")
        // Without a renderer, an interval starts after the given delay and ticks every 300 ms on
        // RxJava's default computation scheduler. On each tick, a present renderer ends the
        // polling and moves on, and a null listener (fragment detached) ends it with no load.
        if( dataListener?.render == null ){
            subscripRenderCheck = Observable.interval(delay, 300, TimeUnit.MILLISECONDS)
                    .subscribe({
                        if( dataListener?.render != null ){
                            DebugLog.v("##epub## ", "startRenderCheck", "Observable ok")
                            subscripRenderCheck?.dispose()
                            startLoadSampleSize()
                        }
                        else if( dataListener == null ){
                            subscripRenderCheck?.dispose()
                        }
                    })
        }
        else{
            // The renderer is already present, so the delay is honoured with a one-shot timer. The
            // retry paths pass 500 here.
            if( delay > 0 ){
                Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribe({
                            startLoadSampleSize()
                        })
            }
            else {
                startLoadSampleSize()
            }
        }
    }
    /**
     * Determines the shared sample size from the first image's bounds, then loads the bitmap.
     */
    private fun startLoadSampleSize(){
        // -1 means the shared factor has not been computed yet, so only the first instance to get
        // here measures, and later ones go straight to decoding.
        if (sampleSize == -1) {
            // Each tick either finishes or throws. Throwing ends this interval and routes to the
            // error handler, which restarts the chain from startRenderCheck after 500 ms.
            subscripSampleSize = Observable.interval(300, TimeUnit.MILLISECONDS)
                    .subscribe({
                        val options = BitmapFactory.Options()
                        if( dataListener != null ){
                            val render = dataListener?.render
                            if( render != null ){
                                val inputStream = render.getItemStream(mPathEpubImage.path.first())
                                if( inputStream != null ){
                                    val w = displayMetrics.widthPixels
                                    val h = displayMetrics.heightPixels
                                    // Checked again because another instance may have filled the
                                    // shared value since the outer check.
                                    if (sampleSize == -1) {
                                        // With inJustDecodeBounds only the dimensions are read and
                                        // no pixels are allocated. The stream is then used up,
                                        // which is why it is closed here and getPathToBitmap opens
                                        // a fresh one.
                                        options.inJustDecodeBounds = true
                                        BitmapFactory.decodeStream(inputStream, null, options)
                                        try {
                                            inputStream.close()
                                        } catch (e:IOException) {
                                            e.printStackTrace()
                                        }
                                        // The target is 80% of the screen. For example, a
                                        // 1080x1920 display passes 864x1536 as the required size.
                                        sampleSize = ImageViewUtil.calculateInSampleSize(options, (w * 0.8).toInt(), (h * 0.8).toInt())
                                        options.inJustDecodeBounds = false
                                    }
                                    // Only a positive factor stops the polling and starts the
                                    // decode.
                                    if( sampleSize > 0 ) {
                                        subscripSampleSize?.dispose()
                                        startLoadBitmap()
                                    }
                                    DebugLog.v("##epub## ", "startLoadSampleSize", "Observable ok")
                                    // Ends this tick normally so the throw below is not reached.
                                    return@subscribe
                                }
                            }
                        }
                        // Reached when the listener, renderer or stream is missing.
                        throw Exception()
                    }, {
                        DebugLog.v("##epub## ", "startLoadSampleSize", "Observable error")
                        startRenderCheck(500)
                    })
        }
        else {
            startLoadBitmap()
        }
    }
    /**
     * Decodes the page images off the main thread; two images are merged side by side.
     */
    private fun startLoadBitmap(){
        // The map runs on the io scheduler. An exception there, such as the throw in
        // getPathToBitmap, goes to the error handler, which retries from startRenderCheck after
        // 500 ms.
        Observable.just(mPathEpubImage.path)
                .subscribeOn(Schedulers.io())
                .map { _ ->
                    val options = BitmapFactory.Options()
                    // The same shared factor is applied to every image, so two merged pages are
                    // scaled alike.
                    options.inSampleSize = sampleSize

                    val bitmaps: ArrayList<Bitmap?> = ArrayList()
                    // Images that decode to null are dropped before counting.
                    mPathEpubImage.path.map { (getPathToBitmap(it, mDecypt, options)) }.filterNotNullTo(bitmaps)

                    // With two or more images, only the first two are merged and the rest are
                    // ignored.
                    if (bitmaps.size >= 2) {
                        createBitmapMarge(bitmaps[0]!!, bitmaps[1]!!)
                    } else {
                        bitmaps[0]!!
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DebugLog.v(TAG, "setImageBitmap() mPathEpubImage = $mPathEpubImage")
                    DebugLog.v(TAG, "setImageBitmap() bitmap = $it")
                    // If the view has been destroyed before decoding finished, nothing is set.
                    view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.setImageBitmap(it)

                    DebugLog.v("##epub## ", "startLoadBitmap", "Observable ok")
                }, {
                    DebugLog.v("##epub## ", "startLoadBitmap", "Observable error")
                    startRenderCheck(500)
                })
    }

    /**
     * Opens a stream for the path from the renderer. With a non-blank key, it reads all the bytes,
     * decrypts them with AES-128 and decodes the byte array; otherwise it decodes the stream
     * directly. It throws when the listener, renderer or stream is missing, so the Rx chain
     * reports an error.
     */
    private fun getPathToBitmap(path: String, decypt:String?, options:BitmapFactory.Options): Bitmap? {
        if( dataListener != null ){
            val render = dataListener?.render
            if( render != null ){
                val inputStream = render.getItemStream(path)
                if( inputStream != null ){
                    val sample:Bitmap?
                    if (!TextUtils.isBlank(decypt)) {
                        val decrypt = Aes128CryptUtil.decryptByteAes(decypt, OthersUtil.getInputStreamToBytes(inputStream))
                        sample = BitmapFactory.decodeByteArray(decrypt, 0, decrypt!!.size, options)
                    }
                    else{
                        sample = BitmapFactory.decodeStream(inputStream, null, options)
                    }
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return sample
                }
            }
        }
        throw Exception()
    }

    /**
     * The first image keeps its own size on the left, and the second is drawn to its right. If the
     * heights differ, the second is scaled to the first's height, keeping its aspect ratio. For
     * example, 600x800 and 300x400 give a right rect 600 wide and a 1200x800 result in the first
     * image's config.
     */
    private fun createBitmapMarge(firstImage: Bitmap, secondImage: Bitmap): Bitmap {
        val left = Rect(0,0, firstImage.width, firstImage.height)
        var right = Rect(firstImage.width, 0, firstImage.width + secondImage.width, secondImage.height)
        if (firstImage.height != secondImage.height) {
            right = Rect(firstImage.width, 0,
                    firstImage.width + resizeBitmapWidth(secondImage, firstImage.height),
                    firstImage.height)
        }
        val baseImage = Bitmap.createBitmap(left.width() + right.width(), left.height(), firstImage.config)
        val canvas = Canvas(baseImage)
        canvas.drawBitmap(firstImage, null, left, null)
        canvas.drawBitmap(secondImage, null, right, null)
        return baseImage
    }

    /**
     * Width after scaling to newHeight with the aspect ratio kept. For example, 300x400 scaled to
     * height 800 gives ratio 2.0 and width 600.
     */
    private fun resizeBitmapWidth(source: Bitmap, newHeight: Int): Int {
        val ratio = newHeight.toFloat() / source.height
        return (source.width * ratio).toInt()
    }


    override fun init() {
        // Resets the shared factor, so the next startLoadSampleSize measures again for every
        // instance.
        sampleSize = -1
    }
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The item was put there by newInstance under KEY_EPUB_IMAGE_PATH.
            mPathEpubImage = arguments?.getSerializable(KEY_EPUB_IMAGE_PATH) as EpubDatas.Item
        }
    }

    override fun onAttach(context:Context) {
        super.onAttach(context)
        // Only the parent fragment is checked. With any other parent the listener stays null and
        // the polling stops on its first tick.
        if (parentFragment is EpubDataListener) {
            dataListener = parentFragment as EpubDataListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        dataListener = null
    }


    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View? {
        // Fills the shared displayMetrics that startLoadSampleSize reads for the 80% target.
        lifecycleActivity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Wrapper that holds the inflated layout. onDestroyView empties it.
        this.frameLayout = FrameLayout(this.requireActivity())
        frameLayout.addView(getViewPortrait(inflater, container))
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initPortrait looks up the image view through view, which is set only
        // after onCreateView returns.
        initPortrait()
    }

    private fun getViewPortrait(inflater:LayoutInflater, container:ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_book, container, false)
    }

    private fun initPortrait() {
        try {
            isLoadingImage = true
            // A black placeholder stays until the decoded bitmap arrives.
            view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.setImageResource(R.color.black)
            startRenderCheck(0)
            // A single tap always sends a direction. A double tap in the central band is consumed
            // by returning true; elsewhere it sends a direction and returns false.
            view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.setTabListener(object : ZoomImageView.TapListener{
                override fun onSingleTapConfirmed(e: MotionEvent) {
                    val w = view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.getWidth()?.toFloat()
                    val h = view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.getHeight()?.toFloat()
                    if (h != null && w != null) {
                        sendDirection(e, w, h)
                    }
                }

                override fun onDoubleTapConfirmed(e: MotionEvent): Boolean {
                    if( dataListener != null ){
                        val w = view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.getWidth()?.toFloat()
                        val h = view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.getHeight()?.toFloat()
                        if (h != null && w != null) {
                            if( isCenterClick(e, w, h, dataListener!!.isVerticalMode) ){
                                return true
                            }
                            sendDirection(e, w, h)
                        }
                    }
                    return false
                }
            })
        } catch (e:OutOfMemoryError) {
            ToastUtil.show(R.string.store_fragment_out_of_memory)
            e.printStackTrace()
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }
    private fun sendDirection(e:MotionEvent, imageWidth:Float, imageHeight:Float){
        // EpubUtil maps the tap position within the view size to a direction, which is broadcast
        // under the event key below.
        val scrollDirection = EpubUtil.getDirection(e, imageWidth, imageHeight)
        EventManager.instance.dispatcher("storedetailgesutrelistener", scrollDirection)
    }

    /**
     * The central band is the middle half of the relevant axis, with 25% excluded at each end.
     * Vertical mode tests y, otherwise x. With w = 1000, x between 250 and 750 counts as centre.
     * An exception falls through to true.
     */
    private fun isCenterClick(e:MotionEvent, w:Float, h:Float, isVertical:Boolean):Boolean{
        try {
            val x = e.x
            val y = e.y
            val middleWidth = w * 0.25f
            val middleHeight = h * 0.25f
            if( isVertical ){
                if (y < middleHeight || y > h - middleHeight) {
                    return false
                }
            }
            else{
                if (x < middleWidth || x > w - middleWidth) {
                    return false
                }
            }
            return true
        }
        catch (e:Exception) {
            e.printStackTrace()
        }

        return true
    }


    override fun onDestroyView() {
        // The polling is disposed first so no tick starts a load after teardown.
        subscripRenderCheck?.dispose()
        subscripSampleSize?.dispose()
        destroy()
        frameLayout.removeAllViews()
        super.onDestroyView()
    }

    override fun destroy() {
        // Recycles the bitmap through ImageViewUtil, then detaches the tap listener, clears the
        // drawable and releases the ZoomImageView.
        isLoadingImage = false
        ImageViewUtil.recycleBitmap(view?.findViewById<ZoomImageView>(R.id.frag_book_imageview))
        view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.setTabListener(null)
        view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.setImageDrawable(null)
        view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.destroy()
    }

    override fun setUserVisibleHint(isVisibleToUser:Boolean) {
        // The zoom is reset on every visibility-hint change, so the page shows unzoomed when it
        // appears again.
        if (view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)!=null && view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)!!.isZoomed()) {
            view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)?.resetZoom()
        }

        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Returns true only when the image is zoomed and the inOutsideX flag (horizontal) or
     * inOutsideY flag is false; otherwise it returns false.
     */
    fun getIsInUseZoomImage(isHorizontal:Boolean):Boolean {
        if (view?.findViewById<ZoomImageView>(R.id.frag_book_imageview) != null && view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)!!.isZoomed()) {
            return if (isHorizontal) !view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)!!.inOutsideX else !view?.findViewById<ZoomImageView>(R.id.frag_book_imageview)!!.inOutsideY
        } else {
            return false
        }
    }
    override fun onAppearFragment(appearing: Boolean) {
    }

    companion object {
        private val TAG = "#STORE# Fragment"
        const val KEY_EPUB_IMAGE_PATH = "key_image_path"
        /**
         * Companion fields are shared by all instances: screen metrics, the sample factor (-1
         * until measured) and the decryption key.
         */
        private val displayMetrics: DisplayMetrics = DisplayMetrics()
        private var sampleSize = -1
        private var mDecypt: String? = null

        fun newInstance(epubPath:EpubDatas.Item, decrypt:String?): StoreDetailFragment {
            val fragment = StoreDetailFragment()
            val args = Bundle()
            args.putSerializable(KEY_EPUB_IMAGE_PATH, epubPath)
            fragment.arguments = args
            // The key goes into the companion rather than the arguments, so every instance decodes
            // with whichever key the latest call set.
            mDecypt = decrypt
            return fragment
        }


    }
}
