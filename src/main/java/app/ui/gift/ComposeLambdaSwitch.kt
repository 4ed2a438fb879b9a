/*
 * Dispatches one three-argument call to one of many small UI and event bodies, picked by the
 * integer kind fixed when the object is built. Most branches are Compose content lambdas. Each
 * receives a scope, the current Composer and an Int of changed flags, asks the composer whether to
 * run, wraps its work in an optional trace section and otherwise skips its group. Other branches
 * forward plain values to viewer, purchase or content-home helpers, and one hands an applier, slot
 * writer and remember manager to an operation. Callers must pass arguments whose runtime types
 * match the chosen branch, because every branch casts them with as.
 */
package app.ui.gift

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextKt
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.DrasaviaColors
import app.theme.DrasaviaThemeLocals
import app.theme.DrasaviaTypography
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.chapter.comingsoon.compose.`ComposableSingletons$ComingViewerAppKt`
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.compose.`ComposableSingletons$ViewerComposeViewsKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentHomeScreenKt`
import io.drasavia.ui.common.compose.BannerPopups
import io.drasavia.ui.common.compose.ComposePopupModel
import io.drasavia.iap.provider.InAppPurchaseProvider

// Runs one of several merged lambda bodies, chosen by kind.
class ComposeLambdaSwitch(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch first casts its three untyped arguments with as, so a wrong type, or a null
     * where a non-null type is expected, throws before any work is done. Branches that compose or
     * check types return Unit, while branches that delegate return whatever their helper returns.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
    0 -> {
        first as SnackbarData // data
        second as Composer
        val _changed = third as Int
        // The first argument is true unless bits 0 and 4 of _changed read exactly 0b1_0000. For
        // example, _changed = 0b1_0000 gives false, while 0b1_0001 or 0 gives true. Bit 0 alone is
        // passed as the flags. When shouldExecute returns false, the else branch calls
        // skipToGroupEnd so the composer moves past this group without composing its content.
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            // Start and end are each gated on isTraceInProgress separately, so every started
            // section has to reach its matching traceEventEnd. An early return placed between them
            // would leave a section open.
            if (isTraceInProgress()) {
                traceEventStart(1721234791, _changed, -1, "io.drasavia.ui.screens.inbox.gift.ComposableSingletons\$GiftSnackbarHostKt.lambda$1721234791.<anonymous> (GiftSnackbarHost.kt:52)")
            }
            // The gift snackbar view is called with 0 as its changed flags and without the
            // SnackbarData, which is only type-checked here.
            GiftSnackbarView(second, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    // Forwards the applier, slot writer and remember manager unchanged and returns the result of a
    // instead of Unit.
    1 -> Operation.TestOperation.a(first as Applier<*>, second as SlotWriter, third as RememberManager)
    2 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-1879010268, _changed, -1, "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda$-1879010268.<anonymous> (DebugActivity.kt:450)")
            }
            // The arguments after the label are left at null or zero except the composer and the
            // trailing Ints. Case 8 shows how giving one more argument changes those Ints.
            TextKt.Text("Restart", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    // Has the same shape as case 2. Only the trace key and the source label in the trace string
    // tell the two Restart labels apart.
    3 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-1702646099, _changed, -1, "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda$-1702646099.<anonymous> (DebugActivity.kt:529)")
            }
            TextKt.Text("Restart", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    // Cases 4 to 7 differ only in the label text and trace key, so a change to this shared pattern
    // has to be repeated in each of them.
    4 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-1140801264, _changed, -1, "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda$-1140801264.<anonymous> (DebugItemAccountManager.kt:439)")
            }
            TextKt.Text("Send", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    5 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-777334766, _changed, -1, "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda$-777334766.<anonymous> (DebugItemAccountManager.kt:444)")
            }
            TextKt.Text("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    6 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-253310753, _changed, -1, "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda$-253310753.<anonymous> (DebugItemAccountManager.kt:464)")
            }
            TextKt.Text("Login", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    7 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-838082403, _changed, -1, "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda$-838082403.<anonymous> (DebugItemAccountManager.kt:469)")
            }
            TextKt.Text("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    8 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-655140215, _changed, -1, "io.drasavia.debug.items.ComposableSingletons\$DebugItemNotificationKt.lambda$-655140215.<anonymous> (DebugItemNotification.kt:152)")
            }
            // Unlike the plain labels, this one fills the fourth argument slot with 12.sp. The
            // final mask drops from 131070 to 131062, a difference of 8, which is bit 3, the
            // zero-based position of that argument. The first Int after the composer grows from 6
            // to 3078.
            TextKt.Text("Send Night Push", null, 0L, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, second, 3078, 0, 131062)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    // Cases 9 to 11 only check that the arguments are a String, an Int and a String, then return
    // Unit. A mismatched type still throws at the cast.
    9 -> {
        first as String
        second as Int
        third as String
        Unit
    }
    10 -> {
        first as String
        second as Int
        third as String
        Unit
    }
    11 -> {
        first as String
        second as Int
        third as String
        Unit
    }
    12 -> {
        first as String
        second as Int
        third as String
        // Only the third string reaches the listener, together with 0. The first and second
        // arguments are type-checked and then not used.
        InAppPurchaseProvider.iapEventListener.onInAppPurchaseMessage(third, 0)
        Unit
    }
    13 -> {
        first as LazyItemScope
        second as Composer
        val _changed = third as Int
        // The delegating composable branches run no shouldExecute check or tracing of their own,
        // and they pass _changed on unchanged.
        `ComposableSingletons$ComingViewerAppKt`.comingViewerItem(first, second, _changed)
    }
    14 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        `ComposableSingletons$ComingViewerAppKt`.comingViewerRow(first, second, _changed)
    }
    15 -> {
        first as String
        second as Int
        third as String
        // The Int received second becomes the first argument of openViewer, ahead of both strings,
        // so the call order differs from the order the values arrive in.
        ContentViewerActivity.openViewer(second, first, third)
    }
    16 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        `ComposableSingletons$ViewerComposeViewsKt`.viewerComposeView(first, second, _changed)
    }
    17 -> {
        first as LazyItemScope
        second as Composer
        val _changed = third as Int
        // Takes a LazyItemScope rather than a RowScope, so this kind can only be invoked with a
        // lazy item scope as its first argument.
        `ComposableSingletons$ContentHomeScreenKt`.drawSpacerItem(first, second, _changed)
    }
    18 -> {
        first as ContentItem
        second as ChapterItem
        third as Boolean
        // Passes the content, chapter and flag straight through and returns the helper's result as
        // is.
        `ComposableSingletons$ContentHomeScreenKt`.ignoreItemChapterFlag(first, second, third)
    }
    19 -> {
        first as ContentItem
        second as ChapterItem
        third as Boolean
        // Takes the same ContentItem, ChapterItem and Boolean triple as case 18 but routes it to a
        // different helper.
        `ComposableSingletons$ContentHomeScreenKt`.ignoreChapterFlagThirteen(first, second, third)
    }
    20 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-2054236500, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$CommentTextFieldKt.lambda$-2054236500.<anonymous> (CommentTextField.kt:310)")
            }
            // The string resource is read through the composer before the theme typography. The
            // nested typography trace section opens and closes inside the outer one, so the
            // sections stay balanced.
            val s = stringResource(2131952880, second, 0)
            if (isTraceInProgress()) {
                traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
            }
            // Reads the current typography from the composition local, so the label follows
            // whichever typography the enclosing theme provides.
            val typography: DrasaviaTypography = second.consume(DrasaviaThemeLocals.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Uses the material3 Text overload, unlike the other labels, so its argument list has
            // its own layout, with the style typography.jpT14Bold passed just before the composer.
            androidx.compose.material3.TextKt.Text(s, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.jpT14Bold, second, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    21 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-1984436544, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$CommonTopBarKt.lambda$-1984436544.<anonymous> (CommonTopBar.kt:28)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    22 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-729586639, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$CommonTopBarKt.lambda$-729586639.<anonymous> (CommonTopBar.kt:45)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    23 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(302243011, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$CommonTopBarKt.lambda$302243011.<anonymous> (CommonTopBar.kt:70)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    24 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-2016122380, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$CommonTopBarKt.lambda$-2016122380.<anonymous> (CommonTopBar.kt:100)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    25 -> {
        first as BannerItem
        second as Composer
        val _changed = third as Int
        if (isTraceInProgress()) {
            traceEventStart(1003079944, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$ComposePopupKt.lambda$1003079944.<anonymous> (ComposePopup.kt:87)")
        }
        // Unlike the other composable branches there is no shouldExecute check, so the popup call
        // runs on every invocation. Only bits 1 to 3 of _changed are forwarded: for _changed =
        // 0b1_0111 the mask 0b1110 leaves 0b0110. SCROLL.model() is called again on each
        // invocation.
        BannerPopups.showScrollPopup(first, ComposePopupModel.PopupGenerator.SCROLL.model(), second, _changed and 0b1110)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        Unit
    }
    26 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(1981762758, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$ComposePopupKt.lambda$1981762758.<anonymous> (ComposePopup.kt:270)")
            }
            val s = stringResource(2131951977, second, 0)
            // The color is fixed white here, not taken from the theme as in cases 28 and the
            // fallback.
            val textColor = Color.White
            if (isTraceInProgress()) {
                traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
            }
            val typography: DrasaviaTypography = second.consume(DrasaviaThemeLocals.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // textColor fills the third argument slot and the style fills the seventeenth. The
            // mask 65530 equals 131070 minus 4 and minus 65536, which clears bits 2 and 16,
            // matching exactly those two slots. The first Int after the composer becomes 384
            // instead of 6.
            TextKt.Text(s, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.jpT14Regular, second, 384, 0, 65530)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    27 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(1613870461, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$ComposePopupKt.lambda$1613870461.<anonymous> (ComposePopup.kt:296)")
            }
            val s = stringResource(2131951811, second, 0)
            val textColor = Color.White
            if (isTraceInProgress()) {
                traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
            }
            val typography: DrasaviaTypography = second.consume(DrasaviaThemeLocals.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Matches case 26 except for the string resource and the bold style.
            TextKt.Text(s, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.jpT14Bold, second, 384, 0, 65530)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    28 -> {
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-1423609544, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$ComposePopupKt.lambda$-1423609544.<anonymous> (ComposePopup.kt:433)")
            }
            val s = stringResource(2131952778, second, 0)
            if (isTraceInProgress()) {
                traceEventStart(-684911760, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-colors> (DrasaviaTheme.kt:419)")
            }
            // Colors are consumed before typography, each inside its own optional trace section,
            // so the text color comes from the theme rather than being fixed white.
            val colors: DrasaviaColors = second.consume(DrasaviaThemeLocals.LocalColors)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val textColor = colors.textColor
            if (isTraceInProgress()) {
                traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
            }
            val typography: DrasaviaTypography = second.consume(DrasaviaThemeLocals.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Passes 0 instead of 384 after the composer, although the color slot is filled as in
            // case 26, while the mask stays 65530.
            TextKt.Text(s, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.jpT16Regular, second, 0, 0, 65530)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    else -> {
        // Any kind outside 0 to 28, negative values included, lands here, so an out-of-range kind
        // renders this label rather than failing on the kind itself.
        first as RowScope
        second as Composer
        val _changed = third as Int
        if (second.shouldExecute((_changed and 0b0001_0001) != 0b0001_0000, _changed and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(635059951, _changed, -1, "io.drasavia.ui.common.compose.ComposableSingletons\$ComposePopupKt.lambda$635059951.<anonymous> (ComposePopup.kt:464)")
            }
            val s = stringResource(2131952777, second, 0)
            if (isTraceInProgress()) {
                traceEventStart(-684911760, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-colors> (DrasaviaTheme.kt:419)")
            }
            val colors: DrasaviaColors = second.consume(DrasaviaThemeLocals.LocalColors)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val textColor = colors.textColor
            if (isTraceInProgress()) {
                traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
            }
            val typography: DrasaviaTypography = second.consume(DrasaviaThemeLocals.LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Has the same layout as case 28, with a different resource and typography.jpT16Bold
            // as the style.
            TextKt.Text(s, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.jpT16Bold, second, 0, 0, 65530)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            second.skipToGroupEnd()
        }
        Unit
    }
    }
}
