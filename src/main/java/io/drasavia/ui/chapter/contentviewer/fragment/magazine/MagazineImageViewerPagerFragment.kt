/*
 * Shows one magazine page image inside a pager. It loads the page as a bitmap through Glide and
 * puts it into a zoomable TouchImageView, and it turns taps on the image into direction events for
 * the host. The expected order is: newInstance packs the URL and index into arguments, onCreate
 * reads them, onCreateView inflates the binding, and onViewCreated starts the load and installs
 * the tap listener. Glide results arrive only through the request listener. That listener hands
 * view work to the view lifecycle scope on the main dispatcher. onDestroyView disposes the
 * subscriptions and drops the binding, so later callbacks must check it for null.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

import io.drasavia.databinding.ItemImageviewBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.safeClick
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MagazineImageViewerPagerFragment : BaseFragment() {

    companion object {

        /**
         * Argument key for the page image URL, which is read back in onCreate.
         */
        const val KEY_IMAGE_URL = "key_image_url"

        /**
         * Argument key for the page position, which is reported back when a load fails.
         */
        const val KEY_IMAGE_INDEX = "key_image_index"

        /**
         * Creates a page fragment with its URL and index stored in arguments.
         */
        @JvmStatic
        fun newInstance(url: String, index: Int) =
            MagazineImageViewerPagerFragment().apply {
                arguments = bundleOf(
                    KEY_IMAGE_URL to url,
                    KEY_IMAGE_INDEX to index
                )
            }
    }

    /**
     * Both subscriptions are only disposed in onDestroyView here.
     */
    private var subscribeRenderCheck: Disposable? = null
    private var subscribeSampleSize: Disposable? = null

    // 번들
    private var imagePath: String = ""

    /**
     * Defaults to 0 when no arguments were supplied.
     */
    private var imageIndex: Int = 0

    private var _binding: ItemImageviewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so async callbacks use _binding
     * instead.
     */
    private val binding get() = _binding!!

    val epub = "##epub## "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, imagePath stays empty and imageIndex stays 0.
        arguments?.let {
            imagePath = it.getString(KEY_IMAGE_URL) ?: ""
            imageIndex = it.getInt(KEY_IMAGE_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemImageviewBinding.inflate(inflater, container, false).apply {
            // Gives the data-bound layout the view lifecycle, so bindings stop with the view.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Disposal runs before the binding is cleared, so no subscription outlives the views it
        // could touch.
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        _binding = null
        destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Returning to or leaving a page always shows it unzoomed.
        if (binding.imageView.isZoomed)
            binding.imageView.resetZoom()
    }

    override fun onResume() {
        super.onResume()
        if (binding.imageView.isZoomed)
            binding.imageView.resetZoom()
    }

    /**
     * Restarts the image request and hides the reload button that triggered it.
     */
    private fun retryLoadAndHide(
        fragment: MagazineImageViewerPagerFragment,
        it: AppCompatImageView,
        clickedView: View
    ) {
        fragment.loadImage()
        it.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before the screen is measured, and the measurement only feeds the tap
        // listener.
        loadImage()

        // If measuring throws, both values stay 0 and are still passed to getDirection.
        var width = 0f
        var height = 0f

        try {
            // API 30 and above reads the window bounds; older versions read the real display
            // metrics, which include system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager?.currentWindowMetrics!!
                windowMetrics?.let {
                    val rect = windowMetrics.bounds
                    width = rect.width().toFloat()
                    height = rect.height().toFloat()
                }
            } else {
                val displayMetrics = DisplayMetrics()
                (getGlobalContext(displayMetrics)?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay?.getRealMetrics(displayMetrics)

                width = displayMetrics.widthPixels.toFloat()
                height = displayMetrics.heightPixels.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.imageView.setTabListener(object : TouchImageView.TapListener {
            override fun onSingleTapConfirmed(e: MotionEvent?) {
                // The tap position is mapped against the captured screen size, and the resulting
                // direction is broadcast for the host to act on.
                val direction = EpubUtil.getDirection(e!!, width, height)
                dispatcherEvent("STORE_DETAIL_GESUTRE_LISTENER", direction)
            }

            // Returning false leaves double taps unhandled here.
            override fun onDoubleTapConfirmed(e: MotionEvent?): Boolean {
                // noop
                return false
            }
        })
    }

    fun loadImage() {
        try {
            // The request is keyed by an MD5 cache key of the URL and signed with the current
            // content quality. A change of quality therefore misses the old cache entry.
            // DiskCacheStrategy.DATA caches the downloaded source data.
            GlideApp.with(requireContext()).asBitmap()
                .load(
                    GlideUrlWithCacheKey(imagePath, getMD5CacheKey(imagePath))
                )
                .signature(ObjectKey(ContentPreference.contentQualityValue))
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .thumbnail(1f)
                .listener(object : RequestListener<Bitmap> {
                    // Glide calls this when the request fails; it reveals a retry button and
                    // reports which page failed.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            val imageReloadBtn = binding.imageReloadBtn
                            // View changes are moved to the main dispatcher and tied to the view
                            // lifecycle.
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                imageReloadBtn.visibility = View.VISIBLE
                                dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", imageIndex)
                            }
                            // Each tap reloads the image and hides the button again; a further
                            // failure shows it again.
                            imageReloadBtn.safeClick {
                                retryLoadAndHide(
                                    this@MagazineImageViewerPagerFragment,
                                    imageReloadBtn,
                                    it
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // True tells Glide the failure is handled, so the target's own failure
                        // callback is skipped.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource?.let {
                            // If the view is already gone, the lifecycle owner is null and nothing
                            // is launched. The _binding check guards against destruction before
                            // the coroutine runs.
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                                _binding?.let { bind ->
                                    bind.imageView.setImageBitmap(resource)
                                    bind.imageView.visibility = View.VISIBLE
                                }
                            }
                        }
                        // The bitmap was set by hand above, since submit() has no view target to
                        // update.
                        return true
                    }
                })
                .submit()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
