/*
 * Builds the header of a content page: a RelativeLayout that inflates the key-visual layout into
 * itself, sizes the main image from the screen width and fills text, badges and images from a
 * ContentModel and a ContentItem. setContent is the entry point. It calls changeLayout to size the
 * image, picks either the key visual or the cover, and passes that url to setImage. setImage can
 * also render a blurred copy of the image into the background view. A configuration change runs
 * changeLayout again, and tempUrl is shared across calls to setImage so the same url is not loaded
 * twice in a row.
 */
package io.drasavia.ui.comic.home

import E.w_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import c0.g
import com.bumptech.glide.b_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ItemKeyvisualBinding
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.ContentModel
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.load
import io.drasavia.utils.openScheme
import u3.a_2

@StabilityInferred(parameters = 0)
class ContentHomeKeyVisual(activity: ContentActivity) : RelativeLayout(activity) {

    /**
     * setImage checks this before it starts the background bitmap request, so the request is
     * skipped while it is null or its activity is destroyed.
     */
    var contentActivity: ContentActivity? = null
    /**
     * Holds the last url passed to setImage. It starts empty, so the first call with a non-empty
     * url always loads.
     */
    private var tempUrl = ""
    lateinit var binding: ItemKeyvisualBinding

    init {
        contentActivity = activity
        initView()
    }

    /**
     * attachToRoot is true, so the inflated views become children of this view. Every other method
     * uses the lateinit binding, which is why init runs this first.
     */
    private fun initView() {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.item_keyvisual, this, true
        )
    }

    fun changeLayout() {
        binding.root?.let {
            val constraintSet = ConstraintSet().apply {
                // Cloning copies the layout's current constraints, so applying the set afterwards
                // changes only the image's dimension ratio.
                clone(binding.chapterKeyvisualLayout)

                setDimensionRatio(
                    R.id.chapter_keyvisual_image, R.string.chapter_keyvisual_media_ratio.toStringFromRes
                )
            }

            constraintSet.applyTo(binding.chapterKeyvisualLayout)

            // The screen width is split into 16 with integer division. For 1080 px this gives 67.
            // With a column ratio of 10, columnWidth is 670 and the image height becomes 536.
            val itemWidth = (it.context.resources.displayMetrics.widthPixels / 16)
            // The height set below comes from this value.
            val columnWidth = (itemWidth * it.resources.getInteger(R.integer.chapter_keyvisual_column_ratio)).toFloat()
            binding.chapterKeyvisualImage.layoutParams.height =
                (columnWidth * 0.8f).toInt()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Runs after super, so the image is resized with the new display metrics.
        changeLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setContent(model: ContentModel, content: ContentItem) {
        binding.root?.let { root ->
            changeLayout()
            // The original badge follows content.original, and the image is made visible on every
            // call.
            binding.chapterKeyvisualOriginal.setVisible(content.original)
            binding.chapterKeyvisualImage.setVisibility(View.VISIBLE)

            binding.chapterKeyvisualGenre.safeClick {
                // Nothing opens when the content has no genres or the first genre has no code.
                content.genres?.getOrNull(0)?.code?.let { genre ->
                    val str = if (content.type == "comic" || content.type == "magazine_comic") {
                        "all_comic"
                    } else {
                        "all_novel"
                    }

                    root.context.openScheme(
                        "${StoreInfo.instance.prefixScheme}://menu/$str/genre/$genre"
                    )

                }
            }
            // Magazines always use the thumbnail cover, while other content uses the key visual's
            // url.
            val keyvisualUrl = if (content.isMagazine) {
                content.getThumbnailCover()
            } else {
                content.keyVisual?.url
            }
            // Magazines and novels always get the blurred background, even when they have a key
            // visual.
            var bgColor = content.isMagazine || content.isNovel
            var url = keyvisualUrl
            // without a key visual the cover is shown on a blurred background
            if (url.isNullOrEmpty()) {
                url = content.getThumbnailCover()
                bgColor = true
            }
            // With a blurred background the image is inset 24 on the right and 16 on the bottom,
            // both converted by getToPx.
            if (bgColor) {
                binding.chapterKeyvisualImage.setPadding(0, 0, 24.getToPx(), 16.getToPx())
            } else {
                binding.chapterKeyvisualImage.setPadding(0, 0, 0.getToPx(), 0.getToPx())
                // The theme color is applied only when there is no blurred background;
                // setThemeColor ignores null.
                setThemeColor(model.getThemeColorValue())
            }
            binding.chapterKeyvisualImage.setFixWidth(false)
            setImage(url!!, bgColor)
            if (Config.isPhone) {
                // This sizing applies only when Config.isPhone is true. For example, a
                // 35-character name fails the >40 check and passes >30, so it gets 19f. Names of
                // 20 characters or fewer get 22f.
                binding.chapterKeyvisualName.textSize = if (content.name.length > 40) 18f
                else if (content.name.length > 30) 19f
                else if (content.name.length > 20) 20f
                else 22f
            }
        }
        // These assignments run outside the let block, after the image and click setup.
        binding.data = model
        binding.content = content
        binding.chapterKeyvisualViewcount.setColorRes(R.color.white60)
        binding.chapterKeyvisualInfo.setVisibility(View.VISIBLE)
    }

    fun setImage(url: String, isBlurBg: Boolean = false) {
        // A repeated url returns here, before both the image load and the blurred background
        // request.
        if (tempUrl != url) {
            tempUrl = url
            binding.chapterKeyvisualImage.load(url)

            if (isBlurBg) {
                // The key image has already been loaded at this point; only the background bitmap
                // request depends on the activity still being alive.
                if (contentActivity != null && !contentActivity!!.isDestroyed) {
                    b_2.h(binding.chapterKeyvisualBg).asBitmap().load(url)
                        .listener(object : g<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?, model: Any?, target: d0.g<Bitmap>?, isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: d0.g<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // draw a blurred copy of the image into the background view
                                resource?.let {
                                    binding.chapterKeyvisualBg.context.let {
                                        View(it).tag = "h"
                                        w_2(
                                            it,
                                            resource,
                                            a_2().apply {
                                                e = 0
                                                c = 25
                                                d = 2
                                                e = Color.argb(80, 0, 0, 0)
                                            },
                                            26
                                        ).r(binding.chapterKeyvisualBg)
                                    }

                                }

                                // Both callbacks return false.
                                return false
                            }
                        }).submit()
                }
            }
        }
    }

    /**
     * A null value leaves the current background unchanged.
     */
    fun setThemeColor(value: Int?) {
        value?.let { binding.chapterKeyvisualBg.setBackgroundColor(it) }
    }
}
