/*
 * Shows one page of a paged image viewer: a single image fetched from a URL, or an epub item whose
 * image paths are fetched and shown as one page or as two pages joined side by side. One of two
 * newInstance factories stores the source in the arguments, onCreate reads them back, and
 * onViewCreated uses the content flag to choose loadImage or the epub path through initPortrait,
 * startRenderCheck and startLoadBitmap. Both loaders fetch bitmaps with Glide off the view and set
 * them on the image view from a main-thread coroutine, only while _binding is still set. Taps are
 * turned into direction events, a failed URL load shows a reload button, and zoom is reset on
 * resume and pause.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.databinding.ItemImageviewBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.globalContext
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.disposables.Disposable
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every field that picks the source is filled from arguments in onCreate, so instances must be
 * made through newInstance for anything to load.
 */
class MdViewerPagerFragment : BaseFragment() {
    /**
     * Source for loadImage; it also supplies the cache key through getMD5CacheKey. It stays empty
     * when the argument is missing, as with the epub factory.
     */
    private var imagePath: String
    val epub: String
    private var isLoadingImage: Boolean
    /**
     * Sent with the reload event when a URL load fails; 0 when the argument is absent, because
     * getInt defaults to 0.
     */
    internal var imageIndex = 0
    private var isEpubContent = false
    /**
     * Set only by the epub factory's argument; startLoadBitmap returns at once while it is null.
     */
    private var mPathDrasaviaEpubImage: BaseEpubDatas.Item? = null

    /**
     * Null before onCreateView and after onDestroyView; the load coroutines read it again before
     * touching views, because they can finish after the view is gone.
     */
    var _binding: ItemImageviewBinding? = null
    private var subscribeRenderCheck: Disposable? = null
    private var subscribeSampleSize: Disposable? = null

    companion object {
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_IMAGE_INDEX = "key_image_index"
        const val KEY_EPUB_IMAGE_PATH = "key_epub_image_path"
        const val KEY_CONTENT_FORMAT = "key_content_format"
        private var sampleSize = -1

        /**
         * URL variant: stores url, index and flag, but no epub item, so mPathDrasaviaEpubImage
         * stays null.
         */
        @JvmStatic
        fun newInstance(url: String, index: Int, isEpubContent: Boolean = false) =
            MdViewerPagerFragment().apply {
                arguments = bundleOf(KEY_IMAGE_URL to url, KEY_IMAGE_INDEX to index, KEY_CONTENT_FORMAT to isEpubContent)
            }

        /**
         * Held in the companion, so all instances share one value and each call of the epub
         * factory overwrites it.
         */
        private var mDecrypt: String? = null

        /**
         * Epub variant: stores the item and the flag only, so onCreate leaves imagePath as "" and
         * imageIndex as 0.
         */
        @JvmStatic
        fun newInstance(drasaviaEpubPath: BaseEpubDatas.Item, decrypt: String?, isEpubContent: Boolean): MdViewerPagerFragment {
            return MdViewerPagerFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(KEY_EPUB_IMAGE_PATH, drasaviaEpubPath)
                    it.putBoolean(KEY_CONTENT_FORMAT, isEpubContent)
                }
            }.also {
                mDecrypt = decrypt
            }
        }
    }

    init {
        imagePath = ""
        epub = "##epub## "
        isLoadingImage = true
    }

    /**
     * Width that keeps the aspect ratio at newHeight; for example, an 800x1200 source at height
     * 1500 gives a ratio of 1.25 and a width of 1000, and toInt truncates any fraction.
     */
    private fun resizeBitmapWidth(source: Bitmap, newHeight: Int): Int {
        val ratio = newHeight / source.height.toFloat()
        return (source.width * ratio).toInt()
    }

    // Places the two pages side by side, scaling the right one to the left one's height.
    private fun createBitmapMarge(bitmapLeft: Bitmap, bitmapRight: Bitmap): Bitmap {
        // The left page keeps its own size; the right page's rectangle starts where the left one
        // ends.
        val imageTop = Rect(0, 0, bitmapLeft.width, bitmapLeft.height)
        val imageBottom = Rect(bitmapLeft.width, 0, bitmapLeft.width + bitmapRight.width, bitmapRight.height)
        // When the heights differ, the right rectangle takes the left height and a scaled width;
        // for example, left 1000x1500 and right 800x1200 give a right rectangle from x 1000 to
        // 2000 with height 1500.
        if (bitmapLeft.height != bitmapRight.height) {
            imageTop.let {
                imageBottom.set(
                    bitmapLeft.width,
                    0,
                    bitmapLeft.width + resizeBitmapWidth(bitmapRight, bitmapLeft.height),
                    bitmapLeft.height
                )
            }
        }
        // The width is the sum of both rectangles and the height comes from the left page, as does
        // the pixel config.
        val bitmapMerge = Bitmap.createBitmap(imageTop.width() + imageBottom.width(), imageTop.height(), bitmapLeft.config)
        val canvas = Canvas(bitmapMerge)
        // A null source rectangle draws the whole bitmap, scaled into the destination rectangle.
        canvas.drawBitmap(bitmapLeft, null, imageTop, null)
        canvas.drawBitmap(bitmapRight, null, imageBottom, null)
        return bitmapMerge
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its default, and the fragment later takes the URL
        // path with an empty imagePath.
        arguments?.let {
            imagePath = it.getString(KEY_IMAGE_URL) ?: ""
            imageIndex = it.getInt(KEY_IMAGE_INDEX)
            // Only the epub factory writes this key, hence the check before the cast.
            if (it.containsKey(KEY_EPUB_IMAGE_PATH)) {
                mPathDrasaviaEpubImage = it.getSerializable(KEY_EPUB_IMAGE_PATH) as BaseEpubDatas.Item
            }
            // getBoolean gives false when the key is absent, which selects the URL path.
            isEpubContent = it.getBoolean(KEY_CONTENT_FORMAT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment system adds the returned view
        // itself.
        _binding = ItemImageviewBinding.inflate(inflater, container, false)
        _binding?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Subscriptions are disposed and _binding is cleared before the view goes, so pending
     * coroutines find null and skip their view updates.
     */
    override fun onDestroyView() {
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        _binding = null
        destroy()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isEpubContent) {
            initPortrait()
        } else if (!isEpubContent) {
            this.loadImage()
        }

        // Both sizes stay 0 if the lookup throws; they are still passed to EpubUtil.getDirection
        // on every tap.
        var mScreenWidth = 0f
        var mScreenHeight = 0f
        try {
            // From API 30 the size comes from the activity window's bounds; older versions read
            // the real metrics of the default display through the context from the globalContext
            // extension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                windowMetrics.let {
                    mScreenWidth = it.bounds.width().toFloat()
                    mScreenHeight = it.bounds.height().toFloat()
                }
            } else {
                val mOutDisplayMetrics = DisplayMetrics()
                val windowManager = mOutDisplayMetrics.globalContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay?.getRealMetrics(mOutDisplayMetrics)
                mScreenWidth = mOutDisplayMetrics.widthPixels.toFloat()
                mScreenHeight = mOutDisplayMetrics.heightPixels.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Double taps are not handled here; each confirmed single tap is converted into a
        // direction using the screen size and sent as an event.
        binding.imageView.setTabListener(object : TouchImageView.TapListener {
            override fun onDoubleTapConfirmed(e: MotionEvent?): Boolean {
                return false
            }
            override fun onSingleTapConfirmed(e: MotionEvent?) {
                // The event is force-unwrapped, so a null MotionEvent throws here.
                val direction = EpubUtil.getDirection(e!!, mScreenWidth, mScreenHeight)
                dispatcherEvent("STORE_DETAIL_GESUTRE_LISTENER", direction)
            }
        })
    }

    /**
     * Glide fetches a bitmap through submit() with no target view, so the listener alone puts the
     * result on screen. With the disk cache off, only the memory cache can avoid a new fetch.
     */
    fun loadImage() {
        try {
            GlideApp.with(requireContext())
                .asBitmap()
                .load(GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey()))
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .thumbnail(1.0f)
                .listener(object : RequestListener<Bitmap> {
                    // Returning true marks the failure as handled. The button is shown from a
                    // main-thread coroutine, and a tap on it runs loadImage again and hides the
                    // button.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            // Reading binding throws once the view is gone; the catch below
                            // absorbs it.
                            val imageReloadBtn = binding.imageReloadBtn
                            GlobalScope.launch(Dispatchers.Main) {
                                imageReloadBtn.visibility = View.VISIBLE
                                dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", imageIndex)
                            }
                            imageReloadBtn.safeClick {
                                this@MdViewerPagerFragment.loadImage()
                                imageReloadBtn.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    // Returning true keeps Glide from passing the bitmap to a target; the image
                    // view is updated on the main thread instead.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // onDestroyView may have cleared _binding before this runs; in
                                // that case the bitmap is dropped.
                                val binding = _binding ?: return@launch
                                binding.imageView.setImageBitmap(resource)
                                binding.imageView.visibility = View.VISIBLE
                            }
                        }
                        return true
                    }
                })
                .submit()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun startLoadBitmap() {
        val epubItem = mPathDrasaviaEpubImage ?: return
        try {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("image_request_time", "${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())}")
            // The outer coroutine runs on Main, so the view work after await is on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                val images: ArrayList<Bitmap> = arrayListOf()
                // submit().get() blocks until each bitmap is decoded, so the fetch runs on
                // Dispatchers.IO, one path at a time in epubItem.path order.
                val job = async(Dispatchers.IO) {
                    try {
                        for (item in epubItem.path) {
                            // A detached fragment has no context; the loop stops and keeps the
                            // bitmaps fetched so far.
                            val itemContext = context ?: break
                            val bitmap = GlideApp.with(itemContext)
                                .asBitmap()
                                .load(
                                    GlideUrlWithCacheKey(item, URL(item).path.getMD5CacheKey())
                                )
                                .submit()
                                .get()
                            images.add(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    images
                }
                val loaded = job.await()
                if (loaded.isEmpty()) return@launch
                // Nothing loaded leaves the page as it is. With two or more, only the first two are
                // merged into one spread; a single image is shown as is.
                val mDefaultImage: Bitmap = if (loaded.size >= 2) createBitmapMarge(
                    images[0], images[1]
                ) else images[0]
                trace("#### mComicViewerViewModel.parsedOpfData : startLoadBitmap binding")
                // A view destroyed during loading leaves _binding null, and the bitmap is then not
                // shown.
                _binding?.let { binding ->
                    val anim = Fade()
                    anim.duration = 300
                    anim.addTarget(binding.imageView)
                    // The transition starts before the bitmap and visibility change, so the image
                    // view fades in over 300 ms.
                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup, anim)
                    trace("#### mComicViewerViewModel.parsedOpfData : startLoadBitmap")
                    binding.imageView.setImageBitmap(mDefaultImage)
                    binding.imageView.visibility = View.VISIBLE

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Throws while _binding is null, so it can only be used between onCreateView and
     * onDestroyView; onResume and onPause rely on that.
     */
    private val binding: ItemImageviewBinding
        get() = _binding!!


    /**
     * OutOfMemoryError is an Error, not an Exception, so it needs its own catch while bitmaps are
     * decoded.
     */
    private fun initPortrait() {
        try {
            isLoadingImage = true
            if (isEpubContent) {
                startRenderCheck()
            } else if (!isEpubContent) {
                loadImage()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startRenderCheck(initialDelay: Long = 300) {
        startLoadBitmap()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Resets the zoom whenever isZoomed reports true, so the page is shown unzoomed when it
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (binding.imageView.isZoomed())
            binding.imageView.resetZoom()
    }

    /**
     * The zoom is also reset on leaving, so a zoomed page does not stay zoomed while it is off
     * screen.
     */
    override fun onPause() {
        super.onPause()
        if (binding.imageView.isZoomed())
            binding.imageView.resetZoom()
    }
}
