/*
 * Builds the body of a content info dialog. It inflates a data-bound layout and fills a genre row
 * with tappable tags. It then fills an author row with one tappable text view per author, plus an
 * optional publisher entry. Every tap opens an app scheme URI built on StoreInfo's prefix scheme.
 * lcs is called once at construction with a CONTENT_TYPE_INFO key and again on detach with a
 * CONTENT_TYPE key. The dialog is used only so the close button can dismiss it.
 */
package io.drasavia.ui.comic.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ViewContentInfoBinding
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toPx
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.AuthorRole
import io.drasavia.model.item.ContentItem
import io.drasavia.utils.openScheme

@StabilityInferred(parameters = 0)
class ContentInfoDialogView(
    var activity: Activity,
    var dialog: Dialog,
    var content: ContentItem,
    var contentUnit: ContentUnit
) : RelativeLayout(activity) {

    init {
        // Runs once per construction, keyed by the content's type, id and chapter unit, and is
        // paired with the call in onDetachedFromWindow.
        lcs(
            LCS.CONTENT_TYPE_INFO.contentTypeLcs(content.type),
            content.id,
            chapterUnit = content.chapterUnit
        )

        // Attaching to this RelativeLayout (the last argument true) makes the inflated layout the
        // view's only content.
        val binding = DataBindingUtil.inflate<ViewContentInfoBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_content_info,
            this,
            true
        )

        binding.comicInfoClose.safeClick {
            dialog?.dismiss()
        }

        // A single params object with 4dp side margins is reused for every genre tag, author and
        // publisher view.
        val tvParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tvParam.setMargins(4.toPx, 0, 4.toPx, 0)

        // Reassigned for each studio author, so it ends up holding the view of the last studio
        // entry in the list.
        var tvStudio: TextView? = null

        // A null genre list leaves the genre row empty.
        content.genres?.let { list ->
            for (item in list) {
                val tv = View.inflate(context, R.layout.text_tag_view, null) as TextView
                val genre = item.code
                tv.text = item.name
                tv.safeClick {
                    // Example: type "magazine_comic" maps to "all_comic" and gives prefix +
                    // "://menu/all_comic/genre/" + code; any other type, including null, maps to
                    // "all_novel".
                    val menuName = when (content.type) {
                        "comic", "magazine_comic" -> {
                            "all_comic"
                        }
                        else -> {
                            "all_novel"
                        }
                    }
                    val uri =
                        StoreInfo.getInstance().prefixScheme + "://menu/" + menuName + "/genre/" + genre
                    context.openScheme(uri, item.name)
                }
                binding.comicInfoGenreLayout.addView(tv, tvParam)
            }
        }
        // A null author list counts as zero, so no trailing separators are added.
        val authorCount = content.authors?.size ?: 0

        content.authors?.forEachIndexed { index, item ->
            val authorView = TextView(context)
            authorView.ellipsize = TextUtils.TruncateAt.END
            authorView.maxLines = 1

            val studio = AuthorRole.studio.name == item.role
            if (studio) {
                // The studio view is appended last, so its separator goes in front, between the
                // preceding author and the studio.
                authorView.add(text = " / ", colorRes = R.color.colorTextSub, textSize = 12)
            }

            // Each author's role must match an AuthorRole name exactly; when no role matches, the
            // role label is left out and only the name is shown.
            AuthorRole.values().filter { it.name == item.role }
                .firstOrNull()
                ?.let {
                    authorView.add(
                        text = "${it.label} ",
                        colorRes = R.color.colorTextSub,
                        textSize = 12
                    )
                }
            authorView.add(text = item.name, colorRes = R.color.colorTextMain, textSize = 12)

            // Example: authors [A writer, B studio, C artist] give "A /" (index 0 < 2), then "C"
            // (last index, no separator), then "/ B" for the studio.
            if (authorCount > 1) {
                if (index < authorCount - 1) {
                    if (!studio) {
                        authorView.add(text = " / ", colorRes = R.color.colorTextSub, textSize = 12)
                    }
                }
            }
            authorView.safeClick {
                // The author name is placed into the query part as-is, with no encoding.
                val scheme =
                    "${StoreInfo.getInstance().prefixScheme}://search/additional/author:${item.name}"
                context.openScheme(scheme)
            }

            // The studio entry is held back and appended after all other authors.
            if (studio) {
                tvStudio = authorView
            } else {
                binding.comicInfoAuthorLayout.addView(authorView, tvParam)
            }
        }
        tvStudio?.let {
            binding.comicInfoAuthorLayout.addView(it, tvParam)
        }

        // This entry always starts with its own " / " separator and is added after any studio
        // view.
        content.publisherName.isNotEmptyFunc { publisherName ->
            val textView = TextView(context)
            textView.add(text = " / ", colorRes = R.color.colorTextSub, textSize = 12)
            textView.add(
                text = "${AuthorRole.publisher.label} ",
                colorRes = R.color.colorTextSub,
                textSize = 12
            )
            textView.add(text = publisherName, colorRes = R.color.colorTextMain, textSize = 12)
            textView.safeClick {
                val scheme =
                    "${StoreInfo.getInstance().prefixScheme}://search/additional/publisher:${publisherName}"
                context.openScheme(scheme)
            }
            binding.comicInfoAuthorLayout.addView(textView, tvParam)
        }

        // The binding's data is set after all the dynamic views have been added.
        binding.data = content
    }

    /**
     * Emits the CONTENT_TYPE key when the view leaves the window, closing the pairing with the
     * CONTENT_TYPE_INFO call in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lcs(
            LCS.CONTENT_TYPE.contentTypeLcs(content.type),
            content.id,
            chapterUnit = content.chapterUnit
        )
    }
}
