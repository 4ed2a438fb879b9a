/*
 * Runs one of many small actions chosen by id, casting the captured receiver and the single
 * argument to the types that action needs. Several branches push a freshly loaded model into
 * Compose state, wrapped in the matching success state. Others record a measured width, close a
 * popup, place layout children or cancel a group of channels. The remaining branches hand both
 * values to a helper function and return its result, while the state-updating branches return
 * Unit.
 */
package io.drasavia.ui.screens.home.model

import android.widget.ImageView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import com.google.android.material.snackbar.Snackbar
import io.drasavia.epub.EpubUtil
import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.CampaignModel
import io.drasavia.model.DailyRewardsModel
import io.drasavia.model.DocumentHtmlModel
import io.drasavia.model.HomeModel
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.search.model.AutoCompleteSuccess
import io.drasavia.ui.search.model.SearchResultModel
import io.drasavia.ui.search.model.SearchStateOwner
import io.drasavia.ui.search.model.SearchStateSource
import io.drasavia.ui.webview.GCWebView
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.dismissSnackbarOnClick
import io.drasavia.utils.openInviteeWebView
import io.drasavia.utils.compose.Highlight
import io.drasavia.utils.compose.onHighlightClick
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.rx2.RxAwaitKt
import okio.ForwardingFileSystem
import okio.Path

// One callback class serving several call sites; [id] selects the behaviour, [receiver] is the captured object.
class BackPressedCallback(val receiver: Any?, val id: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts receiver and argument to its own types, so a mismatch throws
        // ClassCastException. Ids 0 to 17 are matched, and any other id falls to the final
        // StringBuffer branch.
        when (this.id) {
        0 -> {
        val it = p1 as DailyRewardsModel
        (this.receiver as HomeSectionStateHolder).rewardState.value = DailyBonusState(it)
        return Unit}
        1 -> {
        val coordinate = p1 as LayoutCoordinates
        (this.receiver as MutableFloatState).floatValue = coordinate.size.width.toFloat()
        return Unit}
        2 -> {
        val activity = this.receiver as ComposePopupActivity
        // Only when something changed does it set -1 (Activity.RESULT_OK) and finish; otherwise
        // the call does nothing.
        if (activity.hasChanges) {
            activity.setResult(-1)
            activity.finish()
        }
        return Unit}
        3 -> {
        val it = p1 as AutoCompleteModel
        (this.receiver as SearchStateSource).searchState.value = AutoCompleteSuccess(it)
        return Unit}
        4 -> {
        val it = p1 as HomeModel
        (this.receiver as SearchStateOwner).searchHome.value = SearchResultModel(it)
        return Unit}
        5 -> {
        val placeScope = p1 as Placeable.PlacementScope
        // Children are placed in list order at their stored offsets; place can only be called
        // inside a PlacementScope, hence the with block.
        for ((placeable, offset) in this.receiver as ArrayList<Pair<Placeable, IntOffset>>) {
            with(placeScope) {
                placeable.place(offset.x, offset.y)
            }
        }
        return Unit}
        // From here most branches forward to a helper and return whatever it returns.
        6 -> {return GCWebView.onDocumentHtml(this.receiver as GCWebView, p1 as DocumentHtmlModel)}
        7 -> {return WebViewFragment.onTitle(this.receiver as MainViewModel, p1 as String)}
        8 -> {return dismissSnackbarOnClick(this.receiver as Snackbar, p1 as ImageView)}
        9 -> {return openInviteeWebView(this.receiver as HashMap<String, String>, p1 as CampaignModel)}
        10 -> {return onHighlightClick(this.receiver as Highlight, p1 as AnnotatedString.Range<String>)}
        11 -> {return TypeReference.a(this.receiver as TypeReference, p1 as KTypeProjection)}
        12 -> {
        val cause = p1 as Throwable?
        var last: Throwable? = null
        // Every channel is cancelled with the same cause even if an earlier one throws. The first
        // failure is kept and later ones are attached to it as suppressed. For example, if
        // channels 2 and 3 fail, channel 2's error is thrown with channel 3's error suppressed.
        for (channel in this.receiver as Array<ReceiveChannel<*>>) {
            try {
                channel.cancelConsumed(cause)
            } catch (t: Throwable) {
                if (last == null) {
                    last = t
                } else {
                    last.addSuppressed(t)
                }
            }
        }
        // The error is rethrown only after every channel has been tried.
        if (last != null) {
            throw last
        }
        return Unit}
        13 -> {
        val function = p1 as (Any?) -> Any?
        return kotlinx.coroutines.rx2.a_2(0, this.receiver as kotlinx.coroutines.rx2.c, function)}
        14 -> {
        val function = p1 as (Any?) -> Any?
        return kotlinx.coroutines.rx2.a_2(1, this.receiver as kotlinx.coroutines.rx2.b_2, function)}
        15 -> {return RxAwaitKt.a(this.receiver as Disposable, p1 as Throwable?)}
        16 -> {
        val node = p1 as kotlinx.serialization.json.b_2
        val encoder = this.receiver as kotlinx.serialization.json.internal.o
        encoder.j(encoder.a.last() as String, node)
        return Unit}
        17 -> {return ForwardingFileSystem.a(this.receiver as ForwardingFileSystem, p1 as Path)}
        else -> {return EpubUtil.appendToBuffer(this.receiver as StringBuffer, p1 as String)}
        }
    }
}
