package io.drasavia.ui.screens.mylist.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.model.StampItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import app.vector.ActivityStarter
import java.lang.ref.WeakReference

private fun isStampListOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setStampListOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun selectedStamp(state: MutableState<StampItem?>): StampItem? = state.value

private fun setSelectedStamp(state: MutableState<StampItem?>, item: StampItem) { state.value = item }

private fun getStringSet(state: State<Set<String>>): Set<String> = state.value

private fun getStateText(state: State<String>): String = state.value

private fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun getText(state: MutableState<String>): String = state.value

private fun setText(state: MutableState<String>, value: String) { state.value = value }

private fun getInputText(state: MutableState<String>): String = state.value

/**
 * Unlike the other setters here, this one is internal, so other files in the module can set the
 * input text.
 */
internal fun setInputText(state: MutableState<String>, value: String) { state.value = value }

// Switches the window to the keyboard mode used by this screen and restores the previous mode on dispose.
private fun DisposableEffectScope.adjustSoftInputMode(window: Window): DisposableEffectResult {
    // The mode is read before it is changed, so dispose can put back exactly what the window had.
    val softInputMode = window.attributes.softInputMode
    // Only the adjust bits are replaced, so the state bits survive. For example, STATE_VISIBLE |
    // ADJUST_PAN becomes STATE_VISIBLE | ADJUST_NOTHING on API 30 and above, or STATE_VISIBLE |
    // ADJUST_RESIZE below it.
    window.setSoftInputMode(
        softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv() or
            (if (Build.VERSION.SDK_INT >= 30) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    )
    // This restores the saved value as a whole, so any mode change made while the effect was
    // active is overwritten on dispose.
    return onDispose {
        window.setSoftInputMode(softInputMode)
    }
}

private fun onStampSend(
    state: MutableState<StampItem?>,
    activity: Activity,
    model: MyListCommentViewModel,
    code: Int,
    textState: State<String>,
    sheetState: MutableState<Boolean>,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context?,
    inputState: MutableState<String>,
    stampPanelState: MutableState<Boolean>
) {
    // The stamp id is logged as null when no stamp is selected.
    nclick(NClick.OSHICOMIC_COMMENT_POST_STAMP, keyword = selectedStamp(state)?.id)
    // A stamp post goes through the same send path as a text comment, with an empty string as its
    // text.
    handleSend(activity, model, code, textState, state, sheetState, controller, focusManager, context, inputState, stampPanelState, "")
}

private fun onSheetVisibleChange(state: MutableState<Boolean>, visible: Boolean) {
    setSheetVisible(state, visible)
}

private fun onCommentSend(
    state: MutableState<StampItem?>,
    activity: Activity,
    model: MyListCommentViewModel,
    code: Int,
    textState: State<String>,
    sheetState: MutableState<Boolean>,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context?,
    inputState: MutableState<String>,
    stampPanelState: MutableState<Boolean>,
    text: String
) {
    // The id of any selected stamp is logged with a text post as well, and is null when none is
    // selected.
    nclick(NClick.OSHICOMIC_COMMENT_POST, keyword = selectedStamp(state)?.id)
    handleSend(activity, model, code, textState, state, sheetState, controller, focusManager, context, inputState, stampPanelState, text)
}

private fun openCommentGuidelines(activity: Activity?) {
    val commentGuidelines = Config.commentGuidelines
    // With a blank guidelines URL or no activity, nothing is opened and nothing is reported.
    if (commentGuidelines.isNotBlank() && activity != null) {
        // When getBundle yields null, an empty bundle is used, so the fragment name is still set.
        val bundle = WebViewFragment.getBundle(commentGuidelines) ?: Bundle()
        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
        val reference = WeakReference(activity.getContext())
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        // Attaches the extras and flags to the intent and hands back the context to start it with.
        val context = ActivityStarter.prepareIntent(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, reference) as Context?
        context?.startActivity(intent)
    }
}

private fun showModal(state: MutableState<Boolean>) {
    setModalVisible(state, true)
}

private fun requestPermission(model: MyListCommentViewModel, code: Int) {
    model.checkPermission(code)
}

private fun clearInputText(state: MutableState<String>) {
    setInputText(state, "")
}

private fun selectStampSet(model: MyListCommentViewModel, id: String) {
    model.setStampSetId(id)
}

private fun toggleStampList(state: MutableState<Boolean>) {
    // Each call flips the open flag, so two calls leave the panel as it was.
    setStampListOpen(state, !isStampListOpen(state))
}

private fun selectStamp(state: MutableState<StampItem?>, item: StampItem) {
    setSelectedStamp(state, item)
}

private fun logStampInputClick() {
    nclick(NClick.OSHICOMIC_COMMENT_INPUTFIELD_STAMP)
}

@Composable
private fun OutlinedPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = DrasaviaTheme.typography.button,
    cornerRadius: Dp = 8.dp,
    buttonHeight: Dp = 40.dp
) {
    // The button always spans the full width. Its height is fixed by buttonHeight, 40dp by
    // default.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(buttonHeight),
        shape = RoundedCornerShape(cornerRadius),
        border = BorderStroke(1.dp, DrasaviaTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = DrasaviaTheme.colors.primary),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = DrasaviaTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewCommentList() {
    MyListCommentScreen()
}

@PreviewLightDark
@Composable
private fun PreviewMyListCommentListItem() {
    DrasaviaTheme(false) {
        MyListCommentListItem()
    }
}

@PreviewLightDark
@Composable
private fun PreviewMyListCommentPasswordHelpModal() {
    DrasaviaTheme(false) {
        MyListCommentPasswordHelpModal()
    }
}
