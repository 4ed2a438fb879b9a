package io.drasavia.library.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/**
 * Text decorations understood by [add], [replace] and [set].
 */
enum class TextType {
    NORMAL,
    BOLD,
    UNDERLINE,
    STRIKE_THRU,
}

// region Clicks

private const val SAFE_CLICK_INTERVAL = 600L

/**
 * Click listener that ignores a second tap within [SAFE_CLICK_INTERVAL] ms of the last handled
 * one, so a double tap does not open the same screen twice.
 */
fun View.safeClick(action: (View) -> Any?) {
    // Each listener keeps its own time, so views do not block one another, unlike
    // unduplicateState. Calling safeClick again starts a fresh window.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Only a handled tap moves the window. Taps at 0, 400 and 700 ms run at 0 and 700.
        if (now - lastClickTime < SAFE_CLICK_INTERVAL) {
            return@setOnClickListener
        }
        lastClickTime = now
        action(view)
    }
}

/**
 * Form with the view as first argument: `safeClick(view) { ... }`; the action gets the view with
 * its own type.
 */
@JvmName("safeClickOf")
fun <T : View> safeClick(view: T, action: (T) -> Any?) = view.safeClick { action(view) }

/**
 * Plain click listener without the double-tap guard.
 */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

// endregion

// region Visibility

/**
 * VISIBLE for true, GONE for false.
 */
fun View.setVisible(visible: Boolean) {
    // false gives GONE, not INVISIBLE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.getVisible(): Boolean = visibility == View.VISIBLE

/**
 * Visibility as a Boolean: true is VISIBLE, false is GONE.
 */
var View.visible: Boolean
    /**
     * An INVISIBLE view reads false here, and assigning that back makes it GONE. These JvmNames
     * are needed because getVisible and setVisible would clash with the functions above.
     */
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleValue") set(value) = setVisible(value)

/**
 * The setter would compile to setVisible(View, boolean), the same signature as View.setVisible,
 * hence the JvmNames.
 */
var View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

// endregion

// region Colours and styles

/**
 * Applies a colour resource: text colour for a TextView, a tint for an ImageView, the background
 * colour for any other view.
 */
fun View.setColorRes(@ColorRes res: Int) {
    setColor(res.toColorFromRes)
}

/**
 * Form with the view as first argument: `setColorRes(view = v, res = R.color.x)`.
 */
@JvmName("setColorResOf")
fun setColorRes(view: View, @ColorRes res: Int) = view.setColorRes(res)

/**
 * Same as [setColorRes] with a colour value instead of a resource.
 */
fun View.setColor(@ColorInt color: Int) {
    // Subclasses take the first matching branch, so a Button, being a TextView, gets its text
    // coloured rather than its background.
    when (this) {
        is TextView -> setTextColor(color)
        is ImageView -> setColorFilter(color, PorterDuff.Mode.SRC_IN)
        else -> setBackgroundColor(color)
    }
}

/**
 * Applies a text appearance style.
 */
fun TextView.setTextStyle(@StyleRes styleResId: Int) {
    TextViewCompat.setTextAppearance(this, styleResId)
}

@JvmName("setTextStyleOf")
fun setTextStyle(textView: TextView, @StyleRes styleResId: Int) = textView.setTextStyle(styleResId)

fun TextView.bold() {
    setTypeface(typeface, Typeface.BOLD)
}

/**
 * Tints the compound drawables (e.g. the coin icon beside a count) with a colour resource.
 */
fun TextView.setCompoundDrawablesTint(@ColorRes colorRes: Int) {
    val color = colorRes.toColorFromRes
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    // Relative (start/end) and absolute (left/right) drawables are both tinted, so drawables set
    // through either API take the colour.
    compoundDrawablesRelative.forEach { it?.setTint(color) }
    compoundDrawables.forEach { it?.setTint(color) }
}

/**
 * Sets a rounded background: fill [colorNormalResId], an optional stroke of [strokeWidth] px in
 * [strokeColorResId] (0 for none), corners of [radius] px, and, when [gradientColor] holds colour
 * resources, a left-to-right gradient instead of the fill.
 */
fun View.setBackgroundDrawable(
    @ColorRes colorNormalResId: Int,
    @ColorRes strokeColorResId: Int = 0,
    strokeWidth: Int = 0,
    radius: Float = 0f,
    gradientColor: IntArray? = null,
) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The radius is in pixels, not dp.
        cornerRadius = radius
        // A gradient needs at least two colours; with one, or none, the plain fill is used
        // instead.
        if (gradientColor != null && gradientColor.size > 1) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            applyGradientColors(this, gradientColor)
        } else {
            setColor(colorNormalResId.toColorFromRes)
        }
        // Both are needed; a stroke colour with width 0 draws no stroke.
        if (strokeColorResId != 0 && strokeWidth > 0) {
            setStroke(strokeWidth, strokeColorResId.toColorFromRes)
        }
    }
}

/**
 * Resolves colour resources into the drawable's gradient colours.
 */
fun applyGradientColors(drawable: GradientDrawable, colorResIds: IntArray): Any {
    // Colours are resolved in array order, and the first is the left edge.
    drawable.colors = colorResIds.map { it.toColorFromRes }.toIntArray()
    return Unit
}

fun View.setPaddingRight(right: Int) {
    // Left and right are absolute here, not start/end, so in RTL layouts this is still the
    // physical right side.
    setPadding(paddingLeft, paddingTop, right, paddingBottom)
}

// endregion

// region Spans

private fun spanFor(type: TextType): Any? = when (type) {
    TextType.BOLD -> StyleSpan(Typeface.BOLD)
    TextType.UNDERLINE -> UnderlineSpan()
    TextType.STRIKE_THRU -> StrikethroughSpan()
    TextType.NORMAL -> null
}

private fun SpannableStringBuilder.decorate(
    start: Int,
    end: Int,
    type: TextType,
    @ColorRes colorRes: Int?,
    textSize: Int?,
    onClick: (() -> Unit)?,
) {
    // An empty or negative range is skipped, e.g. appending "" or a word that was not found.
    if (start < 0 || end <= start) return
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge free of the decoration.
    spanFor(type)?.let { setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    colorRes?.let {
        setSpan(ForegroundColorSpan(it.toColorFromRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textSize?.let {
        // true makes the size density-independent pixels, so it follows the display density.
        setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    onClick?.let { click ->
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = click()

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the colour and decoration chosen above instead of the link defaults.
                ds.isUnderlineText = type == TextType.UNDERLINE
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Appends [text] to the current text with the given decoration, colour resource and size (sp).
 */
fun TextView.add(
    text: String,
    textType: TextType = TextType.NORMAL,
    @ColorRes colorRes: Int? = null,
    textSize: Int? = null,
) {
    // The current text is copied with its spans, so earlier decorations survive the append.
    val builder = SpannableStringBuilder(this.text ?: "")
    val start = builder.length
    builder.append(text)
    builder.decorate(start, builder.length, textType, colorRes, textSize, null)
    this.text = builder
}

/**
 * Decorates the first occurrence of [selectedStr] inside the current text. With [onClick], the
 * occurrence becomes a link.
 */
fun TextView.replace(
    selectedStr: String,
    textType: TextType = TextType.NORMAL,
    @ColorRes colorRes: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    val builder = SpannableStringBuilder(this.text ?: "")
    // indexOf("") would be 0, which is why an empty string is rejected below. Only the first
    // occurrence is decorated.
    val start = builder.indexOf(selectedStr)
    if (selectedStr.isEmpty() || start < 0) return
    builder.decorate(start, start + selectedStr.length, textType, colorRes, null, onClick)
    this.text = builder
    // Without LinkMovementMethod a ClickableSpan receives no taps; without onClick the view's
    // movement method is left as it was.
    if (onClick != null) movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Form with the view as first argument: `replace(textView, word, TextType.BOLD, R.color.x)`.
 */
@JvmName("replaceOf")
fun replace(
    textView: TextView,
    selectedStr: String,
    textType: TextType = TextType.NORMAL,
    @ColorRes colorRes: Int? = null,
    onClick: (() -> Unit)? = null,
) = textView.replace(selectedStr, textType, colorRes, onClick)

/**
 * Replaces the whole text with [text] decorated by [type]; with [onClick] the text is a link.
 */
fun TextView.set(
    text: String,
    type: TextType = TextType.NORMAL,
    @ColorRes colorRes: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    // Spans of the previous text are dropped along with it.
    val builder = SpannableStringBuilder(text)
    builder.decorate(0, builder.length, type, colorRes, null, onClick)
    this.text = builder
    if (onClick != null) movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Puts a drawable resource in front of the current text, scaled to the text height.
 */
fun TextView.addIcon(@DrawableRes drawableId: Int) {
    val drawable = getToDrawableFromRes(drawableId) ?: return
    val size = lineHeight
    // The aspect ratio is kept: a 48x24 icon with lineHeight 30 gives width 60. Integer division
    // truncates, and a drawable with no intrinsic height is drawn square.
    val width = if (drawable.intrinsicHeight > 0) {
        drawable.intrinsicWidth * size / drawable.intrinsicHeight
    } else {
        size
    }
    drawable.setBounds(0, 0, width, size)
    // The first of the two spaces is replaced by the image; the second separates it from the text.
    val spannable = SpannableString("  " + (text ?: ""))
    spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}

// endregion

// region Animation

/**
 * Animates translation, alpha and rotation towards the given targets; a null target is left as
 * it is. Returns the animator so a listener can be added.
 */
fun View.tween(
    transXTo: Number? = null,
    transYTo: Number? = null,
    alphaTo: Number? = null,
    rotationTo: Number? = null,
    millisec: Long = 300L,
): ViewPropertyAnimator {
    return animate().apply {
        // animate() returns the view's single animator. Cancelling stops an earlier tween from
        // finishing over these targets, and setListener(null) clears its listener.
        cancel()
        transXTo?.let { translationX(it.toFloat()) }
        transYTo?.let { translationY(it.toFloat()) }
        alphaTo?.let { alpha(it.toFloat()) }
        rotationTo?.let { rotation(it.toFloat()) }
        duration = millisec
        setListener(null)
        start()
    }
}

// endregion

// region Keyboard

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // SHOW_IMPLICIT may be ignored by the input method, e.g. when the window does not have focus
    // yet.
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // When the view is detached, windowToken is null and nothing is hidden.
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

// endregion

/**
 * Listens to a ViewPager: [onStateChanged] gets the scroll state, [onSelected] the new page.
 */
fun ViewPager.pageChangeListener(
    onStateChanged: ((Int) -> Unit)? = null,
    onSelected: (Int) -> Unit,
) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) = onSelected(position)

        override fun onPageScrollStateChanged(state: Int) {
            onStateChanged?.invoke(state)
        }
    })
}

/**
 * Releases what the receiver holds: an ImageView drops its Glide request and image; any other
 * object drops the event receivers it registered.
 */
fun Any.destroy() {
    // An ImageView only clears its image, while any other receiver drops every event receiver
    // registered with it as owner.
    when (this) {
        is ImageView -> {
            try {
                Glide.with(context).clear(this)
            } catch (e: Exception) {
                // A destroyed activity cannot host a request any more; the image is dropped below.
            }
            setImageDrawable(null)
        }
        else -> removeEventReceiver()
    }
}

fun destroy(vararg targets: Any?) {
    // Null targets are skipped.
    targets.forEach { it?.destroy() }
}

/**
 * Opens [url] in the browser.
 */
fun Context.browse(url: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Starting an activity from a non-Activity context without NEW_TASK throws.
            if (this@browse !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        // False when no app can open the URL or starting it fails.
        true
    } catch (e: Exception) {
        trace("browse failed", url, e)
        false
    }
}

/**
 * Opens [url] in the app that owns the link, falling back to the browser when none does.
 */
fun Context.appLinkBrowse(url: String): Boolean {
    // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists from Android 11 (R); older versions go straight to
    // the browser.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
                if (this@appLinkBrowse !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            return true
        } catch (e: Exception) {
            // No app handles the link: the browser opens it below.
        }
    }
    return browse(url)
}

/**
 * Shows [message] in a snackbar over the activity's content, with [positive] as its action. The
 * [negative] label only closes the bar.
 */
fun Context.showSnackBar(
    message: String,
    positive: Pair<String, (() -> Unit)?>? = null,
    negative: Pair<String, (() -> Unit)?>? = null,
) {
    // A non-Activity context shows a toast instead, without any action.
    val root = (this as? Activity)?.findViewById<View>(android.R.id.content) ?: run {
        showToast(message)
        return
    }
    val bar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
    when {
        // Only one action fits. positive wins when both are given; tapping the action also
        // dismisses the bar.
        positive != null -> bar.setAction(positive.first) { positive.second?.invoke() }
        negative != null -> bar.setAction(negative.first) { negative.second?.invoke() }
    }
    bar.setActionTextColor(Color.WHITE)
    bar.show()
}

@JvmName("showSnackBarOf")
fun showSnackBar(
    context: Context,
    message: String,
    positive: Pair<String, (() -> Unit)?>? = null,
    negative: Pair<String, (() -> Unit)?>? = null,
) = context.showSnackBar(message, positive, negative)

// region Lowered lambda bodies (called from the Dialog*/ExtensionBuilder* synthetic classes)

fun onPositiveClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    // A null callback leaves only the dialog's own dismissal.
    pair.second?.invoke()
}

fun onNegativeClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    pair.second?.invoke()
}

fun onNeutralClick(pair: Pair<String, (() -> Unit)?>, dialog: DialogInterface, which: Int) {
    pair.second?.invoke()
}

fun setBuilderTitle(builder: AlertDialog.Builder, title: String): Any = builder.setTitle(title)

fun setBuilderMessage(builder: AlertDialog.Builder, message: String): Any = builder.setMessage(message)

/**
 * The button shows label, not pair.first.
 */
fun addPositiveButton(builder: AlertDialog.Builder, pair: Pair<String, (() -> Unit)?>, label: String): Any =
    builder.setPositiveButton(label) { dialog, which -> onPositiveClick(pair, dialog, which) }

fun addNegativeButton(builder: AlertDialog.Builder, pair: Pair<String, (() -> Unit)?>, label: String): Any =
    builder.setNegativeButton(label) { dialog, which -> onNegativeClick(pair, dialog, which) }

fun addNeutralButton(builder: AlertDialog.Builder, pair: Pair<String, (() -> Unit)?>, label: String): Any =
    builder.setNeutralButton(label) { dialog, which -> onNeutralClick(pair, dialog, which) }

// endregion
