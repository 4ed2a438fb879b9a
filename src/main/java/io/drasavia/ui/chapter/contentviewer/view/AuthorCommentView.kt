package io.drasavia.ui.chapter.contentviewer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.ViewAuthorCommentBannerBinding
import io.drasavia.model.item.AuthorComment
import io.drasavia.model.item.AuthorRole
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.load

/**
 * The author's comment at the end of a chapter (name, role, avatar and text) with the first viewer
 * banner under it. Hidden when the chapter has neither.
 */
class AuthorCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout's views are attached to this FrameLayout when it is constructed.
     */
    private val binding: ViewAuthorCommentBannerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_author_comment_banner, this, true
    )

    fun setData(
        authorComment: AuthorComment?,
        banners: List<BannerItem>?,
        isComic: Boolean,
        isLandscape: Boolean = false
    ) {
        // Only the first banner is used; a null or empty list gives none.
        val banner = banners?.firstOrNull()
        binding.authorComment = authorComment
        binding.authorRole = authorComment?.author?.role?.let { AuthorRole.getAuthorRole(it).label }
        binding.bannerItem = banner
        binding.isComic = isComic
        binding.isLandscape = isLandscape
        // The avatar loads only for a non-empty URL, cropped to a circle.
        authorComment?.author?.avatarImageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.commentsImage.load(it, isCircle = true)
        }
        banner?.imgUrl?.let { url ->
            binding.viewerBottomBanner.load(url)
            binding.viewerBottomBanner.setOnClickListener { banner.onClick(context) }
        }
        // Bindings are applied now, not on the next frame, so the content is in place when the
        // visibility changes.
        binding.executePendingBindings()
        // A banner without an image URL still counts, so it keeps the view shown.
        visibility = if (authorComment == null && banner == null) GONE else VISIBLE
    }
}
