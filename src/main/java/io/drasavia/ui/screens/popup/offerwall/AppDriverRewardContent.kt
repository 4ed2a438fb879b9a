/*
 * Draws a reward popup: a fixed-size card with an image above a text body and a replay button,
 * then a close pill beneath the card. invoke emits three nested layout nodes by hand (outer
 * column, card column, body column) and closes them with endNode in reverse order. The replay
 * button holds a remembered RewardLinkClickAction that can set the shared showRewardWeb state to
 * true. The close pill holds a remembered AppDriverRewardDismissAction wrapping onClose.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.animation.SharedCallSequences
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.a_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import composehelper.ComposeNodeHelper
import io.drasavia.ui.compose.ColorButtonKt
import io.drasavia.ui.compose.HighlightTextKt
import io.drasavia.ui.compose.PillButtonKt
import io.ktor.util.pipeline.CurrentTheme

/**
 * Composable body passed around as a (Composer, Int) lambda; the four captured fields are read
 * again on every recomposition.
 */
private class AppDriverRewardContent(
    private val onClose: () -> Unit,
    private val coinValue: Int,
    private val rewardLink: String,
    private val showRewardWeb: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless the changed flags in p2 report the inputs as unchanged and the
        // composer allows skipping. In that case the else branch keeps the previous UI.
        if ((p2 and 0x0000000b) != 2 || !p1.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace start here and the trace end at the bottom sit on the same composing
                // path, so they always pair.
                ComposerKt.traceEventStart(
                    -809709172,
                    p2,
                    -1,
                    "io.drasavia.ui.screens.popup.offerwall.AppDriverRewardView.<anonymous> (AppDriverRewardView.kt:67)"
                )
            }
            // Outer column: the reward card with the close button below it
            val outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, p1, 48)
            val outerKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val outerLocalMap = p1.currentCompositionLocalMap
            val outerModifier = ComposedModifierKt.materializeModifier(p1, Modifier)
            // Reports an invalid applier before any node is created or reused.
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Opens the outer column node; everything emitted until the final endNode becomes its
            // child, so start and end calls must stay balanced.
            p1.startReusableNode()
            // A node is created only on first insertion; later recompositions reuse the existing
            // one.
            if (p1.inserting) {
                p1.createNode(ComposeUiNode.Constructor)
            } else {
                p1.useNode()
            }
            val outerComposer = Updater.constructor_impl(p1)
            val outerSetKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, outerComposer, outerPolicy, outerComposer, outerLocalMap)
            // The composite key hash is written only when inserting or when the remembered value
            // differs from the current hash, so an unchanged hash costs no write.
            if (outerComposer.inserting || outerComposer.rememberedValue() != outerKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(outerSetKeyHash, outerKeyHash, outerComposer, outerKeyHash)
            }
            Updater.set_impl_2(outerComposer, outerModifier, ComposeUiNode.SetModifier)

            // Card column: image on top, text and button below
            val cardWidth = 300f
            // The card is fixed at 300 by 464 dp; cardWidth is shared with the image so both edges
            // line up.
            val cardModifier = Modifier
                    .width(Dp(cardWidth))
                    .height(Dp(464f))
            val cardPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            val cardKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val cardLocalMap = p1.currentCompositionLocalMap
            val cardMaterialized = ComposedModifierKt.materializeModifier(p1, cardModifier)
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Opens the card node, which is closed by the second endNode right after the body
            // node.
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(ComposeUiNode.Constructor)
            } else {
                p1.useNode()
            }
            val cardComposer = Updater.constructor_impl(p1)
            val cardSetKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, cardComposer, cardPolicy, cardComposer, cardLocalMap)
            if (cardComposer.inserting || cardComposer.rememberedValue() != cardKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(cardSetKeyHash, cardKeyHash, cardComposer, cardKeyHash)
            }
            Updater.set_impl_2(cardComposer, cardMaterialized, ComposeUiNode.SetModifier)
            // The image takes 278 dp of the card's 464 dp, leaving 186 dp for the body column
            // below it.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(2131231391, p1, 0),
                null,
                Modifier
                        .width(Dp(cardWidth))
                        .height(Dp(278f)),
                null, null, 0.0f, null, p1, 440, 120
            )
            // coinText appears inside the full message and is also passed to highlightText on its
            // own as the part to highlight.
            val coinText = a_2.i(coinValue, "coin")
            // Inside the card column, fillMaxSize gives the body the remaining 186 dp. Only the
            // two bottom corners are rounded, so the body meets the image flush on top. Its
            // background uses the same color resource as the replay button.
            val bodyModifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(0, 0, CurrentTheme.x(16), CurrentTheme.x(16)))
                    .background(ColorResources_androidKt.colorResource(2131100656, p1, 0))

            // Body column, aligned to the bottom of the card
            val bodyPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Bottom, Alignment.CenterHorizontally, p1, 54)
            val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val bodyLocalMap = p1.currentCompositionLocalMap
            val bodyMaterialized = ComposedModifierKt.materializeModifier(p1, bodyModifier)
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Opens the body node; Arrangement.Bottom pushes the texts and button to the lower
            // edge when they need less than 186 dp.
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(ComposeUiNode.Constructor)
            } else {
                p1.useNode()
            }
            val bodyComposer = Updater.constructor_impl(p1)
            val bodySetKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, bodyComposer, bodyPolicy, bodyComposer, bodyLocalMap)
            if (bodyComposer.inserting || bodyComposer.rememberedValue() != bodyKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(bodySetKeyHash, bodyKeyHash, bodyComposer, bodyKeyHash)
            }
            Updater.set_impl_2(bodyComposer, bodyMaterialized, ComposeUiNode.SetModifier)
            // コイン数表示部分
            TextKt.Text_Z58ophY(
                HighlightTextKt.highlightText(
                    2131099737,
                    "次のデイリーボーナスを\n待つ間に $coinText ゲット！",
                    coinText,
                    p1,
                    16
                ),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                CurrentTheme.s(p1).f.copy(lineHeight = 20.sp),
                p1, 0, 0, 262142
            )
            val adStyle = CurrentTheme.s(p1).o.copy(lineHeight = 18.sp)
            TextKt.Text_Nvy7gAk(
                "短い広告をみて報酬をゲットしよう！",
                Modifier.padding(top = Dp(4f)),
                0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                adStyle, p1, 54, 0, 131068
            )
            val noteStyle = CurrentTheme.s(p1).l.copy(lineHeight = 18.sp)
            val noteTopPadding = Dp(8f)
            // spacing (16 dp) is used for the note's bottom padding, both spacers and the close
            // pill's side padding, so changing it moves all four.
            val spacing = 16f
            TextKt.Text_Nvy7gAk(
                "※ 受け取ったコインの消費期限はありません",
                Modifier.padding(top = noteTopPadding, bottom = Dp(spacing)),
                0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                noteStyle, p1, 54, 0, 131068
            )
            val buttonColor = ColorResources_androidKt.colorResource(2131100656, p1, 0)
            // The replace group scopes the remembered replay action; startReplaceGroup and
            // endReplaceGroup must pair or later slots are read out of step.
            p1.startReplaceGroup(1292807304)
            val linkChanged = p1.changed(rewardLink)
            var onReplay = p1.rememberedValue()
            // A new RewardLinkClickAction is stored on first composition (Empty) or when
            // rewardLink changes; otherwise the stored instance is reused, so ColorButton sees a
            // stable callback.
            if (linkChanged || onReplay == Composer.Empty) {
                onReplay = RewardLinkClickAction(rewardLink, showRewardWeb)
                p1.updateRememberedValue(onReplay)
            }
            @Suppress("UNCHECKED_CAST")
            val replayAction = onReplay as () -> Unit
            p1.endReplaceGroup()
            // Tapping runs the remembered action, which turns on the reward web only when
            // rewardLink is non-empty.
            ColorButtonKt.ColorButton("CMをもう１回見る", buttonColor, null, 0, 0, replayAction, p1, 6, 28)
            // Keeps 16 dp between the replay button and the bottom of the body.
            SpacerKt.Spacer(Modifier.height(Dp(spacing)), p1, 6)
            // Closes the body node, and the next line closes the card, so the spacer and pill that
            // follow become children of the outer column.
            p1.endNode()
            p1.endNode()
            // Separates the card from the close pill by 16 dp.
            SpacerKt.Spacer(Modifier.height(Dp(spacing)), p1, 6)
            val closeText = StringResources_androidKt.stringResource(2131951810, p1, 0)
            val closeModifier = Modifier
                    .wrapContentWidth()
                    .height(Dp(36f))
                    .padding(horizontal = Dp(spacing))
            val black = Color.Black
            val white = Color.White
            p1.startReplaceGroup(-1822395853)
            val closeChanged = p1.changed(onClose)
            var onCloseClick = p1.rememberedValue()
            // Same remember pattern keyed on onClose: a new dismiss action is stored only on first
            // composition or when the callback instance changes.
            if (closeChanged || onCloseClick == Composer.Empty) {
                onCloseClick = AppDriverRewardDismissAction(onClose)
                p1.updateRememberedValue(onCloseClick)
            }
            @Suppress("UNCHECKED_CAST")
            val closeAction = onCloseClick as () -> Unit
            p1.endReplaceGroup()
            // The pill is 36 dp tall and wraps its width to the close text plus 16 dp on each
            // side.
            PillButtonKt.PillButton(20, 0, 224304, 68, 0L, white, black, p1, closeModifier, closeText, closeAction)
            // Closes the outer column node opened first in invoke.
            p1.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping keeps the already emitted nodes and remembered actions untouched.
            p1.skipToGroupEnd()
        }
    }
}
