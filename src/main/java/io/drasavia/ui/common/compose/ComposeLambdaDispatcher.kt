/*
 * Runs one of 29 composable bodies from a single three-argument invoke, picked by the
 * constructor's index, so one class can fill many Compose content slots. In most branches p2 is
 * the Composer and p3 the Int change flags, while p1 is a receiver scope, a SectionItem or a
 * Boolean, depending on the branch. A branch either forwards its arguments to another composable
 * function or runs its own body between traceEventStart and traceEventEnd, emitting UI nodes
 * through the composer. The index is a val, so an instance always runs the same branch, and
 * callers must pass argument types that match that branch.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.community.common.comicPostItem
import io.drasavia.ui.community.timeline.timelineItem
import io.drasavia.ui.community.userpage.userPageItem
import io.drasavia.ui.main.account.badgeWithOffset
import io.drasavia.ui.main.account.coinhistory.coinHistoryTabRowDivider
import io.drasavia.ui.main.account.coinhistory.coinHistoryTabRowItem
import io.drasavia.ui.main.account.emptyBadgeBoxContent
import io.drasavia.ui.main.account.emptyBadgeContent
import io.drasavia.ui.main.account.fullWidthTextPreview
import io.drasavia.ui.main.account.outlinedButtonLabel
import io.drasavia.ui.main.account.puchasecoin.compose.purchaseOutlinedButtonContent
import io.drasavia.ui.main.account.setting.help.dividerContent
import io.drasavia.ui.main.account.setting.help.rowTitleContent
import io.drasavia.ui.main.inbox.giftHistoryContent
import io.drasavia.ui.screens.home.compose.HomeContentItem
import io.drasavia.ui.screens.home.compose.HomePickupCard
import io.drasavia.ui.screens.home.compose.homeContentDefaultGridSection
import io.drasavia.ui.screens.home.items.HomeBannerListItem
import io.drasavia.ui.screens.home.items.HomeItemBannerKeyvisual
import app.theme.DrasaviaDimens as AppTypography
import theme.ScaledTypography
import app.theme.DrasaviaThemeLocals as ThemeLocals

/**
 * Several composable lambda bodies merged into one [Function3]; [index] selects the body to run.
 */
class ComposeLambdaDispatcher(
    @JvmField val index: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts the arguments it needs, so a null or mistyped argument throws before any
     * composition work starts. Indices 1 to 3 and 5 to 15 return whatever their callee returns,
     * and every other branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any index outside 0 to 28, including a negative one, falls to the else branch and is
        // handled as a SectionItem body.
        when (index) {
            0 -> {
                // Only the flags are read here. The branch ignores p1 and p2, never touches the
                // composer and emits nothing, so it records at most an empty trace section.
                val intValue = p3 as Int
                // The guard means the key and the label string are only handed to the tracer while
                // a composition trace is recording. The end call is guarded the same way below.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -958232628, intValue, -1,
                        "io.drasavia.ui.common.compose.ComposableSingletons\$StampAreaKt.lambda\$-958232628.<anonymous> (StampArea.kt:106)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }

            // Community / Timeline / UserPage
            1 -> {
                // In indices 1 to 3 the Boolean arrives first but is passed last, after the two
                // Ints in their original order. No Composer is involved in these branches.
                val booleanValue = p1 as Boolean
                return comicPostItem(p2 as Int, p3 as Int, booleanValue)
            }
            2 -> {
                val booleanValue = p1 as Boolean
                // This branch has the same argument shape as index 1.
                return timelineItem(p2 as Int, p3 as Int, booleanValue)
            }
            3 -> {
                val booleanValue = p1 as Boolean
                return userPageItem(p2 as Int, p3 as Int, booleanValue)
            }

            4 -> {
                // p1 is never read in this branch, or in indices 16 to 20, so any receiver value
                // is accepted.
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The first argument is false only when bit 4 of the flags is set and bit 0 is
                // clear. For example, 16 gives 16 != 16, which is false, while 17 or 0 give true.
                // Bit 0 is passed on as the second argument. When the call returns false, the else
                // branch skips the body.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2085652462, intValue, -1,
                            "io.drasavia.ui.compose.GradientButtonWithIcon.<anonymous>.<anonymous> (ExComposeView.kt:315)"
                        )
                    }
                    // A replace group is opened and closed at once, so this branch keeps a group
                    // with its key in the composition but emits no UI.
                    composer.startReplaceGroup(-1619327832)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // skipToGroupEnd moves the composer past the content recorded for this group
                    // last time, keeping its position aligned with the previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Account
            5 -> return outlinedButtonLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            // Indices 5 to 15 pass the scope, composer and flags through unchanged. The scope type
            // differs per index (RowScope, BoxScope, LazyItemScope or PaddingValues), so the
            // caller must supply the scope that its index expects.
            6 -> return emptyBadgeContent(p1 as RowScope, p2 as Composer, p3 as Int)
            7 -> return badgeWithOffset(p1 as BoxScope, p2 as Composer, p3 as Int)
            8 -> return emptyBadgeBoxContent(p1 as BoxScope, p2 as Composer, p3 as Int)
            9 -> return fullWidthTextPreview(p1 as RowScope, p2 as Composer, p3 as Int)
            10 -> return coinHistoryTabRowItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            11 -> return coinHistoryTabRowDivider(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            12 -> return purchaseOutlinedButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            13 -> return rowTitleContent(p1 as RowScope, p2 as Composer, p3 as Int)
            14 -> return dividerContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            // A PaddingValues object goes where the other forwarding branches put a scope, and the
            // cast throws if a scope arrives instead.
            15 -> return giftHistoryContent(p1 as PaddingValues, p2 as Composer, p3 as Int)

            16 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                // This is the same skip check as index 4. Indices 17 to 20 repeat it unchanged.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2144043158, intValue, -1,
                            "io.drasavia.ui.readlater.ComposableSingletons\$ReadLaterFragmentKt.lambda\$-2144043158.<anonymous> (ReadLaterFragment.kt:376)"
                        )
                    }
                    // Emits a 48 dp wide spacer. The flag 6 sets bits 1 to 3 to the static state
                    // for the Modifier argument.
                    SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier, Dp.constructor_impl(48f)), composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1838541666, intValue, -1,
                            "io.drasavia.ui.screens.help.ComposableSingletons\$DeviceListViewKt.lambda\$1838541666.<anonymous> (DeviceListView.kt:216)"
                        )
                    }
                    // The text and the color below both come from resources read through this
                    // composer.
                    val label = StringResources_androidKt.stringResource(2131952817, composer, 0)
                    // The typography is built from the density consumed from the composition, so
                    // the button style depends on the density provided above this point.
                    val scaledTypography = ScaledTypography.Companion.fromDensity(composer.consume(LocalDensity))
                    // In the default mask 131066, bit 2 is clear, so the color at position 2 is
                    // used. The other optional parameters with set bits, 1 and 3 through 16, take
                    // their defaults, and the placeholder nulls and zeros there are not read. The
                    // style at position 17 lies outside the mask and is always used.
                    TextKt.Text_Nvy7gAk(
                        label, null, ColorResources_androidKt.colorResource(2131099825, composer, 0),
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        scaledTypography.buttonStyle, composer, 0, 0, 131066
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -926656478, intValue, -1,
                            "io.drasavia.ui.screens.home.compose.ComposableSingletons\$HomeContentGridSectionKt.lambda\$-926656478.<anonymous> (HomeContentGridSection.kt:293)"
                        )
                    }
                    // The row is laid out with 4 dp gaps and its children centered vertically.
                    val vertical = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(4f))
                    val centerVertically = Alignment.CenterVertically
                    val companion = Modifier
                    // The flag 54 is 6 plus 48, marking both the arrangement and the alignment
                    // arguments as static.
                    val policy = RowKt.rowMeasurePolicy(vertical, centerVertically, composer, 54)
                    // The composite key hash identifies this position in the composition. It is
                    // folded to an Int here and compared with the remembered value further down.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    // The node work below needs an applier, so invalidApplier is called first when
                    // none is present.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition a new node is created from the constructor; otherwise
                    // the existing node is reused. Either path must be closed by the endNode call
                    // that follows the children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are set through this updater over the same composer, in this
                    // order: the measure policy and composition locals, then the key hash, then
                    // the materialized modifier.
                    val composer1 = Updater.constructor_impl(composer)
                    val function = androidx.compose.animation.SharedCallSequences.q(
                        ComposeUiNode.Companion, composer1, policy, composer1,
                        currentCompositionLocalMap
                    )
                    // The key-hash step runs only while inserting or when the remembered value
                    // differs. On a recomposition at the same position the two values match, so
                    // the step is skipped.
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        androidx.compose.animation.SharedCallSequences.w(function, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier, ComposeUiNode.SetModifier)
                    // The icon is the row's first child, placed before the text. Flag 48 marks the
                    // null second argument as static, and the default mask 12 leaves the modifier
                    // and tint at their defaults.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(2131231683, composer, 0), null,
                        null, 0L, composer, 48, 12
                    )
                    val label = StringResources_androidKt.stringResource(2131952171, composer, 0)
                    // Reading the typography gets its own nested trace section with fixed flags 6.
                    // It ends before the Text call, while the outer section stays open until after
                    // endNode.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            469924145, 6, -1,
                            "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)"
                        )
                    }
                    // Because consume reads LocalTypography through the composer, the section
                    // button style follows whatever typography is provided above this point.
                    val typography = composer.consume(ThemeLocals.LocalTypography)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // Mask 131070 also sets bit 2, so unlike index 17 the color is defaulted too,
                    // and only the label and the style are used.
                    TextKt.Text_Nvy7gAk(
                        label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, typography.sectionButtonStyle, composer, 0, 0, 131070
                    )
                    // Closes the node opened by startReusableNode, after both children have been
                    // emitted inside it.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                // When executed, this branch records only a trace section and emits no UI.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1071828574, intValue, -1,
                            "io.drasavia.ui.screens.home.compose.ComposableSingletons\$HomeContentGridSectionKt.lambda\$1071828574.<anonymous> (HomeContentGridSection.kt:394)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1075127617, intValue, -1,
                            "io.drasavia.ui.screens.home.compose.ComposableSingletons\$HomeRankingKt.lambda\$1075127617.<anonymous> (HomeRanking.kt:167)"
                        )
                    }
                    // The row setup matches index 18, but the order is reversed: the text comes
                    // first and the icon follows it.
                    val vertical = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(4f))
                    val centerVertically = Alignment.CenterVertically
                    val companion = Modifier
                    val policy = RowKt.rowMeasurePolicy(vertical, centerVertically, composer, 54)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val function = androidx.compose.animation.SharedCallSequences.q(
                        ComposeUiNode.Companion, composer1, policy, composer1,
                        currentCompositionLocalMap
                    )
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        androidx.compose.animation.SharedCallSequences.w(function, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier, ComposeUiNode.SetModifier)
                    val label = StringResources_androidKt.stringResource(2131953195, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            469924145, 6, -1,
                            "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)"
                        )
                    }
                    val typography = composer.consume(ThemeLocals.LocalTypography)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The text and style are read the same way as in index 18, using
                    // rankingButtonStyle in place of sectionButtonStyle.
                    TextKt.Text_Nvy7gAk(
                        label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, typography.rankingButtonStyle, composer, 0, 0, 131070
                    )
                    // Flag 432 is 48 plus 384, marking both the null description and the 16 dp
                    // size modifier as static. Default mask 8 leaves only the tint defaulted,
                    // because a modifier is given.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(2131231280, composer, 0), null,
                        SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16f)), 0L, composer, 432, 8
                    )
                    // Both children sit inside the node opened above, so endNode must follow the
                    // icon.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // HomeTab
            21 -> {
                // The SectionItem branches have no skip check of their own. Each callee receives
                // only bits 1 to 3 of the flags (mask 0xe), the change state of the item. For
                // example, 0x16 becomes 0x6.
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1646054236, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-1646054236.<anonymous> (MainHomeModel.kt:151)"
                    )
                }
                HomePickupCard(item, composer, intValue and 0xe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            22 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -977895515, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-977895515.<anonymous> (MainHomeModel.kt:157)"
                    )
                }
                // To the item's bits, 0x180 is added, marking the literal true at position 2 as
                // static. The trailing default mask 2 makes the callee use its default for
                // position 1, so the null passed there is not read.
                HomeContentItem(item, null, true, composer, (intValue and 0xe) or 0x180, 2)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            23 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -945177348, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-945177348.<anonymous> (MainHomeModel.kt:158)"
                    )
                }
                // The default mask 2 makes the callee use its default for position 1, so the false
                // passed there is not read.
                HomeBannerListItem(item, false, composer, intValue and 0xe, 2)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            24 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        853068471, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$853068471.<anonymous> (MainHomeModel.kt:159)"
                    )
                }
                // Here the default mask is 0 and 0x30 marks the literal true as static, so the
                // true is used.
                HomeBannerListItem(item, true, composer, (intValue and 0xe) or 0x30, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            25 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2073134742, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-2073134742.<anonymous> (MainHomeModel.kt:160)"
                    )
                }
                // Indices 25 and 26 differ only in the Int passed second, 2 here and 3 in index
                // 26. In both, 0x30 marks that Int as static.
                homeContentDefaultGridSection(item, 2, composer, (intValue and 0xe) or 0x30)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            26 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1953014869, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-1953014869.<anonymous> (MainHomeModel.kt:161)"
                    )
                }
                homeContentDefaultGridSection(item, 3, composer, (intValue and 0xe) or 0x30)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            27 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -444590153, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-444590153.<anonymous> (MainHomeModel.kt:162)"
                    )
                }
                // Only the item's change bits are forwarded, with no extra static or default bits.
                HomeItemBannerKeyvisual(item, composer, intValue and 0xe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            28 -> {
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1619885257, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$-1619885257.<anonymous> (MainHomeModel.kt:164)"
                    )
                }
                // This is the same call with the same flags as index 24.
                HomeBannerListItem(item, true, composer, (intValue and 0xe) or 0x30, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                // Every index not matched above lands here, and it is handled the same way as
                // index 23.
                val item = p1 as SectionItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        1045687740, intValue, -1,
                        "io.drasavia.ui.screens.home.model.ComposableSingletons\$MainHomeModelKt.lambda\$1045687740.<anonymous> (MainHomeModel.kt:167)"
                    )
                }
                // The default mask 2 again replaces the false at position 1 with the callee's
                // default.
                HomeBannerListItem(item, false, composer, intValue and 0xe, 2)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
