/*
 * Shows one page of a magazine viewer, either a plain image fetched with Glide or a page built
 * from an epub item. The factory methods pack the arguments, onCreate unpacks them, and
 * onViewCreated picks the route. Epub pages go through startRenderCheck to startLoadBitmap or
 * processXml, which fetch bitmaps on the IO dispatcher. When there are at least two bitmaps, the
 * first two are joined side by side, then the result fades into imageView and the spinner is
 * hidden. UI work after a load is guarded by _binding, because those coroutines are not tied to
 * the view's lifecycle and may finish after onDestroyView.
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
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import io.drasavia.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.databinding.ItemImageviewBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.m2.M2EpubParser
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.globalContext
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.w3c.dom.Document

@StabilityInferred(parameters = 0)
class M2ViewerPagerFragment : BaseFragment() {

    private var _binding: ItemImageviewBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime, so late callbacks test _binding
     * instead of calling this getter.
     */
    internal val binding get() = _binding!!

    /**
     * Read from KEY_IMAGE_INDEX; the epub factory does not store that key, so it stays 0 there.
     */
    internal var imageIndex = 0
    /**
     * Glide loads this as a URL, and downloadFile uses it as a template whose "rootFileName" part
     * is replaced.
     */
    private var imagePath: String = ""
    private var imageCustomPath: String = ""
    /**
     * Appended to the resolved file name in downloadFile; empty unless the factory was given a
     * value.
     */
    private var optimize = ""
    internal var contentId: Int? = null
    internal var chapterId: Int? = null

    private var isLoadingImage: Boolean = true

    /**
     * The epub page to render; a null xmlPath sends startRenderCheck to startLoadBitmap, otherwise
     * to processXml.
     */
    private var mPathDrasaviaEpubImage: BaseEpubDatas.Item? = null
    private var downloadApi: ApiDL? = null
    /**
     * Only its xmlParser is used, to read the downloaded page in downloadFile.
     */
    private val epubParser: M2EpubParser = M2EpubParser()
    private val epub = "##epub## "

    /** check content type(epub or image) : Epub Content or Image Content */
    private var isEpubContent = false

    private var subscribeRenderCheck: Disposable? = null
    private var subscribeSampleSize: Disposable? = null

    companion object {
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_EPUB_IMAGE_PATH = "key_epub_image_path"
        const val KEY_OPTIMIZE = "key_optimize"
        const val KEY_IMAGE_INDEX = "key_image_index"
        const val KEY_EPUB_XML_PATH = "key_epub_xml_path"
        const val KEY_CONTENT_FORMAT = "key_content_format"
        const val KEY_CONTENT_ID = "key_content_id"
        const val KEY_CHAPTER_ID = "key_chapter_id"
        private var sampleSize: Int = -1
        /**
         * Lives in the companion, so one value is shared by every instance, and the latest call to
         * the epub newInstance sets it.
         */
        private var mDecrypt: String? = null

        /**
         * Factory for plain image pages; content and chapter ids are not stored, so onCreate reads
         * them as 0.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            index: Int, optimize: String = "", isEpubContent: Boolean = false
        ): M2ViewerPagerFragment {
            val fragment = M2ViewerPagerFragment()
            fragment.arguments = bundleOf(
                KEY_IMAGE_URL to url,
                KEY_IMAGE_INDEX to index,
                KEY_OPTIMIZE to optimize,
                KEY_CONTENT_FORMAT to isEpubContent
            )
            return fragment
        }

        /**
         * Factory for epub pages; the item is stored as Serializable and cast back in onCreate,
         * and decrypt goes into the shared companion field, not into the arguments.
         */
        @JvmStatic
        fun newInstance(
            drasaviaEpubPath: BaseEpubDatas.Item, decrypt: String?,
            isEpubContent: Boolean, contentId: Int, chapterId: Int, imagePath: String, optimize: String = ""
        ): M2ViewerPagerFragment {
            val fragment = M2ViewerPagerFragment()
            val args = Bundle()
            args.putSerializable(KEY_EPUB_IMAGE_PATH, drasaviaEpubPath)
            args.putBoolean(KEY_CONTENT_FORMAT, isEpubContent)
            args.putInt(KEY_CONTENT_ID, contentId)
            args.putInt(KEY_CHAPTER_ID, chapterId)
            args.putString(KEY_IMAGE_URL, imagePath)
            args.putString(KEY_IMAGE_URL, imagePath)
            args.putString(KEY_OPTIMIZE, optimize)
            fragment.arguments = args
            mDecrypt = decrypt
            return fragment
        }
    }

    /**
     * Left half is image1 at full size, and image2 starts at x = width1. If the heights differ,
     * image2 is scaled to image1's height, keeping its aspect ratio. For example, 800x1200 plus
     * 500x1000 gives a right rect of (800, 0, 1400, 1200) and a 1400x1200 result. The output
     * height and Bitmap config always come from image1.
     */
    private fun createBitmapMarge(image1: Bitmap, image2: Bitmap): Bitmap {

        val height1 = image1.height
        val height2 = image2.height
        val width1 = image1.width
        val width2 = image2.width
        val left = Rect(0, 0, width1, height1)
        var right = Rect(width1, 0, width1 + width2, height2)
        if (image1.height != image2.height) {
            right = Rect(
                image1.width, 0, image1.width +
                        resizeBitmapWidth(image2, image1.height), image1.height
            )
        }

        val bitmap = Bitmap.createBitmap(
            left.width() + right.width(),
            left.height(), image1.config
        )
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(image1, null, left, null)
        canvas.drawBitmap(image2, null, right, null)
        return bitmap
    }

    private fun resizeBitmapWidth(bitmap: Bitmap, newHeight: Int): Int {

        // Scale factor that maps the bitmap's height onto newHeight; the width is multiplied by it
        // and truncated toward zero. For example, 1200 / 1000 = 1.2, so a width of 500 becomes
        // 600.
        val ratio = newHeight.toFloat() / bitmap.height
        return (bitmap.width * ratio).toInt()
    }

    /**
     * Downloads only when the file is missing, so a stale file at outputFileName is reused as
     * is. Then it reads the first img or image tag and substitutes its source into
     * imagePath. Any exception, including a parse failure, returns null.
     */
    internal fun downloadFile(url: URL, outputFileName: String): String? {
        try {
            val file = File(outputFileName)
            if (!file.exists()) {
                val connection = url.openConnection()
                val input: InputStream = connection.getInputStream()
                // Writing into a separate .part file means an interrupted download never creates
                // outputFileName, so the exists check downloads again next time.
                val partFile = File("$outputFileName.part")
                val output = FileOutputStream(partFile)
                val data = ByteArray(1024)
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    output.write(data, 0, count)
                }
                input.close()
                output.close()
                partFile.renameTo(file)
            }
            val fis = FileInputStream(file)
            // A null parse result throws here; the catch below turns that into a null return.
            val xmlDoc: Document = epubParser.xmlParser.getDomElement(fis)!!
            // The first img tag is preferred; the svg-style image tag is the fallback.
            var nodes = epubParser.xmlParser.getSingleTag(xmlDoc, "img")
            if (nodes == null) {
                nodes = epubParser.xmlParser.getSingleTag(xmlDoc, "image")
            }
            // xlink:href is checked before src, matching the attribute used by image tags.
            var src = epubParser.xmlParser.getAttVal(nodes, "xlink:href")
            if (src == null) {
                src = epubParser.xmlParser.getAttVal(nodes, "src")
            }

            var rootFile = ""

            // replace strips every occurrence, not just the leading one, so "../../pics/p1.jpg"
            // becomes "pics/p1.jpg". If no source was found, rootFile stays empty and the
            // placeholder is replaced by optimize alone.
            src?.let {
                when {
                    it.startsWith("../") -> {
                        rootFile = it.replace("../", "")
                    }
                    it.startsWith("./") -> {
                        rootFile = it.replace("./", "")
                    }
                    else -> {
                        rootFile = it
                    }
                }
            }

            // For example, with imagePath "book/rootFileName", rootFile "pics/p1.jpg" and optimize
            // "?w=800", the result is "book/pics/p1.jpg?w=800".
            return imagePath?.replace("rootFileName", rootFile + optimize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt and getBoolean return 0 and false for absent keys, so contentId and
        // chapterId become 0 rather than null for image pages.
        arguments?.let {
            imagePath = it.getString(KEY_IMAGE_URL).orEmpty()
            imageIndex = it.getInt(KEY_IMAGE_INDEX)
            optimize = it.getString(KEY_OPTIMIZE).orEmpty()

            if (it.containsKey(KEY_EPUB_IMAGE_PATH)) {
                mPathDrasaviaEpubImage = it.getSerializable(KEY_EPUB_IMAGE_PATH) as BaseEpubDatas.Item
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
        // Lets data-binding expressions in the layout observe LiveData for the view's lifetime
        // only.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The epub route shows the spinner before loading; the image route goes straight to Glide.
        if (isEpubContent) {
            initPortrait()
        } else if (!isEpubContent) {
            loadImage()
        }

        // Ref holders are passed to the tap listener as mutable boxes; if the lookup below throws,
        // both stay at 0f.
        val dimensionX = Ref.FloatRef()
        val dimensionY = Ref.FloatRef()

        try {
            // API 30 and above read the current window bounds; older releases read the display's
            // real metrics through the WindowManager service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val currentMetrics =
                    requireActivity().windowManager?.currentWindowMetrics
                currentMetrics?.let {
                    dimensionX.element = it.bounds.width().toFloat()
                    dimensionY.element = it.bounds.height().toFloat()
                }
            } else {
                val displayMetrics = DisplayMetrics()
                val mWindowManager =
                    displayMetrics.globalContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                mWindowManager.defaultDisplay?.getRealMetrics(displayMetrics)
                dimensionX.element = displayMetrics.widthPixels.toFloat()
                dimensionY.element = displayMetrics.heightPixels.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.imageView.setTabListener(ViewerTapListener(dimensionX, dimensionY))
    }

    override fun onResume() {
        super.onResume()
        // The _binding check avoids the throwing binding getter when the view is gone; zoom is
        // reset so a page revisited in the pager starts unzoomed.
        if (_binding != null && binding.imageView.isZoomed) {
            binding.imageView.resetZoom()
        }
    }

    override fun onPause() {
        super.onPause()
        if (_binding != null && binding.imageView.isZoomed) {
            binding.imageView.resetZoom()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The spinner is shown from a coroutine on the lifecycle scope, so it appears on the main
     * thread after this call returns, while loading starts at once.
     */
    private fun initPortrait() {
        try {
            isLoadingImage = true
            lifecycleScope.launch {
                showSampleData(true)
            }

            // The else branch cannot run, because this method is only called when isEpubContent is
            // true.
            if (isEpubContent)
                startRenderCheck()
            else if (!isEpubContent)
                loadImage()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun processXml() {
        mPathDrasaviaEpubImage?.let { xmlItem ->
            val url = xmlItem.path
            // This scope is not cancelled with the fragment, so the UI step below checks _binding
            // before touching views.
            CoroutineScope(Dispatchers.Main).launch {
                val bitmapList = arrayListOf<Bitmap>()
                val listScrollData: MutableList<String> = ArrayList()

                // Fetch Bitmap from epub in background using coroutines
                val prepareImageList = async(context = Dispatchers.IO) {
                    // The cast works because listScrollData was created as an ArrayList.
                    processXmlNetworkingDeferred(this@M2ViewerPagerFragment, xmlItem, listScrollData as ArrayList<String>)
                }
                // Receives the first Deferred, so it can depend on that result while both run on
                // the IO dispatcher.
                val task = async(context = Dispatchers.IO) {
                    // Get the bitmaps from epub pages and store them in a list
                    processXmlBitmapDeferred(prepareImageList, bitmapList, this@M2ViewerPagerFragment)
                }
                val deferredList = task.await()
                // The size of the awaited list decides how many entries of bitmapList are used.
                // Two or more means the first two are joined, one means the first is shown alone,
                // and none means nothing is shown.
                val bitmap = when {
                    deferredList.size >= 2 -> createBitmapMarge(bitmapList[0], bitmapList[1])
                    deferredList.isNotEmpty() -> bitmapList[0]
                    else -> null
                }
                // Update UI with the fetched Bitmap in main thread
                _binding?.let { b ->
                    val transition = Fade().apply { duration = 300 }
                    transition.addTarget(b.imageView)
                    // Starts a 300 ms fade on imageView, so the visibility and bitmap changes
                    // below animate.
                    TransitionManager.beginDelayedTransition(b.root as ViewGroup, transition)
                    // The spinner is hidden only when a bitmap arrived; imageView becomes visible
                    // either way.
                    bitmap?.let {
                        b.imageView.setImageBitmap(it)
                        lifecycleScope.launch { showSampleData(false) }
                    }
                    b.imageView.isVisible = true
                }
            }
        }
    }

    /**
     * Content is only set when showing; hiding relies on the visibility change alone.
     */
    internal fun showSampleData(boolean: Boolean) {
        binding.composeView.setVisible(boolean)
        if (boolean) {
            binding.composeView.setContent {
                sampleData(condition = boolean)
            }
        }
    }

    // Loading spinner shown in place of the page until its image arrives; like the epub pager's
    // twin, the state keeps the first value and hiding goes through the view's visibility.
    @Composable
    private fun sampleData(condition: Boolean) {
        val showLottie = remember { mutableStateOf(condition) }
        // The composition loads from the raw resource; until it is ready, the animation has
        // nothing to draw.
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

    /**
     * CheckResult is suppressed because a return value inside this method is ignored.
     */
    @SuppressLint("CheckResult")
    private fun startLoadBitmap() {
        mPathDrasaviaEpubImage?.let { xmlItem ->
            try {
                // Seconds since the epoch, recorded in Crashlytics so a later crash report shows
                // when this page was requested.
                val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("image_request_time", time.toString())
                // Fetch Bitmap from epub in background using coroutines
                CoroutineScope(Dispatchers.Main).launch {
                    val bitmapList = arrayListOf<Bitmap>()
                    val imageList =
                        async(context = Dispatchers.IO) { startLoadBitmapNetworkingDeferred(xmlItem, bitmapList, this@M2ViewerPagerFragment) }.await()
                    // Uses the same rule as processXml: the size of the returned list decides
                    // whether one or two entries of bitmapList are used.
                    val bitmap = when {
                        imageList.size >= 2 -> createBitmapMarge(bitmapList[0], bitmapList[1])
                        imageList.isNotEmpty() -> bitmapList[0]
                        else -> null
                    }
                    // Update UI with the fetched Bitmap
                    _binding?.let { b ->
                        val transition = Fade().apply { duration = 300 }
                        transition.addTarget(b.imageView)
                        TransitionManager.beginDelayedTransition(b.root as ViewGroup, transition)
                        // With no bitmap, the reload button gets both a coroutine started now and
                        // a click handler for retrying, and the spinner is not hidden.
                        if (bitmap == null) {
                            try {
                                val image = binding.imageReloadBtn
                                lifecycleScope.launch(Dispatchers.Main) { startLoadBitmapReloadCoroutine(this@M2ViewerPagerFragment, image) }
                                image.safeClick { startLoadBitmapReloadClick(image)(image) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            b.imageView.setImageBitmap(bitmap)
                            lifecycleScope.launch { showSampleData(false) }
                        }
                        b.imageView.isVisible = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does nothing when there is no epub item; the choice depends only on whether xmlPath is null.
     */
    internal fun startRenderCheck() {
        val xmlItemLocal = mPathDrasaviaEpubImage
        xmlItemLocal?.let {
            if (xmlItemLocal.xmlPath == null) {
                startLoadBitmap()
            } else {
                processXml()
            }
            return
        }
    }

    fun loadImage() {
        try {
            // The cache key is the MD5 of the path. The disk cache is off and the memory cache is
            // on. submit() has no view target, so the result only reaches the page through the
            // listener. requireContext throws when the fragment is detached, and the outer catch
            // absorbs that.
            GlideApp.with(requireContext()).asBitmap()
                .load(GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey()))
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .thumbnail(1.0f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure, the reload button gets a coroutine action started now and a
                        // click handler for retrying.
                        try {
                            val image = binding.imageReloadBtn
                            lifecycleScope.launch(Dispatchers.Main) { LoadImageLoadFailedReloadAction(this@M2ViewerPagerFragment, image).run(this) }
                            image.safeClick { LoadImageLoadFailedRetryLambda(this@M2ViewerPagerFragment, image)(image) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning true tells Glide the failure was handled, so no error
                        // placeholder or target callback follows.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // GlobalScope is not cancelled with the fragment, so the action can run
                        // after the view is destroyed.
                        resource?.let { GlobalScope.launch(Dispatchers.Main) { LoadImageResourceReadyAction(this@M2ViewerPagerFragment, it).run() } }
                        return true
                    }
                }).submit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same request setup and return values as loadImage, with Epub-specific handlers for failure
     * and success.
     */
    fun epubloadImage() {
        try {
            GlideApp.with(requireContext()).asBitmap()
                .load(GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey()))
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .thumbnail(1.0f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            val image = binding.imageReloadBtn
                            lifecycleScope.launch(Dispatchers.Main) { EpubLoadFailedReloadAction(this@M2ViewerPagerFragment, image).run(this) }
                            image.safeClick { EpubLoadFailedRetryLambda(this@M2ViewerPagerFragment, image)(image) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource?.let { GlobalScope.launch(Dispatchers.Main) { EpubResourceReadyAction(this@M2ViewerPagerFragment, it).run() } }
                        return true
                    }
                }).submit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        // Disposes any subscriptions and clears the binding before the view goes away, so
        // callbacks that arrive later see a null _binding.
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        _binding = null
        destroy()
        super.onDestroyView()
    }

    /**
     * Lets outside code replace or clear the binding; the binding getter then throws if it was set
     * to null.
     */
    fun set_binding(_binding: ItemImageviewBinding?) {
        this._binding = _binding
    }

    fun get_binding(): ItemImageviewBinding? {
        return _binding
    }

    fun getContentId(): Int? {
        return contentId
    }

    fun setContentId(contentId: Int?) {
        this.contentId = contentId
    }

    fun getChapterId(): Int? {
        return chapterId
    }

    fun setChapterId(chapterId: Int?) {
        this.chapterId = chapterId
    }

    /**
     * Returns the fixed epub marker string held in this instance.
     */
    fun getEpub(): String {
        return epub
    }

}
