/*
 * Builds a comment input bar: a text field with a 400-character limit, a send button, an optional
 * stamp toggle and a stamp panel below it. The caller owns the text, the stamp-panel flag and the
 * error message; this code only reads them and reports changes through callbacks. Focus drives the
 * only purely local display state: while the field is focused, a guideline row above it and a
 * spoiler/counter row below it are shown. The keyboard and the stamp panel are kept apart by the
 * keyboard-inset effect and the stamp icon's click handler, and while the panel is closed its
 * height follows the keyboard inset.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.screens.home.compose.fillWidthOfParent
import io.drasavia.ui.screens.home.compose.clickWithoutRipple as noRippleClickable
import io.drasavia.utils.compose.isSmallPhone

import io.drasavia.model.Stamp
import io.drasavia.model.StampItem
import kotlinx.collections.immutable.ImmutableList

import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Display state comes from the caller: value, stampPanelOpen and permissionErrorMessage only
 * change when the caller feeds back the results of onValueChange, onShowStampChange and
 * resetErrorMessage. Send is offered only for non-blank text or an attachment, and never above 400
 * characters.
 */
@Composable
fun CommentTextField(
    value: String,
    hasAttachment: Boolean,
    placeholder: String,
    permissionErrorMessage: String,
    selectedStampSetId: String,
    historyStamps: ImmutableList<StampItem>,
    stamps: ImmutableList<Stamp>,
    sendIconActive: Boolean,
    onValueChange: (String) -> Unit,
    onSend: (String) -> Unit,
    onGuidelineClick: () -> Unit,
    onFocus: () -> Unit,
    resetErrorMessage: () -> Unit,
    onPageChanged: (String) -> Unit,
    onChangeSpoiler: () -> Unit,
    onClickStamp: (StampItem) -> Unit,
    stampPanelOpen: Boolean,
    onShowStampChange: (Boolean) -> Unit,
    sendNClickWhenClickIcon: () -> Unit,
    modifier: Modifier = Modifier
) {
    // True while the text field has focus; it gates both the guideline row and the spoiler/counter
    // row.
    var counterVisible by remember { mutableStateOf(false) }
    val length = value.length
    // String.length counts UTF-16 units, so a character outside the basic plane counts as two;
    // exactly 400 is still allowed, 401 is over.
    val isLong = length > 400
    // Examples: blank text without an attachment is disabled; empty text with an attachment is
    // enabled; 401 characters is disabled even with an attachment.
    val sendEnabled = !((value.isBlank() && !hasAttachment) || isLong)
    val manager = LocalFocusManager.current
    val controller = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    // Bottom keyboard inset in pixels; any positive value counts as the keyboard being open, and
    // the same value is reused below to size the stamp panel.
    val imeBottom = WindowInsets.ime.getBottom(density)
    val keyboardOpen = imeBottom > 0
    // Records that the keyboard was seen open, so the close branch of the effect runs only after a
    // real open and not on a first composition with the keyboard already hidden.
    var imeVisible by remember { mutableStateOf(false) }

    // Closes the stamp panel when the keyboard opens and drops focus when it closes.
    LaunchedEffect(keyboardOpen) {
        if (keyboardOpen) {
            imeVisible = true
            // The effect reads stampPanelOpen as of the recomposition in which keyboardOpen
            // changed; when the keyboard opens, an open panel is closed so both are never shown
            // together.
            if (stampPanelOpen) onShowStampChange(false)
        } else if (imeVisible && !stampPanelOpen) {
            // Reached only when the keyboard closes while the panel is shut; if the panel is open,
            // focus is kept because the stamp icon hid the keyboard deliberately. Clearing focus
            // also hides the counter rows through onFocusChanged.
            imeVisible = false
            manager.clearFocus()
        }
    }

    val textColor = AppTheme.colors.text
    // Over the limit, the border, cursor and counter all switch to the outline color; under it,
    // the border is still drawn but transparent.
    val borderColor = if (isLong) AppTheme.colors.outline else Color.Transparent
    val cursorColor = if (isLong) AppTheme.colors.outline else AppTheme.colors.accent
    val counterColor = if (isLong) AppTheme.colors.outline else AppTheme.colors.icon
    // The stamp icon reflects whether the panel is open, and the spoiler icon reflects
    // sendIconActive.
    val stampIconRes = if (stampPanelOpen) 2131231240 else 2131231335
    val spoilerIconRes = if (sendIconActive) 2131231185 else 2131231293
    // Shared by the text field and the stamp icon, so closing the panel can move focus back to the
    // field.
    val requester = remember { FocusRequester() }

    // Without stamps there is no panel to take the keyboard area, so the column pads itself above
    // the keyboard instead. With stamps, the panel sized from the keyboard inset takes that space,
    // and imePadding would add it a second time.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .then(if (stamps.isEmpty()) Modifier.imePadding() else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (counterVisible) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(2131231226),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppTheme.colors.icon
                )
                Spacer(Modifier.width(8.dp))
                ClickableText(
                    textResPrev = 2131952735,
                    textResClick = 2131952734,
                    style = AppTheme.typography.label,
                    textColor = AppTheme.colors.icon,
                    modifier = Modifier.weight(1.0f),
                    fontWeight = FontWeight.SemiBold,
                    onClickLink = onGuidelineClick
                )
            }
            Spacer(Modifier.height(6.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .heightIn(min = 44.dp)
                        .background(color = colorResource(2131099840), shape = RoundedCornerShape(4.dp))
                        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.weight(1.0f).heightIn(20.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The placeholder sits under the field in the same box and shows only
                            // for an empty value; whitespace-only text hides it.
                            if (value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = AppTheme.colors.hint,
                                    style = AppTheme.typography.body
                                )
                            }
                            BasicTextField(
                                value = value,
                                onValueChange = onValueChange,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(requester)
                                    .onFocusChanged {
                                        // Focus is the only thing that sets counterVisible, so the
                                        // extra rows appear on focus and vanish when focus is
                                        // cleared, for example by the keyboard effect above.
                                        counterVisible = it.isFocused
                                        if (it.isFocused) onFocus()
                                    },
                                textStyle = AppTheme.typography.body.copy(color = textColor),
                                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Default),
                                keyboardActions = KeyboardActions.Default,
                                maxLines = if (isSmallPhone()) 3 else 4,
                                cursorBrush = SolidColor(cursorColor)
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        // The stamp toggle exists only when there are stamps, matching the
                        // condition on the panel below.
                        if (stamps.isNotEmpty()) {
                            Icon(
                                painter = painterResource(stampIconRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable(
                                        onClick = remember(
                                            sendNClickWhenClickIcon,
                                            stampPanelOpen,
                                            onShowStampChange,
                                            requester,
                                            controller
                                        ) {
                                            {
                                                // The click is reported first, and then the keyboard
                                                // is handled according to the panel state as it was
                                                // before the toggle.
                                                sendNClickWhenClickIcon()
                                                // An open panel means the user is going back to
                                                // typing, so the field is focused and the keyboard
                                                // is shown; the keyboard effect treats that as a
                                                // reason to close the panel too. A closed panel is
                                                // about to open, so the keyboard is hidden to make
                                                // room.
                                                if (stampPanelOpen) {
                                                    requester.requestFocus()
                                                    controller?.show()
                                                } else {
                                                    controller?.hide()
                                                }
                                                // The new state goes through the caller; nothing
                                                // changes here until the flipped value comes back in
                                                // stampPanelOpen.
                                                onShowStampChange(!stampPanelOpen)
                                            }
                                        }),
                                tint = AppTheme.colors.icon
                            )
                        }
                    }
                }
                if (counterVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.noRippleClickable { onChangeSpoiler() },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(spoilerIconRes),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified
                            )
                            Text(
                                text = stringResource(2131951906),
                                color = AppTheme.colors.icon,
                                style = AppTheme.typography.label
                            )
                        }
                        // Shows the raw count against the limit, for example 37/400, and turns
                        // outline-colored from 401.
                        Text(
                            text = "$length/400",
                            color = counterColor,
                            style = AppTheme.typography.label
                        )
                    }
                }
            }
            // The click also checks sendEnabled, so onSend receives the current value only while
            // sending is allowed.
            TextButton(
                onClick = { if (sendEnabled) onSend(value) },
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp),
                enabled = sendEnabled,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppTheme.colors.accent,
                    disabledContentColor = AppTheme.colors.hint
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = stringResource(2131952880), style = AppTheme.typography.jpT14Bold)
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().fillWidthOfParent(sectionPaddingHorizontal()),
            color = AppTheme.colors.divider
        )
        // The panel height depends on its state: 280dp when open on a small phone, 330dp when open
        // on other devices, and the keyboard inset minus the navigation bar inset when closed.
        // Both insets are converted from pixels to dp first.
        if (stamps.isNotEmpty()) {
            val navBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
            val imeHeight = with(density) { imeBottom.toDp() }
            val smallPhone = stampPanelOpen && isSmallPhone()
            val stampPanelHeight = if (smallPhone) {
                280.dp
            } else if (stampPanelOpen && !isSmallPhone()) {
                330.dp
            } else {
                // For example, a 300dp keyboard inset with a 48dp navigation bar gives a 252dp
                // panel.
                imeHeight - navBarHeight
            }

            // The click lambda is remembered per onClickStamp, so StampPanel receives the same
            // instance across recompositions until that callback changes.
            StampPanel(
                selectedStampSetId = selectedStampSetId,
                historyStamps = historyStamps,
                stamps = stamps,
                onPageChanged = onPageChanged,
                onClick = remember(onClickStamp) { { stamp: StampItem -> onClickStamp(stamp) } },
                modifier = Modifier.height(stampPanelHeight)
            )
        }
    }
    // The dialog stays up as long as the message is non-empty. Both confirm and dismiss route to
    // resetErrorMessage, so the caller has to clear the message for the dialog to close.
    if (permissionErrorMessage.isNotEmpty()) {
        ErrorDialog(
            message = permissionErrorMessage,
            onConfirm = remember(resetErrorMessage) { { resetErrorMessage() } },
            onDismiss = remember(resetErrorMessage) { { resetErrorMessage() } }
        )
    }
}
