/*
 * Turns a fixed integer kind into one of thirty behaviors behind one two-argument function type,
 * so a single class can stand in for many composable and key lambdas. Most kinds read the
 * arguments as a Composer and an Int of change flags. They then either run a private composable of
 * this class through runComposable or call a member of another screen's singleton object. Kind 1
 * instead reads an Int and an ElementItem and returns the item's id. The kind is a val, so an
 * instance keeps one behavior for its whole life.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.model.HomeThemeData
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.ComposeLambdaFactory
import io.drasavia.ui.main.account.setting.SettingsActionInvoker
import io.drasavia.ui.screens.home.theme.ThemeFilterCustomView
import io.drasavia.ui.screens.mylist.edit.`ComposableSingletons$MyListEditLayoutKt`
import io.drasavia.ui.screens.mylist.edit.`ComposableSingletons$MyListEditScreenKt`
import io.drasavia.ui.screens.mylist.select.`ComposableSingletons$MyListSelectScreenKt`
import io.drasavia.ui.screens.mylist.share.`ComposableSingletons$MyListShareViewKt`
import io.drasavia.ui.screens.popup.swipe.firstticket.EventPopupFirstTicket
import io.drasavia.ui.screens.preview.PreviewLambdaDispatcher
import io.drasavia.ui.screens.preview.comicPreviewButton
import app.theme.DrasaviaThemeLocals as ComicoThemeLocals

/**
 * Each branch casts its arguments to the types it needs, so passing the wrong pair for the chosen
 * kind fails with ClassCastException rather than being ignored.
 */
class DefaultComposableLambda(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 5 with (composer, 0) becomes previewPattern1(composer, 0) and returns its result. Kind
     * 1 with (2, item) returns item.id. Any kind below 0 or above 28 reaches the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            0 -> runComposable(first, second) { homeTopBarPreview() }
            1 -> {
                // Only checks that the first argument is an Int; its value never affects the
                // result.
                first as Int
                val item = second as ElementItem
                item.id
            }
            2 -> runComposable(first, second) { filterCloseIcon() }
            3 -> runComposable(first, second) { themeFilterCustomPreview() }
            4 -> runComposable(first, second) { inboxTopBarTitle() }
            // Kinds 5 through 26 forward both arguments unchanged, so those members receive the
            // caller's composer and flags directly.
            5 -> `ComposableSingletons$MyListEditLayoutKt`.previewPattern1(first as Composer, second as Int)
            6 -> `ComposableSingletons$MyListEditLayoutKt`.previewSurfacePattern1(first as Composer, second as Int)
            7 -> `ComposableSingletons$MyListEditLayoutKt`.previewPattern2(first as Composer, second as Int)
            8 -> `ComposableSingletons$MyListEditLayoutKt`.previewSurfacePattern2(first as Composer, second as Int)
            9 -> `ComposableSingletons$MyListEditLayoutKt`.previewPattern3(first as Composer, second as Int)
            10 -> `ComposableSingletons$MyListEditLayoutKt`.previewSurfacePattern3(first as Composer, second as Int)
            11 -> `ComposableSingletons$MyListEditScreenKt`.unspecifiedColorIcon(first as Composer, second as Int)
            12 -> `ComposableSingletons$MyListEditScreenKt`.resourceIcon(first as Composer, second as Int)
            13 -> `ComposableSingletons$MyListEditScreenKt`.screenPreview(first as Composer, second as Int)
            14 -> `ComposableSingletons$MyListEditScreenKt`.closeIcon(first as Composer, second as Int)
            15 -> `ComposableSingletons$MyListEditScreenKt`.selectedWorkRow(first as Composer, second as Int)
            16 -> `ComposableSingletons$MyListEditScreenKt`.selectedWorkRowSurface(first as Composer, second as Int)
            17 -> `ComposableSingletons$MyListEditScreenKt`.captionTextPreview(first as Composer, second as Int)
            18 -> `ComposableSingletons$MyListEditScreenKt`.bodyTextPreview(first as Composer, second as Int)
            19 -> `ComposableSingletons$MyListSelectScreenKt`.titleText(first as Composer, second as Int)
            20 -> `ComposableSingletons$MyListSelectScreenKt`.tintedIconContent(first as Composer, second as Int)
            21 -> `ComposableSingletons$MyListSelectScreenKt`.screenPreview(first as Composer, second as Int)
            22 -> `ComposableSingletons$MyListSelectScreenKt`.emptyCenterAltContent(first as Composer, second as Int)
            23 -> `ComposableSingletons$MyListSelectScreenKt`.emptyCenterContent(first as Composer, second as Int)
            24 -> `ComposableSingletons$MyListSelectScreenKt`.iconContent(first as Composer, second as Int)
            25 -> `ComposableSingletons$MyListSelectScreenKt`.unspecifiedIconContent(first as Composer, second as Int)
            26 -> `ComposableSingletons$MyListShareViewKt`.MyListShareDragHandle(first as Composer, second as Int)
            27 -> runComposable(first, second) { firstTicketPopupContent() }
            28 -> runComposable(first, second) { comicPreviewButtonPreview() }
            else -> runComposable(first, second) { comicPreviewButtonCheckedPreview() }
        }

    // A composable lambda compiles to a (Composer, Int) function; run it with the caller's composer.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? =
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, changed as Int)

    @Composable
    private fun homeTopBarPreview() {
        // Each remember keeps one invoker instance per call site across recompositions, so
        // HomeTopBar gets the same three callbacks each time instead of new objects.
        HomeTopBar(
            remember { SettingsActionInvoker(9) },
            remember { SettingsActionInvoker(10) },
            remember { SettingsActionInvoker(11) },
        )
    }

    @Composable
    private fun filterCloseIcon() {
        // No content description is given, and the tint is read from the theme's local colors
        // during composition, so it follows whatever theme is provided above.
        Icon(Icons.Default.Close, null, tint = ComicoThemeLocals.LocalColors.current.icon)
    }

    @Composable
    private fun themeFilterCustomPreview() {
        // Fed with mock theme data, so the view renders without real content.
        ThemeFilterCustomView(
            HomeThemeData.mock(),
            remember { SettingsActionInvoker(12) },
            remember { ComposeLambdaFactory(19) },
        )
    }

    @Composable
    private fun inboxTopBarTitle() {
        val title = stringResource(R.string.txt_miniapp)
        // Both style and color come from the current theme locals rather than fixed values.
        val style = ComicoThemeLocals.LocalTypography.current.title
        Text(title, color = ComicoThemeLocals.LocalColors.current.text, style = style)
    }

    @Composable
    private fun firstTicketPopupContent() {
        EventPopupFirstTicket()
    }

    @Composable
    private fun comicPreviewButtonPreview() {
        // Unchecked variant, with false as the first argument and dispatcher 3; only kind 28
        // reaches it.
        comicPreviewButton(
            false,
            remember { PreviewLambdaDispatcher(3) },
            imageUrl = "https://images.example/banner/banner/1752471894308.jpeg",
            title = "EP.1 \u30a8\u30d4\u30bd\u30fc\u30c9\u30bf\u30a4\u30c8\u30eb\u304c\u3053\u3053\u306b\u5165\u308a\u307e\u3059\u3002\u6700\u59272\u884c\u307e\u3067\u304c\u5165\u308a\u307e\u3059...",
        )
    }

    @Composable
    private fun comicPreviewButtonCheckedPreview() {
        // Checked variant with dispatcher 1. The else branch leads here, so every kind not matched
        // above renders this.
        comicPreviewButton(
            true,
            remember { PreviewLambdaDispatcher(1) },
            imageUrl = "https://images.example/banner/banner/1752471894308.jpeg",
            title = "EP.1 \u30a8\u30d4\u30bd\u30fc\u30c9\u30bf\u30a4\u30c8\u30eb\u304c\u3053\u3053\u306b\u5165\u308a\u307e\u3059\u3002\u6700\u59272\u884c\u307e\u3067\u304c\u5165\u308a\u307e\u3059...",
        )
    }
}
