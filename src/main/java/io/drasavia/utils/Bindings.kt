/*
 * Maps values bound in layout XML to view state through static data binding adapters. Color
 * strings are parsed with a fallback color, and status or badge strings are matched to StatusType
 * or BadgeType styles and labels. Image adapters share checkSameTag, which stores the last
 * requested URL on the view under R.id.info_glide_tag so a rebind with the same URL skips
 * reloading. setIdpData merges the IdpService values, the account's linked providers and
 * IdpIconVisibility into one list for IdpComponent.
 */
package io.drasavia.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.drasavia.R
import io.drasavia.core.IdpIconVisibility
import io.drasavia.core.IdpService
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.library.extensions.addIcon
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.visible
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.model.CommentsItem
import io.drasavia.model.ExternalIdpsItem
import io.drasavia.model.item.BadgeItem
import io.drasavia.model.item.BadgeType
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.CanvasView
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.IdpComponent
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import java.util.Date
import java.util.Locale
import jp.wasabeef.blurry.Blurry
import jp.wasabeef.glide.transformations.BlurTransformation

object Bindings {

    /**
     * ContextCompat resolves the drawable against the view's context and theme, and a null result
     * leaves the current image unchanged.
     */
    @BindingAdapter("srcCompat")
    @JvmStatic
    fun setSrcCompat(imageview: ImageView, resourceId: Int) {
        ContextCompat.getDrawable(imageview.context, resourceId)?.let {
            imageview.setImageDrawable(it)
        }
    }

    /**
     * This adapter needs both attributes, because requireAll defaults to true. A layout that sets
     * only bindingText is served by the single-argument overload further down.
     */
    @JvmStatic
    @BindingAdapter("bindingText", "bindingTextColor")
    fun canvasText(view: CanvasView, text: String, color: String) {
        view.setText(text, color)
    }

    /**
     * A null URL is ignored, so the canvas keeps whatever image it already had.
     */
    @JvmStatic
    @BindingAdapter("bindingUrl")
    fun canvasImage(view: CanvasView, url: String?) {
        url?.let {
            view.setImageUrl(it)
        }
    }

    /**
     * Returns the parsed color when the string is non-null and getSafeColorInt gives a value.
     * Otherwise it returns the value for R.color.sUnPrimary. Unlike canvasColor, no '#' is
     * prepended here.
     */
    private fun getColor(color: String?) : Int {
        color?.let {
            getSafeColorInt(color)?.let {
                return it
            }
        }
        return getSafeColorInt(R.color.sUnPrimary)
    }

    /**
     * Shares getColor with cardBackgroundColor, so a null or unparsable string paints the
     * sUnPrimary fallback in both.
     */
    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setBackgroundColor(view: View, color: String?) {
        view.setBackgroundColor(getColor(color))
    }

    @JvmStatic
    @BindingAdapter("cardBackgroundColor")
    fun setCardBackgroundColor(view: CardView, color: String?) {
        view.setCardBackgroundColor(
            getColor(color)
        )
    }

    /**
     * Unlike backgroundColor, a null or unparsable value yields transparent rather than
     * sUnPrimary.
     */
    @JvmStatic
    @BindingAdapter("bindingColor")
    fun canvasColor(view: CanvasView, color: String?) {
        val parsedColor = when {
            color != null -> {
                // A missing leading '#' is added, so "FF0000" and "#FF0000" both parse. An invalid
                // string falls back to transparent.
                getSafeColorInt(if(color.startsWith("#")) color else "#".plus(color))
                    ?: getToColorFromRes(android.R.color.transparent)
            }
            else -> getToColorFromRes(android.R.color.transparent)
        }
        view.setBackgroundColor(parsedColor)
    }

    /**
     * Tints every compound drawable (left, top, right, bottom) with the same color. SRC_IN keeps
     * each drawable's alpha shape and replaces its color.
     */
    @JvmStatic
    @BindingAdapter("drawableTintCompat")
    fun setDrawableTintCompat(textView: TextView, color: Int) {
        val drawables = textView.compoundDrawables
        if (drawables.isEmpty()) return

        // Null slots are skipped, so only positions that already hold a drawable are wrapped and
        // tinted.
        drawables.indices.forEach { position ->
            drawables[position]?.also { drawable ->
                drawables[position] = DrawableCompat.wrap(drawable).also {
                    DrawableCompat.setTint(it, color)
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        // DrawableCompat.wrap can return a different object than the one the TextView holds, so
        // the four tinted drawables are set back in the original order.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }

    @JvmStatic
    @BindingAdapter("bindingText")
    fun canvasText(view: CanvasView, text: String) {
        view.setText(text)
    }

    /**
     * Acts only when the view sits in a ConstraintLayout, and is ignored elsewhere. The fraction
     * is dropped before dp conversion, so 12.7 is treated as 12 dp.
     */
    @JvmStatic
    @BindingAdapter("layoutHeight")
    fun setLayoutHeight(view: View, dimen: Float) {
        if (view.layoutParams is ConstraintLayout.LayoutParams) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dimen.toInt().getToPx()
            )
            // The dimen value is set as the height, in dp converted to px. The new
            // layoutParams built above is never applied.
            params.height = dimen.toInt().getToPx()
            // Assigning the params back and calling requestLayout makes the new height take effect
            // on the next layout pass.
            view.layoutParams = params
            view.requestLayout()
        }
    }

    /**
     * Only the bottom margin changes, and the other three margins are copied from the current
     * params. The value is truncated before conversion, so 8.9 becomes 8 dp. Views whose params
     * carry no margins are left alone.
     */
    @JvmStatic
    @BindingAdapter("layoutMarginBottom")
    fun setLayoutMarginBottom(view: View, dimen: Float) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, dimen.toInt().getToPx())
            view.layoutParams = params
            view.requestLayout()
        }
    }

    /**
     * Left, right and bottom padding are all reset to 0. applyDimension keeps the fraction until
     * the final toInt, so 10.5 dp at density 2.0 gives 21 px.
     */
    @JvmStatic
    @BindingAdapter("layoutPaddingTop")
    fun setLayoutPaddingTop(view: View, paddingValueInDp: Float) {
        view.setPadding(0, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, paddingValueInDp, view.resources.displayMetrics).toInt(), 0, 0)
    }

    @JvmStatic
    @BindingAdapter("visible")
    fun visible(view: View, value: Boolean) {
        // false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        view.visibility = if (value) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("android:htmltext")
    fun setHtmlText(textView: TextView, html: String?) {
        // A null string leaves the previous text in place. FROM_HTML_MODE_COMPACT separates block
        // elements with single line breaks.
        html?.let {
            textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    @JvmStatic
    @BindingAdapter("publishDay")
    @SuppressLint("ResourceAsColor")
    fun setComicPublishDay(textView: TextView, contentItem: ContentItem) {
    }

    /**
     * A null or unknown status maps to StatusType.none. The suspend status is shown only when
     * showSuspend is true.
     */
    @JvmStatic
    @BindingAdapter("contentStatus", "contentTitle", "showSuspend")
    fun setContentTitle(textView: TextView,
                        contentStatus: String?,
                        contentTitle: String?,
                        showSuspend: Boolean
    ) {
        var statusType = when (contentStatus) {
            StatusType.started.id -> StatusType.started
            StatusType.updated.id -> StatusType.updated
            StatusType.completed.id -> StatusType.completed
            StatusType.suspend.id -> StatusType.suspend
            else -> StatusType.none
        }
        if (!showSuspend && statusType == StatusType.suspend) {
            statusType = StatusType.none
        }

        // The title is replaced on every bind, and an icon is added only when the resolved status
        // has a drawableId.
        textView.text = contentTitle
        statusType.drawableId?.let {
            textView.addIcon(it)
        }
    }

    /**
     * The string "event" in contentBadge takes precedence over the status, and contentLabel is
     * then shown with the event style. A null contentBadge compares false here, so it falls
     * through to the status branch.
     */
    @JvmStatic
    @BindingAdapter("contentStatus", "contentBadge", "contentLabel", "showSuspend")
    fun setContentBadge(textView: TextView, contentStatus: String?,
                        contentBadge: String?, contentLabel: String?, showSuspend: Boolean) {


        textView.ellipsize = TextUtils.TruncateAt.END
        if (contentBadge.equals("event")) {
            textView.text = contentLabel
            setTextStyle(textView, BadgeType.event.styleResId)
            textView.visibility = View.VISIBLE
        } else {
            var status = when (contentStatus) {
                StatusType.started.id -> StatusType.started
                StatusType.updated.id -> StatusType.updated
                StatusType.completed.id -> StatusType.completed
                StatusType.suspend.id -> StatusType.suspend
                else -> StatusType.none
            }
            // Hiding a suspend status turns it into none, which then counts as no status.
            if (!showSuspend && status == StatusType.suspend) {
                status = StatusType.none
            }
            // Visibility follows whether the resolved status id is non-empty. The label and style
            // are applied only when the view ends up visible.
            textView.visible = status.id.isNotEmpty()
            if(textView.visible){
                textView.text = getToStringFromRes(status.labelResId)
                setTextStyle(textView, status.styleResId)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("contentBadge")
    fun setContentEventLabel(textView: TextView, contentBadge: BadgeItem?) {
        // The text is cleared first so that a recycled view does not keep an old event label. Its
        // visibility is not changed when no active event badge exists.
        textView.text = ""
        contentBadge?.apply {
            // The value is the milliseconds left before expiry. A badge expiring 5 s from now
            // gives 5000 and is shown, while one that expired 1 s ago gives -1000 and is not. A
            // missing expireAt gives 0, which counts as active.
            val badgeExpireTime = expireAt?.time?.minus(Date().time) ?: 0L
            if (type == "event" && badgeExpireTime >= 0L) {
                textView.text = label
                setTextStyle(textView, BadgeType.event.styleResId)
                textView.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("contentBadge", "isRanking", "additionalText", "viewCount")
    fun setContentSubText(textView: TextView, contentBadge: BadgeItem?, isRanking: Boolean?, additionalText: String?, viewCount: String?) {
        // Clearing the compound drawables first removes the read icon that the view-count branch
        // may have set on this recycled view.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Uses the same remaining-time rule as setContentEventLabel, so a badge with no expireAt
        // is treated as unexpired.
        val badgeExpireTime = (contentBadge?.expireAt?.time?.minus(Date().time) ?: 0L)
        // An unexpired event badge takes priority over the ranking text and view count
        if (contentBadge?.type.equals("event") && badgeExpireTime >= 0L) {
            setTextStyle(textView, BadgeType.event.styleResId)
            textView.text = contentBadge?.label.orEmpty()
        } else {
            setTextStyle(textView,  R.style.TextViewStyle)
            // A null isRanking is treated as false, so the view-count branch with its icon is
            // used.
            if (isRanking == true) {
                textView.text = additionalText.orEmpty()
            }
            else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_child_read, 0, 0, 0)
                textView.text = viewCount.orEmpty()
                // Runs after setTextStyle, so normal weight overrides whatever typeface
                // TextViewStyle applied.
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * Skips work when the same URL was already requested for this view. optImgUrl can return null
     * for the thumbnail size, and the raw URL is loaded instead.
     */
    @JvmStatic
    @BindingAdapter("thumbnail")
    fun loadChapterThumbnail(roundImageView: RoundImageView, url: String?) {
        if (roundImageView.checkSameTag(R.id.info_glide_tag, url)) return
        url?.let {
            roundImageView.imageView.load(
                optImgUrl(url, OptimizeSizes.EP_THUMBNAIL) ?: url,
                R.drawable.no_image_square_round
            )
        }
    }

    /**
     * A null URL neither loads anything nor clears the stored tag.
     */
    @JvmStatic
    @BindingAdapter("url")
    fun loadImage(imageView: ImageView, url: String?) {
        if (imageView.checkSameTag(R.id.info_glide_tag, url)) return
        url?.let {
            imageView.load(url)
        }
    }

    @BindingAdapter("url")
    @JvmStatic
    fun loadImage(roundImageView: RoundImageView, url: String?) {
        if (roundImageView.checkSameTag(R.id.info_glide_tag, url)) return
        url?.let {
            roundImageView.imageView.load(url, R.drawable.no_image_square_round)
        }
    }

    /**
     * Height is derived from the current layout width, so a width of 300 and a rate of 1.5 give
     * 450. This runs before the tag check, so the height is reapplied even when the URL is
     * unchanged.
     */
    @BindingAdapter("url", "rate")
    @JvmStatic
    fun loadImage(roundImageView: RoundImageView, url: String?, rate: Float?) {
        rate?.let {
            roundImageView.layoutParams.let {
                it.height = (it.width * rate).toInt()
                roundImageView.layoutParams = it
            }
        }

        if (roundImageView.checkSameTag(R.id.info_glide_tag, url)) return
        url?.let {
            roundImageView.imageView.adjustViewBounds = true
            roundImageView.imageView.load(url, R.drawable.no_image_square_round)
        }
    }

    /**
     * Blurs the image when mature certification is required, otherwise loads it normally.
     **/
    @BindingAdapter("url", "effect")
    @JvmStatic
    fun loadImage(roundImageView: RoundImageView, url: String?, requiredCertificatedMature: Boolean) {
        // The blurred path neither reads nor writes the R.id.info_glide_tag tag, so every bind
        // reloads the image.
        url?.let {
            if (requiredCertificatedMature) {
                // DiskCacheStrategy.DATA caches the original downloaded bytes, not the blurred
                // output, so the blur is recomputed from cached source data.
                Glide.with(roundImageView.imageView)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.no_image_square_round)
                    .transform(BlurTransformation(20))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap> {
                        // Returning false leaves failure handling to Glide.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Glide has already applied a radius-20 blur, and Blurry then blurs
                            // that bitmap again at radius 25 on half-size samples. Blurry writes
                            // the view synchronously and the listener returns true, so Glide
                            // does not draw its own result into the same view.
                            if (resource != null) {
                                Blurry.with(roundImageView.context)
                                    .radius(25)
                                    .sampling(2)
                                    .from(resource)
                                    .into(roundImageView.imageView)
                            }
                            return true
                        }
                    })
                    .into(roundImageView.imageView)
            }
            else {
                if (roundImageView.checkSameTag(R.id.info_glide_tag, url)) return
                roundImageView.imageView.load(url, R.drawable.no_image_square_round)
            }
        }
    }

    /**
     * Returns true only when the tag is non-null and equals the value already stored under the
     * key. Otherwise it stores the new tag and returns false. With "a" then "a" then "b", the
     * results are false, true and false. A null tag returns false and keeps the old value. The tag
     * is stored before any load finishes.
     */
    fun View.checkSameTag(key: Int, tag: Any?): Boolean {
        if (tag != null) {
            if (getTag(key)?.equals(tag) ?: false) {
                return true
            }
            setTag(key, tag)
        }
        return false
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic size
     * first. The call also clears the top, right and bottom drawables.
     */
    @BindingAdapter("android:drawableLeft")
    fun setDrawableLeft(textView: TextView, resourceId: Int) {
        ContextCompat.getDrawable(textView.context, resourceId)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            textView.setCompoundDrawables(it, null, null, null)
        }
    }

    /**
     * The new listener replaces any earlier one. Every time the field gains focus, a permission
     * check is sent. Success does nothing, and failure shows the returned message in a dialog with
     * a single OK button. item.contentType must be non-null or the call throws.
     */
    @BindingAdapter("onFocusChangeListener")
    @JvmStatic
    fun onFocusChangeListener(view: AppCompatEditText, item: CommentsItem) {
        // Checks the comment permission when the input gains focus
        view.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    Api.service.getCheckPermission(
                        item.contentType!!,
                        item.contentId,
                        item.chapterId
                    ).sendWithMessage(
                        { },
                        { _, _, message ->
                            ConfirmDialogBuilder(getContext(item)!!, false)
                                .set("", message, "", "OK")
                                .show()
                        }
                    )
                }
            }
    }

    /**
     * With requireAll false, the binding applies even if the list attribute is absent, and a
     * missing list is passed as null.
     */
    @BindingAdapter(value = ["idpListener", "externalIdpsItemList"], requireAll = false)
    @JvmStatic
    fun setIdpData(idpComponent: IdpComponent, idpListener: IdpProcessListener, externalIdpsItemList: ArrayList<ExternalIdpsItem>?) {
        var items: MutableList<IdpItem> = ArrayList()
        var linkedItems: MutableList<IdpItem> = ArrayList()

        for (idpService in IdpService.values()) {
            if (externalIdpsItemList != null) {
                for (externalIdpsItem in externalIdpsItemList) {
                    // Providers are matched by the lowercase enum name, so an IdpService named
                    // GOOGLE matches the code "google".
                    val lowerCase: String = idpService.name.lowercase(Locale.ROOT)
                    if (lowerCase == externalIdpsItem.code) {
                        // With a stored email, a linked provider offers a "remove" action. Without
                        // one, it is shown as "connected" with its final flag set to true.
                        val email = UserPreference.email
                        if (email?.isNotEmpty() == true) {
                            val connect = IdpItem(
                                idpService.iconId,
                                idpService.label,
                                "remove",
                                getToStringFromRes(R.string.idpSettingsRemoveconnect),
                                false
                            )
                            linkedItems.add(connect)
                        } else {
                            val idpItem: IdpItem = IdpItem(
                                idpService.iconId,
                                idpService.label,
                                "connected",
                                getToStringFromRes(R.string.idpSettingsConnected),
                                true
                            )
                            linkedItems.add(idpItem)
                        }
                    }
                }
            }
            // Independently of linking, every provider whose IdpIconVisibility entry has the same
            // name and isMappingVisibility set adds a "connect" item.
            for (idpIconVisibility in IdpIconVisibility.values()) {
                if (idpIconVisibility.isMappingVisibility && idpIconVisibility.name == idpService.name) {
                    val connectItem = IdpItem(
                        idpService.iconId,
                        idpService.label,
                        "connect",
                        getToStringFromRes(R.string.idpSettingsConnect),
                        false
                    )
                    items.add(connectItem)
                }
            }
        }
        // If any provider is linked, the list shown contains only the linked items and drops every
        // "connect" entry. With services A and B both visible and only "a" linked, only A's linked
        // item is shown.
        if (linkedItems.isNotEmpty()) {
            items = linkedItems
        }
        // The list is copied into a new ArrayList before it is handed to the component.
        idpComponent.showProcessList(ArrayList(items), idpListener)
    }

    /**
     * Pairs each status id and "event" with a style resource. none uses an empty id and the
     * InfoContentEmpty style.
     */
    enum class BadgeStyle(
        val id: String,
        val style: Int
    ) {
        started("started", R.style.DRASAVIASubTag6Style),
        event("event", R.style.DRASAVIASubTag2Style),
        updated("updated", R.style.DRASAVIASubTag8Style),
        completed("completed", R.style.DRASAVIASubTag5Style),
        `suspend`("suspend", R.style.DRASAVIASubTag7Style),
        none("", R.style.InfoContentEmpty)
    }
}
