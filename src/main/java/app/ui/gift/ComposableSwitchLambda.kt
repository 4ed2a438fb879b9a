/*
 * Renders one of several small Compose UI fragments around a captured string, chosen by an integer
 * selector, when Compose calls an instance as a two-argument content function with a Composer and
 * a change-flags Int. Kinds 0, 1, 2 and 4 have their own restartable bodies. Each body checks
 * shouldExecute, opens an optional trace section, reads theme values from composition locals and
 * emits UI, or else skips to the group end. Kinds 3 and 5, and every other value, pass both
 * arguments straight to a top-level content function. The only state is the two constructor
 * fields, and the Composer owns all node and slot state.
 */
package app.ui.gift

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.theme.DrasaviaThemeLocals
import app.theme.DrasaviaShape
import app.theme.DrasaviaTypography
import app.theme.DrasaviaColors
import util.ImageResourcesKt
import io.drasavia.ui.screens.mylist.share.MyListShareViewKt
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupViewKt
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt
import kotlin.jvm.functions.Function2

/**
 * Composable lambda bodies that all capture a single string; [kind] selects which one runs.
 */
class ComposableSwitchLambda(@JvmField val text: String, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Compose passes the Composer as arg1 and the change-flags Int as arg2, and a wrong type fails
     * at the cast with ClassCastException. Inline branches return Unit, while delegating branches
     * return whatever their callee returns.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Only 0 to 5 have a branch here; any other kind, negatives included, falls through to the
        // textContent call at the end.
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                val intValue = arg2 as Int
                // The first argument is false only when the low two bits of the flags equal 2.
                // With flags 2, (2 and 3) = 2, so shouldExecute decides from bit 0 alone. Flags 0
                // or 3 give 0 or 3, which are not 2, so true is passed. A skipped call must reach
                // skipToGroupEnd so the composer stays in step.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Each traceEventStart sits behind isTraceInProgress and is paired with a
                    // guarded traceEventEnd later in the branch, so an early return in between
                    // would leave a trace section open.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1802677194, intValue, -1, "io.drasavia.ui.screens.inbox.gift.GiftAreaWithImage.<anonymous> (GiftArea.kt:191)")
                    }
                    // Crop scales the image to fill its bounds and cuts off what overflows.
                    val crop: ContentScale = ContentScale.Companion.getCrop()
                    // The painter is loaded through the project's loader from a resource id and
                    // passed as the fourth argument of the call below.
                    val painter: Painter = ImageResourcesKt.loadPainter(composer, 2131231382)
                    // This is a fixed 56 by 80 dp box, and the clip is applied after sizing so the
                    // rounded corners follow these bounds.
                    val modifier: Modifier = SizeKt.size_VpY3zN4(
                        Modifier.Companion,
                        Dp.constructor_impl(56f),
                        Dp.constructor_impl(80f)
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1311965225, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-shapes> (DrasaviaTheme.kt:425)")
                    }
                    // The shapes are read from the theme's composition local inside their own
                    // trace section, nested within the branch's outer one.
                    val shapes: DrasaviaShape = composer.consume(DrasaviaThemeLocals.shapes)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The corner size comes from the theme's large shape, not a constant, so
                    // changing the theme changes the rounding here.
                    val modifier1: Modifier = ClipKt.clip(
                        modifier,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(shapes.large)
                    )
                    // The captured text goes first, followed by the clipped modifier, the painter
                    // and the crop scale, and the last three ints are passed as given.
                    coil3.compose.u.b(
                        text,
                        null,
                        modifier1,
                        painter,
                        null,
                        null,
                        crop,
                        null,
                        composer,
                        48, 6, 31728
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // This is reached when shouldExecute returns false, and the content emitted
                    // earlier is kept unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = arg1 as Composer
                val intValue = arg2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1352211738, intValue, -1, "io.drasavia.ui.common.compose.CommonTopBar.<anonymous> (CommonTopBar.kt:74)")
                    }
                    // The Row centres its children on both axes and is built by hand below rather
                    // than through a Row call.
                    val center = Arrangement.INSTANCE.getCenter()
                    val centerVertically = Alignment.Companion.getCenterVertically()
                    val companion = Modifier.Companion
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(center, centerVertically, composer, 54)
                    // This is the key hash of the current position in the composition, compared
                    // further down against the node's remembered value.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier: Modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val companion1 = ComposeUiNode.Companion
                    val constructor: Function0<ComposeUiNode> = companion1.getConstructor()
                    // Emitting a node needs an applier, so invalidApplier is called when there is
                    // none.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode must be matched by the endNode after the Text. On first
                    // composition a node is created from the constructor, and on recomposition the
                    // existing node is reused.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // This is an Updater view over the same composer, used to set properties on
                    // the node just started.
                    val composer1: Composer = Updater.constructor_impl(composer)
                    val function = androidx.compose.animation.SharedCallSequences.q(
                        companion1,
                        composer1,
                        policy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    // The next call runs only on insertion or when the stored value no longer
                    // equals hashCode, so a reused node whose key is unchanged skips it.
                    if (composer1.getInserting() || composer1.rememberedValue() != hashCode) {
                        androidx.compose.animation.SharedCallSequences.w(function, hashCode, composer1, hashCode)
                    }
                    // The materialized modifier is set on the node after the measure policy and
                    // locals were handled above.
                    Updater.set_impl_2(composer1, modifier, companion1.getSetModifier())
                    val instance = RowScopeInstance.INSTANCE
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
                    }
                    // Typography and colours are read through composition locals, each in its own
                    // trace section.
                    val typography: DrasaviaTypography = composer.consume(DrasaviaThemeLocals.typography)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val value: TextStyle = typography.jpT20Bold
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-684911760, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-colors> (DrasaviaTheme.kt:419)")
                    }
                    val colors: DrasaviaColors = composer.consume(DrasaviaThemeLocals.colors)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textColor: Long = colors.textColor
                    // Ellipsis overflow with soft wrap off, followed by 1 as the line limit, keeps
                    // a long title on one line and cuts it with an ellipsis.
                    val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                    TextKt.Text_Nvy7gAk(
                        text, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L,
                        ellipsis, false, 1, 0, null, value, composer, 0, 24960, 110586
                    )
                    // This closes the Row node opened by startReusableNode, and the Text above is
                    // its only child.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = arg1 as Composer
                val intArg = arg2 as Int
                if (composer.shouldExecute((intArg and 3) != 2, intArg and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1650374664, intArg, -1, "io.drasavia.ui.screens.home.compose.RankingContent.<anonymous>.<anonymous> (HomeRanking.kt:133)")
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
                    }
                    val typography: DrasaviaTypography = composer.consume(DrasaviaThemeLocals.typography)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The label uses the jpT14Bold style, and the colour and the other styling
                    // arguments below are left at their defaults.
                    val textStyle: TextStyle = typography.jpT14Bold
                    // The inner call sets only the start inset to 12 dp, and the outer call adds 6
                    // dp at top and bottom while the horizontal value stays at its default.
                    val modifier: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                        PaddingKt.`padding_qDBjuR0$default`(
                            Modifier.Companion,
                            Dp.constructor_impl(12f), 0.0f, 0.0f, 0.0f, 14, null
                        ),
                        0.0f, Dp.constructor_impl(6f), 1, null
                    )

                    // Here the padded modifier is passed in, unlike kind 1, and the look comes
                    // from textStyle.
                    TextKt.Text_Nvy7gAk(
                        text,
                        modifier,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        131068
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This branch does no skip check or tracing itself and hands the text, composer and
            // flags to titleContent unchanged.
            3 -> {
                return MyListShareViewKt.titleContent(text, (arg1 as Composer), arg2 as Int)
            }

            4 -> {
                val composer = arg1 as Composer
                val intArg = arg2 as Int
                val requestCode = ComposePopupActivity.requestCode
                if (composer.shouldExecute((intArg and 3) != 2, intArg and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-319814170, intArg, -1, "io.drasavia.ui.screens.popup.ComposePopupActivity.onCreate.<anonymous>.<anonymous> (ComposePopupActivity.kt:115)")
                    }
                    // The tutorial popup view receives the captured text on the same composer,
                    // within this branch's skip check.
                    TutorialPopupViewKt.TutorialPopupView(text, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                // Like kind 3, this branch forwards directly to labelContent with no check of its
                // own.
                return ExtensionDrasaviaComposeKt.labelContent(text, (arg1 as Composer), arg2 as Int)
            }
        }
        // Every kind other than 0 to 5 ends here, so an unknown kind renders through textContent
        // instead of failing.
        return ExtensionDrasaviaComposeKt.textContent(text, (arg1 as Composer), arg2 as Int)
    }
}
