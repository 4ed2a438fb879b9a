/*
 * Shows a modal bottom sheet for sharing a my-list or a comic to social apps or the clipboard.
 * MyListShareView builds its buttons through rememberMyListShareButtons, and each tap comes back
 * as a ShareTarget. A tap records a click event, asks the server for a share URL via
 * requestShareUrl, builds the text with buildShareMessage and hands it to ShareManager.share.
 * MyListShareModalContent lays out an optional preview image, a caption and ShareButtonsRow, which
 * draws one ShareCircleButton per entry. One isSharing flag, held in the sheet's composition,
 * drops taps until the running share ends.
 */
package io.drasavia.ui.screens.mylist.share

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme.colors as themeColors
import io.drasavia.ui.compose.theme.DrasaviaTheme.typography as themeTypography
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ShareUrlData
import io.drasavia.model.SnsData
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.share.ShareManager
import io.drasavia.share.ShareManager.ShareTarget
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Default Material 3 drag handle, passed to the sheet's dragHandle slot below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyListShareDragHandle() {
    BottomSheetDefaults.DragHandle()
}

/**
 * Character cap on SnsData.text in buildShareMessage; longer text is cut to this many characters
 * plus "...".
 */
private val SHARE_MESSAGE_MAX = 100

private val previewSnsData = SnsData(
    "共有テキストのプレビューです。",
    "https://share.example/mock",
    listOf("sampleapp", "share"),
    null,
)

@PreviewLightDark
@Composable
private fun MyListShareDialogPreview() {
    MyListShareView(
        visible = true,
        source = ShareContentSource.MyList(listId = 1),
        snsData = previewSnsData,
        imageUrl = previewSnsData.imageUrl,
        onDismiss = {},
    )
}

/**
 * Same as the preview above but with imageUrl null, so the shown image falls back to
 * snsData.imageUrl and the image block appears only if that is non-blank.
 */
@PreviewLightDark
@Composable
private fun MyListShareSnackbarPreview() {
    MyListShareView(
        visible = true,
        source = ShareContentSource.MyList(listId = 1),
        snsData = previewSnsData,
        imageUrl = null,
        onDismiss = {},
    )
}

/**
 * モーダルは [SnsData] と [ShareContentSource] を受け取り、内部でボタン列を構築する。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyListShareView(
    visible: Boolean,
    source: ShareContentSource?,
    snsData: SnsData,
    imageUrl: String? = null,
    onDismiss: () -> Unit = {},
) {
    // Nothing is composed while hidden or without a source, so the remembered state and coroutine
    // scope below leave composition; a share still running is then cancelled, and that also
    // cancels its network call.
    if (!visible || source == null) return

    val context = LocalContext.current
    // Strings are read here, in composition, because the share runs in a coroutine where
    // stringResource can't be called.
    val shareErrorMessage = stringResource(R.string.share_error)
    val shareCopyMessage = stringResource(R.string.common_msg_copy)
    val scope = rememberCoroutineScope()
    // True while a share coroutine runs; reset in finally so a failure or cancellation does not
    // leave later taps ignored.
    val isSharing = remember { mutableStateOf(false) }

    val buttons = rememberMyListShareButtons { target ->
        if (isSharing.value) return@rememberMyListShareButtons
        // Taps that arrive while isSharing is set are dropped before this launch.
        scope.launch {
            isSharing.value = true
            try {
                val clickLabel: NClick
                val clickParameter: String?
                when (source) {
                    is ShareContentSource.MyList -> {
                        // Every target gets its own click label for my-list shares; this when has
                        // no else branch, so a new ShareTarget needs a label here.
                        clickLabel = when (target) {
                            ShareTarget.X -> NClick.OSHICOMIC_CREATE_SHARE_X
                            ShareTarget.INSTAGRAM -> NClick.OSHICOMIC_CREATE_SHARE_INSTAGRAM
                            ShareTarget.FACEBOOK -> NClick.OSHICOMIC_CREATE_SHARE_FACEBOOK
                            ShareTarget.LINE -> NClick.OSHICOMIC_CREATE_SHARE_LINE
                            ShareTarget.LINK_COPY -> NClick.OSHICOMIC_CREATE_SHARE_COPY
                        }
                        // A non-positive listId sends no keyword; listId 7 gives "listId=7".
                        clickParameter = source.listId.takeIf { it > 0 }?.let { "listId=$it" }
                    }
                    is ShareContentSource.Comics -> {
                        clickLabel = NClick.CONTENT_SHARE
                        // Comic shares use one label and put the target in the keyword: contentId
                        // 5 and type "t" give "contentId=5&type=t&target=" followed by
                        // target.id().
                        clickParameter = "contentId=${source.contentId}" +
                            "&type=${source.contentType}" +
                            "&target=${target.id()}"
                    }
                }
                // The click is recorded before the URL request, so it is logged even when the
                // share later fails.
                nclick(clickLabel, keyword = clickParameter)
                // A blank server URL counts as absent and falls back to snsData.link; a failed
                // request throws instead and ends in the catch below.
                val shareUrl = requestShareUrl(source, target.id()).url.takeIf { it.isNotBlank() }
                val link = shareUrl ?: snsData.link
                // With neither link available nothing is shared, and finally still clears
                // isSharing.
                if (link.isEmpty()) {
                    context.showToast(shareErrorMessage)
                    return@launch
                }
                val message = snsData.buildShareMessage(link)
                // Only LINK_COPY gets a toast on success, and only when ShareManager.share returns true. The
                // other targets stay silent on success, and every target gets the error toast on
                // false.
                if (ShareManager.share(context, message, link, target)) {
                    if (target == ShareTarget.LINK_COPY) {
                        context.showToast(shareCopyMessage)
                    }
                } else {
                    context.showToast(shareErrorMessage)
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation, for example when the sheet leaves composition, ends
                // the coroutine instead of showing a toast.
                throw e
            } catch (e: Exception) {
                // Errors from requestShareUrl carry the errorMessage from sendWithMessage; a null
                // message falls back to the generic share error.
                context.showToast(e.message ?: shareErrorMessage)
            } finally {
                isSharing.value = false
            }
        }
    }

    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // An explicit imageUrl wins over snsData.imageUrl; null or blank hides both the image and its
    // label.
    val displayImageUrl = imageUrl ?: snsData.imageUrl
    val hasDisplayImage = !displayImageUrl.isNullOrBlank()
    DrasaviaTheme(false) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = DrasaviaTheme.colors.surface,
            tonalElevation = 0.dp,
            dragHandle = { MyListShareDragHandle() },
        ) {
            MyListShareModalContent(displayImageUrl, hasDisplayImage, buttons)
        }
    }
}

@Composable
private fun MyListShareModalContent(
    imageUrl: String?,
    hasImage: Boolean,
    buttons: List<MyListShareButtonUi>,
) {
    // Stacks the optional image block, the SNS caption and the button row with 20dp between them;
    // navigationBarsPadding keeps the buttons above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label and image are drawn together, only when the caller found a non-blank image
        // URL.
        if (hasImage) {
            Text(
                text = stringResource(R.string.share_image_label),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                color = themeColors.textColor,
                textAlign = TextAlign.Center,
                style = themeTypography.bodyStyle,
            )

            // Height follows from the fixed width-to-height ratio, so a 344dp-wide image box is
            // about 180dp tall; Crop fills that box and trims what overflows.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.9111111f),
                shape = RoundedCornerShape(16.dp),
                color = themeColors.surfaceColor,
            ) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        Text(
            text = stringResource(R.string.share_sns_label),
            modifier = Modifier.fillMaxWidth(),
            color = DrasaviaTheme.colors.text,
            textAlign = TextAlign.Center,
            style = DrasaviaTheme.typography.jpT13Normal,
        )

        ShareButtonsRow(
            list = buttons,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
        )
    }
}

@Composable
private fun ShareButtonsRow(
    list: List<MyListShareButtonUi>,
    modifier: Modifier = Modifier,
) {
    // An empty list renders a 1dp spacer in place of the row.
    if (list.isEmpty()) {
        Spacer(modifier = Modifier.height(1.dp))
        return
    }
    // SpaceEvenly puts equal gaps between the buttons and at both ends.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (ui in list) {
            ShareCircleButton(ui)
        }
    }
}

@Composable
private fun ShareCircleButton(ui: MyListShareButtonUi) {
    // A square tap target of ui.iconSize, 52dp by default, that calls ui.onClick; a drawable icon
    // takes priority over iconText, and with neither the box is empty but still clickable.
    Box(
        modifier = Modifier
            .size(ui.iconSize)
            .clickable(onClick = ui.onClick),
        contentAlignment = Alignment.Center,
    ) {
        when {
            ui.iconResId != null -> {
                // The label is used only as the content description, not drawn.
                Icon(
                    painter = painterResource(id = ui.iconResId),
                    contentDescription = ui.label,
                    modifier = Modifier.fillMaxSize(),
                    tint = ui.iconTint,
                )
            }
            !ui.iconText.isNullOrEmpty() -> {
                Text(
                    text = ui.iconText,
                    color = ui.iconTint,
                    textAlign = TextAlign.Center,
                    style = DrasaviaTheme.typography.jpT12Regular.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
        }
    }
}

/**
 * Joins truncated text, hashtags and link with single spaces, dropping blank parts. Tags are
 * trimmed and empties removed, so [" a ", "", "b"] becomes "#a #b", and with no tags left the
 * hashtag part is null. Text "Hi", tags ["x"] and link "L" give "Hi #x L".
 */
private fun SnsData.buildShareMessage(link: String): String {
    val baseText = when {
        // A 120-character text becomes its first 100 characters plus "...", 103 in all; a text of
        // exactly 100 is kept as is.
        text.length > SHARE_MESSAGE_MAX -> "${text.substring(0, SHARE_MESSAGE_MAX)}..."
        else -> text
    }
    val hashtagText = tags
        .map { it.trim() }
        .filter(String::isNotEmpty)
        .takeIf { it.isNotEmpty() }
        ?.joinToString(prefix = "#", separator = " #")

    return listOf(baseText, hashtagText, link)
        .filter { !it.isNullOrBlank() }
        .joinToString(separator = " ")
}

/**
 * Builds the buttons in the order X, Instagram, LINE, Facebook, link copy, giving four or five
 * entries; each onClick only forwards its ShareTarget to onSelect. The list is rebuilt on every
 * call, while the LINE check is remembered per context.
 */
@Composable
private fun rememberMyListShareButtons(onSelect: (ShareTarget) -> Unit): List<MyListShareButtonUi> {
    val context = LocalContext.current
    val labelX = stringResource(R.string.share_button_x)
    val labelInstagram = stringResource(R.string.share_button_instagram)
    val labelFacebook = stringResource(R.string.share_button_facebook)
    val labelLine = stringResource(R.string.share_button_line)
    val labelLinkCopy = stringResource(R.string.share_button_link_copy)
    // LINE is only offered when its app is available on the device
    val lineInstalled = remember(context) { ShareManager.isInstalled(context, ShareTarget.LINE.packageName()) }
    return buildList {
        add(
            MyListShareButtonUi(
                id = ShareTarget.X.id(),
                iconResId = R.drawable.le_icon_x,
                label = labelX,
                onClick = { onSelect(ShareTarget.X) },
            ),
        )
        add(
            MyListShareButtonUi(
                id = ShareTarget.INSTAGRAM.id(),
                iconResId = R.drawable.le_icon_instagram,
                label = labelInstagram,
                onClick = { onSelect(ShareTarget.INSTAGRAM) },
            ),
        )
        if (lineInstalled) {
            add(
                MyListShareButtonUi(
                    id = ShareTarget.LINE.id(),
                    iconResId = R.drawable.le_icon_line,
                    label = labelLine,
                    onClick = { onSelect(ShareTarget.LINE) },
                ),
            )
        }
        add(
            MyListShareButtonUi(
                id = ShareTarget.FACEBOOK.id(),
                iconResId = R.drawable.le_icon_facebook,
                label = labelFacebook,
                onClick = { onSelect(ShareTarget.FACEBOOK) },
            ),
        )
        add(
            MyListShareButtonUi(
                id = ShareTarget.LINK_COPY.id(),
                iconResId = R.drawable.le_icon_copy,
                label = labelLinkCopy,
                onClick = { onSelect(ShareTarget.LINK_COPY) },
            ),
        )
    }
}

/**
 * Turns the callback-based API call into a suspend function: the MyList or Comics endpoint is
 * chosen by the source, utmSource is passed through, and the coroutine resumes with the response
 * data or throws an Exception holding the error message.
 */
private suspend fun requestShareUrl(
    shareSource: ShareContentSource,
    utmSource: String,
): ShareUrlData = suspendCancellableCoroutine { continuation ->
    val call = when (shareSource) {
        is ShareContentSource.MyList -> {
            Api.service.postShareMyList(shareSource.listId, utmSource)
        }

        is ShareContentSource.Comics -> {
            Api.service.postShareComics(
                shareSource.contentType,
                shareSource.contentId,
                utmSource,
            )
        }
    }

    // Cancelling the coroutine cancels the underlying call.
    continuation.invokeOnCancellation {
        call.cancel()
    }

    call.sendWithMessage(
        onSuccess = {
            if (continuation.isActive) {
                continuation.resume(it.data)
            }
        },
        onError = { _, _, errorMessage ->
            if (continuation.isActive) {
                continuation.resumeWithException(Exception(errorMessage))
            }
        },
    )
}
