/*
 * Shows one magazine page in a zoomable image view. The page comes either as a single image URL or
 * as an epub page made of one or two images. onCreate reads the page's paths and ids from the
 * arguments that newInstance builds. onViewCreated then picks a loading path. Epub pages go
 * through startRenderCheck to processXml or startLoadBitmap, which fetch bitmaps on the IO
 * dispatcher and join two of them side by side. Other pages go through loadImage. All results are
 * applied on the main thread only while _binding is non-null, and a failed load shows a reload
 * button that retries the same path.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.databinding.ItemImageviewBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.disposables.Disposable
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MagazineEpubViewerPagerFragment : BaseFragment() {

    /**
     * Image URLs of an epub page; only the first two successfully loaded bitmaps are drawn. The
     * first entry is also the single image used by loadImage.
     */
    private var epubImagePathList: Array<String>? = null

    /**
     * Paths handed to the parent fragment's downloadFile. When this list is non-empty it takes
     * priority over epubImagePathList in startRenderCheck.
     */
    private var epubXmlPathList: Array<String>? = null

    val epub: String

    private var imagePath: String = ""

    private var imageIndex: Int = 0

    private var subscribeRenderCheck: Disposable? = null

    private var subscribeSampleSize: Disposable? = null

    private var isLoadingImage: Boolean = true

    /**
     * Non-null only between onCreateView and onDestroyView. Async loaders check it, so a result
     * that arrives after the view is gone is dropped.
     */
    var _binding: ItemImageviewBinding? = null

    private var isEpubContent = false

    var contentId: Int? = null

    var chapterId: Int? = null

    /**
     * Throws if read outside the view lifecycle, so code that may run late must use _binding
     * instead.
     */
    private val binding get() = _binding!!

    init {
        epub = "##epub## "
    }

    /**
     * Shows the spinner before any loading starts, so it is visible while the bitmaps are fetched.
     */
    private fun initPortrait() {
        try {
            isLoadingImage = true
            lifecycleScope.launch {
                showSampleData(true)
            }
            if (isEpubContent) {
                startRenderCheck()
            } else {
                loadImage()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads each path through MagazinePagingViewerMainFragment.downloadFile, then decodes each
     * returned string with Glide, all on IO. The result is shown with a 300 ms fade.
     */
    private fun processXml() {
        val listString: ArrayList<String> = ArrayList()
        val listBitmap: ArrayList<Bitmap> = ArrayList()

        lifecycleScope.launch(Dispatchers.Main) {
            val xmlDownloads = async(Dispatchers.IO) {
                // With no context or no list, nothing is downloaded, and the spinner stays up
                // because bitmap ends up null.
                if (context != null && epubXmlPathList != null) {
                    for (url in epubXmlPathList!!) {
                        // The local file name comes from the MD5 key of the URL path, so the same
                        // URL always maps to the same file under this content and chapter.
                        val imageHash = URL(url).path.getMD5CacheKey()
                        val localPath = EpubUtil.getEpubFileEachPath(
                            requireContext(),
                            imageHash,
                            checkNotNull(contentId),
                            checkNotNull(chapterId)
                        )
                        // If this fragment is not hosted by that parent, result is null and the
                        // path is silently skipped.
                        val result = (parentFragment as? MagazinePagingViewerMainFragment)?.downloadFile(
                            URL(url),
                            localPath,
                            true
                        )
                        if (result != null) {
                            listString.add(result)
                        }
                    }
                }
                return@async listString
            }

            val bitmapLoads = async(Dispatchers.IO) {
                val list = xmlDownloads.await()
                for (url in list) {
                    try {
                        // target.get() blocks, which is why this runs inside the IO async block. A
                        // failing entry is caught and skipped, so later entries shift down in
                        // listBitmap.
                        val request = GlideApp.with(requireContext()).asBitmap()
                        val imageHash = URL(url).path.getMD5CacheKey()
                        val target = request
                            .load(GlideUrlWithCacheKey(url, imageHash))
                            .signature(
                                ObjectKey(ContentPreference.contentQualityValue)
                            )
                            .submit()
                        val bitmap = target.get()
                        listBitmap.add(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@async listBitmap
            }

            val image = bitmapLoads.await()

            // Two or more bitmaps: the first two are joined left and right. One bitmap: shown as
            // is. None: null, and in this path no reload button is offered.
            val bitmap: Bitmap? = when {
                image.size >= 2 -> {
                    createBitmapMarge(listBitmap[0], listBitmap[1])
                }

                image.isNotEmpty() -> listBitmap[0]

                else -> null
            }

            _binding?.run {
                val fade = Fade().apply {
                    duration = 300
                    addTarget(imageView)
                }
                TransitionManager.beginDelayedTransition(root as ViewGroup, fade)
                // Without a bitmap the spinner is left showing, yet imageView is still made
                // visible.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    showSampleData(false)
                }
                imageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 画像結合
     */
    private fun createBitmapMarge(first: Bitmap, second: Bitmap): Bitmap {

        // Despite the names, both rectangles are used as destination areas on the canvas. The
        // whole of each bitmap is drawn into them.
        val leftSrc = Rect(0, 0, first.width, first.height)

        // The second image starts where the first ends. If the heights already match, its area is
        // exactly its own size.
        val rightSrc = Rect(first.width, 0, first.width + second.width, second.height)

        // Scales the second image to the first image's height, keeping its aspect ratio. For
        // example, 1000x1500 and 800x1200 give a second width of 1000, so right becomes 2000 and
        // bottom becomes 1500.
        if (first.height != second.height) {
            val w = first.width + resizeBitmapWidth(second, first.height)
            rightSrc.right = w
            rightSrc.bottom = first.height
        }

        // Canvas width is the sum of both areas, and its height always follows the first image.
        // With equal heights of 1500, widths 1000 and 800 give a 1800x1500 result.
        val w: Int = leftSrc.width() + rightSrc.width()
        val h: Int = leftSrc.height()

        // Bitmap.config can be null, so it falls back to ARGB_8888.
        val combinationBmp = Bitmap.createBitmap(w, h, first.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(combinationBmp)

        canvas.drawBitmap(first, null, leftSrc, null)
        canvas.drawBitmap(second, null, rightSrc, null)

        return combinationBmp
    }

    /**
     * 画像リサイズ
     */
    private fun resizeBitmapWidth(bmp: Bitmap, height: Int): Int {
        // Float ratio of the target height to the source height. The returned width is truncated,
        // for example 800 * 1.25 = 1000.
        val resizeScale = height.toFloat() / bmp.height
        return (bmp.width * resizeScale).toInt()
    }

    /**
     * Hiding only toggles visibility. Showing also sets fresh Compose content each time, which
     * restarts the spinner.
     */
    private fun showSampleData(isLoading: Boolean) {
        binding.composeView.setVisible(isLoading)
        if (isLoading) {
            binding.composeView.setContent {
                sampleDataComposable(isLoading)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startLoadBitmap() {
        try {
            // Stores the request moment in epoch seconds as a Crashlytics custom key, so a later
            // crash report carries when the last page load began.
            val imageRequestTime =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
            FirebaseCrashlytics.getInstance()
                .setCustomKey("image_request_time", imageRequestTime)

            lifecycleScope.launch(Dispatchers.Main) {

                val listBitmap: ArrayList<Bitmap> = ArrayList()
                val bitmapsDeferred = async(Dispatchers.IO) {
                    // A null path list yields an empty result, which leads to the reload branch
                    // below.
                    epubImagePathList?.let { paths ->
                        for (url in paths) {
                            try {
                                // Same per-URL blocking Glide load as in processXml. A failed URL
                                // is skipped and does not fail the whole page.
                                val request = GlideApp.with(requireContext()).asBitmap()
                                val imageHash = URL(url).path.getMD5CacheKey()
                                val target = request
                                    .load(GlideUrlWithCacheKey(url, imageHash))
                                    .signature(
                                        ObjectKey(ContentPreference.contentQualityValue)
                                    )
                                    .submit()
                                val bitmap = target.get()
                                listBitmap.add(bitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    return@async listBitmap
                }

                val image = bitmapsDeferred.await()

                // Chooses the bitmap in the same way as processXml: join the first two, show one
                // alone, or null.
                val bitmap: Bitmap? = when {
                    image.size >= 2 -> {
                        createBitmapMarge(listBitmap[0], listBitmap[1])
                    }
                    image.isNotEmpty() -> listBitmap[0]
                    else -> null
                }

                _binding?.run {
                    val fade = Fade().apply {
                        duration = 300
                        addTarget(imageView)
                    }
                    TransitionManager.beginDelayedTransition(root as ViewGroup, fade)
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap)
                        showSampleData(false)
                    } else {
                        try {
                            val bl = binding.imageReloadBtn
                            showSampleData(false)
                            bl.visibility = View.VISIBLE
                            this@launch.dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", imageIndex)
                            bl.safeClick {
                                startRenderCheck()
                                bl.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    imageView.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The only branch point for epub pages. Downloadable paths win; otherwise the image URLs are
     * loaded directly.
     */
    private fun startRenderCheck() {
        if (epubXmlPathList?.isNotEmpty() == true) {
            processXml()
        } else {
            startLoadBitmap()
        }
    }

    /**
     * Loads imagePath into the view. Its cache key is the MD5 of the whole path string, unlike the
     * epub loaders, which hash only the URL path. Both keys are paired with the current quality
     * preference as the signature, so changing quality avoids reusing bitmaps cached under another
     * quality.
     */
    fun loadImage() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                GlideApp.with(requireContext()).asBitmap()
                    .load(GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey()))
                    .signature(
                        ObjectKey(ContentPreference.contentQualityValue)
                    )
                    .placeholder(null)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .thumbnail(1f)
                    .listener(object : RequestListener<Bitmap> {
                        // Returning true tells Glide the failure is handled, so the target is not
                        // notified. If the view is already gone, the binding accessor throws, and
                        // the catch swallows it.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                val bl = binding.imageReloadBtn
                                showSampleData(false)
                                bl.visibility = View.VISIBLE
                                dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", imageIndex)
                                // A retry restarts loadImage from scratch and hides the button
                                // until the next failure.
                                bl.safeClick {
                                    loadImage()
                                    bl.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return true
                        }

                        // Returning true stops Glide from also updating the target. The bitmap is
                        // set here only while the view still exists.
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null && _binding != null) {
                                showSampleData(false)
                                binding.imageView.setImageBitmap(resource)
                                binding.imageView.visibility = View.VISIBLE
                            }
                            return true
                        }
                    })
                    .submit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, and no paths are set. contentId and
        // chapterId read 0 when their keys are absent, and imageIndex reads 0 unless
        // KEY_IMAGE_INDEX is present.
        arguments?.let {
            imageIndex = it.getInt(KEY_IMAGE_INDEX)
            // Both lists are taken only when both keys exist, which newInstance always writes,
            // even for null arrays.
            if (it.containsKey(KEY_EPUB_IMAGE_PATH) && it.containsKey(KEY_EPUB_XML_PATH)) {
                epubImagePathList = it.getStringArray(KEY_EPUB_IMAGE_PATH)
                epubXmlPathList = it.getStringArray(KEY_EPUB_XML_PATH)
                // A page of other content is loaded by loadImage from its first path.
                imagePath = epubImagePathList?.firstOrNull() ?: ""
            }
            isEpubContent = it.getBoolean(KEY_CONTENT_FORMAT)
            contentId = it.getInt(KEY_CONTENT_ID)
            chapterId = it.getInt(KEY_CHAPTER_ID)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ItemImageviewBinding.inflate(inflater, container, false)
        // Binds data-binding observers to the view lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        // Clearing the binding before super makes pending loaders see null and skip their UI
        // updates.
        _binding = null
        destroy()
        super.onDestroyView()
    }
    /**
     * Resets zoom so a page is shown unzoomed when the pager leaves it or comes back to it.
     */
    override fun onPause() {
        super.onPause()
        if (_binding != null) {
            binding.imageView.let {
                if (it.isZoomed()) it.resetZoom()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (_binding != null) {
            binding.imageView.let {
                if (it.isZoomed()) it.resetZoom()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the window size is measured. The tap handler below only needs the
        // size once a tap arrives.
        if (isEpubContent)
            initPortrait() else loadImage()

        var width = 0f
        var height = 0f

        try {
            // API 30+ reads the current window bounds. Older versions read the real display size
            // through the global context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics =
                    requireActivity().windowManager?.currentWindowMetrics!!
                windowMetrics.bounds?.let {
                    width = it.width().toFloat()
                    height = it.height().toFloat()
                }
            } else {
                val displayMetrics = DisplayMetrics()
                val windowManager =
                    displayMetrics.getGlobalContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay?.getRealMetrics(displayMetrics)
                width = displayMetrics.widthPixels.toFloat()
                height = displayMetrics.heightPixels.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A confirmed single tap is turned into a direction by EpubUtil.getDirection and sent as a
        // STORE_DETAIL_GESUTRE_LISTENER event. The double-tap callback returns false.
        binding.imageView.setTabListener(object : TouchImageView.TapListener {
            override fun onSingleTapConfirmed(e: MotionEvent?) {
                dispatcherEvent(
                    "STORE_DETAIL_GESUTRE_LISTENER",
                    EpubUtil.getDirection(e!!, width, height)
                )
            }

            override fun onDoubleTapConfirmed(e: MotionEvent?): Boolean = false
        })
    }

    companion object {

        const val KEY_IMAGE_INDEX = "key_image_index"

        const val KEY_EPUB_IMAGE_PATH = "key_epub_image_path"
        const val KEY_EPUB_XML_PATH = "key_epub_xml_path"
        const val KEY_CONTENT_FORMAT = "key_content_format"
        const val KEY_CONTENT_ID = "key_content_id"
        const val KEY_CHAPTER_ID = "key_chapter_id"

        /**
         * Lives in the companion, so one value is shared by every instance, and each newInstance
         * call overwrites it.
         */
        private var mDecrypt: String? = null

        @JvmStatic
        fun newInstance(
                epubImagePathList: Array<String>?, epubXmlPathList: Array<String?>?, decrypt: String?, isEpubContent: Boolean, contentId: Int, chapterId: Int,
        ): MagazineEpubViewerPagerFragment {
            return MagazineEpubViewerPagerFragment().apply {
                this.arguments = Bundle().apply {
                    putStringArray(KEY_EPUB_IMAGE_PATH, epubImagePathList)
                    putStringArray(KEY_EPUB_XML_PATH, epubXmlPathList)
                    putBoolean(KEY_CONTENT_FORMAT, isEpubContent)
                    putInt(KEY_CONTENT_ID, contentId)
                    putInt(KEY_CHAPTER_ID, chapterId)
                }
                mDecrypt = decrypt
            }
        }
    }

    @Composable
    private fun sampleDataComposable(isShow: Boolean) {
        // The flag is remembered from its first value. Because showSampleData only composes this
        // with true, the spinner loops until composeView is hidden.
        val showLottie = remember { mutableStateOf(isShow) }
        val lottieSampleData by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.anim_spinner
            )
        )

        if (showLottie.value) {
            LottieAnimation(
                composition = lottieSampleData,
                modifier = Modifier,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}
