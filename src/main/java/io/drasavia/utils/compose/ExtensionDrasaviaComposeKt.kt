/*
 * Shared Compose helpers for loading an image from a URL, converting dp to sp, formatting numbers
 * by locale, building a navigation icon, showing tappable highlighted text and drawing several
 * dialogs. HighlightPartsText feeds one Highlight into HighlightedText, which splits the sentence
 * into TextData parts, turns the parts that carry a tag and data into annotated spans, and routes
 * taps on them back to each Highlight's onClick. ComposeDialog, AlertNoticeDialog and
 * AlertNoticeDialogForImage each keep their own remembered open flag, while AlertWebViewDialog is
 * drawn only while its show argument is true; the last three all draw inside CustomAlertDialog.
 */
package io.drasavia.utils.compose

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.GradientButton
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.context
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale
import app.theme.DrasaviaDimens as ComicoDimens

/**
 * Loads the image at url asynchronously through Coil's remembered painter and stretches it with
 * FillBounds to exactly the size the modifier gives, ignoring its aspect ratio. It has no content
 * description, so accessibility services skip it.
 */
@Composable
fun EncryptImage(url: String, modifier: Modifier) {
    Image(
        painter = rememberAsyncImagePainter(url), contentDescription = null,
        modifier = modifier, contentScale = ContentScale.FillBounds,
    )
}

/**
 * Treats the receiver as a dp amount and converts it to sp with the current density, so the text
 * keeps the same pixel size whatever the user's font scale. toSp divides the pixels by density
 * times font scale: 16.dp() is 16 sp at font scale 1.0 and 12.8 sp at font scale 1.25.
 */
@Composable
fun Int.dp(): TextUnit =
    with(receiver = LocalDensity.current) {
        // this@dp names the Int receiver; a bare this here would be the Density brought in by
        // with.
        this@dp.dp.toSp()
    }

/**
 * Formats with the device's default-locale grouping rules, so 1234567 becomes 1,234,567 under
 * English and 1.234.567 under German. NumberFormat.format(Object) accepts only Number values, so a
 * non-numeric argument raises IllegalArgumentException.
 */
fun getCoins(coins: Any): String {
    val format = NumberFormat.getNumberInstance(Locale.getDefault())
    return format.format(coins)
}

/**
 * Formats like getCoins, but on API level 34 and above (SDK_INT > 33), when the app language is
 * French, every comma becomes a space. For example, a default locale that renders 1234567 as
 * 1,234,567 yields 1 234 567. Other versions and languages get the default-locale text unchanged.
 */
@Composable
fun Any.getCoinsFormatCompose(): String {
    return try {
        if (Build.VERSION.SDK_INT > 33 && AppPreference.localeLanguageCode == "fr")
            getCoins(this).replace(",", " ")
        else getCoins(this)
    } catch (e: Exception) {
        // On any exception the trace is printed and the plain default-locale format is returned
        // without the French adjustment.
        e.printStackTrace()
        getCoins(this)
    }
}

/**
 * Returns a composable lambda instead of drawing directly, so the result can be passed as a slot
 * such as a top bar's navigation icon. The default tint is read from resources when navigationIcon
 * itself is called. Passing null for color gives Color.Unspecified, which leaves the painter's own
 * colors untinted.
 */
@Composable
fun navigationIcon(
    painter: Painter,
    contentDescription: String? = null,
    color: Color? = colorResource(id = R.color.a5),
    onClick: () -> Unit
): @Composable (() -> Unit) = {
    IconButton(onClick = { onClick() }) {
        Icon(
            painter,
            contentDescription = contentDescription,
            tint = color ?: Color.Unspecified
        )
    }
}

/**
 * Splits text into plain and highlighted parts, draws the highlighted ones with spanStyle and a
 * string annotation, and on a tap calls the onClick of the part under the tapped offset. Each
 * highlight is found with indexOf from the start of text, so only the first occurrence of each
 * highlight text is used, and the list is expected in the order the texts appear.
 */
@Composable
fun HighlightedText(
    text: String,
    textStyle: TextStyle,
    highlights: List<Highlight>,
    spanStyle: SpanStyle,
    modifier: Modifier = Modifier
) {
    // Ordered parts whose joined text reproduces the input; the same list drives both the
    // annotated string and the tap handling below.
    val textPartList = mutableListOf<TextData>()
    if (highlights.isNotEmpty()) {
        // Index just past the previous highlight, where the next plain segment begins.
        var currentIndex = 0
        highlights.forEachIndexed { index, highlight ->
            val highlightStart = text.indexOf(highlight.text)
            // A highlight text that does not occur in text aborts composition with an exception
            // instead of being skipped.
            if (highlightStart == -1) throw Exception("Highlighted text mismatch")
            // For text "Read the terms now" and one highlight "terms", highlightStart is 9. This
            // adds "Read the ", the next add holds "terms" tagged "terms_TAG", currentIndex
            // becomes 14, and the trailing " now" is added after the last highlight.
            textPartList.add(TextData(text = text.substring(currentIndex, highlightStart)))
            // The click wrapper passes the tapped annotation's item, which is the highlight's
            // data, to the highlight's own onClick.
            textPartList.add(
                TextData(
                    text = highlight.text,
                    tag = highlight.text + "_TAG",
                    data = highlight.data,
                    onClick = { highlight.onClick(it.item) }
                )
            )
            currentIndex = highlightStart + highlight.text.length
            // Trailing text is added only once, after the final highlight; when the last highlight
            // ends the text, nothing more is added.
            if (index == highlights.lastIndex && currentIndex < text.length) {
                textPartList.add(TextData(text = text.substring(currentIndex, text.length)))
            }
        }
    } else {
        // With no highlights, the whole text becomes one plain, non-clickable part.
        textPartList.add(TextData(text = text))
    }

    val annotatedString = buildAnnotatedString {
        // Only parts carrying both a tag and data get an annotation and the span style; a
        // highlight whose data is null is drawn and behaves as plain text.
        textPartList.forEach { textData ->
            if (textData.tag != null && textData.data != null) {
                // The annotation covers exactly the text appended inside withStyle, and pop closes
                // it so the plain parts that follow are not annotated.
                pushStringAnnotation(
                    tag = textData.tag,
                    annotation = textData.data
                )
                withStyle(style = spanStyle) {
                    append(textData.text)
                }
                pop()
            } else {
                append(textData.text)
            }
        }
    }
    // ClickableText reports the character offset of a tap. Each annotated part then looks up
    // annotations with its own tag covering that offset and calls its onClick with the first
    // match. Taps on plain text find no annotation and do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
    ) { offset ->
        textPartList.forEach { textData ->
            if (textData.tag != null && textData.data != null) {
                annotatedString.getStringAnnotations(
                    tag = textData.tag,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    textData.onClick?.invoke(it)
                }
            }
        }
    }
}

/**
 * Draws fullSentence with one tappable phrase. The default style is the density-scaled link style
 * at weight 400, centered, in the same color as the underlined span. data defaults to an empty
 * string rather than null, so the phrase is still annotated and clickable, and HighlightedText
 * passes that data back as url on a tap.
 */
@Composable
fun HighlightPartsText(
    fullSentence: String,
    textStyle: TextStyle = ComicoDimens.getDensityInstance(LocalDensity.current).linkTextStyle
        .copy(fontWeight = FontWeight(400))
        .copy(color = colorResource(id = R.color.a2), textAlign = TextAlign.Center),
    highlight: String,
    spanStyle: SpanStyle = SpanStyle(
        color = colorResource(id = R.color.a2),
        textDecoration = TextDecoration.Underline
    ),
    data: String? = "",
    onClick: () -> Unit
) {
    val highlights = mutableListOf<Highlight>()
    highlights.add(
        Highlight(
            text = highlight,
            data = data,
            onClick = { url ->
                // A non-blank link opens in a web view, otherwise the caller handles the click
                if (!url.isNullOrBlank()) {
                    val topActivity = BaseActivity.topActivity
                    // The bundle comes from WebViewFragment.getBundle with the app name as title,
                    // falling back to an empty Bundle. The FRAGMENT extra carries the fragment's
                    // canonical class name for EmptyActivity to host.
                    val bundle = WebViewFragment.getBundle(url, getToStringFromRes(R.string.app_name)) ?: Bundle()
                    bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                    val weakReference = WeakReference(topActivity.context)
                    val intent = Intent(weakReference.get(), EmptyActivity::class.java)
                    intent.putExtras(bundle)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The safe call starts nothing if the weak reference has already been cleared.
                    weakReference.get()?.startActivity(intent)
                } else {
                    // Blank here covers the default empty data as well as whitespace-only links.
                    onClick()
                }
            }
        )
    )
    // No modifier is passed, so the text uses HighlightedText's default Modifier.
    HighlightedText(
        fullSentence,
        textStyle = textStyle,
        highlights,
        spanStyle = spanStyle,
    )
}

/**
 * Shows a material3 AlertDialog whose confirm, cancel, back and outside-tap actions all just close
 * it; no callback reaches the caller. Every text defaults to the app name string.
 */
@Composable
fun ComposeDialog(
    title: String = getToStringFromRes(R.string.app_name),
    message: String = getToStringFromRes(R.string.app_name),
    confirmText: String = getToStringFromRes(R.string.app_name),
    cancelText: String = getToStringFromRes(R.string.app_name),
    show: Boolean = false,
) {
    // The state starts as true, so the dialog shows on first composition. After any dismiss, it
    // comes back only when show changes to true.
    val openDialog = remember { mutableStateOf(true) }
    // The effect restarts only on a new value of show. A false value never closes the dialog; it
    // just leaves the current state alone.
    LaunchedEffect(show) { if(show) openDialog.value = true }
    // The back handler is enabled only while the dialog is open, so once it is closed, back
    // presses reach the enclosing handlers again.
    BackHandler(enabled = openDialog.value) {
        openDialog.value = false
    }
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                    }) {
                    Text(confirmText)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                    }) {
                    Text(cancelText)
                }
            },
            title = { Text(title) },
            text = { Text(message) }
        )
    }
}

/**
 * Custom notice dialog with an optional title, message and two text buttons; it opens when first
 * composed. Back presses and outside taps are turned off, so it closes only through cancel, which
 * calls onDismissRequest and then clears the open flag. Confirm only calls onClickConfirm and
 * leaves the flag set, so the dialog stays until the caller removes it from composition. Once
 * closed, it stays closed for as long as this call remains in composition.
 */
@Composable
fun AlertNoticeDialog(
    title: String = getToStringFromRes(R.string.app_name),
    message: String = getToStringFromRes(R.string.app_name),
    confirmText: String = getToStringFromRes(R.string.login),
    cancelText: String = getToStringFromRes(R.string.cancel),
    onClickConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        CustomAlertDialog(
            onDismissRequest = {
                onDismissRequest()
                openDialog.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {

            val density = LocalDensity.current
            val dimens = ComicoDimens.getDensityInstance(density)
            val lineSpacingModifier = Modifier.padding(bottom = 8.dp)
            val marginSpacingModifier = Modifier.padding(horizontal = 32.dp)

            // Draws the card at full width and at the height of its content, with corners rounded
            // at 12 percent and the background painted inside the clipped shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12))
                    .background(colorResource(id = R.color.a1)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // An empty string hides the title, the message or either button instead of leaving
                // an empty slot.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = lineSpacingModifier.then(marginSpacingModifier),
                        color = colorResource(id = R.color.a5),
                        style = dimens.titleStyle,
                        fontWeight = FontWeight.Bold,
                    )
                }
                if (message.isNotEmpty()) {
                    Text(
                        text = message,
                        modifier = marginSpacingModifier,
                        color = colorResource(id = R.color.a5),
                        style = dimens.bodyStyle
                    )
                }
                // Customized Buttons
                Spacer(modifier = Modifier.height(24.dp))
                // The button row aligns to the end of the column, and the padding applied after
                // align keeps it 32 dp from the edge.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .then(marginSpacingModifier),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (cancelText.isNotEmpty()) {
                        Text(
                            text = cancelText,
                            modifier = Modifier
                                .clickable {
                                    onDismissRequest()
                                    openDialog.value = false
                                },
                            color = colorResource(id = R.color.a4),
                            style = dimens.buttonStyle,
                        )
                    }
                    if (confirmText.isNotEmpty()) {
                        // The 24 dp gap belongs to the confirm branch, so it appears even when
                        // there is no cancel button.
                        Spacer(modifier = Modifier.width(24.dp))
                        Text(
                            text = confirmText,
                            modifier = Modifier.clickable {
                                onClickConfirm()
                            },
                            color = colorResource(id = R.color.a4),
                            style = dimens.buttonStyle
                        )
                    }

                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Notice dialog topped by an image. It closes on a back press, an outside tap or its outlined
 * button, and each of these calls onDismissRequest and clears the open flag. painter is needed in
 * practice because it is dereferenced with !!.
 */
@Composable
fun AlertNoticeDialogForImage(
    title: String = getToStringFromRes(R.string.app_name),
    message: String = getToStringFromRes(R.string.app_name),
    guestText: String = getToStringFromRes(R.string.login),
    confirmText: String = getToStringFromRes(R.string.cancel),
    painter: Painter? = null,
    switchEnabled : Boolean,
    switchValue: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        // usePlatformDefaultWidth is false, so the dialog window imposes no width of its own and
        // the column modifiers decide it.
        CustomAlertDialog(
            onDismissRequest = {
                onDismissRequest()
                openDialog.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val density = LocalDensity.current
            val dimens = ComicoDimens.getDensityInstance(density)
            // When Config.isPhone() returns true the card fills the width; otherwise it is fixed
            // at 327 dp. The image below uses the same rule.
            val onlyPhoneModifier = if (Config.isPhone()) Modifier.fillMaxWidth()
            else Modifier.width(327.dp)
            val columnWithOnlyDeviceModifier = onlyPhoneModifier.wrapContentHeight()
            val lineSpacingModifier = Modifier.padding(bottom = 8.dp)
            val marginSpacingModifier = Modifier.padding(horizontal = 16.dp)

            // Padding comes before clip and background, so the rounded background is inset 16 dp
            // on each side; in the 327 dp case the visible card is 295 dp wide.
            Column(
                modifier = columnWithOnlyDeviceModifier
                    .then(marginSpacingModifier)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(id = R.color.a1)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // FillWidth scales the image to the available width and keeps its aspect ratio, so
                // its height follows the picture.
                Image(
                    painter = painter!!,
                    contentDescription = "img_login_notice",
                    modifier = if(Config.isPhone()) {
                        Modifier.fillMaxWidth()
                    } else {
                        Modifier.width(327.dp).wrapContentHeight()
                    },
                    contentScale = ContentScale.FillWidth
                )
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = lineSpacingModifier.then(marginSpacingModifier),
                        color = colorResource(id = R.color.a5),
                        style = dimens.titleStyle,
                        fontWeight = FontWeight.Bold,
                    )
                }
                if (message.isNotEmpty()) {
                    Text(
                        text = message,
                        modifier = marginSpacingModifier,
                        color = colorResource(id = R.color.a5),
                        style = dimens.bodyStyle
                    )
                }
                // Customized Buttons
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                // The gradient button appears only when both guestText and
                // Config.aboutLossGuestWhenChangeAccount are non-empty. It calls switchValue and
                // does not close the dialog.
                if (guestText.isNotEmpty() && Config.aboutLossGuestWhenChangeAccount != "") {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        GradientButton(guestText, paddingStart = 0, height = 40, onClick = {
                            switchValue()
                        })
                    }
                }

                if (confirmText.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )
                    // The outlined button closes the dialog the same way as the dialog's own
                    // onDismissRequest.
                    OutlinedButton(
                        onClick = {
                            onDismissRequest()
                            openDialog.value = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.a5)),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = colorResource(id = R.color.a8)
                        )
                    ) {
                        commonTextView(
                            text = confirmText,
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.a5),
                            style = dimens.buttonStyle,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
            }
        }
    }
}

/**
 * Unlike the dialogs above, it keeps no open state and is drawn only while show is true. Cancel,
 * back presses and outside taps all call onDismissRequest, and the dialog disappears only when the
 * caller sets show to false. Confirm calls switchValue. The title, message and both buttons are
 * always drawn, even when empty.
 */
@Composable
fun AlertWebViewDialog(
    title: String = getToStringFromRes(R.string.app_name),
    message: String = getToStringFromRes(R.string.app_name),
    confirmText: String = getToStringFromRes(R.string.login),
    cancelText: String = getToStringFromRes(R.string.cancel),
    show: Boolean,
    switchValue: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    if (show) {
        // Default DialogProperties leave back press and outside taps enabled, and both reach
        // onDismissRequest.
        CustomAlertDialog(
            onDismissRequest = {
                onDismissRequest()
            },
        ) {

            val density = LocalDensity.current
            val dimens = ComicoDimens.getDensityInstance(density)
            val lineSpacingModifier = Modifier.padding(bottom = 8.dp)
            val marginSpacingModifier = Modifier.padding(horizontal = 32.dp)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12))
                    .background(colorResource(id = R.color.a1)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = title,
                    modifier = lineSpacingModifier.then(marginSpacingModifier),
                    color = colorResource(id = R.color.a5),
                    style = dimens.titleStyle,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = message,
                    modifier = marginSpacingModifier,
                    color = colorResource(id = R.color.a5),
                    style = dimens.bodyStyle
                )
                // Customized Buttons
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .then(marginSpacingModifier),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = cancelText,
                        modifier = Modifier.clickable {
                            onDismissRequest()
                        },
                        color = colorResource(id = R.color.a4),
                        style = dimens.buttonStyle,
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                    Text(
                        text = confirmText,
                        modifier = Modifier.clickable {
                            switchValue()
                        },
                        color = colorResource(id = R.color.a4),
                        style = dimens.buttonStyle
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Passes everything straight to Compose's Dialog, whose window holds only the given content with
 * no background or buttons of its own, so callers draw their own card inside.
 */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content
    )
}

/**
 * One segment of a HighlightedText sentence. It becomes a styled, clickable span only when both
 * tag and data are set. onClick receives the annotation range found under the tap, whose item is
 * data.
 */
data class TextData(
    val text: String,
    val tag: String? = null,
    val data: String? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null
)
